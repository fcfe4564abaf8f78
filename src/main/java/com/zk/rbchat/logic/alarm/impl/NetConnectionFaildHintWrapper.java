/*
 * Shows a network-unavailable bar in the parent fragment's layout whenever the MobileIMSDK client
 * reports no server connection. Tapping the bar opens the system settings screen. The constructor
 * binds the view, attaches the listener and sets visibility once; refreshUI repeats that check on
 * demand.
 */
package com.zk.rbchat.logic.alarm.impl;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renvovan.rbchat.R;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

/**
 * 网络不可用提醒条
 */
public class NetConnectionFaildHintWrapper {

	// 网络不可用提醒条，用户可点击此提醒进入手机设置界面。
	private ViewGroup layoutOfNetFaild = null;

	/** 父Fragment容器对象 */
	private Fragment parentFragment = null;
	/** 父Fragment的view对象 */
	private View parentView = null;

	public NetConnectionFaildHintWrapper(Fragment parentFragment, View parentView) {
		this.parentFragment = parentFragment;
		this.parentView = parentView;

		initViews();
		initListeners();

		refreshUI();
	}

	private void initViews() {
		layoutOfNetFaild = (ViewGroup)parentView.findViewById(R.id.main_alarms_list_netFaildRL);
	}

	private void initListeners() {
		// 点击进入手机设置界面
		layoutOfNetFaild.setOnClickListener(view -> {
            // 启动手机设置界面
            parentFragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
        });
	}
	
	/**
	 * 刷新网络不可用状态提醒条的UI。
	 */
	public void refreshUI() {
		// The bar is visible exactly when the client is not connected to the server and gone
		// otherwise.
		if(!ClientCoreSDK.getInstance().isConnectedToServer()) {
			layoutOfNetFaild.setVisibility(View.VISIBLE);
		}
		else {
			layoutOfNetFaild.setVisibility(View.GONE);
		}
	}
}
