/*
 * Bound-only service with no start logic: onBind gives every client the same LocalBinder, whose
 * getService returns this instance so clients in this process can call it directly.
 */
package com.zk.rbchat.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 主界面在存活期间绑定的本地服务：让应用进程在主界面存在时持有一个运行中的服务，
 * 进程因此被系统视为正在提供服务，不容易在后台被回收（以保持IM长连接）。
 * 只能在本进程内绑定，绑定后可通过{@link LocalBinder#getService()}取得服务实例。
 */
public class GeniusService extends Service
{
	/**
	 * Created once per service instance and shared by all bindings.
	 */
	private final IBinder binder = new LocalBinder();

	/**
	 * 本地绑定用的Binder。
	 */
	public class LocalBinder extends Binder
	{
		public GeniusService getService()
		{
			return GeniusService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}
}
