/*
 * Wraps LocalBroadcastManager, which delivers intents only inside this app's process, for three
 * events: location-preview image uploaded, message revoked, and friend remark changed. Each event
 * has a REGISTER method that binds a receiver to that event's private action string, an UNREGISTER
 * method, and a SEND method that packs the event data as intent extras. Because the action strings
 * are private, receivers subscribe only through these methods and must read the extras by the keys
 * the SEND methods use.
 */
package com.zk.rbchat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 广播工具类.
 */
public class BroadcastToolKits {

	// 广播的action名称常量
	private static final String BROADCAST_ACTION_LOCATION_MSG_PREVIEW_SAVED = "__bc_action_location_msg_preview_saved__";
	/**
	 * 消息撤回广播action名称常量。
	 */
	private static final String BROADCAST_ACTION_REVOKE_CMD_RECIEVED = "__bc_action_revoke_cmd_recieved__";
	/**
	 * 好友备注更新广播action名称常量。
	 */
	private static final String BROADCAST_ACTION_FRIEND_REMARK_CHANGED = "__bc_action_friend_remark_changed__";

	private static final String TAG = BroadcastToolKits.class.getSimpleName();

	// =========================================================
	// Utils for 广播
	// =========================================================

	/**
	 * 广播的注册。
	 *
	 * @param pContext
	 *            Context对象。
	 * @param pReceiver
	 *            广播接收者对象。
	 * @param pAction
	 *            广播的action对象。
	 */
	private static void doRegisterBroadcast(Context pContext, BroadcastReceiver pReceiver, String pAction){
		// A null receiver is skipped, and an exception while registering is dropped without
		// logging.
		if(pReceiver != null)
		{
			try
			{
				IntentFilter intf = new IntentFilter();
				intf.addAction(pAction);
				// Each call adds one filter with one action, so a receiver used for two events
				// needs two REGISTER calls.
				LocalBroadcastManager.getInstance(pContext).registerReceiver(pReceiver, intf);
			}
			catch (Exception e)
			{
				// 注册失败时忽略
			}
		}
	}

	/**
	 * 广播的注销。
	 *
	 * @param pContext
	 *            Context对象。
	 * @param pReceiver
	 *            广播接收者对象。
	 */
	private static void doUnRegisterBroadcast(Context pContext, BroadcastReceiver pReceiver){
		if(pReceiver != null)
		{
			try
			{
				// LocalBroadcastManager removes every filter held by this receiver, so any of the
				// three UNREGISTER methods detaches it from all actions it was bound to.
				LocalBroadcastManager.getInstance(pContext).unregisterReceiver(pReceiver);
			}
			catch(Exception e)
			{
				Log.w(TAG, e);
			}
		}
	}

	/**
	 * 发送广播。
	 *
	 * @param pContext
	 *            Context对象。
	 * @param pAction
	 *            要发送的广播Intent对象。
	 */
	private static void doSendBroadcast(Context pContext, Intent pAction){
		// Unlike register and unregister, sending has no null check and no try block, so
		// exceptions reach the caller.
		LocalBroadcastManager.getInstance(pContext).sendBroadcast(pAction);
	}

	/**
	 * 位置消息预览图片已被上传成功事件的注册广播。
	 *
	 * @param pContext
	 *            上下文对象。
	 * @param pReceiver
	 *            要注册的广播接收者对象。
	 */
	public static void locationMsgPreviewImgUploaded_REGISTER(Context pContext,
															   BroadcastReceiver pReceiver){
		doRegisterBroadcast(pContext, pReceiver, BROADCAST_ACTION_LOCATION_MSG_PREVIEW_SAVED);
	}

	/**
	 * 位置消息预览图片已被上传成功事件的注销广播。
	 *
	 * @param pContext
	 *            上下文对象。
	 * @param pReceiver
	 *            要注销的广播接收者对象。
	 */
	public static void locationMsgPreviewImgUploaded_UNREGISTER(Context pContext,
			 BroadcastReceiver pReceiver){
		doUnRegisterBroadcast(pContext, pReceiver);
	}

