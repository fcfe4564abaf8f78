/*
 * Runs a camera QR scan screen built on the library CaptureActivity, and also decodes QR codes
 * from a gallery picture. onCreate registers the activity with AppManager and wires the toolbar,
 * and initCameraScan sets up a full-area, QR-only analyzer. The right toolbar icon opens
 * MorePopWindow, whose photo item calls onFromPhoto to start a picker with request 1017.
 * onActivityResult loads the picked bitmap, and parseQRCodeFromPhoto decodes it in a background
 * task, returning the text under CameraScan.SCAN_RESULT with RESULT_OK. The static gotoQrCodeScan
 * starts the scan intent once camera permission is granted, and processQRCodeScanResult routes a
 * returned string by its scheme prefix.
 */
package com.zk.rbchat.logic.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.selsatec.android.AppManager;
import com.selsatec.android.PictureHelper;
import com.selsatec.android.widget.ChoiceItemPopWindow;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.CodeUtils;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.qrcode.utils.QRCodeScheme;
import com.zk.rbchat.logic.qrcode.utils.StatusBarUtils;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.permission2.PermissionManager;
import com.zk.rbchat.utils.IntentFactory;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 *  二维码扫描界面的呈现
 */
public class QRCodeScanActivity extends CaptureActivity {
	private final static String TAG = "QRCodeScanActivity";
	
	private ImageView ivMore = null;
	/**
	 * Replaced by a new window on every showMenuWindow call; the item listener dismisses whichever
	 * window is current at click time.
	 */
	private MorePopWindow menuWindow = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with removeActivity in onDestroy, so AppManager tracks this screen only while it
		// is alive.
		AppManager.getAppManager().addActivity(this);
		
