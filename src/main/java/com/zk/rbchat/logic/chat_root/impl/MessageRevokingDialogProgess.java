package com.zk.rbchat.logic.chat_root.impl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;

import com.renvovan.rbchat.databinding.WidgetProgressDialogBinding;
import com.selsatec.android.widget.WidgetUtils;

/**
 * 消息撤回进行中的提示框：撤回指令发出后显示，撤回完成（撤回指令确认送达）时关闭；
 * 超过{@link #REVOKE_TIMEOUT}仍未完成时自动关闭并提示撤回失败。
 */
public class MessageRevokingDialogProgess
{
	private final static String TAG = MessageRevokingDialogProgess.class.getSimpleName();

	/** 等待撤回完成的最长时间（毫秒） */
	public final static int REVOKE_TIMEOUT = 15000;

	private final Activity parentActivity;
	private Dialog dialog = null;
	/** 正在撤回的消息的指纹 */
	private String fpForMessage = null;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 超时仍未完成撤回时执行 */
	private final Runnable timeoutRunnable;

	public MessageRevokingDialogProgess(Activity parentActivity)
	{
		this.parentActivity = parentActivity;
		this.timeoutRunnable = () -> {
			Log.w(TAG, "【消息撤回】等待撤回完成超时（" + REVOKE_TIMEOUT + "ms），fpForMessage=" + this.fpForMessage);
			hide(true, this.fpForMessage);
			WidgetUtils.showToast(parentActivity, "撤回超时，请稍后重试！", WidgetUtils.ToastType.WARN);
		};
	}

	/**
	 * 显示提示框并开始计时.
	 *
	 * @param fpForMessage 正在撤回的消息的指纹
	 */
	public void show(String fpForMessage)
	{
		this.fpForMessage = fpForMessage;

		if (dialog == null)
		{
			dialog = new Dialog(parentActivity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			WidgetProgressDialogBinding binding = WidgetProgressDialogBinding.inflate(LayoutInflater.from(parentActivity));
			binding.widgetProgressDialogTipTextView.setText("正在撤回消息…");
			dialog.setContentView(binding.getRoot());
			Window w = dialog.getWindow();
			if (w != null)
				w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener((d, keyCode, event) -> {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
				{
					backPressed();
					return true;
				}
				return keyCode == KeyEvent.KEYCODE_BACK;
			});
		}

		if (!parentActivity.isFinishing())
			dialog.show();

		handler.removeCallbacks(timeoutRunnable);
		handler.postDelayed(timeoutRunnable, REVOKE_TIMEOUT);
	}

	/**
	 * 关闭提示框并停止计时.
	 *
	 * @param isTimeout 是否因超时而关闭
	 * @param fpForMessage 撤回完成的消息的指纹（可为null）
	 */
	public void hide(boolean isTimeout, String fpForMessage)
	{
		Log.i(TAG, "【消息撤回】关闭撤回提示框（isTimeout=" + isTimeout + "，fpForMessage=" + fpForMessage + "）");
		handler.removeCallbacks(timeoutRunnable);
		if (dialog != null)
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
	 * 提示框显示时用户按了返回键：关闭提示框（撤回本身仍继续进行）.
	 */
	protected void backPressed()
	{
		hide(false, this.fpForMessage);
	}
}
