/*
 * Holds a saved login name, password and auto-login flag, and converts them to and from JSON with
 * Gson for storage as the default login. autoLogin starts as true unless it is changed.
 */
package com.zk.rbchat.logic.main.loginimpl;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 单用户登陆信息类。
 */
public class LoginInfoToSave implements Serializable
{
	public static final String TAG = LoginInfoToSave.class.getSimpleName();
	/** 登录名 */
	private String loginName;
	/** 登录密码 */
	private String loginPsw;
	/**
	 * 是否自动登陆,默认是
	 * */
	private boolean autoLogin = true;

	/**
	 * autoLogin is not a parameter, so a new instance keeps its default of true.
	 */
	public LoginInfoToSave(String loginName, String loginPsw)
	{
		this.loginName = loginName;
		this.loginPsw = loginPsw;
	}
	
	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public void setLoginPsw(String loginPsw)
	{
		this.loginPsw = loginPsw;
	}
	
	public void setAutoLogin(boolean autoLogin)
	{
		this.autoLogin = autoLogin;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public String getLoginPsw()
	{
		return loginPsw;
	}
	
	public boolean isAutoLogin()
	{
		return autoLogin;
	}
	
	/**
	 * 把本对象转成JSON字符串并返回。
	 * 
	 * @param info
	 * @return
	 * @see #fromJSON(String)
	 */
	public static String toJSON(LoginInfoToSave info)
	{
		Gson gson = new Gson();
		String json = gson.toJson(info);
		return json;
	}
	
	/**
	 * 由JSON字符串构建一个本类对象并返回，解析失败时返回null。
	 * 
	 * @param json
	 * @return
	 * @see #toJSON(LoginInfoToSave)
	 */
	public static LoginInfoToSave fromJSON(String json)
	{
		// Stays null when parsing fails, so callers must check for null; the exception is only
		// logged.
		LoginInfoToSave lits = null; 
		
		try
		{
			Gson gson = new Gson();
			lits = gson.fromJson(json, LoginInfoToSave.class);
		}
		catch (Exception e)
		{
			Log.w(LoginInfoToSave.TAG, e);
		}
		
		return lits; 
	}
}
