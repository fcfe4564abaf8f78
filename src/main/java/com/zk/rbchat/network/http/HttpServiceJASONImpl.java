package com.zk.rbchat.network.http;

import com.selsatec.android.HttpService4A;

/**
 * 以JSON格式收发数据的同步REST服务（DataFromClient以JSON提交，返回的JSON解析为DataFromServer）。
 */
public class HttpServiceJASONImpl extends HttpService4A
{
	/**
	 * @param serviceName 服务名称
	 * @param rootUrl 服务根地址，如 http://host:port/
	 * @param servletPath 服务路径，如 rest_post
	 */
	public HttpServiceJASONImpl(String serviceName, String rootUrl, String servletPath)
	{
		super(serviceName, rootUrl, servletPath);
	}
}
