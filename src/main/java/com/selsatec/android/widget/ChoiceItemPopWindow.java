/*
 * Builds a full-screen, focusable PopupWindow from a layout and closes it when a touch is released
 * above or below the menu view. Subclasses wire up their buttons during construction.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 从底部弹出的选项菜单窗口的基类。
 * <p>
 * 布局的根view铺满屏幕（通常是半透明背景），其中id为popLayoutId的view是菜单本身；
 * 点击菜单以外的区域会关闭窗口。子类在{@link #initContentViewComponents(View)}中取得各选项按钮，
 * 并把{@link #mItemsOnClick}或{@link #createCancelClickListener()}设为它们的点击监听器。
 */
public abstract class ChoiceItemPopWindow extends PopupWindow
{
	/** 各选项按钮共用的点击监听器（由调用者提供，按被点击按钮的id区分选项） */
	protected View.OnClickListener mItemsOnClick;

	/**
	 * @param context 弹出窗口的Activity
	 * @param itemsOnClick 各选项按钮共用的点击监听器
	 * @param layoutResId 窗口的布局
	 * @param popLayoutId 布局中菜单本身的view的id
	 */
	public ChoiceItemPopWindow(Activity context, View.OnClickListener itemsOnClick, int layoutResId, final int popLayoutId)
	{
		super(context);
		this.mItemsOnClick = itemsOnClick;

		final View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
		// This is called from the base constructor, before subclass field initializers run, so
		// values assigned here can be overwritten by subclass field defaults. mItemsOnClick is set
		// above, so it is already usable here.
		initContentViewComponents(contentView);

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// 背景由布局自身提供；设置一个透明背景使窗口能响应返回键和外部点击
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		// 点击菜单以外的区域时关闭窗口
		contentView.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				View pop = contentView.findViewById(popLayoutId);
				if (pop != null)
				{
					int y = (int) event.getY();
					// Only the vertical position is compared, using pop's top and bottom within
					// its parent. These match contentView coordinates when pop is a direct child.
					// For example, with the menu at 1200 to 1800, a release at 600 dismisses the
					// window.
					if (y < pop.getTop() || y > pop.getBottom())
						dismiss();
				}
			}
			// Every touch is consumed, so touches outside the menu never reach the views behind
			// the window.
			return true;
		});
	}

	/**
	 * 初始化窗口中的各控件（在构造时调用）。
	 *
	 * @param contentView 已加载的窗口布局
	 */
	protected abstract void initContentViewComponents(View contentView);

	/**
	 * "取消"按钮的点击监听器：关闭窗口。
	 */
	protected View.OnClickListener createCancelClickListener()
	{
		return v -> dismiss();
	}
}
