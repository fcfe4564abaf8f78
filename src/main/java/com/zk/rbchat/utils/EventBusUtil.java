/*
 * Static shortcuts to EventBus's default instance. register and unregister first check whether the
 * subscriber is registered, so calling either one twice has no further effect.
 */
package com.zk.rbchat.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus（默认实例）的简单封装。
 */
public class EventBusUtil
{
	/**
	 * 注册订阅者（已注册的不会重复注册）。
	 */
	public static void register(Object subscriber)
	{
		// EventBus throws if the same subscriber registers twice, so repeated calls are skipped
		// instead of failing.
		if (!EventBus.getDefault().isRegistered(subscriber))
			EventBus.getDefault().register(subscriber);
	}

	/**
	 * 注销订阅者。
	 */
	public static void unRegister(Object subscriber)
	{
		if (EventBus.getDefault().isRegistered(subscriber))
			EventBus.getDefault().unregister(subscriber);
	}

	/**
	 * 发送一个事件。
	 */
	public static void post(Object event)
	{
		EventBus.getDefault().post(event);
	}

	/**
	 * 发送一个粘性事件：之后注册的sticky订阅者也能收到最近一次的该类事件。
	 */
	public static void postSticky(Object event)
	{
		EventBus.getDefault().postSticky(event);
	}
}
