package com.zk.rbchat.logic.main.loginimpl;

import com.selsatec.framework.dto.LoginInfo2;

/**
 * 登录(登陆)界面提交数据时的数据包装对象.
 * 
 */
public class LoginInfo extends LoginInfo2
{
	/** 设备号 */
	private String deviceCode;
	/** 客户端内部版本名字，有区别于客户端自动升级用的versionCode */
	private String clientVersionName;
	private String deviceType;
	/** 登录类型 2:自动登录 1 手动登录 **/
	private String loginType;
	/** 公司编码 */
	private String companyCode;

	/**
	 * 获得设备号
	 * 
	 * @return deviceCode 属性值
	 */
	public String getDeviceCode()
	{
		return deviceCode;
	}

	/**
	 * 获取内部版本名字，为null时返回空串
	 * 
	 * @return clientVersionName
	 */
	public String getClientVersionName()
	{
		return clientVersionName == null ? "" : clientVersionName;
	}

	/**
	 * 设置内部版本名字
	 * 
	 * @param clientVersionName the clientVersionName to set
	 */
	public void setClientVersionName(String clientVersionName)
	{
		this.clientVersionName = clientVersionName;
	}

	/**
	 * 设置设备号
	 * 
	 * @param deviceCode 属性值
	 */
	public void setDeviceCode(String deviceCode)
	{
		this.deviceCode = deviceCode;
	}

	public String getDeviceType()
	{
		return deviceType;
	}

	public void setDeviceType(String deviceType)
	{
		this.deviceType = deviceType;
	}

	/**
	 * 获取登录类型，为null时返回"1"
	 * 
	 * @return loginType 属性值
	 */
	public String getLoginType()
	{
		return loginType == null ? "1" : loginType;
	}

	/**
	 * 设置登录类型
	 * 
	 * @param loginType 属性值
	 */
	public void setLoginType(String loginType)
	{
		this.loginType = loginType;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
}
