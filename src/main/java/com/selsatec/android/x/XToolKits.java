/*
 * Status-bar helpers for an Activity's current window. One turns the translucent-status window
 * flag on or off. The other switches on light-status-bar mode so the bar's icons and text are
 * drawn dark.
 */
package com.selsatec.android.x;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口、状态栏相关的辅助方法。
 */
public class XToolKits
{
	/**
	 * 设置状态栏是否半透明（界面内容延伸到状态栏下方）。可在Activity的onCreate之前调用。
	 *
	 * @param translucent {@code true}表示半透明，{@code false}表示恢复为不透明
	 */
	public static void setStatusBarTranslucent(Activity activity, boolean translucent)
	{
		Window window = activity.getWindow();
		if (translucent)
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		else
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/**
	 * 把状态栏的文字和图标设为深色（用于浅色背景的状态栏），Android 6.0及以上有效。
	 */
	public static void setStatusBarTextColorDark(Activity activity)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			View decorView = activity.getWindow().getDecorView();
			// ORs the flag into the existing visibility bits so that any other system UI flags
			// already set are kept.
			decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}
}
