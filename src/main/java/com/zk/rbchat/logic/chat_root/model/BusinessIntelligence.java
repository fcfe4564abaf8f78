package com.zk.rbchat.logic.chat_root.model;

import android.content.Context;
import android.os.Build;

/**
 * 本机设备信息（登录时以JSON形式作为deviceInfo提交给服务端）.
 */
public class BusinessIntelligence
{
	/** 设备标识 */
	private String deviceId = null;
	/** 设备厂商 */
	private String manufacturer = null;
	/** 系统版本 */
	private String frimware = null;

	public BusinessIntelligence(Context context)
	{
		this.manufacturer = Build.MANUFACTURER;
		this.frimware = Build.VERSION.RELEASE;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public String getManufacturer()
	{
		return manufacturer;
	}

	public String getFrimware()
	{
		return frimware;
	}
}
