/*
 * Connects the mall module's abstract hooks to the IM app. A user counts as logged in exactly when
 * the IM client manager holds local user info, and an unlogged user is sent to the login screen.
 * One shopping-cart provider is created with the instance and returned on every call.
 */
package com.zk.mall;

import android.app.Activity;

import com.zk.rbchat.MyApplication;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 商城模块的实现：用户即IM的登录用户。
 */
public class MallGlobalImpl extends MallGlobal
{
	/** 商城服务的根地址 */
	private final String rootUrl;

	private final ShopCarProvider shopCarProvider = new ShopCarProvider();

	/**
	 * @param rootUrl 商城服务的根地址
	 */
	public MallGlobalImpl(String rootUrl)
	{
		this.rootUrl = rootUrl;
	}

	@Override
	public boolean isUserLogin()
	{
		return MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() != null;
	}

	/**
	 * 打开登录界面。
	 */
	@Override
	public void processForUserUnLogin(Activity activity)
	{
		activity.startActivity(IntentFactory.createLoginIntent(activity));
	}

	@Override
	public ShopCarProvider getShopCarProvider()
	{
		return shopCarProvider;
	}
}
