/*
 * Puts an outgoing voice message, still waiting for upload, into the local history of a friend,
 * guest or group chat. The message entity is built by MessageExt from the bare file name and a new
 * fingerprint, and chatType picks which data helper stores it under toId. Nothing is uploaded or
 * sent over the network here.
 */
package com.zk.rbchat.logic.chat_root.sendvoice;

import android.content.Context;
import android.util.Log;

import com.zk.rbchat.Const;
import com.zk.rbchat.logic.chat_friend.utils.ChatDataHelper;
import com.zk.rbchat.logic.chat_group.utils.GChatDataHelper;
import com.zk.rbchat.logic.chat_guest.utils.TChatDataHelper;
import com.zk.rbchat.logic.chat_root.model.MessageExt;

import java.io.File;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 发送一条语音消息：把语音消息（待上传状态）加入本地聊天记录；
 * 聊天列表显示该消息时开始上传语音文件，上传完成后才发出语音消息（见聊天列表的sendImageOrVoiceMessageAsyncImpl）。
 */
public class SendVoiceProcessor
{
	private final static String TAG = SendVoiceProcessor.class.getSimpleName();

	/**
	 * @param context 上下文
	 * @param toId 接收者uid（群聊时为gid）
	 * @param chatType 聊天类型："0" 单聊、"1" 临时聊天、"2" 群聊
	 * @param filePath 语音文件（位于{@link SendVoiceHelper#getSendVoiceSavedDirHasSlash(Context)}下）的路径或文件名
	 */
	public static void doSendLogic(Context context, String toId, String chatType, String filePath)
	{
		// Only the name is kept, so a full path and a bare name produce the same entity.
		String voiceFileName = new File(filePath).getName();
		// A new fingerprint is made for each call and given to the entity, whichever branch stores
		// it.
		String fingerPrint = Protocal.genFingerPrint();

		if (Const.CHAT_TYPE_FREIDN$CHAT.equals(chatType))
			ChatDataHelper.addChatMessageData_outgoing(context, toId, MessageExt.createChatMsgEntity_OUTGO_VOICE(voiceFileName, fingerPrint));
		else if (Const.CHAT_TYPE_GUEST$CHAT.equals(chatType))
			TChatDataHelper.addChatMessageData_outgoing(context, toId, MessageExt.createChatMsgEntity_OUTGO_VOICE(voiceFileName, fingerPrint));
		else if (Const.CHAT_TYPE_GROUP$CHAT.equals(chatType))
			GChatDataHelper.addChatMessageData_outgoing(context, toId, MessageExt.createChatMsgEntity_OUTGO_VOICE(voiceFileName, fingerPrint));
		else
			Log.w(TAG, "【发送语音】无效的chatType=" + chatType + "，语音消息没有发送！");
	}
}
