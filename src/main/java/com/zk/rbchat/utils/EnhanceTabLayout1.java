/*
 * Custom view that inflates its binding layout into itself and exposes the TabLayout inside it.
 * Every constructor runs the same inflation, so the tab view exists however the view is created.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.renvovan.rbchat.databinding.EnhanceTabLayout1Binding;

/**
 * 包装了一个TabLayout的标签栏控件（布局enhance_tab_layout1），供布局中直接使用。
 */
public class EnhanceTabLayout1 extends FrameLayout
{
	private EnhanceTabLayout1Binding binding;

	public EnhanceTabLayout1(Context context)
	{
		super(context);
		init(context);
	}

	public EnhanceTabLayout1(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public EnhanceTabLayout1(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context)
	{
		// attachToParent true adds the inflated layout as this FrameLayout's child; the binding
		// must exist before getTabLayout is called.
		binding = EnhanceTabLayout1Binding.inflate(LayoutInflater.from(context), this, true);
	}

	/**
	 * 内部的TabLayout。
	 */
	public TabLayout getTabLayout()
	{
		return binding.enhanceTabView;
	}
}
