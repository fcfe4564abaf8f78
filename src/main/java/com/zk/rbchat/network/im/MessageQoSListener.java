/*
 * Reacts to the IM library's delivery reports for messages sent with QoS. For each lost or
 * acknowledged fingerprint it first lets the revoking manager claim it as a revoke command.
 * Otherwise it looks the fingerprint up in the waiting maps of both the single-chat and the
 * group-chat providers. It then sets the message's send status, hands the message to the
 * provider's received or failed handling and notifies the provider's observers. Statuses 1 and 2
 * are the only values written here.
 */
package com.zk.rbchat.network.im;

import android.content.Context;
import android.util.Log;

import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.MessagesProvider;
import com.zk.rbchat.logic.chat_root.model.Message;

import java.util.ArrayList;

import net.x52im.mobileimsdk.android.event.MessageQoSEvent;
import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 消息送达保证（QoS）事件的监听器：发出的聊天消息被服务端应答了，或超时（断线）仍未被应答而丢失了。
 * <p>
 * 本地发出的单聊、群聊消息在发出时被放进相应消息提供者中“等待应答”的列表；收到应答时从中移除，
 * 并把该消息的发送状态置为成功，丢失时置为失败（界面上可点击重发），都通知聊天界面刷新。
 * 撤回指令的应答和丢失交给{@link com.zk.rbchat.logic.chat_root.impl.MessageRevokingManager}处理。
 */
public class MessageQoSListener implements MessageQoSEvent
{
	private final static String TAG = MessageQoSListener.class.getSimpleName();

	/** 消息发送状态：发送成功 */
	private final static int SEND_STATUS_SENT = 1;
	/** 消息发送状态：发送失败 */
	private final static int SEND_STATUS_FAILED = 2;

	private final Context context;

	public MessageQoSListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void messagesLost(ArrayList<Protocal> lostMessages)
	{
		IMClientManager imc = MyApplication.getInstance(context).getIMClientManager();
		// Each lost message is handled on its own, so a revoke command in the batch does not stop
		// the others from being marked failed.
		for (Protocal p : lostMessages)
		{
			String fp = p.getFp();
			Log.w(TAG, "【QoS】消息fp=" + fp + "（typeu=" + p.getTypeu() + "）未被服务端应答，已丢失！");
			// 撤回指令丢失：本次撤回失败
			if (imc.getMessageRevokingManager().revokeCMDLost(fp))
				continue;
			// Both providers are tried because the fingerprint alone does not say which chat it
			// belongs to; the provider that does not hold it returns at its null check.
			mark(imc.getMessagesProvider(), fp, SEND_STATUS_FAILED);
			mark(imc.getGroupsMessagesProvider(), fp, SEND_STATUS_FAILED);
		}
	}

	private static void mark(MessagesProvider provider, String fp, int sendStatus)
	{
		if (provider == null || fp == null)
			return;
		// Only messages still waiting for an answer are found here, so a fingerprint that was
		// never tracked changes nothing.
		Message m = provider.getAllFriendsMessagesGhostForNoReceived().get(fp);
		if (m == null)
			return;
		// The status is set on the message object before the provider call, so the observers
		// notified below see the new status.
		m.setSendStatus(sendStatus);
		if (sendStatus == SEND_STATUS_FAILED)
			provider.sendToFriendFaild(fp);
		else
			provider.friendReceivedMessage(fp);
		// 通知聊天界面刷新显示
		provider.notifyAllObserver();
	}

	@Override
	public void messagesBeReceived(String theFingerPrint)
	{
		Log.d(TAG, "【QoS】消息fp=" + theFingerPrint + "已被服务端应答。");
		IMClientManager imc = MyApplication.getInstance(context).getIMClientManager();
		// 撤回指令已送达：更新被撤回的消息并广播通知聊天界面
		if (imc.getMessageRevokingManager().revokeCMDBeReceived(context, theFingerPrint))
			return;
		mark(imc.getMessagesProvider(), theFingerPrint, SEND_STATUS_SENT);
		mark(imc.getGroupsMessagesProvider(), theFingerPrint, SEND_STATUS_SENT);
	}
}
