/*
 * Activity that shows one image full-screen from intent extras. A local file is decoded with a
 * sample size computed from the screen size. A URL is fetched by AsyncBitmapLoader into the save
 * directory, with the progress layout shown until its callback arrives. showImage and showFaild
 * switch between the progress layout, the image and a failure text. Tapping the image calls
 * finish, which posts a "delete" MessageEventClickFire for a whisper message from another user
 * before closing. fileNameOf is shared with ShortVideoPlayerActivity.
 */
package com.selsatec.android.widget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.BitmapHelper;
import com.selsatec.android.IntentFactory;
import com.renvovan.rbchat.R;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.utils.EventBusUtil;

/**
 * 图片查看界面（布局：widget_asynloadable_imageview）。
 * <p>
 * 由{@link IntentFactory}的createImageViewActivityIntent_*方法启动：本地文件直接显示；
 * 网络图片总是重新下载到指定的保存目录（文件名取自URL中的file_name参数，
 * 没有时由URL生成），下载期间显示进度，完成后显示。点击图片关闭本界面。
 * <p>
 * 查看的是对方发来的阅后即焚图片时，关闭本界面后该图片消息即被删除（见{@link MessageEventClickFire}）。
 */
public class ImageViewActivity extends ActivityRoot
{
	private ImageView viewContent;
	private TextView viewMsg;
	private View layoutProgress;

	private int dataType;
	private String dataSrc;
	private String saveDir;
	private String position;
	private String whisper;
	private String senderId;
	private String fingerPrint;

	@Override
	protected void initDataFromIntent()
	{
		// The type defaults to DATA_TYPE_FILE when the extra is absent, so only an explicit URL
		// type triggers a download.
		dataType = getIntent().getIntExtra(IntentFactory.EXTRA_DATA_TYPE, IntentFactory.DATA_TYPE_FILE);
		dataSrc = getIntent().getStringExtra(IntentFactory.EXTRA_DATA_SRC);
		saveDir = getIntent().getStringExtra(IntentFactory.EXTRA_SAVE_DIR);
		position = getIntent().getStringExtra(IntentFactory.EXTRA_POSITION);
		whisper = getIntent().getStringExtra(IntentFactory.EXTRA_WHISPER);
		senderId = getIntent().getStringExtra(IntentFactory.EXTRA_SENDER_ID);
		fingerPrint = getIntent().getStringExtra(IntentFactory.EXTRA_FINGER_PRINT);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.widget_asynloadable_imageview);
		viewContent = (ImageView) findViewById(R.id.widget_asynloadable_imageview_content);
		viewMsg = (TextView) findViewById(R.id.widget_asynloadable_imageview_msg);
		layoutProgress = findViewById(R.id.widget_asynloadable_imageview_pblayout);

		viewContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Loading starts here, once the views exist, because the callbacks and showFaild write to
		// them.
		loadImage();
	}

	@Override
	protected void initListeners()
	{
		// Closing through this click also runs the overridden finish below.
		viewContent.setOnClickListener(v -> finish());
	}

	private void loadImage()
	{
		// A missing source shows the failure text at once instead of loading.
		if(dataSrc == null)
		{
			showFaild();
			return;
		}

		// The screen width and height in pixels are the requested size for both the URL and the
		// file path.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int reqWidth = dm.widthPixels;
		int reqHeight = dm.heightPixels;

		if(dataType == IntentFactory.DATA_TYPE_URL)
		{
			showLoading(true);
			// A trailing slash is added when missing, e.g. "/sdcard/img" becomes "/sdcard/img/"; a
			// null directory stays null.
			String dir = saveDir == null ? null : (saveDir.endsWith("/") ? saveDir : saveDir + "/");
			AsyncBitmapLoader loader = new AsyncBitmapLoader(dir);
			// 总是重新下载（如头像可能已更新），下载完成后由回调显示
			loader.loadBitmap(viewContent, dataSrc, fileNameOf(dataSrc), new AsyncBitmapLoader.ImageCallBack()
			{
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap)
				{
					showImage(bitmap);
				}

				@Override
				public void imageLoadFaild(ImageView imageView)
				{
					showFaild();
				}
			}, null, reqWidth, reqHeight, true);
		}
		else
		{
			// A null bitmap from the decoder is treated as a failure.
			Bitmap b = BitmapHelper.loadLocalBitmap(dataSrc, BitmapHelper.computeSampleSize2(dataSrc, reqWidth, reqHeight));
			if(b != null)
				showImage(b);
			else
				showFaild();
		}
	}

	/**
	 * 下载的文件保存时用的文件名：URL中的file_name参数，没有时为null（由下载者按URL生成）。
	 */
	static String fileNameOf(String url)
	{
		try
		{
			String name = Uri.parse(url).getQueryParameter("file_name");
			return (name == null || name.length() == 0) ? null : name;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private void showLoading(boolean loading)
	{
		layoutProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		viewMsg.setVisibility(View.GONE);
	}

	private void showImage(Bitmap bitmap)
	{
		showLoading(false);
		viewContent.setImageBitmap(bitmap);
	}

	private void showFaild()
	{
		layoutProgress.setVisibility(View.GONE);
		viewMsg.setVisibility(View.VISIBLE);
		viewMsg.setText(R.string.general_faild);
	}

	@Override
	public void finish()
	{
		// 对方发来的阅后即焚图片：看过即删除
		if("1".equals(whisper) && fingerPrint != null && !isLocalUser(senderId))
		{
			int pos = -1;
			try
			{
				pos = Integer.parseInt(position);
			}
			catch (Exception e)
			{
				// 没有位置时按-1处理
			}
			// The event is posted only when whisper is exactly "1", a fingerprint exists and
			// senderId differs from the local uid; a null local user counts as not local. It is
			// sent before super.finish.
			EventBusUtil.post(new MessageEventClickFire("delete", pos, fingerPrint));
		}
		super.finish();
	}

	private static boolean isLocalUser(String uid)
	{
		RosterElementEntityNew u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		return u != null && u.getUser_uid() != null && u.getUser_uid().equals(uid);
	}
}
