/*
 * Null-tolerant conversions: emptiness checks, string-to-int and string-to-long parsing that
 * returns a default instead of throwing, byte counts formatted as B/KB/MB/GB with half-up
 * rounding, and truncation with an ellipsis. The parsers call isStringEmpty with trim, so blank
 * input maps straight to the default.
 */
package com.selsatec.epc.common.util;

import java.math.BigDecimal;

/**
 * 常用的字符串、数值转换工具方法。
 */
public class CommonUtils
{
	/**
	 * 字符串是否为空（null或长度为0）。
	 */
	public static boolean isStringEmpty(String str)
	{
		return isStringEmpty(str, false);
	}

	/**
	 * 字符串是否为空。
	 *
	 * @param str 要检查的字符串
	 * @param trim {@code true}表示先去掉首尾空白再判断，即全空白的字符串也视为空
	 * @return null或（去空白后）长度为0时返回{@code true}
	 */
	public static boolean isStringEmpty(String str, boolean trim)
	{
		if (str == null)
			return true;
		// For example, "  " counts as empty only when trim is true.
		return (trim ? str.trim() : str).length() <= 0;
	}

	/**
	 * 把字符串转为int，无法转换时返回0。
	 */
	public static int getIntValue(String str)
	{
		return getIntValue(str, 0);
	}

	/**
	 * 把字符串（忽略首尾空白）转为int。
	 *
	 * @param defaultValue 字符串为空或不是合法整数时的返回值
	 */
	public static int getIntValue(String str, int defaultValue)
	{
		if (isStringEmpty(str, true))
			return defaultValue;
		try
		{
			// Parses the trimmed text, so " 42 " gives 42. Input such as "4.2", "abc", or a value
			// beyond the int range like "3000000000" throws NumberFormatException and yields
			// defaultValue.
			return Integer.parseInt(str.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * 把字符串转为long，无法转换时返回0。
	 */
	public static long getLongValue(String str)
	{
		return getLongValue(str, 0L);
	}

	/**
	 * 把字符串（忽略首尾空白）转为long。
	 *
	 * @param defaultValue 字符串为空或不是合法整数时的返回值
	 */
	public static long getLongValue(String str, long defaultValue)
	{
		if (isStringEmpty(str, true))
			return defaultValue;
		try
		{
			return Long.parseLong(str.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * 把字节数转为便于阅读的大小文本，例如 1536 字节、保留2位小数时为"1.50KB"。
	 *
	 * @param size 字节数
	 * @param scale 保留的小数位数
	 */
	public static String getConvenientFileSize(long size, int scale)
	{
		final long KB = 1024L, MB = KB * 1024L, GB = MB * 1024L;
		// Anything below 1024 is printed as whole bytes with no decimals, including 0 and negative
		// sizes.
		if (size < KB)
			return size + "B";

		long unit;
		String unitName;
		if (size < MB)
		{
			unit = KB;
			unitName = "KB";
		}
		else if (size < GB)
		{
			unit = MB;
			unitName = "MB";
		}
		else
		{
			unit = GB;
			unitName = "GB";
		}
		// Divides exactly and rounds half up to scale digits. For example, 5,242,880 bytes with
		// scale 1 gives "5.0MB", and 1,500,000 with scale 2 gives "1.43MB" (from 1.4305…).
		// toPlainString keeps trailing zeros and never uses exponent notation.
		BigDecimal v = new BigDecimal(size).divide(new BigDecimal(unit), scale, BigDecimal.ROUND_HALF_UP);
		return v.toPlainString() + unitName;
	}

	/**
	 * 截断过长的字符串：超过maxLength个字符时只保留前maxLength个字符并加上"..."。
	 *
	 * @return str为null时返回null
	 */
	public static String truncString(String str, int maxLength)
	{
		if (str == null || str.length() <= maxLength)
			return str;
		// The ellipsis is appended after maxLength characters, so the result is maxLength + 3
		// long; "abcdef" with maxLength 3 becomes "abc...".
		return str.substring(0, maxLength) + "...";
	}
}
