/*
 * A ViewPager whose pages cannot be changed by swiping. Both touch hooks return false, so the
 * pager never takes gestures away from its child pages and never scrolls itself. Pages change only
 * when code calls setCurrentItem.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面固定的ViewPager：不响应手指滑动翻页，只能由代码（如底部导航栏）调用setCurrentItem切换页面。
 */
public class ViewPager4Fixed extends ViewPager
{
	public ViewPager4Fixed(Context context)
	{
		super(context);
	}

	public ViewPager4Fixed(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// 不拦截，触摸事件全部交给当前页面
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// 不处理滑动翻页
		return false;
	}
}
