/*
 * Writes temporary-chat messages into the local message store shared with friend chat and keeps
 * the type-8 conversation entry in step. An incoming message is either applied as a revoke command
 * or stored, with an optional tone and notification. In both cases it is then handed to
 * addTempChatMsgAlarm with an unread increment, which that method adds to the entry's current
 * count. Outgoing messages are only stored here; the send path updates the entry with an increment
 * of 0.
 */
package com.zk.rbchat.logic.chat_guest.utils;

import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.selsatec.epc.common.util.CommonUtils;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.logic.chat_friend.utils.ChatDataHelper;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.utils.NotificationPromptHelper;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.PromtHelper;
import com.zk.rbchat.utils.ToolKits;

/**
 * 临时聊天（与陌生人聊天）消息数据的辅助类：收到和发出的临时聊天消息存入本地聊天记录，并更新会话列表（会话类型8）.
 * 临时聊天的消息与好友聊天的消息存在一起（以对方uid区分）。
 */
public class TChatDataHelper
{
	private final static String TAG = TChatDataHelper.class.getSimpleName();

	/**
	 * 收到一条临时聊天消息：存入本地聊天记录（撤回指令则修改被撤回的消息），按需提示音、通知，并更新会话列表.
	 *
	 * @param fingerPrintOfProtocal 消息指纹
	 * @param msgBody 消息体
	 * @param serverTimestamp 消息时间，小于等于0时使用本地时间
	 * @param playTone 是否播放提示音
	 * @param doingNotification 不在与其聊天的界面时是否显示通知
	 */
	public static void addChatMessageData_incoming(Context context, String fingerPrintOfProtocal, MsgBody4Guest msgBody
			, long serverTimestamp, boolean playTone, boolean doingNotification)
	{
		IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
		String uid = msgBody.getF();
		String nickName = msgBody.getNickName();
		// Example: a serverTimestamp of 0 or -1 is replaced by the local time, so the entry always
		// gets a time.
		long time = (serverTimestamp <= 0 ? ToolKits.getTimeStamp() : serverTimestamp);

		// 91：消息撤回指令（只用于修改被撤回的原消息，不作为聊天消息存储）
		if (msgBody.getTy() == 91)
		{
			Log.i(TAG, "【这是消息撤回指令，马上处理撤回逻辑】 ==> fingerPrint = " + fingerPrintOfProtocal + "，messageContent=" + msgBody.getM());
			// 1：临时聊天
			ChatDataHelper.processRevokeMessage_incoming(1, fingerPrintOfProtocal, uid, msgBody.getM());
			// The revoke still refreshes the entry's content and time, with an unread change of 0.
			addTempChatMsgAlarm(context, msgBody.getTy(), uid, nickName, msgBody.getM(), time, 0);
			return;
		}

		Message cme = MessageExt.prepareChatMessageData_incoming(uid, nickName, msgBody.getM(), context, time, msgBody.getTy());
		cme.setFingerPrintOfProtocal(fingerPrintOfProtocal);
		imc.getMessagesProvider().putMessage(context, uid, cme);

		// The same per-user tone setting gates both the sound and, below, the notification.
		if (playTone && PreferencesToolkits.isChatMsgToneOpen(context, uid))
			PromtHelper.messagePromt(context);

		// 正与其临时聊天时不增加未读数，也不显示通知
		int unReadMsgChange = 1;
		// A null uid never matches, so its message is counted as unread.
		if (uid != null && uid.equals(imc.getCurrentFrontTempChattingUserUID()))
		{
			unReadMsgChange = 0;
		}
		else if (doingNotification && PreferencesToolkits.isChatMsgToneOpen(context, uid))
		{
			NotificationPromptHelper.showRecievedFriendMessageNotivication(context, uid, nickName
					, MessageExt.parseMessageContentPreview(context, msgBody.getM(), msgBody.getTy(), 0));
		}

		addTempChatMsgAlarm(context, msgBody.getTy(), uid, nickName, msgBody.getM(), time, unReadMsgChange);
	}

	/**
	 * 更新与该用户的临时聊天会话（会话类型8）：内容、时间，未读数增加unreadChange，置顶状态不变.
	 *
	 * @param msgType 消息类型
	 * @param content 消息内容
	 * @param unreadChange 未读数的增加值
	 */
	static void addTempChatMsgAlarm(Context context, int msgType, String uid, String nickName, String content
			, long time, int unreadChange)
	{
		AlarmsProvider alarmsProvider = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
		int unread = unreadChange;
		// Example: an existing entry showing 3 with unreadChange 1 is rewritten with 4; with no
		// entry (index -1) it gets 1. getIntValue is given 0 as its fallback for the flag.
		int index = alarmsProvider.getAlarmIndex(8, uid);
		if (index >= 0)
			unread += CommonUtils.getIntValue(alarmsProvider.getAlarmsData().get(index).getFlagNum(), 0);
		// The pinned state is read and passed back so rewriting the entry does not unpin it.
		alarmsProvider.addATempChatMsgAlarm(context, msgType, uid, nickName, content, time, unread
				, alarmsProvider.isAlwaysTop(8, uid));
	}

	/**
	 * 把一条要发出的临时聊天消息存入本地聊天记录.
	 *
	 * @param uid 聊天对象的uid
	 * @param message 消息
	 * @return 传入的消息
	 */
	public static Message addChatMessageData_outgoing(Context context, String uid, Message message)
	{
		MyApplication.getInstance2().getIMClientManager().getMessagesProvider().putMessage(context, uid, message);
		return message;
	}
}
