/*
 * Builds the download URLs and local paths for short videos and their first-frame thumbnails. Both
 * download URLs append the local user's uid, a file name and the video MD5 as query parameters to
 * a root from Const, and return null when there is no local user info. A thumbnail has two names:
 * locally "th_" plus the video file name plus ".jpg", on the server the video MD5 plus ".jpg".
 * Save directories come from the app cache directory and are null when it is unavailable.
 */
package com.zk.rbchat.logic.chat_root.sendshortvideo;

import android.content.Context;

import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;

/**
 * 短视频消息的辅助方法：短视频及其首帧预览图（缩略图）的保存目录、文件名与下载地址.
 */
public class ReceivedShortVideoHelper
{
	/**
	 * 短视频的下载地址.
	 *
	 * @param fileName 短视频文件名
	 * @param md5 短视频文件的MD5（服务端以此识别文件）
	 * @return 本地用户信息为空时返回null
	 */
	public static String getShortVideoDownloadURL(Context context, String fileName, String md5)
	{
		RosterElementEntityNew localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if (localUser == null)
			return null;
		return Const.SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT
				+ "?user_uid=" + localUser.getUser_uid()
				+ "&file_name=" + fileName
				+ "&file_md5=" + md5;
	}

	/**
	 * 短视频首帧预览图的下载地址.
	 *
	 * @param thumbName 预览图在本机保存的文件名
	 * @param md5 短视频文件的MD5（服务端以此识别预览图，见{@link #constructShortVideoThumbName_toServer(String)}）
	 * @return 本地用户信息为空时返回null
	 */
	public static String getShortVideoThumbDownloadURL(Context context, String thumbName, String md5)
	{
		RosterElementEntityNew localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if (localUser == null)
			return null;
		return Const.SHORTVIDEO_THUMB_DOWNLOADER_CONTROLLER_URL_ROOT
				+ "?user_uid=" + localUser.getUser_uid()
				+ "&file_name=" + thumbName
				+ "&file_md5=" + md5;
	}

	/**
	 * 短视频首帧预览图在本机保存的文件名.
	 *
	 * @param videoFileName 短视频文件名
	 */
	public static String constructShortVideoThumbName_localSaved(String videoFileName)
	{
		// The video's own extension stays inside the name: "abc_12.mp4" gives "th_abc_12.mp4.jpg".
		return "th_" + videoFileName + ".jpg";
	}

	/**
	 * 短视频首帧预览图上传到服务端时的文件名.
	 *
	 * @param md5 短视频文件的MD5
	 */
	public static String constructShortVideoThumbName_toServer(String md5)
	{
		// Identical videos have the same MD5 and so map to the same server thumbnail name.
		return md5 + ".jpg";
	}

	/**
	 * 收到的短视频的保存目录，有"/"后缀.
	 *
	 * @return 形如"缓存目录/rainbowchatx_pro/shortvideo/"，缓存目录不可用时返回null
	 */
	public static String getReceivedShortVideoSavedDirHasSlash()
	{
		File root = ToolKits.getDefaultCacheDir();
		// Null when the cache directory is missing; the shortvideo subdirectory itself is not
		// created here.
		if (root == null || !root.exists())
			return null;
		return root.getAbsolutePath() + Const.DIR_KCHAT_SHORTVIDEO_RELATIVE_DIR + "/";
	}

	/**
	 * 短视频首帧预览图的保存目录（与聊天图片同一目录，聊天列表从该目录读取预览图），有"/"后缀.
	 *
	 * @return 缓存目录不可用时返回null
	 */
	public static String getReceivedShortVideoPreviewSavedDirHasSlash()
	{
		// Shares the sent-image directory, so it is null in the same cases as that helper.
		return SendImageHelper.getSendPicSavedDirHasSlash();
	}
}
