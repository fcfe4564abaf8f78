/*
 * Holds one gift's identifier, name, point price, drawable resource name and request text, filled
 * by Gson and read only through getters.
 */
package com.zk.rbchat.logic.chat_friend.gift.model;

import java.io.Serializable;

/**
 * 一种礼物（服务端礼物列表中的一项，Gson解析）。
 */
public class Gift implements Serializable
{
	/** 礼物的唯一标识（礼物消息的内容就是它） */
	private String ident;
	/** 礼物名称 */
	private String name;
	/** 价格（积分） */
	private int price;
	/** 礼物图片：应用内图片资源的名称 */
	private String res_drawable_id;
	/** 索要这个礼物时对好友说的话 */
	private String res_dialogue;

	public String getIdent()
	{
		return ident;
	}

	public String getName()
	{
		return name;
	}

	public int getPrice()
	{
		return price;
	}

	public String getRes_drawable_id()
	{
		return res_drawable_id;
	}

	public String getRes_dialogue()
	{
		return res_dialogue;
	}
}
