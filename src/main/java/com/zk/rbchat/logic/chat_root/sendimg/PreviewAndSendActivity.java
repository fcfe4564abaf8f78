/*
 * Previews a picked image and sends it as an image message. Intent extras give the data type, the
 * path or Uri, the target id and the chat type. initViews builds an ImageView under the title bar
 * and loads a screen-sized sample of the image, disabling the title bar's send button if nothing
 * decodes. Pressing send runs processAndSend in a background task, which copies the source to a
 * temp file, decodes a reduced bitmap, then compresses and renames it by MD5 through
 * SendImageWrapper. Back on the main thread, it calls the static doSendLogic and closes the
 * screen. doSendLogic also looks up a stranger's nickname before delegating to SendImageWrapper.
 */
package com.zk.rbchat.logic.chat_root.sendimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsatec.android.BitmapHelper;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.CustomeTitleBar;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.file.FileHelper;
import com.renvovan.rbchat.R;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.logic.alarm.model.AlarmDto;

import java.io.File;

/**
 * 发送图片前的预览界面（视图由代码创建）：显示要发送的图片，点“发送”后
 * 把图片复制到发送图片的临时文件、压缩并按MD5重命名（见{@link SendImageWrapper}），然后作为图片消息发出。
 */
public class PreviewAndSendActivity extends ActivityRoot
{
	private final static String TAG = PreviewAndSendActivity.class.getSimpleName();

	/**
	 * Intent中的“用途”（usedFor）：即图片数据的类型，0 表示文件路径，1 表示Uri
	 * （同{@link SendImageWrapper#decreaseAndRenameSize}的imageDataType；各调用处都传0）
	 */
	private int imageDataType;
	/** 要发送的图片（文件路径或Uri） */
	private String imagePath;
	/** 聊天对象id（好友uid、陌生人uid或群id） */
	private String toId;
	/** 聊天类型（Const.CHAT_TYPE_*） */
	private String chatType;

	private ImageView viewImage;
	private Button btnSend;
	private Bitmap previewBitmap = null;

