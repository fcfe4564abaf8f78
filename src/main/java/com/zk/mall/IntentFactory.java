/*
 * Builds the intent that opens the shopping-cart view, which is OrderManageActivity started with
 * its EXTRA_SHOP_CAR flag set.
 */
package com.zk.mall;

import android.content.Context;
import android.content.Intent;

import com.zk.mall.logic.shop.OrderManageActivity;

/**
 * 商城模块的Intent构造：本应用中商城只有购物车与订单两个入口界面。
 */
public class IntentFactory
{
	/**
	 * 购物车界面。
	 */
	public static Intent createShopCarActivityIntent(Context context)
	{
		// The given context becomes the Intent's package context. When it is not an Activity,
		// starting this intent needs FLAG_ACTIVITY_NEW_TASK, which the caller must add.
		return new Intent(context, OrderManageActivity.class).putExtra(OrderManageActivity.EXTRA_SHOP_CAR, true);
	}
}
