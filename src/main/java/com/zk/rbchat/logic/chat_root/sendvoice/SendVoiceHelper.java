/*
 * Builds where voice files live, how they are named and how they are fetched, and uploads a saved
 * voice file to the server. getSendVoiceSavedDirHasSlash gives the one directory the other methods
 * rely on: processVoiceUpload joins it with a bare file name to find the file.
 * constructVoiceFileName puts the duration in seconds after the last underscore.
 * getDurationFromVoiceFileName(String) reads it back from there, and its long overload turns
 * milliseconds into the same seconds. An upload reports through the result callback: processing
 * before the request, then processOk or processFaild, or only processFaild when the file or the
 * local user is missing.
 */
package com.zk.rbchat.logic.chat_root.sendvoice;

import android.content.Context;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;

/**
 * 语音消息的辅助方法：语音文件的保存目录、文件名（文件名中含语音时长）、上传与下载地址.
 * <p>
 * 语音文件名的格式为"发送者uid_时间戳_时长秒数.amr"，如"400070_1700000000000_12.amr"；
 * 短视频的文件名也以"_时长秒数"结尾，因此同样可用{@link #getDurationFromVoiceFileName(String)}读出时长。
 */
public class SendVoiceHelper
{
	private final static String TAG = SendVoiceHelper.class.getSimpleName();

	/** 语音文件的扩展名 */
	public final static String VOICE_FILE_EXT = ".amr";

	/**
	 * 语音文件的保存目录（发出的和收到的语音都存放于此），有"/"后缀.
	 *
	 * @return 缓存目录不可用时返回null
	 */
	public static String getSendVoiceSavedDirHasSlash(Context context)
	{
		File root = ToolKits.getDefaultCacheDir(context);
		// The directory is never created here; a missing cache root gives null, so every caller
		// has to handle null, as processVoiceUpload does.
		if (root == null || !root.exists())
			return null;
		// Only the cache root is checked for existence, not the voice subdirectory, and the
		// trailing slash lets callers append a bare file name.
		return root.getAbsolutePath() + Const.DIR_KCHAT_SENDVOICE_RELATIVE_DIR + "/";
	}

	/**
	 * 生成语音文件的文件名.
	 *
	 * @param senderUid 发送者uid
	 * @param durationSeconds 语音时长（秒）
	 */
	public static String constructVoiceFileName(String senderUid, int durationSeconds)
	{
		// The millisecond timestamp keeps names from one sender distinct, and the duration must
		// stay the last underscore-separated token, because that is where the reader looks for it.
		return senderUid + "_" + System.currentTimeMillis() + "_" + durationSeconds + VOICE_FILE_EXT;
	}

	/**
	 * 从语音（或短视频）文件名中读出时长.
	 *
	 * @param fileName 文件名，形如"xxx_时长秒数.扩展名"
	 * @return 时长（秒），文件名中没有时长时返回0
	 */
	public static int getDurationFromVoiceFileName(String fileName)
	{
		if (fileName == null)
			return 0;
		// getName drops any directory part, so a full path works as well as a bare name.
		String name = new File(fileName).getName();
		// Only the last dot counts as the extension, so any dots earlier in the name stay part of
		// it.
		int dot = name.lastIndexOf('.');
		if (dot >= 0)
			name = name.substring(0, dot);
		int underline = name.lastIndexOf('_');
		// Trace for "/x/400070_1700000000000_12.amr": the name becomes "400070_1700000000000_12",
		// the text after the last underscore is "12", and the result is 12. A name with no
		// underscore returns 0, and 0 is also the fallback passed to getIntValue for a token that
		// is not a number.
		return underline < 0 ? 0 : CommonUtils.getIntValue(name.substring(underline + 1), 0);
	}

	/**
	 * 把以毫秒计的时长（如{@link com.zk.rbchat.logic.chat_root.model.FileMeta#getOriginalDuration()}）
	 * 换算为语音文件名中所用的单位（秒，四舍五入）.
	 *
	 * @param durationMillis 时长（毫秒）
	 * @return 时长（秒）
	 */
	public static int getDurationFromVoiceFileName(long durationMillis)
	{
		// Adding 500 before the integer division rounds half up. For example, 12499 ms gives 12
		// and 12500 ms gives 13.
		return (int) ((durationMillis + 500) / 1000);
	}

	/**
	 * 语音文件的下载地址.
	 *
	 * @param fileName 语音文件名
	 * @param needDump 对应URL中的need_dump参数（true为"1"，否则为"0"）
	 * @return 本地用户信息为空时返回null
	 */
	public static String getVoiceDownloadURL(Context context, String fileName, boolean needDump)
	{
		RosterElementEntityNew localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if (localUser == null)
			return null;
		// needDump becomes "1" or "0", and the uid is the local user's, which is why a missing
		// local user returns null.
		return Const.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT
				+ "?action=voice_d"
				+ "&user_uid=" + localUser.getUser_uid()
				+ "&file_name=" + fileName
				+ "&need_dump=" + (needDump ? "1" : "0");
	}

	/**
	 * 上传一个语音消息的语音文件（位于{@link #getSendVoiceSavedDirHasSlash(Context)}下），
	 * 上传过程通过result回调（在主线程中）.
	 *
	 * @param fileName 语音文件名
	 * @param result 上传过程的回调
	 * @param isLook 未使用
	 */
	public static void processVoiceUpload(final Context context, final String fileName
			, final Message.SendStatusSecondaryResult result, boolean isLook)
	{
		String dir = getSendVoiceSavedDirHasSlash(context);
		File voiceFile = (dir == null ? null : new File(dir + fileName));
		RosterElementEntityNew localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		// All preconditions are checked before the callback hears anything, so on this path it
		// gets processFaild without a prior processing call.
		if (voiceFile == null || !voiceFile.exists() || localUser == null)
		{
			Log.w(TAG, "【语音上传】语音文件" + fileName + "不存在或本地用户信息为空，上传没有继续！");
			if (result != null)
				result.processFaild();
			return;
		}

		if (result != null)
			result.processing();

		// The uid and token both come from the local user checked above. The callback's onSuccess
		// and onError map one-to-one onto processOk and processFaild.
		HttpUtil.msgVoiceUploader(voiceFile, localUser.getUser_uid(), fileName, localUser.getToken(), "up"
				, new HttpCallback()
				{
					@Override
					public void onSuccess(int code, String msg, String data)
					{
						Log.i(TAG, "【语音上传】" + fileName + "上传成功。");
						if (result != null)
							result.processOk();
					}

					@Override
					public void onError(int code, String msg)
					{
						Log.w(TAG, "【语音上传】" + fileName + "上传失败：code=" + code + "，msg=" + msg);
						if (result != null)
							result.processFaild();
					}
				});
	}
}
