/*
 * Broadcasts app-wide messages to java.util.Observer instances through one shared static
 * Observable. newMessage wraps an id and payload in a Message and delivers it synchronously, on
 * the calling thread, to each observer that was added and not yet removed.
 */
package com.zk.rbchat.utils;

import java.util.Observable;
import java.util.Observer;

/**
 * 应用内的简单消息通知：{@link #newMessage(int, Object)}把一条消息（消息id + 数据）通知给所有已添加的观察者，
 * 观察者在update(..)中收到的参数是{@link Message}。
 * 例如首页web界面加载完成时发出的是 newMessage(Const.HOME_URL, 是否在首页)。
 */
public class Obs
{
	/**
	 * notifyObservers is overridden to set the changed flag first. Observable notifies only while
	 * that flag is set and clears it after each round, so without this override every newMessage
	 * would reach no one.
	 */
	private final static Observable observable = new Observable() {
		@Override
		public void notifyObservers(Object arg) {
			setChanged();
			super.notifyObservers(arg);
		}
	};

	/**
	 * 发出一条消息。
	 *
	 * @param what 消息id
	 * @param data 消息数据
	 */
	public static void newMessage(int what, Object data)
	{
		observable.notifyObservers(new Message(what, data));
	}

	public static void addObserver(Observer observer)
	{
		observable.addObserver(observer);
	}

	public static void removeObserver(Observer observer)
	{
		observable.deleteObserver(observer);
	}

	/**
	 * 一条消息。
	 */
	public static class Message
	{
		private final int what;
		private final Object data;

		public Message(int what, Object data)
		{
			this.what = what;
			this.data = data;
		}

		public int getWhat()
		{
			return what;
		}

		public Object getData()
		{
			return data;
		}
	}
}
