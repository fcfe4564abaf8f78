/*
 * Writes group chat messages into the local message store and raises the matching alerts. Incoming
 * messages, including system notices built on the device by the helpers here, go through
 * addChatMessageData_incoming. That method handles revoke commands on their own path, stores the
 * message, and then decides the tone, the notification bar entry and the unread alarm from the
 * group currently in front. Outgoing messages are only stored, by addChatMessageData_outgoing. All
 * state lives in the application's IM client manager; this class holds none.
 */
package com.zk.rbchat.logic.chat_group.utils;

import android.content.Context;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.zk.bean.MsgBody4GroupNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.utils.ChatDataHelper;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.utils.NotificationPromptHelper;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.PromtHelper;
import com.zk.rbchat.utils.ToolKits;

import java.util.ArrayList;

public class GChatDataHelper
{
	private final static String TAG = "GChatDataHelper";

	public static void addSystemInfo_scanQrcodeJoinGroupSucess(Context context, String inviters, String gid, String gname, int currentGroupNumbers)
	{
		// The member-count suffix appears only for a positive count: 0 gives no suffix, while 12
		// appends the count 12.
		String currentGroupMemberCountInfo = currentGroupNumbers > 0? "，当前群聊参与者共"+currentGroupNumbers+"人" : "";

		// The quoted inviter phrase is inserted only when CommonUtils.isStringEmpty reports
		// inviters as non-empty; otherwise the sentence goes straight to the QR code part.
		String ln = "你通过扫描"
				+(!CommonUtils.isStringEmpty(inviters, true)?
				"\""+inviters+"\"分享的":"") +
				"二维码加入群聊" + currentGroupMemberCountInfo+"。";
		// Local system notices pass timestamp 0 so local time is used, ask for neither a
		// notification nor a tone, and use an empty fingerprint.
		GChatDataHelper.addSystemInfoData(context, gid, gname, ln, 0, false, false, "");
	}

    /**
     * 将转让群后的系统提示信息添加到会话中
     *
     * */
    public static void addSystenInfo_transferSucessForLocalUser(Context context, String newOwnerName, String gid, String gname)
    {
        // A null new owner name adds no notice at all.
        if(newOwnerName != null)
        {
            String ln = "你已将群主权限转让给\""+newOwnerName + "\"";
            GChatDataHelper.addSystemInfoData(context, gid, gname, ln, 0, false, false, "");
        }
    }

        /**
         * 将群成员被踢的系统提示信息添加到会话中
         *
         * @param toasOfRemovedMembers
         * @param gid
         * @param gname
         */
        public static void addSystenInfo_removeMembersSucessForLocalUser(Context context,
        ArrayList<GroupMemberEntity> toasOfRemovedMembers, String gid, String gname) {
            int totalRemovedMembers = toasOfRemovedMembers != null ? toasOfRemovedMembers.size() : 0;// 被移除的人数
            String ln = "";
            {
                // A null or empty list adds nothing. With three members whose first nickname is A,
                // the text quotes "A 等" followed by 3; with one member, only that nickname is
                // quoted.
                if (toasOfRemovedMembers != null && toasOfRemovedMembers.size() > 0) {
                    ln = "你将" +
                            (totalRemovedMembers > 1 ? "\"" + toasOfRemovedMembers.get(0).getNickname() + " 等\" " + totalRemovedMembers + "人" : "\"" + toasOfRemovedMembers.get(0).getNickname() + "\"")
                            + "移出了本群";

                    GChatDataHelper.addSystemInfoData(context, gid, gname, ln, 0, false, false, "");
                }
            }
        }

