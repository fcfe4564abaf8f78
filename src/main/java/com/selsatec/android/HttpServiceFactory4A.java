/*
 * Holds a name-keyed map of service objects that callers fill with addServices and look up by
 * name. It also holds the default service name and a shared failure tip that the services place in
 * failed results. The map is a plain HashMap exposed as is, so adding a name a second time
 * replaces its entry.
 */
package com.selsatec.android;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP服务对象的工厂：按名称（或地址）缓存和查找{@link HttpService4A}实例。
 * 子类通过重写{@link #getService(String)}决定服务对象的创建方式。
 */
public class HttpServiceFactory4A
{
	/** 默认服务的名称 */
	public final static String DEFAULT_SERVICE_NAME = "default_service";

	/** 请求失败（如网络不通）时默认的提示文本 */
	public static String defaultTipMsgIfFail = "";

	/** 已创建的服务对象：key是服务名称（或地址） */
	private final Map<String, HttpService4A> serviceInstances = new HashMap<String, HttpService4A>();

	/**
	 * 按名称查找已缓存的服务对象。
	 *
	 * @return 没有时返回null
	 */
	public HttpService4A getService(String name)
	{
		return serviceInstances.get(name);
	}

	/**
	 * 默认服务（名为{@link #DEFAULT_SERVICE_NAME}）。
	 */
	public HttpService4A getDefaultService()
	{
		return getService(DEFAULT_SERVICE_NAME);
	}

	/**
	 * 已缓存的全部服务对象（本身，不是副本）。
	 */
	public Map<String, HttpService4A> getServiceInstances()
	{
		return serviceInstances;
	}

	/**
	 * 缓存一个服务对象。
	 */
	public void addServices(String name, HttpService4A service)
	{
		serviceInstances.put(name, service);
	}
}
