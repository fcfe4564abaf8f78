/*
 * Wraps one LoadingDialog with a main-thread timer. Showing the dialog schedules timeoutRunnable
 * after timeout ms, and closing it cancels that. If the timer fires, it closes the dialog itself
 * and calls the observer's update with two nulls.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Observer;

/**
 * 带超时的"进行中"对话框：显示后若在指定时间内没有被关闭，就自动关闭并通知超时观察者
 * （例如由它提示用户"重试"或"取消"）。
 */
public class ProgressDialogTimmer
{
	private final static String TAG = "ProgressDialogTimmer";

	private final Activity activity;
	/** 对话框上的提示文字 */
	private final String message;
	/** 超时时间（毫秒） */
	private final int timeout;

	private LoadingDialog dialog = null;
	/** 超时时被通知的观察者 */
	private Observer obsrver = null;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 显示后到期仍未被关闭时执行（关闭对话框时会取消它） */
	private final Runnable timeoutRunnable = () -> {
		Log.w(TAG, "等待超时（" + ProgressDialogTimmer.this.timeout + "ms）：" + ProgressDialogTimmer.this.message);
		// Closing through the public method also removes any pending callback, so there is one
		// path for dismissal.
		showProgressDialogForPairing(false);
		if (obsrver != null)
			obsrver.update(null, null);
	};

	/**
	 * @param message 对话框上的提示文字
	 * @param timeout 超时时间（毫秒）
	 */
	public ProgressDialogTimmer(Activity activity, String message, int timeout)
	{
		this.activity = activity;
		this.message = message;
		this.timeout = timeout;
	}

	/**
	 * 显示（并开始计时）或关闭（并停止计时）对话框。
	 */
	public void showProgressDialogForPairing(boolean show)
	{
		// Any pending timeout is cancelled first, so a repeated show restarts the countdown and a
		// hide stops it.
		handler.removeCallbacks(timeoutRunnable);
		if (show)
		{
			if (dialog == null)
			{
				dialog = new LoadingDialog(activity, message);
				dialog.setCancelable(false);
			}
			// The countdown is scheduled even when the activity is finishing and no dialog
			// appears, so the observer is still notified.
			if (!activity.isFinishing())
				dialog.show();
			handler.postDelayed(timeoutRunnable, timeout);
		}
		else if (dialog != null)
		{
			try
			{
				dialog.dismiss();
			}
			catch (Exception e)
			{
				// 所依附的Activity已被销毁时关闭对话框会出错，此时对话框已不可见
				Log.w(TAG, e);
			}
		}
	}

	/**
	 * 设置超时时被通知的观察者（通知参数均为null）。
	 */
	public void setObsrver(Observer obsrver)
	{
		this.obsrver = obsrver;
	}
}
