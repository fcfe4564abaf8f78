package com.zk.rbchat.logic.chat_root.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * 名片（联系人）消息的内容，以JSON形式作为消息内容发送.
 */
public class ContactMeta implements Serializable
{
	/** 名片对应用户的uid */
	private String uid = null;
	/** 名片对应用户的昵称 */
	private String nickName = null;

	public ContactMeta()
	{
	}

	public ContactMeta(String uid, String nickName)
	{
		this.uid = uid;
		this.nickName = nickName;
	}

	/**
	 * 从JSON还原名片，无法解析时返回null.
	 */
	public static ContactMeta fromJSON(String json)
	{
		try
		{
			return new Gson().fromJson(json, ContactMeta.class);
		}
		catch (JsonSyntaxException e)
		{
			return null;
		}
	}

	public String getUid()
	{
		return uid;
	}

	public String getNickName()
	{
		return nickName;
	}
}
