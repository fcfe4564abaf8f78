/*
 * Posts status-bar notifications for chat messages, friend and group requests and voice calls,
 * each carrying an IntentFactory Intent that opens the matching screen when tapped. Each show
 * method builds its text, picks an id and hands off to the private notify helper, which supplies
 * the same icon and flags for all of them. Fixed-kind notices use constant ids 1 to 6, so a new
 * one replaces the previous one of its kind. Chat messages and group invites derive their id from
 * the peer uid or gid through idOf, so a later notice for the same uid or gid replaces the earlier
 * one.
 */
package com.zk.rbchat.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renvovan.rbchat.R;
import com.zk.bean.GroupVerifyBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.logic.chat_root.model.MessageExt;

import java.text.MessageFormat;

/**
 * 应用的各种状态栏通知：收到聊天消息、好友请求、入群请求等时提示用户，点击通知打开相应的界面。
 * <p>
 * 通知经{@link NotificationHelperEx}（即{@link com.selsatec.android.NotificationHelper}）发出，
 * 是否静音遵从APP的消息提示音设置。同一类通知使用同一个id（单聊、群聊按会话对象区分），新的替换旧的。
 */
public class NotificationPromptHelper
{
	/** 通知id：好友请求 */
	private final static int NOTIFICATION_ID_ADD_FRIEND_REQUEST = 1;
	/** 通知id：好友请求被拒绝 */
	private final static int NOTIFICATION_ID_ADD_FRIEND_BE_REJECT = 2;
	/** 通知id：入群请求 */
	private final static int NOTIFICATION_ID_ADD_GROUP_REQUEST = 3;
	/** 通知id：新好友添加成功 */
	private final static int NOTIFICATION_ID_NEW_FRIEND_ADD_SUCCESS = 4;
	/** 通知id：实时语音请求 */
	private final static int NOTIFICATION_ID_REAL_TIME_VOICE_REQUEST = 5;
	/** 通知id：加好友请求出错 */
	private final static int NOTIFICATION_ID_ADD_FRIEND_REQUEST_ERROR = 6;
	/** 通知id的基数：好友聊天消息（加上会话对象的hash区分会话） */
	private final static int NOTIFICATION_ID_BASE_FRIEND_MSG = 1000;
	/** 通知id的基数：群聊消息、被邀请入群（加上群id的hash区分会话） */
	private final static int NOTIFICATION_ID_BASE_GROUP_MSG = 2000;

	/** 通知栏小图标 */
	private final static int SMALL_ICON = R.mipmap.icon;

	/**
	 * text is passed to NotificationHelperEx twice, and the three true flags are fixed here, so
	 * every notification from this class shares them.
	 */
	private static void notify(Context context, int id, Intent intent, String title, String text)
	{
		NotificationHelperEx.addNotificaction(id, context, intent, SMALL_ICON, title, text, text
				, true, true, true);
	}

	private static int idOf(int base, String key)
	{
		// Masking with 0x3FFFFFF keeps the low 26 bits of the hash, so the offset is never
		// negative and at most 67108863. For example, key "a" (hash 97) with base 1000 gives 1097,
		// and a null key gives the base itself.
		return base + ((key == null ? 0 : key.hashCode()) & 0x3FFFFFF);
	}

	/**
	 * 清除本应用的全部状态栏通知（如注销时）。
	 */
	public static void cancalAllNotification(Context context)
	{
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// getSystemService can return null, in which case nothing is cancelled.
		if (nm != null)
			nm.cancelAll();
	}

	/**
	 * 收到了好友请求。点击打开验证提醒界面。
	 */
	public static void showAddFriendRequestNotivication(Context context, RosterElementEntityNew friendInfo)
	{
		// The nickname is concatenated as is, so a null nickname appears as the text "null".
		String text = friendInfo.getNickname() + " 请求加你为好友";
		notify(context, NOTIFICATION_ID_ADD_FRIEND_REQUEST
				, IntentFactory.createVerificationRemindersActivityIntent(context), "好友请求", text);
	}

	/**
	 * 发出的好友请求被对方拒绝了。点击打开主界面。
	 */
	public static void showAddFriendBeRejectNotivication(Context context, RosterElementEntityNew friendInfo)
	{
		String text = friendInfo.getNickname() + " 拒绝了你的好友请求";
		notify(context, NOTIFICATION_ID_ADD_FRIEND_BE_REJECT
				, IntentFactory.createPortalIntent(context), "好友请求", text);
	}

