/*
 * A ViewFlipper subclass that adds no behaviour of its own; both constructors pass straight to the
 * platform class, so it can be created from code or from XML.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 可在布局中使用的ViewFlipper（多图浏览widget_multi_images_view中逐页切换图片）。
 */
public class ViewFlipperEx extends ViewFlipper
{
	public ViewFlipperEx(Context context)
	{
		super(context);
	}

	/**
	 * Layout inflation uses this constructor and passes the XML attributes on to ViewFlipper.
	 */
	public ViewFlipperEx(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
