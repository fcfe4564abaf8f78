/*
 * Compound title bar that inflates its layout through view binding into itself and exposes the
 * title text and three buttons. Both constructors share one init, which hides the two general
 * buttons and makes the back button finish the Activity that hosts the view.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovan.rbchat.databinding.WidgetTitleBarBinding;

/**
 * 界面顶部的自定义标题栏（布局widget_title_bar）：左侧有"返回"按钮和一个通用按钮，中间是标题，
 * 右侧有一个通用按钮。
 * <p>
 * "返回"按钮默认关闭所在的Activity；两个通用按钮默认隐藏，需要时通过
 * {@link #getLeftGeneralButton(int)}、{@link #getRightGeneralButton(int)}取得并显示。
 */
public class CustomeTitleBar extends LinearLayout
{
	private WidgetTitleBarBinding binding;

	public CustomeTitleBar(Context context)
	{
		super(context);
		init(context);
	}

	public CustomeTitleBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		setOrientation(VERTICAL);
		// The inflated layout is attached as a child of this vertical LinearLayout, and binding
		// keeps references to its views for the getters below.
		binding = WidgetTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
		binding.widgetTitleLeftGeneralBtn.setVisibility(View.GONE);
		binding.widgetTitleRightGeneralBtn.setVisibility(View.GONE);

		binding.widgetTitleLeftBackBtn.setOnClickListener(v -> {
			// The view's context can be a wrapper, such as a theme wrapper around the Activity, so
			// it is unwrapped instead of cast. If no Activity is found, the click does nothing.
			Activity a = findActivity(getContext());
			if (a != null)
				a.finish();
		});
	}

	private static Activity findActivity(Context c)
	{
		// Follows getBaseContext links until an Activity appears. A chain that ends in a context
		// that is not a ContextWrapper returns null.
		while (c instanceof ContextWrapper)
		{
			if (c instanceof Activity)
				return (Activity) c;
			c = ((ContextWrapper) c).getBaseContext();
		}
		return null;
	}

	/**
	 * 设置标题文字。
	 */
	public void setText(String title)
	{
		binding.widgetTitleTextView.setText(title);
	}

	/**
	 * 标题文字控件。
	 */
	public TextView getTitleView()
	{
		return binding.widgetTitleTextView;
	}

	/**
	 * 左侧"返回"按钮。
	 */
	public Button getLeftBackButton()
	{
		return binding.widgetTitleLeftBackBtn;
	}

	/**
	 * 显示或隐藏左侧"返回"按钮。
	 */
	public void setLeftBackButtonVisible(boolean visible)
	{
		binding.widgetTitleLeftBackBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 左侧按钮区（包含"返回"按钮和左侧通用按钮）。
	 */
	public View getLeftBtnLayout()
	{
		return binding.widgetTitleLeftBtnLayout;
	}

	/**
	 * 左侧通用按钮（原样返回，不改变其显示状态）。
	 */
	public Button getLeftGeneralButton()
	{
		return binding.widgetTitleLeftGeneralBtn;
	}

	/**
	 * 以给定图片作背景显示左侧通用按钮（不显示文字）。
	 */
	public Button getLeftGeneralButton(int backgroundResId)
	{
		return showAsImageButton(binding.widgetTitleLeftGeneralBtn, backgroundResId);
	}

	/**
	 * 右侧通用按钮（原样返回，不改变其显示状态）。
	 */
	public Button getRightGeneralButton()
	{
		return binding.widgetTitleRightGeneralBtn;
	}

	/**
	 * 以给定图片作背景显示右侧通用按钮（不显示文字）。
	 */
	public Button getRightGeneralButton(int backgroundResId)
	{
		return showAsImageButton(binding.widgetTitleRightGeneralBtn, backgroundResId);
	}

	private static Button showAsImageButton(Button btn, int backgroundResId)
	{
		btn.setVisibility(View.VISIBLE);
		// The text is cleared so only the background image shows. The button stays visible until a
		// caller hides it, and the plain getters never change its visibility.
		btn.setText("");
		btn.setBackgroundResource(backgroundResId);
		return btn;
	}
}
