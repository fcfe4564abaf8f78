/*
 * Gives a version tag for log messages, chosen from the running API level.
 */
package com.selsatec.android;

import android.os.Build;

/**
 * 系统版本相关的辅助方法。
 */
public class AndriodVersion
{
	/**
	 * 运行在Android 10（Q，API 29）及以上时返回"[Q]"，否则返回空串；用于在日志标签中标明系统版本分支。
	 */
	public static String QFlag()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "[Q]" : "";
	}
}