        /**
         * 将邀请群成员的系统提示信息添加到会话中
         *
         * @param toBeAddMembers
         * @param gid
         * @param gname
         */
        public static void addSystenInfo_inviteMembersSucessForLocalUser(Context context,
        ArrayList<GroupMemberEntity> toBeAddMembers, String gid, String gname) {
            // 本次被邀请的人数
            int totalInvitedMemebrs = toBeAddMembers != null ? toBeAddMembers.size() : 0;

            String ln = "";
            {
                // Same shape as the removal notice: only the first invitee's nickname is shown,
                // plus the total when there are more than one.
                if (toBeAddMembers != null && toBeAddMembers.size() > 0) {
                    ln = "你邀请" +
                            (totalInvitedMemebrs > 1 ? "\"" + toBeAddMembers.get(0).getNickname() + " 等\" " + totalInvitedMemebrs + "人" : "\"" + toBeAddMembers.get(0).getNickname() + "\"")
                            + "加入了群聊";

                    GChatDataHelper.addSystemInfoData(context, gid, gname, ln, 0, false, false, "");
                }
            }
        }

        /**
         * 将“群名称修改”的系统提示信息添加到会话中
         *
         * @param gid
         * @param newGroupName
         */
        public static void addSystemInfo_groupNameChangedForLocalUser(Context context, String gid, String newGroupName) {
            String ln = "你已将群名修改为\"" + newGroupName + "\"";
            // The new name is passed as gname, so any alarm raised for this notice carries the
            // updated group name.
            GChatDataHelper.addSystemInfoData(context, gid, newGroupName, ln, 0, false, false, "");
        }

        /**
	 * 将一条系统提示信息以群聊系统消息的形式添加到会话中并显示到聊天界面。
	 * <p>该消息不经过服务端，而是直接由本手机端生成</p>
	 * */
	public static void addSystemInfoData(Context context, String gid, String gname, 
			String ln, long serverTimestamp
			, boolean needNotification, boolean needMsgPromt
			, String fp
			)
	{
		// The notice text ln becomes the message body of a group system message for gid.
		MsgBody4GroupNew cm = MsgBody4GroupNew.constructGroupSystenMsgBody(gid, ln);
		
		// fp goes through unchanged; the notice helpers in this class all pass an empty string.
		GChatDataHelper.addChatMessageData_incoming(context, fp, gid, gname, cm, serverTimestamp
				, needNotification, needMsgPromt);
	}

