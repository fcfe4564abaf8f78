/*
 * Holds a shared video's duration text and cover image URL, parsed by Gson from a JSON message
 * body; the getters return the parsed fields, which stay null when a key is absent.
 */
package com.zk.rbchat.logic.chat_root.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * 分享视频消息的内容，以JSON形式作为消息内容发送.
 */
public class ShareVideoBean implements Serializable
{
	/** 时长（显示用文本） */
	private String duration = null;
	/** 封面图URL */
	private String pic = null;

	/**
	 * 从JSON还原分享视频内容，无法解析时返回null.
	 */
	public static ShareVideoBean fromJSON(String json)
	{
		try
		{
			return new Gson().fromJson(json, ShareVideoBean.class);
		}
		catch (JsonSyntaxException e)
		{
			// Malformed JSON gives null rather than an exception, so callers must null-check the
			// result before reading the duration or cover.
			return null;
		}
	}

	public String getDuration()
	{
		return duration;
	}

	public String getPic()
	{
		return pic;
	}
}
