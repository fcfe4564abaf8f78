/*
 * Has no fields or methods beyond the empty constructor.
 */
package com.zk.rbchat.logic.contact.model;

/**
 * 通讯录列表尾部条目（好友总数）的数据，本身不带数据。
 */
public class FooterItemValue
{
	public FooterItemValue()
	{
	}
}
