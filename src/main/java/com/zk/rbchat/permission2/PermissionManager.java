/*
 * Wraps XXPermissions so callers pass plain java.util.Observer callbacks instead of a callback
 * object. The three public methods differ only in the permissions they request, and all of them go
 * through one private request method. Either observer may be null and is then skipped. update is
 * called with a null Observable and the list of granted or denied permissions.
 */
package com.zk.rbchat.permission2;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;
import java.util.Observer;

/**
 * 运行时权限的申请（经XXPermissions）：全部授予时通知grantedObserver，否则通知deniedObserver（可为null），
 * 观察者update(..)的第二个参数是相应的权限列表。
 */
public class PermissionManager
{
	/**
	 * 申请相机权限（如扫描二维码）。
	 */
	public static void requestPermission_CARMERA(Activity activity, Observer grantedObserver, Observer deniedObserver)
	{
		request(activity, grantedObserver, deniedObserver, Permission.CAMERA);
	}

	/**
	 * 申请录音权限（如发送语音消息）。
	 */
	public static void requestPermission_RECORD_AUDIO(Activity activity, Observer grantedObserver, Observer deniedObserver)
	{
		request(activity, grantedObserver, deniedObserver, Permission.RECORD_AUDIO);
	}

	/**
	 * 同时申请相机和录音权限（如拍摄短视频、音视频通话）。
	 */
	public static void requestPermission_CAMERA_$_RECORD_AUDIO(Activity activity, Observer grantedObserver, Observer deniedObserver)
	{
		request(activity, grantedObserver, deniedObserver, Permission.CAMERA, Permission.RECORD_AUDIO);
	}

	private static void request(Activity activity, final Observer grantedObserver, final Observer deniedObserver
			, String... permissions)
	{
		// The callback arrives later, after the user answers the system dialog, so these methods
		// return before any observer is called.
		XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
			@Override
			public void onGranted(List<String> granted, boolean all)
			{
				// 只授予了部分权限时等待onDenied
				if (all && grantedObserver != null)
					grantedObserver.update(null, granted);
			}

			@Override
			public void onDenied(List<String> denied, boolean never)
			{
				// The never flag is dropped; the denied observer gets only the list.
				if (deniedObserver != null)
					deniedObserver.update(null, denied);
			}
		});
	}
}
