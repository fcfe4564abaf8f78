/*
 * Handles the first half of sending a file. openFileChooser opens the system picker.
 * onParantActivityResult resolves the picked Uri to a File and rejects unreadable, empty or
 * oversized files, then computes the MD5 off the main thread and passes the path and hash to
 * SendFileProcessor.doSendLogic. getFileIconDrawableId maps a file extension to a video or generic
 * icon. getFileMD5 streams the file through MessageDigest.
 */
package com.zk.rbchat.logic.chat_root.sendfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.renvovan.rbchat.R;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.zk.rbchat.Const;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * 发送文件（大文件消息）的辅助方法：选择文件、文件图标、文件MD5.
 */
public class SendFileHelper
{
	private final static String TAG = SendFileHelper.class.getSimpleName();

	/** 选择文件的请求码（结果交给{@link #onParantActivityResult}） */
	public final static int REQUEST_CODE_FILE_CHOOSER = 1004;

	/**
	 * 打开系统的文件选择界面，结果以请求码{@link #REQUEST_CODE_FILE_CHOOSER}返回给parentActivity.
	 */
	public static void openFileChooser(Activity parentActivity)
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		// CATEGORY_OPENABLE limits the choice to items that can be opened as a stream, which
		// uri2File later relies on to reach the content.
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try
		{
			parentActivity.startActivityForResult(Intent.createChooser(intent, "选择要发送的文件"), REQUEST_CODE_FILE_CHOOSER);
		}
		catch (Exception e)
		{
			// The broad catch also covers the case where no activity can handle the chooser, and
			// reports it with a toast instead of crashing.
			Log.w(TAG, e);
			WidgetUtils.showToast(parentActivity, "没有可用的文件管理器！", WidgetUtils.ToastType.WARN);
		}
	}

	/**
	 * 处理文件选择的结果：检查选中的文件后计算其MD5并发送文件消息.
	 *
	 * @param chatType 聊天类型："0" 单聊、"1" 临时聊天、"2" 群聊
	 * @param toId 接收者uid（群聊时为gid）
	 * @param toName 接收者昵称（临时聊天时使用，其它可为null）
	 */
	public static void onParantActivityResult(final Activity parentActivity, int requestCode, int resultCode, Intent data
			, final String chatType, final String toId, final String toName)
	{
		// Other request codes, cancelled picks and missing data are ignored. A parent activity can
		// therefore forward every result here.
		if (requestCode != REQUEST_CODE_FILE_CHOOSER || resultCode != Activity.RESULT_OK || data == null)
			return;

		Uri uri = data.getData();
		final File file = UriToFileHelper.uri2File(parentActivity, uri);
		if (file == null || !file.exists())
		{
			Log.w(TAG, "【发送文件】选中的文件无法读取：uri=" + uri);
			WidgetUtils.showToast(parentActivity, "无法读取选中的文件！", WidgetUtils.ToastType.WARN);
			return;
		}
		// A zero-length file is refused before any hashing or upload work starts.
		if (file.length() <= 0)
		{
			WidgetUtils.showToast(parentActivity, "不能发送空文件！", WidgetUtils.ToastType.WARN);
			return;
		}
		// The check is strictly greater-than, so a file exactly at SEND_FILE_DATA_MAX_LENGTH is
		// still accepted.
		if (file.length() > Const.SEND_FILE_DATA_MAX_LENGTH)
		{
			WidgetUtils.showToast(parentActivity, "文件不能超过" + CommonUtils.getConvenientFileSize(Const.SEND_FILE_DATA_MAX_LENGTH, 0) + "！", WidgetUtils.ToastType.WARN);
			return;
		}

		// Hashing a file up to the size limit can take a while, so it runs in doInBackground.
		// onPostExecute runs on the main thread, where the toast and the send logic are called.
		new AsyncTask<Object, Integer, String>()
		{
			@Override
			protected String doInBackground(Object... params)
			{
				return getFileMD5(file);
			}

			@Override
			protected void onPostExecute(String md5)
			{
				// A null MD5 means getFileMD5 hit an exception while reading.
				if (md5 == null)
				{
					WidgetUtils.showToast(parentActivity, "无法读取选中的文件！", WidgetUtils.ToastType.WARN);
					return;
				}
				SendFileProcessor.doSendLogic(parentActivity, toId, toName, chatType, file.getAbsolutePath(), md5);
			}
		}.execute();
	}

	/**
	 * 按文件扩展名取文件消息上显示的图标.
	 *
	 * @return drawable资源id
	 */
	public static int getFileIconDrawableId(String fileName)
	{
		String ext = "";
		// The text after the last dot is lowercased with Locale.ROOT, so the result does not
		// depend on the device locale. "Clip.Final.MP4" gives "mp4" and the video icon, while
		// "README" and "notes." both give "" and the generic icon.
		if (fileName != null && fileName.lastIndexOf('.') >= 0)
			ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);

		switch (ext)
		{
			case "mp4":
			case "3gp":
			case "avi":
			case "mov":
			case "mkv":
			case "wmv":
			case "flv":
				return R.mipmap.video_type;
			default:
				return R.mipmap.chat_plus_func_file_selector;
		}
	}

	/**
	 * 计算文件的MD5（32位小写十六进制）.
	 *
	 * @return 读取失败时返回null
	 */
	public static String getFileMD5(File file)
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try
			{
				// The file is read in 8 KB blocks, so large files are never loaded into memory
				// whole.
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1)
					md.update(buf, 0, len);
			}
			finally
			{
				// The finally block closes the stream even when a read throws midway.
				in.close();
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest())
			{
				// Each byte becomes two lowercase hex digits, high nibble first. Masking with 0xF
				// undoes sign extension, so byte -1 gives "ff" and byte 10 gives "0a", which keeps
				// the result at 32 characters.
				sb.append(Character.forDigit((b >> 4) & 0xF, 16));
				sb.append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			// Any failure, whether a missing algorithm or an I/O error, is logged and turned into
			// null.
			Log.w(TAG, "计算文件" + file + "的MD5时出错了：" + e.getMessage(), e);
			return null;
		}
	}
}
