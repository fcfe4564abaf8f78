/*
 * Groups unrelated helpers. readKey is the only one with state: it keeps a generated device key in
 * SPUtils' default preferences. The two comma methods are inverses of each other.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.ToolKits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 零散的工具方法。
 */
public class OtherUtil
{
	/** 本机设备标识在SharedPreferences（SPUtils默认文件）中的键 */
	private final static String SP_KEY_DEVICE_KEY = "DEVICE_KEY";

	/**
	 * 本机的设备标识：首次调用时生成一个随机标识并保存，以后一直返回它（卸载应用后重新生成）。
	 */
	public static String readKey(Context context)
	{
		String key = SPUtils.getInstance().getString(SP_KEY_DEVICE_KEY, null);
		// A stored empty key is treated like a missing one and replaced, so the returned key is
		// never empty.
		if (key == null || key.length() == 0)
		{
			// A random UUID with its hyphens removed gives 32 hex characters.
			key = UUID.randomUUID().toString().replace("-", "");
			SPUtils.getInstance().put(SP_KEY_DEVICE_KEY, key);
		}
		return key;
	}

	/**
	 * 系统给出的设备id（Settings.Secure.ANDROID_ID）。
	 */
	public static String getDeviceId(Context context)
	{
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 把字符串列表用英文逗号连接成一个字符串，如 ["1","2"] → "1,2"；null或空列表得到""。
	 */
	public static String strListToString(List<String> list)
	{
		StringBuilder sb = new StringBuilder();
		if (list != null)
		{
			for (String s : list)
			{
				if (sb.length() > 0)
					sb.append(",");
				sb.append(s);
			}
		}
		return sb.toString();
	}

	/**
	 * {@link #strListToString(List)}的逆操作：把用英文逗号连接的字符串拆成列表；null或空串得到空列表。
	 */
	public static List<String> strListToString(String str)
	{
		if (str == null || str.length() == 0)
			return new ArrayList<>();
		// split drops trailing empty pieces, so "a,b," gives [a, b] while ",a" keeps a leading
		// empty string. Copying into a new ArrayList makes the fixed-size Arrays.asList result
		// growable.
		return new ArrayList<>(Arrays.asList(str.split(",")));
	}

	/**
	 * dp转为px。
	 */
	public static int dip2px(Context context, int dpValue)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 5 dp at density 1.5 is 7.5 + 0.5 = 8.0, which gives 8 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 把文本复制到剪贴板并提示用户。
	 */
	public static void copy(Context context, String text)
	{
		ToolKits.copyTextToClipborad(context, text);
		ToastUtils.showShort("已复制");
	}

	/**
	 * 隐藏手机号的中间四位，如 13812345678 → 138****5678；不足7位的原样返回。
	 */
	public static String phoneHide(String phone)
	{
		if (phone == null || phone.length() < 7)
			return phone;
		// Keeps the first three characters and everything from index 7 on. A seven-character
		// "1234567" therefore becomes "123****".
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
