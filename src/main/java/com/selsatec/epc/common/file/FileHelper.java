/*
 * Small blocking file helpers: copying a file through an 8 KB buffer, reading a whole file into a
 * byte array, and hashing bytes to a lowercase hex MD5 string. I/O errors are not caught; they
 * propagate to the caller. The streams are closed in finally blocks.
 */
package com.selsatec.epc.common.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * 文件读写辅助类。
 */
public class FileHelper
{
	/**
	 * 复制文件（目标文件已存在时将被覆盖，目标目录不存在时会先创建）。
	 *
	 * @return 复制完成时返回{@code true}；源文件不存在或不是文件时返回{@code false}
	 */
	public static boolean copyFile(File src, File dest) throws Exception
	{
		// A missing source or a directory returns false before any folder is created or any stream
		// is opened.
		if (src == null || !src.isFile())
			return false;

		File parent = dest.getParentFile();
		if (parent != null && !parent.exists())
			parent.mkdirs();

		InputStream in = new FileInputStream(src);
		// The nested try/finally closes the output first and then the input, even when reading or
		// writing throws.
		try
		{
			OutputStream out = new FileOutputStream(dest);
			try
			{
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1)
					out.write(buf, 0, len);
				out.flush();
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
		return true;
	}

	/**
	 * 把文件的全部内容读入内存。
	 *
	 * @return 文件内容；文件不存在时返回null
	 */
	public static byte[] readFileWithBytes(File file) throws Exception
	{
		if (file == null || !file.isFile())
			return null;

		InputStream in = new FileInputStream(file);
		try
		{
			// The buffer is sized to the file length up front, at least 32 bytes, so it usually
			// does not need to grow. The loop still reads until end of stream, so the returned
			// array holds exactly what was read.
			ByteArrayOutputStream bos = new ByteArrayOutputStream((int) Math.max(32, file.length()));
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1)
				bos.write(buf, 0, len);
			return bos.toByteArray();
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * 计算给定数据的MD5值。
	 *
	 * @return 32位小写十六进制的MD5字符串
	 */
	public static String getFileMD5(byte[] data) throws Exception
	{
		MessageDigest md = MessageDigest.getInstance("MD5");
		byte[] digest = md.digest(data);
		StringBuilder sb = new StringBuilder(digest.length * 2);
		for (byte b : digest)
		{
			// Each digest byte becomes two hex digits, high nibble first. Masking with 0xF drops
			// the sign extension, so the byte 0xAB (-85) gives 'a' then 'b'. MD5's 16 bytes
			// therefore give 32 characters.
			sb.append(Character.forDigit((b >> 4) & 0xF, 16));
			sb.append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}
}