	/**
	 * 位置消息预览图片已被上传成功事件的发送广播。
	 *
	 * @param pContext
	 *            上下文对象。
	 * @param pImgName
	 *            预览图片的文件名。
	 */
	public static void locationMsgPreviewImgUploaded_SEND(Context pContext, String pImgName){
		Intent intent = new Intent(BROADCAST_ACTION_LOCATION_MSG_PREVIEW_SAVED);
		// Receivers read the preview file name under the key "fname".
		intent.putExtra("fname", pImgName);
		doSendBroadcast(pContext, intent);
	}

	/**
	 * 收到消息撤回命令后的广播的注册。
	 *
	 * @param pContext
	 *            Context对象。
	 * @param pReceiver
	 *            广播接收者对象。
	 */
	public static void revokeCMDRecieved_REGISTER(Context pContext, BroadcastReceiver pReceiver){
		doRegisterBroadcast(pContext, pReceiver, BROADCAST_ACTION_REVOKE_CMD_RECIEVED);
	}

	/**
	 * 收到消息撤回命令后的广播的注销。
	 *
	 * @param pContext
	 *            Context对象。
	 * @param pReceiver
	 *            广播接收者对象。
	 */
	public static void revokeCMDRecieved_UNREGISTER(Context pContext, BroadcastReceiver pReceiver){
		doUnRegisterBroadcast(pContext, pReceiver);
	}
	/**
	 * 消息撤回成功后的广播的发送。
	 *
	 * @param pContext
	 *            Context对象。
	 * @param fpForRevokeCMD
	 *            消息撤回命令的指纹码。
	 * @param fpForRMessage
	 *            被撤回的消息的指纹码。
	 */
	public static void revokeCMDRecieved_SEND(Context pContext, String fpForRevokeCMD, String fpForRMessage){
		Log.i(TAG, "【消息撤回】开始广播通知消息撤回成功执行完成了。(fpForRevokeCMD="+fpForRevokeCMD+"，fpForRMessage="+fpForRMessage+")");
		Intent intent = new Intent(BROADCAST_ACTION_REVOKE_CMD_RECIEVED);
		// Two fingerprints travel with the event: the revoke command's under "fp_for_revoke_cmd"
		// and the revoked message's under "fp_for_message".
		intent.putExtra("fp_for_revoke_cmd", fpForRevokeCMD);
		intent.putExtra("fp_for_message", fpForRMessage);
		doSendBroadcast(pContext, intent);
	}

	/**
	 * 好友备注更新广播的注册。
	 *
	 * @param pContext
	 * @param pReceiver
	 */
	public static void friendRemarkChanged_REGISTER(Context pContext, BroadcastReceiver pReceiver){
		doRegisterBroadcast(pContext, pReceiver, BROADCAST_ACTION_FRIEND_REMARK_CHANGED);
	}

	/**
	 * 好友备注更新广播的注销。
	 *
	 * @param pContext
	 * @param pReceiver
	 */
	public static void friendRemarkChanged_UNREGISTER(Context pContext, BroadcastReceiver pReceiver){
		doUnRegisterBroadcast(pContext, pReceiver);
	}

	/**
	 * 好友备注更新广播的发送。
	 *
	 * @param pContext Context对象。
	 * @param friendUid 好友uid。
	 * @param friendNicknameWithRemark 好友显示名称。
	 */
	public static void friendRemarkChanged_SEND(Context pContext
			, String friendUid, String friendNicknameWithRemark){
		Log.i(TAG, "【好友备注更新】开始广播通知好友备注更新成功了。(friendUid="+friendUid+"，friendNicknameWithRemark="+friendNicknameWithRemark+")");
		Intent intent = new Intent(BROADCAST_ACTION_FRIEND_REMARK_CHANGED);
		// Receivers read the uid from "friend_uid" and the display name from
		// "friend_nickname_with_remark".
		intent.putExtra("friend_uid", friendUid);
		intent.putExtra("friend_nickname_with_remark", friendNicknameWithRemark);
		doSendBroadcast(pContext, intent);
	}

}
