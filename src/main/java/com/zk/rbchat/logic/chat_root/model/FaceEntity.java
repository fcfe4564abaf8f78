package com.zk.rbchat.logic.chat_root.model;

import android.graphics.drawable.Drawable;

/**
 * 一个表情：标识、描述（即出现在文本中的"[/xxx]"）和图片.
 */
public class FaceEntity
{
	/** 表情标识 */
	private String id = null;
	/** 表情描述，形如"[/xxx]" */
	private String desc = null;
	/** 表情图片 */
	private Drawable image = null;

	public FaceEntity(String id, String desc, Drawable image)
	{
		this.id = id;
		this.desc = desc;
		this.image = image;
	}

	public String getDesc()
	{
		return desc;
	}

	public Drawable getImage()
	{
		return image;
	}
}
