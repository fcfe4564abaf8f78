/*
 * Gathers path and URL helpers for image messages, plus the upload entry point. The save dir is
 * the app's cache dir plus a fixed relative path, or null when the cache dir is missing, and file
 * names are the MD5 plus ".jpg". processImageUpload checks the file and the local user, reports
 * processing, then runs an ImageUploadAsync whose HTTP callback drives the result's ok or failed
 * method.
 */
package com.zk.rbchat.logic.chat_root.sendimg;

import android.content.Context;
import android.util.Log;

import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;

/**
 * 图片消息的辅助方法：图片的保存目录、文件名、上传与下载地址.
 * <p>
 * 图片消息的内容是图片文件名（图片MD5 + ".jpg"），其缩略图的文件名为"th_" + 图片文件名。
 */
public class SendImageHelper
{
	private final static String TAG = SendImageHelper.class.getSimpleName();

	/**
	 * 图片（发出的图片、下载的图片及缩略图）的保存目录.
	 *
	 * @return 形如"缓存目录/rainbowchatx_pro/img"，缓存目录不可用时返回null
	 */
	public static String getSendPicSavedDir()
	{
		File root = ToolKits.getDefaultCacheDir();
		if (root == null || !root.exists())
			return null;
		// No trailing slash is added here, and getSendPicSavedDirHasSlash adds it.
		return root.getAbsolutePath() + Const.DIR_KCHAT_IMG_RELATIVE_DIR;
	}

	/**
	 * 图片的保存目录，有"/"后缀.
	 *
	 * @return 缓存目录不可用时返回null
	 * @see #getSendPicSavedDir()
	 */
	public static String getSendPicSavedDirHasSlash()
	{
		String dir = getSendPicSavedDir();
		return dir == null ? null : dir + "/";
	}

	/**
	 * 图片的下载地址.
	 *
	 * @param fileName 图片文件名（缩略图为"th_" + 图片文件名）
	 * @param needDump 对应URL中的need_dump参数（true为"1"，否则为"0"）
	 * @return 本地用户信息为空时返回null
	 */
	public static String getImageDownloadURL(Context context, String fileName, boolean needDump)
	{
		RosterElementEntityNew localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if (localUser == null)
			return null;
		// A fileName of "abc.jpg" with needDump true gives the root URL followed by
		// "?action=image_d&user_uid=<uid>&file_name=abc.jpg&need_dump=1". The name is appended
		// without encoding.
		return Const.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT
				+ "?action=image_d"
				+ "&user_uid=" + localUser.getUser_uid()
				+ "&file_name=" + fileName
				+ "&need_dump=" + (needDump ? "1" : "0");
	}

	/**
	 * 由图片的MD5生成图片文件名.
	 */
	public static String constructImageFileName(String md5)
	{
		// A 32-character hex MD5 becomes a 36-character name ending in ".jpg".
		return md5 + ".jpg";
	}

	/**
	 * 上传一个图片消息的图片（位于{@link #getSendPicSavedDirHasSlash()}下），上传过程通过result回调（在主线程中）.
	 *
	 * @param fileName 图片文件名
	 * @param result 上传过程的回调
	 * @param isLook 未使用
	 */
	public static void processImageUpload(final Context context, final String fileName
			, final Message.SendStatusSecondaryResult result, boolean isLook)
	{
		String dir = getSendPicSavedDirHasSlash();
		File imgFile = (dir == null ? null : new File(dir + fileName));
		RosterElementEntityNew localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		// A missing dir, a missing file or a missing user each reports processFaild once and
		// returns without calling processing.
		if (imgFile == null || !imgFile.exists() || localUser == null)
		{
			Log.w(TAG, "【图片上传】图片" + fileName + "不存在或本地用户信息为空，上传没有继续！");
			if (result != null)
				result.processFaild();
			return;
		}

		// processing is reported before the upload starts, so the message can show its sending
		// state at once.
		if (result != null)
			result.processing();

		// The parameters follow execute's fixed order: file name, uid, absolute path, then the
		// "up" tag.
		new ImageUploadAsync()
		{
			@Override
			protected void afterSucess()
			{
				if (result != null)
					result.processOk();
			}

			@Override
			protected void afterFaild()
			{
				if (result != null)
					result.processFaild();
			}
		}.execute(fileName, localUser.getUser_uid(), imgFile.getAbsolutePath(), "up");
	}

	/**
	 * 图片上传器：{@link #execute(String...)}后在后台上传，结果在主线程中通过{@link #afterSucess()}或{@link #afterFaild()}通知.
	 */
	public static class ImageUploadAsync
	{
		/**
		 * 开始上传.
		 *
		 * @param params [0] 图片文件名（服务端保存的文件名）、[1] 本地用户uid、[2] 图片的完整路径、[3] 请求的tag
		 */
		public void execute(String... params)
		{
			final String fileName = params[0];
			String uid = params[1];
			String filePath = params[2];
			String tag = params[3];

			// The token is read again at upload time, and an empty string is sent when there is no
			// local user.
			RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			HttpUtil.msgImageUploader(new File(filePath), uid, fileName
					, (localUser != null ? localUser.getToken() : ""), tag
					, new HttpCallback()
					{
						@Override
						public void onSuccess(int code, String msg, String data)
						{
							Log.i(TAG, "【图片上传】" + fileName + "上传成功。");
							// The outcome goes only to the overridable hooks, which do nothing
							// unless a subclass replaces them.
							afterSucess();
						}

						@Override
						public void onError(int code, String msg)
						{
							Log.w(TAG, "【图片上传】" + fileName + "上传失败：code=" + code + "，msg=" + msg);
							afterFaild();
						}
					});
		}

		/**
		 * 上传成功后的处理（在主线程中）.
		 */
		protected void afterSucess()
		{
		}

		/**
		 * 上传失败后的处理（在主线程中）.
		 */
		protected void afterFaild()
		{
		}
	}
}