	@Override
	protected void initDataFromIntent()
	{
		// The casts rely on IntentFactory's fixed order: data type, path, target id, chat type.
		java.util.ArrayList<Object> params = com.zk.rbchat.utils.IntentFactory.parsePreviewAndSendActivityIntent(getIntent());
		imageDataType = (Integer) params.get(0);
		imagePath = (String) params.get(1);
		toId = (String) params.get(2);
		chatType = (String) params.get(3);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		CustomeTitleBar titleBar = new CustomeTitleBar(this);
		titleBar.setId(View.generateViewId());
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, ViewGroup.LayoutParams.WRAP_CONTENT));

		viewImage = new ImageView(this);
		viewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		viewImage.setBackgroundColor(0xFF000000);
		// A height of 0 with weight 1 makes the image fill all space below the title bar.
		root.addView(viewImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		customeTitleBarResId = titleBar.getId();
		setContentView(root);
		setTitle("预览");

		// The title bar's right-hand general button is reused as the send button.
		btnSend = getCustomeTitleBar().getRightGeneralButton();
		btnSend.setVisibility(View.VISIBLE);
		btnSend.setText("发送");

		File source = getSourceFile();
		if(source != null && source.exists())
		{
			DisplayMetrics dm = getResources().getDisplayMetrics();
			String p = source.getAbsolutePath();
			// The sample size is computed against the screen's pixel size, so a large photo is
			// decoded at reduced size for preview.
			previewBitmap = BitmapHelper.loadLocalBitmap(p, BitmapHelper.computeSampleSize2(p, dm.widthPixels, dm.heightPixels));
		}
		if(previewBitmap != null)
		{
			viewImage.setImageBitmap(previewBitmap);
		}
		else
		{
			// With nothing decoded the button stays disabled, so processAndSend cannot run.
			btnSend.setEnabled(false);
			WidgetUtils.showToast(this, getString(R.string.chat_sendpic_image_sdcar_error), WidgetUtils.ToastType.WARN);
		}
	}

	@Override
	protected void initListeners()
	{
		btnSend.setOnClickListener(v -> processAndSend());
	}

	@Override
	protected void onDestroy()
	{
		// The bitmap is detached before it is recycled, so the ImageView never draws a recycled
		// bitmap.
		viewImage.setImageBitmap(null);
		if(previewBitmap != null && !previewBitmap.isRecycled())
			previewBitmap.recycle();
		super.onDestroy();
	}

	/**
	 * 要发送的图片文件（Uri时转换为本地文件）。
	 */
	private File getSourceFile()
	{
		if(imagePath == null)
			return null;
		// Only type 1 is treated as a Uri string. Every other value is used as a plain file path.
		if(imageDataType == 1)
			return UriToFileHelper.uri2File(this, Uri.parse(imagePath));
		return new File(imagePath);
	}

	/**
	 * 在后台把图片复制到发送图片的临时文件（不改动原图）、压缩并按MD5重命名，完成后发出图片消息并关闭本界面。
	 */
	private void processAndSend()
	{
		// Disabling the button blocks a double send. It is re-enabled only on failure.
		btnSend.setEnabled(false);
		new DataLoadingAsyncTask<Object, Integer, String>(this)
		{
			@Override
			protected String doInBackground(Object... params)
			{
				try
				{
					File source = getSourceFile();
					String tempPath = SendImageWrapper.createTempImageFileLocation();
					if(source == null || tempPath == null)
						return null;

					File temp = new File(tempPath);
					// The copy is skipped when the source already is the temp file. Compression
					// then works only on the temp copy, so the original image is left unchanged.
					if(!temp.getAbsolutePath().equals(source.getAbsolutePath())
							&& !FileHelper.copyFile(source, temp))
						return null;

					// The image is decoded against 648x864 for sending. Type 0 is passed below
					// because tempPath is always a file path.
					Bitmap bmp = BitmapHelper.loadLocalBitmap(tempPath, BitmapHelper.computeSampleSize2(tempPath, 648, 864));
					// A one-element array lets the lambda, which can only capture effectively
					// final variables, pass back the new file name.
					final String[] newName = new String[1];
					boolean ok = SendImageWrapper.decreaseAndRenameSize(PreviewAndSendActivity.this, 0, tempPath, bmp, 75
							, (o, arg) -> newName[0] = (String) arg);
					// The decoded bitmap is freed right after compression, whether or not it
					// succeeded.
					if(bmp != null && !bmp.isRecycled())
						bmp.recycle();
					// A null result tells onPostExecuteImpl that the image could not be prepared.
					return ok ? newName[0] : null;
				}
				catch (Exception e)
				{
					Log.w(TAG, "处理要发送的图片时出错了：" + e.getMessage(), e);
					return null;
				}
			}

			@Override
			protected void onPostExecuteImpl(Object result)
			{
				if(result != null)
				{
					// The result is the new MD5-based file name, which doSendLogic looks up in the
					// send-image directory.
					doSendLogic(PreviewAndSendActivity.this, toId, chatType, (String) result);
					finish();
				}
				else
				{
					btnSend.setEnabled(true);
					WidgetUtils.showToast(PreviewAndSendActivity.this
							, getString(R.string.chat_sendpic_image_sdcar_error), WidgetUtils.ToastType.WARN);
				}
			}
		}.execute();
	}

	/**
	 * 把已处理好（压缩并按MD5命名，位于发送图片目录中）的图片作为图片消息发出：
	 * 加入本地聊天记录，并发出消息（图片文件的上传由聊天列表完成）。也用于消息重发。
	 *
	 * @param ctx 必须是Activity
	 * @param toId 聊天对象id
	 * @param chatType 聊天类型（Const.CHAT_TYPE_*）
	 * @param imagePath 图片文件名或路径（只用其文件名）
	 */
	public static void doSendLogic(Context ctx, String toId, String chatType, String imagePath)
	{
		// Only the file name is kept, so "/x/img/abc.jpg" becomes "abc.jpg".
		String imageFileName = new File(imagePath).getName();

		// 临时聊天的消息要带上对方昵称：取自与其临时聊天的会话
		String toName = null;
		if(Const.CHAT_TYPE_GUEST$CHAT.equals(chatType))
		{
			AlarmsProvider ap = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
			// The index is -1 when the provider is missing or has no matching entry, and toName
			// then stays null.
			int index = (ap != null ? ap.getAlarmIndex(8, toId) : -1);
			if(index >= 0)
			{
				AlarmDto alarm = ap.getAlarmsData().get(index);
				if(alarm != null)
					toName = alarm.getTitle();
			}
		}

		// toName is null for every chat type except the guest chat.
		SendImageWrapper.doSendLogic(ctx, toId, chatType, imageFileName, toName);
	}
}
