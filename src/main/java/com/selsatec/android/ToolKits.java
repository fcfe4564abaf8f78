/*
 * Static helpers that each wrap one platform call: formatted string resources, the clipboard,
 * opening a browser, hiding the soft keyboard, email checks, Chinese-to-pinyin conversion, badge
 * text and manifest meta-data. The only shared state is the lazily created transliterator used by
 * getPinyin.
 */
package com.selsatec.android;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.MessageFormat;
import java.util.regex.Pattern;

/**
 * 通用工具方法。
 */
public class ToolKits
{
	private final static String TAG = "ToolKits";

	/** 邮件地址格式 */
	private final static Pattern EMAIL_PATTERN = Pattern.compile(
			"^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

	/** 汉字转拼音（拉丁字母）的转换器，仅Android 10及以上系统提供 */
	private static Object hanToLatin = null;

	/**
	 * 获取本地化字符串并用{@link MessageFormat}格式化：字符串资源中的{0}、{1}...依次由formatArgs替换。
	 */
	public static String i18n(Context context, int stringResId, Object... formatArgs)
	{
		String pattern = context.getString(stringResId);
		// With no arguments the resource is returned untouched, so quotes and braces in it stay
		// literal. Once arguments are given, MessageFormat rules apply: "{0} items" with 1234
		// becomes "1,234 items", and a single quote must be doubled.
		if (formatArgs == null || formatArgs.length == 0)
			return pattern;
		return MessageFormat.format(pattern, formatArgs);
	}

	/**
	 * 把文本复制到系统剪贴板。
	 */
	public static void copyTextToClipborad(Context context, String text)
	{
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/**
	 * 用系统浏览器打开url。
	 */
	public static void openWithSystemBrowsers(Context context, String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is required.
		// If no app handles the Uri, startActivity throws ActivityNotFoundException to the caller.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 隐藏输入法。
	 *
	 * @param view 当前持有输入焦点的view，为null时使用activity的根view
	 */
	public static void hideInputMethod(Activity activity, View view)
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Every view in a window shares that window's token, so the decor view works when no
		// focused view is known.
		View v = (view != null ? view : activity.getWindow().getDecorView());
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * 是否是合法的邮件地址。
	 */
	public static boolean isEmail(String str)
	{
		return str != null && EMAIL_PATTERN.matcher(str.trim()).matches();
	}

	/**
	 * 把字符串中的汉字转为拼音（不带声调），并去掉所有空白，其它字符保持原样，例如"张三a"转为"zhangsana"。
	 * <p>
	 * 转换由系统的ICU转写器完成，只在Android 10（API 29）及以上可用；更低版本的系统上原样返回。
	 */
	public static String getPinyin(String str)
	{
		if (str == null || str.length() == 0)
			return str;
		// android.icu.text.Transliterator only exists from API 29, so older systems get the input
		// back unchanged.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
			return str;

		try
		{
			synchronized (ToolKits.class)
			{
				// The transliterator is created once under the class lock and kept in an
				// Object-typed field, so the field type does not name the API 29 class. Later
				// calls reuse it and transliterate outside the lock.
				if (hanToLatin == null)
					hanToLatin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
			}
			String latin = ((android.icu.text.Transliterator) hanToLatin).transliterate(str);
			// 转写结果中各字的拼音以空格分隔，去掉空白后作为一个整体（用于排序和分组）
			return latin.replaceAll("\\s+", "");
		}
		catch (Exception e)
		{
			Log.w(TAG, "汉字转拼音时出错了，" + e.getMessage(), e);
			return str;
		}
	}

	/**
	 * 未读数角标上显示的文本：超过99时显示"99+"。
	 */
	public static String getBadgeViewString(int count)
	{
		// For example, 99 gives "99" and 100 gives "99+". Zero and negative counts come back as
		// their plain digits.
		return count > 99 ? "99+" : String.valueOf(count);
	}

	/**
	 * 读取AndroidManifest.xml中application节点下的meta-data值。
	 *
	 * @return 没有该meta-data或读取失败时返回null
	 */
	public static String getApplicationMetaData(Context context, String key)
	{
		try
		{
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null)
			{
				Object v = metaData.get(key);
				// Values of any type are turned into text, so an integer meta-data value 3 comes
				// back as "3". A missing key or bundle yields null, and so does a lookup failure
				// caught below.
				return v == null ? null : String.valueOf(v);
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, "读取meta-data " + key + "时出错了，" + e.getMessage(), e);
		}
		return null;
	}
}
