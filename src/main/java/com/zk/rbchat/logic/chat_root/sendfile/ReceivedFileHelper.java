/*
 * Builds the directory path for received big files under the app's default cache dir, or returns
 * null when that dir is unavailable.
 */
package com.zk.rbchat.logic.chat_root.sendfile;

import com.zk.rbchat.Const;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;

/**
 * 收到的文件（大文件消息）的辅助方法.
 */
public class ReceivedFileHelper
{
	/**
	 * 收到的文件的保存目录，有"/"后缀.
	 *
	 * @return 形如"缓存目录/rainbowchatx_pro/file/"，缓存目录不可用时返回null
	 */
	public static String getReceivedFileSavedDirHasSlash()
	{
		File root = ToolKits.getDefaultCacheDir();
		if (root == null || !root.exists())
			return null;
		// The trailing "/" lets callers append a file name directly.
		return root.getAbsolutePath() + Const.DIR_KCHAT_FILE_RELATIVE_DIR + "/";
	}
}
