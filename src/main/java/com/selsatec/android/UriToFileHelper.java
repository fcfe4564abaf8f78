/*
 * Turns media references into local data: the length of a video file, read from its metadata, and
 * a java.io.File for a Uri. For content Uris, uri2File first tries the file path stored in the
 * provider's DATA column, and otherwise copies the stream into the app cache directory. Failures
 * are logged and reported as 0 or null rather than thrown.
 */
package com.selsatec.android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri与本地文件相关的辅助方法。
 */
public class UriToFileHelper
{
	private final static String TAG = "UriToFileHelper";

	/**
	 * 读取本地视频文件的时长。
	 *
	 * @return 时长（毫秒），读取失败时返回0
	 */
	public static long getLocalVideoDuration(String videoPath)
	{
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try
		{
			mmr.setDataSource(videoPath);
			String d = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// The duration key holds milliseconds as a decimal string. A missing value and a parse
			// failure both end as 0.
			return d == null ? 0 : Long.parseLong(d);
		}
		catch (Exception e)
		{
			Log.w(TAG, "读取视频" + videoPath + "的时长时出错了，" + e.getMessage(), e);
			return 0;
		}
		finally
		{
			try
			{
				// release is called in finally, so the retriever is freed on every path. Its own
				// exception is only logged, so the duration already chosen is still returned.
				mmr.release();
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
		}
	}

	/**
	 * 把Uri转为本地文件：file://直接对应文件；content://优先使用媒体库中记录的文件路径，
	 * 取不到时把内容复制到应用缓存目录下的同名文件中。
	 *
	 * @return 转换失败时返回null
	 */
	public static File uri2File(Context context, Uri uri)
	{
		if (uri == null)
			return null;

		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme))
			return new File(uri.getPath());

		if (!ContentResolver.SCHEME_CONTENT.equals(scheme))
			return null;

		ContentResolver cr = context.getContentResolver();
		String displayName = null;
		Cursor c = null;
		try
		{
			c = cr.query(uri, null, null, null, null);
			if (c != null && c.moveToFirst())
			{
				int dataIdx = c.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (dataIdx >= 0)
				{
					String path = c.getString(dataIdx);
					// The column can hold a path the app cannot reach, so it is used only when the
					// file exists. Otherwise the display name is read for the copy below.
					if (path != null && new File(path).exists())
						return new File(path);
				}
				int nameIdx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				if (nameIdx >= 0)
					displayName = c.getString(nameIdx);
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, "查询" + uri + "时出错了，" + e.getMessage(), e);
		}
		finally
		{
			// This also runs on the early return above, so the cursor is closed on every path.
			if (c != null)
				c.close();
		}

		if (displayName != null)
			displayName = new File(displayName).getName();
		if (displayName == null || displayName.isEmpty() || ".".equals(displayName) || "..".equals(displayName))
			displayName = "uri_" + System.currentTimeMillis();
		// A file of the same name already in the cache is overwritten by this copy.
		File dest = new File(context.getCacheDir(), displayName);
		try
		{
			InputStream in = cr.openInputStream(uri);
			if (in == null)
				return null;
			try
			{
				OutputStream out = new FileOutputStream(dest);
				try
				{
					byte[] buf = new byte[8192];
					int len;
					while ((len = in.read(buf)) != -1)
						out.write(buf, 0, len);
				}
				finally
				{
					out.close();
				}
			}
			finally
			{
				in.close();
			}
			return dest;
		}
		catch (Exception e)
		{
			Log.w(TAG, "复制" + uri + "的内容时出错了，" + e.getMessage(), e);
			return null;
		}
	}
}
