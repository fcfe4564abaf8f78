/*
 * Reads a whole input stream into a UTF-8 string through a 4 KB buffer and closes the stream in
 * every case; read errors are logged, and the bytes read before them are kept.
 */
package com.zk.rbchat.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取流内容等的工具方法。
 */
public class UriPathUtil
{
	private final static String TAG = UriPathUtil.class.getSimpleName();

	/**
	 * 按UTF-8把输入流（如assets中的文本文件）的全部内容读成字符串，读完后关闭该流。
	 * 流为null时返回空字符串；读取出错时返回已读到的内容。
	 */
	public static String getString(InputStream is)
	{
		if (is == null)
			return "";

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			byte[] buf = new byte[4096];
			int len;
			while ((len = is.read(buf)) != -1)
				bos.write(buf, 0, len);
		}
		catch (IOException e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
				Log.w(TAG, e);
			}
		}

		try
		{
			return bos.toString("UTF-8");
		}
		catch (IOException e)
		{
			// Falls back to the platform default charset if the named one is rejected.
			return bos.toString();
		}
	}
}
