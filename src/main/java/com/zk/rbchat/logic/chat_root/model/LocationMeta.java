package com.zk.rbchat.logic.chat_root.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * 位置消息的内容，以JSON形式作为消息内容发送.
 */
public class LocationMeta implements Serializable
{
	/** 纬度 */
	private double latitude = 0;
	/** 经度 */
	private double longitude = 0;
	/** 位置标题（如地点名称） */
	private String locationTitle = null;
	/** 位置描述（如详细地址） */
	private String locationContent = null;
	/** 位置预览图（地图截图）的文件名 */
	private String prewviewImgFileName = null;

	public LocationMeta()
	{
	}

	public LocationMeta(double latitude, double longitude, String locationTitle, String locationContent, String prewviewImgFileName)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.locationTitle = locationTitle;
		this.locationContent = locationContent;
		this.prewviewImgFileName = prewviewImgFileName;
	}

	/**
	 * 从JSON还原位置信息，无法解析时返回null.
	 */
	public static LocationMeta fromJSON(String json)
	{
		try
		{
			return new Gson().fromJson(json, LocationMeta.class);
		}
		catch (JsonSyntaxException e)
		{
			return null;
		}
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public String getLocationTitle()
	{
		return locationTitle;
	}

	public String getLocationContent()
	{
		return locationContent;
	}

	public String getPrewviewImgFileName()
	{
		return prewviewImgFileName;
	}
}
