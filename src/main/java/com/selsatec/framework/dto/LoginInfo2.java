/*
 * A serializable holder of login fields. Each field is a String with a plain getter and setter and
 * no checks, so any field left unset stays null. Values that look numeric, such as the client
 * version and the OS type, are kept as text.
 */
package com.selsatec.framework.dto;

import java.io.Serializable;

/**
 * 登录时提交给服务端的基本信息。
 * <p>
 * 以getter方式提供各字段，以便JSON序列化工具按属性输出。
 */
public class LoginInfo2 implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** 登录名 */
	private String loginName;
	/** 登录密码 */
	private String loginPsw;
	/** 客户端版本号（用于自动升级的versionCode） */
	private String clientVersion;
	/** 设备信息 */
	private String deviceInfo;
	/** 操作系统类型：0 表示android */
	private String osType;

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getLoginPsw()
	{
		return loginPsw;
	}

	/**
	 * Stored as given; no trimming or transformation happens here.
	 */
	public void setLoginPsw(String loginPsw)
	{
		this.loginPsw = loginPsw;
	}

	public String getClientVersion()
	{
		return clientVersion;
	}

	public void setClientVersion(String clientVersion)
	{
		this.clientVersion = clientVersion;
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
