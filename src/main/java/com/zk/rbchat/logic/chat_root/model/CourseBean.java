package com.zk.rbchat.logic.chat_root.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * 分享（课程、文章、商城、试卷）消息的内容，以JSON形式作为消息内容发送.
 */
public class CourseBean implements Serializable
{
	/** 分享类型：0 课程、1 文章、2 商城、3 试卷 */
	private int type = 0;
	/** 标题 */
	private String title = null;
	/** 简介 */
	private String content = null;
	/** 封面图URL */
	private String image = null;
	/** 打开时的页面URL */
	private String link = null;

	/**
	 * 从JSON还原分享内容，无法解析时返回null.
	 */
	public static CourseBean fromJSON(String json)
	{
		try
		{
			return new Gson().fromJson(json, CourseBean.class);
		}
		catch (JsonSyntaxException e)
		{
			return null;
		}
	}

	public int getType()
	{
		return type;
	}

	public String getTitle()
	{
		return title;
	}

	public String getContent()
	{
		return content;
	}

	public String getImage()
	{
		return image;
	}

	public String getLink()
	{
		return link;
	}
}
