/*
 * Converts density-independent pixels to physical pixels using the screen's display density.
 */
package com.zk.mall;

import android.content.Context;

/**
 * 商城模块的工具方法。
 */
public class Utility
{
	/**
	 * dp转为px。
	 */
	public static int dip2px(Context context, float dpValue)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values, e.g.
		// 3dp at density 1.5 is 4.5 + 0.5 = 5.0, giving 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