	/**
	 * 收到了入群请求（群主、管理员收到）。点击打开验证提醒界面。
	 */
	public static void showAddGroupRequestNotivication(Context context, GroupVerifyBean groupInfo)
	{
		// MessageFormat fills {0}, {1} and {2} of the resource string with the requester's
		// nickname, the target's nickname and the group name, in that order.
		String text = MessageFormat.format(context.getString(R.string.notification_sns_add_group_reauest_ticker_text)
				, groupInfo.getFrom().getNickname(), groupInfo.getTo().getNickname(), groupInfo.getGroup().getG_name());
		notify(context, NOTIFICATION_ID_ADD_GROUP_REQUEST
				, IntentFactory.createVerificationRemindersActivityIntent(context)
				, context.getString(R.string.notification_sns_add_group_reauest_info_title), text);
	}

	/**
	 * 本地用户被邀请加入了群聊。点击打开该群的聊天界面。
	 */
	public static void showMyselfBeInvitedGroupNotivication(Context context, String gname, String gid)
	{
		// Uses the same id as group messages for this gid. A later message from that group
		// replaces the invite notice, and the reverse also holds.
		notify(context, idOf(NOTIFICATION_ID_BASE_GROUP_MSG, gid)
				, IntentFactory.createGroupChatIntent(context, gid, gname), gname, "你已加入群聊“" + gname + "”");
	}

	/**
	 * 新好友添加成功。点击打开与其聊天的界面。
	 */
	public static void showNewFriendAddSucessNotivication(Context context, String nickName, String uid)
	{
		// The id is fixed at 4, so when two friends are added in a row only the later notice
		// remains.
		notify(context, NOTIFICATION_ID_NEW_FRIEND_ADD_SUCCESS
				, IntentFactory.createChatIntent(context, uid), nickName, "你和 " + nickName + " 已成为好友，开始聊天吧");
	}

	/**
	 * 收到了好友的实时语音请求（APP不在前台时）。点击打开与其聊天的界面，界面上会处理这个请求。
	 */
	public static void showRealTimeVoiceRequestNotivication(Context context, String uid, String nickName)
	{
		notify(context, NOTIFICATION_ID_REAL_TIME_VOICE_REQUEST
				, IntentFactory.createChatIntent(context, uid, true, System.currentTimeMillis())
				, nickName, nickName + " 邀请你语音通话");
	}

	/**
	 * 服务端告知发出的好友请求出错了。点击打开主界面。
	 *
	 * @param errorMessage 出错信息
	 */
	public static void showAddFriendRequest_RESPONSE$FOR$ERROR_SERVER$TO$ANotivication(Context context, String errorMessage)
	{
		notify(context, NOTIFICATION_ID_ADD_FRIEND_REQUEST_ERROR
				, IntentFactory.createPortalIntent(context), "好友请求失败", errorMessage);
	}

	/**
	 * 收到了好友的聊天消息（不在与其聊天的界面时）。点击打开与其聊天的界面。
	 *
	 * @param text 消息的预览文本
	 */
	public static void showRecievedFriendMessageNotivication(Context context, String uid, String nickName, String text)
	{
		// Each friend gets one notification: a new message from the same uid replaces that
		// friend's previous one.
		notify(context, idOf(NOTIFICATION_ID_BASE_FRIEND_MSG, uid)
				, IntentFactory.createChatIntent(context, uid), nickName, text);
	}

	/**
	 * 收到了群聊消息（不在该群的聊天界面时）。点击打开该群的聊天界面。世界频道的消息与普通群聊的通知方式相同。
	 *
	 * @param isWorldChat 是否是世界频道
	 * @param msgType 消息类型
	 * @param content 消息内容
	 * @param senderNickName 发送者在群中的昵称
	 */
	public static void showAGroupChatMsgNotivication(Context context, boolean isWorldChat, int msgType
			, String content, String senderNickName, String gid, String gname)
	{
		// MessageExt turns the raw content into preview text according to msgType before it is
		// shown.
		String preview = MessageExt.parseMessageContentPreview(context, content, msgType, 0);
		// A null or empty sender nickname shows the preview alone. Otherwise the text reads
		// "nickname：preview" with a full-width colon.
		String text = (senderNickName == null || senderNickName.length() == 0) ? preview : senderNickName + "：" + preview;
		notify(context, idOf(NOTIFICATION_ID_BASE_GROUP_MSG, gid)
				, IntentFactory.createGroupChatIntent(context, gid, gname), gname, text);
	}
}
