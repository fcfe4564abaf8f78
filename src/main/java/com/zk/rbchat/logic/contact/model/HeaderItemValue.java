/*
 * Stateless base type, and FriendRequestHeaderItemValue extends it with an unread count.
 */
package com.zk.rbchat.logic.contact.model;

/**
 * 通讯录列表头部固定条目（新朋友、添加好友等）的数据，本身不带数据，带数据的条目用其子类。
 */
public class HeaderItemValue
{
	public HeaderItemValue()
	{
	}
}
