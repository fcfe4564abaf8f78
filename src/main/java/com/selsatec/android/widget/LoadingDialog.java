/*
 * Package-private dialog with no title and a transparent window background, showing the bound
 * layout's image and tip text. The image spins while the dialog is started, and the spin is
 * cleared when the dialog stops.
 */
package com.selsatec.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.WidgetProgressDialogBinding;

/**
 * 本包内各组件共用的"加载中"对话框：一个旋转的图标加一行提示文字（布局widget_progress_dialog）。
 */
class LoadingDialog extends Dialog
{
	private final WidgetProgressDialogBinding binding;

	LoadingDialog(Context context, String message)
	{
		super(context);
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = WidgetProgressDialogBinding.inflate(LayoutInflater.from(context));
		setContentView(binding.getRoot());
		Window w = getWindow();
		if (w != null)
			w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setMessage(message);
	}

	/**
	 * 设置提示文字，为null或空时不显示文字。
	 */
	void setMessage(String message)
	{
		binding.widgetProgressDialogTipTextView.setText(message);
		binding.widgetProgressDialogTipTextView.setVisibility(
				message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The pivot is at half the view's own width and height, so the image rotates in place: one
		// turn per 1000 ms, repeated without end at constant speed.
		RotateAnimation rotate = new RotateAnimation(0, 360
				, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		binding.widgetProgressDialogImg.startAnimation(rotate);
	}

	@Override
	protected void onStop()
	{
		// The infinite animation is cleared on stop, so each show starts a fresh one in onStart.
		binding.widgetProgressDialogImg.clearAnimation();
		super.onStop();
	}

	/** 默认的提示文字 */
	static String defaultMessage(Context context)
	{
		return context.getString(R.string.general_loading);
	}
}
