/*
 * A serializable holder of logout fields: the user uid plus the same device and OS fields as the
 * login holder. All are Strings that stay null until set, and no setter checks its value.
 */
package com.selsatec.framework.dto;

import java.io.Serializable;

/**
 * 注销登录时提交给服务端的信息。
 * <p>
 * 以getter方式提供各字段，以便JSON序列化工具按属性输出。
 */
public class LogoutInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** 注销的用户uid */
	private String uid;
	/** 设备信息 */
	private String deviceInfo;
	/** 操作系统类型：0 表示android */
	private String osType;

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getDeviceInfo()
	{
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo)
	{
		this.deviceInfo = deviceInfo;
	}

	public String getOsType()
	{
		return osType;
	}

	public void setOsType(String osType)
	{
		this.osType = osType;
	}
}
