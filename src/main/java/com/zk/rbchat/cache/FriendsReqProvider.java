package com.zk.rbchat.cache;

import java.util.Observable;
import java.util.Observer;

/**
 * 新朋友（好友请求、入群请求）的未读数。
 * <p>
 * 未读数变动并要求通知时，观察者的update(..)收到的参数是变动后的未读数（Integer）。
 */
public class FriendsReqProvider
{
	private int unreadCount = 0;

	private final Observable unreadChangedObservable = new Observable() {
		@Override
		public void notifyObservers(Object arg) {
			setChanged();
			super.notifyObservers(arg);
		}
	};

	public int getUnreadCount()
	{
		return unreadCount;
	}

	/**
	 * 设置未读数（小于0时按0）。
	 */
	public void setUnreadCount(int count, boolean notifyObservers)
	{
		this.unreadCount = Math.max(0, count);
		if (notifyObservers)
			unreadChangedObservable.notifyObservers(this.unreadCount);
	}

	/**
	 * 未读数增加delta（可为负数）。
	 */
	public void addUnreadCount(int delta, boolean notifyObservers)
	{
		setUnreadCount(this.unreadCount + delta, notifyObservers);
	}

	/**
	 * 未读数加1。
	 */
	public void incrementUnreadCount(boolean notifyObservers)
	{
		addUnreadCount(1, notifyObservers);
	}

	/**
	 * 未读数清零。
	 */
	public void clearUnreadCount(boolean notifyObservers)
	{
		setUnreadCount(0, notifyObservers);
	}

	public void addUnreadChangedObserver(Observer observer)
	{
		unreadChangedObservable.addObserver(observer);
	}

	public void removeUnreadChangedObserver(Observer observer)
	{
		unreadChangedObservable.deleteObserver(observer);
	}
}