		// Must follow super.onCreate, because the views initViews looks up by id belong to the
		// layout returned by getLayoutId.
		initViews();
	}
	
	private void initViews()
	{
				StatusBarUtils.immersiveStatusBar(this, findViewById(R.id.toolbar), 0.2f);

				TextView tvTitle = ((TextView)findViewById(R.id.tvTitle));
				tvTitle.setText(R.string.qrcode_scan_activity_title);
				
				// Made visible here and used as the menu trigger; each click builds a fresh
				// MorePopWindow.
				ivMore = ((ImageView)findViewById(R.id.ivRight));
				ivMore.setVisibility(View.VISIBLE);
				ivMore.setOnClickListener(v->{
					showMenuWindow();
				});
	}
	
	//显示菜单pop窗口
	public void showMenuWindow()
	{
		//菜单项的点击事件：先关闭菜单，再处理对应的功能
		View.OnClickListener itemsOnClick = v -> {
			menuWindow.dismiss();
			// Only the photo item is routed here, because MorePopWindow wires the cancel button
			// separately. onFromPhoto ignores its View argument, so null is passed.
			if (v.getId() == R.id.qrcode_scan_activity_popmenu_dialog_btn_selectFromPhoto)
				onFromPhoto(null);
		};
		//实例化MorePopWindow
        menuWindow = new MorePopWindow(this, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation((View) QRCodeScanActivity.this.findViewById(R.id.qrcode_scan_activity_MainLL), //设置layout在PopupWindow中显示的位置
        		Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0); 
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void initCameraScan() {
		super.initCameraScan();
		// 初始化解码配置
		DecodeConfig decodeConfig = new DecodeConfig();
		// Restricts decoding to QR codes and asks the analyzer to scan the full frame; the area
		// ratio and the zero offsets are set alongside.
		decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)//设置识别格式
				.setFullAreaScan(true)//设置是否全区域识别
				.setAreaRectRatio(0.8f)//设置识别区域比例
				.setAreaRectVerticalOffset(0)//设置识别区域垂直方向偏移量
				.setAreaRectHorizontalOffset(0);//设置识别区域水平方向偏移量
		
		// Configures the CameraScan that super.initCameraScan prepared, so the super call has to
		// come first.
		getCameraScan()
				.setVibrate(true)//设置识别成功是否震动
				.setPlayBeep(true)//设置识别成功是否播放提示音
				.setNeedAutoZoom(true)//二维码太小时可以自动缩放
				//设置分析器（即识别的处理类）
				.setAnalyzer(new MultiFormatAnalyzer(decodeConfig));
	}
	
	/** 点击左上角"返回"键时，事件方法实现 */
	public void onBackClick(View v)
	{
		finish();
	}

	/**
	 * 显示我的二维码名片。
	 *
	 * @param v
	 */
	public void onShowMyCard(View v){

		// IntentFactory may return null, and in that case nothing is started.
		Intent intent = IntentFactory.createQRCodeGenerateMyIntent(this);
		if (intent != null)
			startActivity(intent);
	}

	/**
	 * The View argument is never read, which lets the popup menu call this with null. Request code
	 * 1017 must match the check in onActivityResult.
	 */
	public void onFromPhoto(View v)
	{
		//从相册中选择一张图片
		PictureHelper.choosePhoto3(this, 1017);
	}

	/**
	 * 从相册中选择图片后解析提取其中的二维码信息。
	 *
	 * @param bitmap 相册中选择的图片的Bitmap对象
	 */
	private void parseQRCodeFromPhoto(Bitmap bitmap)
	{
		// A null bitmap is only logged here; unlike a failed decode, it shows no dialog.
		if(bitmap != null)
		{
			// The task is given a loading message. The decode runs in doInBackground, and its
			// String result reaches onPostExecuteImpl as an Object.
			new DataLoadingAsyncTask2<Object, Integer, String>(this,
					getString(R.string.qrcode_scan_activity_scaning))
			{
				@Override
				protected String doInBackground(Object[] params)
				{
					// A null return is treated below as a failed decode.
					return CodeUtils.parseQRCode(bitmap);
				}

				@Override
				protected void onPostExecuteImpl(Object data)
				{
					String result = (String)data;
					if(result == null)
					{
						Log.w(TAG, "二维码识别失败，识别从相册中选择的图片后result=null!");
						WidgetUtils.showWithDialog(QRCodeScanActivity.this
								, QRCodeScanActivity.this.getString(R.string.general_error)
								, QRCodeScanActivity.this.getString(R.string.qrcode_scan_activity_distinguish_fail));
					}
					else
					{
						//ok, qrcode distinguish successed.
						Intent intent = new Intent();
						// The caller reads the decoded text under CameraScan.SCAN_RESULT together
						// with RESULT_OK, and then this screen closes.
						intent.putExtra(CameraScan.SCAN_RESULT, result);
						QRCodeScanActivity.this.setResult(RESULT_OK, intent);
						QRCodeScanActivity.this.finish();
					}
				}
			}.execute();
		}
		else
		{
			Log.w(TAG, "无效的参数：bitmap=null!");
		}
	}

	//接收activity回调的intent数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{ 
		super.onActivityResult(requestCode, resultCode, data); 

		//只处理从相册中成功选择了图片的返回结果
		if(Activity.RESULT_OK == resultCode && data != null) 
		{ 
			// 1017 is the request code sent by onFromPhoto; results for any other code are left to
			// super.
			if(requestCode == 1017) 
			{ 
				try { 
					// The whole picked image is decoded into memory. An IOException is logged
					// and reported to the user with an error dialog.
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), data.getData());
					// A null bitmap gets the same error dialog as an image in which no code was
					// found.
					if(bitmap != null)
					{
						//解析该图片中的二维码
						parseQRCodeFromPhoto(bitmap);
					}
					else
					{
						Log.w(TAG, "二维码识别失败，从相册中选择的图片bitmap=null!");
						WidgetUtils.showWithDialog(QRCodeScanActivity.this
								, QRCodeScanActivity.this.getString(R.string.general_error)
								, QRCodeScanActivity.this.getString(R.string.qrcode_scan_activity_distinguish_fail));
					}
				}
				catch (IOException e) 
				{ 
					Log.w(TAG, e); 
					WidgetUtils.showWithDialog(QRCodeScanActivity.this
							, QRCodeScanActivity.this.getString(R.string.general_error)
							, QRCodeScanActivity.this.getString(R.string.qrcode_scan_activity_distinguish_fail));
				} 
			} 
		} 

	}

	// 切换PopupWindow的点击事件
	private class MorePopWindow extends ChoiceItemPopWindow {
		private Button btnSelectFromPhoto, btnCancel;

		/**
		 * Hands the popup layout and its content id to ChoiceItemPopWindow together with the
		 * listener; mItemsOnClick, used below, is inherited from that base.
		 */
		public MorePopWindow(Activity context, View.OnClickListener itemsOnClick)
		{
			//初始化父类信息
			super(context, itemsOnClick
					, R.layout.qrcode_scan_activity_popmenu_dialog
					, R.id.qrcode_scan_activity_popmenu_dialog_pop_layout);
		}

		/**
		 * Cancel only hides the window. The photo button goes to the activity's listener, which
		 * dismisses the window and then calls onFromPhoto.
		 */
		@Override
		protected void initContentViewComponents(View viewRoot)
		{
			// 从相册选择按钮
			btnSelectFromPhoto = (Button) viewRoot.findViewById(R.id.qrcode_scan_activity_popmenu_dialog_btn_selectFromPhoto);
			// 取消按钮
			btnCancel = (Button) viewRoot.findViewById(R.id.qrcode_scan_activity_popmenu_dialog_btn_cancel);
			//设置取消按钮监听（此处的逻辑是单击按钮后隐藏弹出窗，故此无需额外的内部处理就直接传入一个隐藏处理器了）
			this.btnCancel.setOnClickListener(createCancelClickListener());
			//设置监听器
			this.btnSelectFromPhoto.setOnClickListener(mItemsOnClick);
		}
	}


	/**
	 * 打开二维码扫描界面。
	 */
	public static void gotoQrCodeScan(Activity context) {

		// The notice appears only while camera permission is missing and stays until dismissed. It
		// is null when the permission is already granted, and both callbacks below dismiss it.
		final PopNotification popTip = !XXPermissions.isGranted(context, Manifest.permission.CAMERA)
				? PopNotification.show("相机权限使用说明\n相机用于扫码二维码。").noAutoDismiss()
				: null;

		PermissionManager.requestPermission_CARMERA(context, (o, arg) -> {
			if (popTip != null) {
				popTip.dismiss();
			}

			// Launching with ActivityCompat.startActivityForResult means the caller's
			// onActivityResult receives request 1016. Any exception while building or starting the
			// intent is logged and shown as a no-camera dialog. The dialog call has its own try,
			// so a failure there is only logged.
			try {
				//让调用者启动二维码识别界面
				ActivityCompat.startActivityForResult(context
						, IntentFactory.createQRCodeScanIntent(context), 1016, null);
			} catch (Exception e) {
				//无法打开二维码扫描界面时提示用户
				Log.w(TAG, e);
				try {
					WidgetUtils.showWithDialog(context
							, context.getString(R.string.general_error), context.getString(R.string.qrcode_scan_activity_not_surpport_camera));
				} catch (Exception ee) {
					Log.w(TAG, ee);
				}
			}
		}, new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				if (popTip != null) {
					popTip.dismiss();
				}
			}
		});
	}

	/**
	 * 处理在简单二维码扫描界面扫码后的返回结果。
	 *
	 * @param context Context对象
	 * @param result App定义的规范内容的二维码字符串
	 */
	public static void processQRCodeScanResult(Activity context, String result)
	{
		// A null result gets the invalid-code toast.
		if (result != null)
		{
			try
			{
				// The string is split at its last '/'. For example, the add-user prefix followed
				// by 123 gives scheme = that prefix and value = 123, while text with no '/' yields
				// an empty scheme and the whole text as value.
				QRCodeScheme.QRCodeData qrCodeData = QRCodeScheme.parseCodeData(result);
				String scheme = qrCodeData.getScheme();
				String value = qrCodeData.getValue();

				// Codes with a blank scheme or value are rejected before the switch.
				if (CommonUtils.isStringEmpty(scheme, true) || CommonUtils.isStringEmpty(value, true)) {
					WidgetUtils.showToastLong(context, context.getString(R.string.qrcode_scan_activity_not_invalid_qrcode), WidgetUtils.ToastType.INFO);
					return;
				}

				// A switch on a String compares with equals, so the scheme must match a constant
				// exactly, including its trailing '/'.
				switch (scheme)
				{
					case QRCodeScheme.QR_CODE_SCHEME_ADD_USER:
						// The text after the add-user prefix is passed as the second argument to
						// gotoWatchUserInfo.
						QueryFriendInfo.gotoWatchUserInfo(context, value, null, "");
						break;
					case QRCodeScheme.QR_CODE_PSCHEME_JOIN_GROUP:
						// For group codes the value is the "gid_uid" string built by
						// constructJoinGroupCodeStr.
						context.startActivity(IntentFactory.createJoinGroupIntent(context, value));
						break;
					default:
						// A well-formed scheme that no case matches gets a different toast from an
						// invalid code.
						WidgetUtils.showToastLong(context, context.getString(R.string.qrcode_scan_activity_not_surpport_qrcontent), WidgetUtils.ToastType.INFO);
						break;
				}
			}
			catch (Exception e)
			{
				// Any exception here is only logged, and the user sees no message.
				Log.w(TAG, e);
			}
		} else
		{
			WidgetUtils.showToastLong(context, context.getString(R.string.qrcode_scan_activity_not_invalid_qrcode), WidgetUtils.ToastType.INFO);
		}
	}

	@Override
	public int getLayoutId() {
		// The base CaptureActivity uses this layout, so it must contain the toolbar, tvTitle,
		// ivRight and qrcode_scan_activity_MainLL views looked up in this class.
		return R.layout.qrcode_scan_activity;
	}
}
