/*
 * Supplies one shared HttpServiceFactory4AJASONImpl, which creates the default REST service on
 * first lookup and registers it with the factory for later lookups.
 */
package com.zk.rbchat.network.http;

import com.selsatec.android.HttpService4A;
import com.selsatec.android.HttpServiceFactory4A;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.ServerSetting;

public class HttpServiceFactory4AJASONImpl extends HttpServiceFactory4A
{
	private static HttpServiceFactory4AJASONImpl instance = null;

	public static HttpServiceFactory4AJASONImpl getInstance()
	{
		if (instance == null) {
			// The static failure tip on HttpServiceFactory4A is set from a string resource before
			// the first instance exists, so MyApplication must be ready by the first call.
			HttpServiceFactory4A.defaultTipMsgIfFail =  MyApplication.getInstance2().getString(R.string.general_network_faild);
			instance = new HttpServiceFactory4AJASONImpl();
		}
		return instance;
	}

	@Override
	public HttpService4A getService(String addr)
	{
		HttpService4A us = (HttpService4A) this.getServiceInstances().get(addr);
		
		// 默认服务在首次使用时创建
		if ((us == null) && ("default_service".equals(addr)))
		{
			us = new HttpServiceJASONImpl(addr,
					ServerSetting.map("http://203.0.113.1:8081/"),
					"rest_post");
			addServices(ServerSetting.map("http://203.0.113.1:8081/"), us);
		}
		return us;
	}

}
