/*
 * A PoiItem built from id, point, title and snippet with one extra mutable field, contentForShow,
 * which stays null until setContentForShow is called.
 */
package com.zk.rbchat.logic.chat_root.sendlocation.impl;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * 选取位置时的一个地点（POI），在高德的{@link PoiItem}之外加上界面上显示的地点说明文字。
 */
public class GetLocationPOIEntity extends PoiItem
{
	/** 界面上显示的地点说明（一般为详细地址） */
	private String contentForShow;

	public GetLocationPOIEntity(String id, LatLonPoint point, String title, String snippet)
	{
		super(id, point, title, snippet);
	}

	public String getContentForShow()
	{
		return contentForShow;
	}

	public void setContentForShow(String contentForShow)
	{
		this.contentForShow = contentForShow;
	}
}
