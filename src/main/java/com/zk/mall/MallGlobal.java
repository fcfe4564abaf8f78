/*
 * Abstract entry point for the mall. An implementation reports the login state, handles a user who
 * is not logged in, and supplies the shopping cart. The static getMallProviderInstance reaches the
 * object that supplies this implementation through the application's IM client manager.
 */
package com.zk.mall;

import android.app.Activity;
import android.content.Context;

import com.zk.rbchat.MyApplication;

/**
 * 商城模块的全局入口：商城的用户登录状态、购物车等。
 * <p>
 * 商城使用IM的登录用户，由IM客户端管理器（实现了{@link RobotimeMallProvider}）持有唯一的实例。
 */
public abstract class MallGlobal
{
	/**
	 * 商城实例的提供者。
	 */
	public interface RobotimeMallProvider
	{
		MallGlobal getRobotimeMall();
	}

	/**
	 * 返回商城实例的提供者（即IM客户端管理器）。
	 */
	public static RobotimeMallProvider getMallProviderInstance(Context context)
	{
		// Looks up the application instance from the context and returns its IM client manager as
		// the provider of the mall instance.
		return MyApplication.getInstance(context).getIMClientManager();
	}

	/**
	 * 商城用户是否已登录。
	 */
	public abstract boolean isUserLogin();

	/**
	 * 用户未登录时的处理（让用户登录）。
	 */
	public abstract void processForUserUnLogin(Activity activity);

	/**
	 * 购物车。
	 */
	public abstract ShopCarProvider getShopCarProvider();

	/**
	 * 购物车：加入购物车的商品。
	 */
	public static class ShopCarProvider
	{
		/** 购物车中的商品件数（商城的商品、下单功能不在本应用中，总是0） */
		private final int goodsCount = 0;

		/**
		 * 购物车中的商品件数。
		 */
		public int getGoodsCount()
		{
			// The field is final and initialised to 0, so every cart reports 0 goods.
			return goodsCount;
		}
	}
}
