/*
 * Holds one count, set only by the constructor and read through the single getter, on top of the
 * stateless header value.
 */
package com.zk.rbchat.logic.contact.model;

/**
 * 通讯录列表头部“新朋友”条目的数据：未读的好友请求数。
 */
public class FriendRequestHeaderItemValue extends HeaderItemValue
{
	private int unreadRequestCount = 0;

	public FriendRequestHeaderItemValue(int unreadRequestCount)
	{
		this.unreadRequestCount = unreadRequestCount;
	}

	public int getUnreadRequestCount()
	{
		return unreadRequestCount;
	}
}