	/**
	 * 将一条收到的群聊消息添加到本地的界面消息显示List中，并按需进行铃声、通知栏及未读提示。
	 *
	 * @param context
	 * @param fp 消息指纹
	 * @param gid 群id
	 * @param gname 群名称
	 * @param cm 消息体，此参数不可为null
	 * @param serverTimestamp 服务端时间戳，小于等于0时使用本地时间
	 * @param needNotification 不在当前群聊界面时是否需要弹出通知栏提示
	 * @param needMsgPromt 是否需要播放消息提示音
	 */
	public static void addChatMessageData_incoming(Context context, String fp, String gid, String gname, MsgBody4GroupNew cm, long serverTimestamp
			, boolean needNotification, boolean needMsgPromt)
	{
        // 91：消息撤回指令
        if (cm.getTy() == 91) {
            Log.i(TAG, "【这是消息撤回指令，马上处理撤回逻辑】 ==> msgType=" + cm.getTy() + "，fingerPrint = " + fp + "，messageContent=" + cm.getM());

            ChatDataHelper.processRevokeMessage_incoming(2, fp, gid, cm.getM());

            // The revoke path returns before storing or notifying, and both alarm calls here pass
            // 0 as the unread value, so a revoke never raises the unread count.
            if (GroupEntity.isWorldChat(gid)) {
                // 加一条微吧新信息（以便在通知栏起到提示作用）
                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().setBBSMsgAlarm(cm, 0);
            } else {
                // 增加一条聊天消息提示
                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addAGroupChatMsgAlarm(cm.getTy()
                    , gid, gname, cm.getNickName(), cm.getM(), serverTimestamp, 0, 0, false);
            }

            return;
        }

		// A serverTimestamp of zero or less falls back to local time for the stored message. If no
		// message is built, nothing is stored, but the tone, notification and alarm steps below
		// still run.
		Message oneMessage = MessageExt.prepareChatMessageData_incoming(cm.getF(), cm.getNickName(), cm.getM(), context, serverTimestamp <= 0?ToolKits.getTimeStamp():serverTimestamp, cm.getTy());
		if(oneMessage != null)
 		{
                // Incoming group messages carry fp as both the protocol and the parent
                // fingerprint.
                oneMessage.setFingerPrintOfProtocal(fp);
				oneMessage.setFingerPrintOfParent(fp);
            MyApplication.getInstance(context).getIMClientManager()
                    .getGroupsMessagesProvider()
					.putMessage(context, gid, oneMessage);
        }

		// The tone needs both the caller's request and the per-group tone preference.
		boolean playMsgPromt = needMsgPromt && PreferencesToolkits.isChatMsgToneOpen(context, gid);
		if(playMsgPromt )				
			PromtHelper.messagePromt(context);// 铃声

		// Unread is true when no group chat is in front or a different one is. For example, with
		// group A in front, a message for B is unread, but one for A is not.
		boolean hasUnreadMessage = MyApplication.getInstance(context)
				.getIMClientManager()
				.getCurrentFrontGroupChattingGroupID() == null//未聊天本身就是未读取
				|| !MyApplication.getInstance(context).getIMClientManager()
					.getCurrentFrontGroupChattingGroupID().equals(gid);
		// The notification bar entry also depends on the per-group tone preference, not only on
		// needNotification.
		if(hasUnreadMessage && needNotification && PreferencesToolkits.isChatMsgToneOpen(context, gid))//hasUnreadMessage为false表示：你正在当前聊天窗口时收到消息，将不需要提示（当然也没必要弹出通知）
		{
                    NotificationPromptHelper.showAGroupChatMsgNotivication(context
                            , GroupEntity.isWorldChat(gid)//是否为微吧，否则普通群聊
                            , cm.getTy()
                            , cm.getM(), cm.getNickName(), gid, gname);
		}

        // The unread flag becomes an increment of 1 or 0. Alarms for the chat that
        // GroupEntity.isWorldChat picks out go to setBBSMsgAlarm, and all other groups go to
        // addAGroupChatMsgAlarm, which receives serverTimestamp as passed in rather than the
        // local-time fallback.
        boolean isWorldChat = GroupEntity.isWorldChat(gid);// 如果 isWorldChat = true，则表明gid就是微吧ID
        if (isWorldChat) {
            // 加一条微吧新信息（以便在通知栏起到提示作用）
            MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().setBBSMsgAlarm(cm, hasUnreadMessage? 1 : 0);
        } else {
            // 增加一条聊天消息提示
            MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addAGroupChatMsgAlarm(cm.getTy(),
                    gid, gname, cm.getNickName(), cm.getM(), serverTimestamp,
                    hasUnreadMessage? 1 : 0, 0, false);
        }
    }

	/**
	 * 将一条发出的群聊消息添加到本地的界面消息显示List中（实际上就是发送的同时就输出，一般性的如发text消息时就是如此逻辑）。
	 * 
	 * @param context
	 * @param gid 群id
	 * @param message 要添加的消息，此参数不可为null
	 * @return 传入的消息对象
	 */
	public static Message addChatMessageData_outgoing(Context context, String gid, Message message)
	{
		// 群聊消息以协议指纹作为parent指纹
		message.setFingerPrintOfParent(message.getFingerPrintOfProtocal());
        // Outgoing messages are stored without any tone, notification or alarm.
        MyApplication.getInstance(context)
                .getIMClientManager()
                .getGroupsMessagesProvider()
				.putMessage(context, gid, message);
		
		// The same instance that was passed in is returned, now carrying the parent fingerprint.
		return message;
	}
}
