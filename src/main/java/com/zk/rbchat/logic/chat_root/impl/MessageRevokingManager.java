package com.zk.rbchat.logic.chat_root.impl;

import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.sqlite.ChatHistoryTable;
import com.zk.rbchat.sqlite.GroupChatHistoryTable;
import com.zk.rbchat.utils.BroadcastToolKits;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息撤回管理器.
 * <p>
 * 撤回指令发出前由{@link #revokeStart(String, MessageBeRevoke)}登记（key为撤回指令的指纹）；
 * 当撤回指令通过QoS确认已送达时（{@link #revokeCMDBeReceived(Context, String)}），
 * 更新本地sqlite和内存中的被撤回消息，并通过广播通知聊天界面撤回完成；
 * 撤回指令确认未送达时（{@link #revokeCMDLost(String)}）则取消登记。
 */
public class MessageRevokingManager
{
	private final static String TAG = MessageRevokingManager.class.getSimpleName();

	/** 已发出但尚未确认送达的撤回指令：key=撤回指令的指纹，value=被撤回的消息 */
	private final ConcurrentHashMap<String, MessageBeRevoke> revokingMessages = new ConcurrentHashMap<String, MessageBeRevoke>();

	/**
	 * 登记一条已发出的撤回指令.
	 *
	 * @param fpForRevokeCmd 撤回指令的指纹
	 * @param messageBeRevoke 被撤回的消息
	 */
	public void revokeStart(String fpForRevokeCmd, MessageBeRevoke messageBeRevoke)
	{
		if (fpForRevokeCmd != null && messageBeRevoke != null)
		{
			Log.i(TAG, "【消息撤回】撤回指令" + fpForRevokeCmd + "已登记，等待送达确认（fpForMessage=" + messageBeRevoke.getFpForMessage() + "）");
			revokingMessages.put(fpForRevokeCmd, messageBeRevoke);
		}
	}

	/**
	 * 撤回指令已确认送达时调用：更新被撤回的消息（sqlite及内存），并广播通知撤回完成.
	 *
	 * @param context 上下文
	 * @param fpForRevokeCmd 送达的消息的指纹
	 * @return true表示该指纹是一条已登记的撤回指令（并已处理），否则不是撤回指令
	 */
	public boolean revokeCMDBeReceived(Context context, String fpForRevokeCmd)
	{
		MessageBeRevoke mbr = (fpForRevokeCmd == null ? null : revokingMessages.remove(fpForRevokeCmd));
		if (mbr == null)
			return false;

		Message message = mbr.getMessage();
		String fpForMessage = mbr.getFpForMessage();
		boolean isGroupRevoke = (mbr.getChatType() == 2);

		RevokedMeta revokedMeta = constructRevokedMetaForOperator(fpForMessage
				, isGroupRevoke && !message.isOutgoing() ? message.getSenderId() : null
				, isGroupRevoke && !message.isOutgoing() ? message.getSenderDisplayName() : null);
		if (revokedMeta != null)
		{
			long rows = updateSQLiteForMessage(mbr.getChatType(), fpForMessage, revokedMeta);
			boolean modelUpdated = updateModelForMessage(revokedMeta, message, fpForRevokeCmd, fpForMessage);
			Log.i(TAG, "【消息撤回】撤回指令" + fpForRevokeCmd + "已送达，sqlite更新" + rows + "行，内存消息更新" + (modelUpdated ? "成功" : "失败") + "。");
		}
		else
		{
			Log.w(TAG, "【消息撤回】撤回指令" + fpForRevokeCmd + "已送达，但无法生成撤回信息（本地用户信息为空？）！");
		}

		BroadcastToolKits.revokeCMDRecieved_SEND(context, fpForRevokeCmd, fpForMessage);
		return true;
	}

	/**
	 * 撤回指令确认未能送达时调用：取消其登记.
	 *
	 * @param fpForRevokeCmd 未送达的消息的指纹
	 * @return true表示该指纹是一条已登记的撤回指令，否则不是撤回指令
	 */
	public boolean revokeCMDLost(String fpForRevokeCmd)
	{
		MessageBeRevoke mbr = (fpForRevokeCmd == null ? null : revokingMessages.remove(fpForRevokeCmd));
		if (mbr != null)
			Log.w(TAG, "【消息撤回】撤回指令" + fpForRevokeCmd + "未能送达，本次撤回失败（fpForMessage=" + mbr.getFpForMessage() + "）！");
		return mbr != null;
	}

	/**
	 * 清除全部登记（IM释放时）.
	 */
	public void clear()
	{
		revokingMessages.clear();
	}

	/**
	 * 以本地用户为撤回操作者，生成撤回信息.
	 *
	 * @param fpForMessage 被撤回消息的指纹
	 * @param beUid 被撤回消息的发送者uid（撤回自已的消息时为null）
	 * @param beNickName 被撤回消息的发送者昵称（撤回自已的消息时为null）
	 * @return 撤回信息，本地用户信息为空或指纹为空时返回null
	 */
	public static RevokedMeta constructRevokedMetaForOperator(String fpForMessage, String beUid, String beNickName)
	{
		RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		if (localUser == null || fpForMessage == null)
		{
			Log.w(TAG, "【消息撤回】constructRevokedMetaForOperator时，localUser=" + localUser + "，fpForMessage=" + fpForMessage);
			return null;
		}
		return new RevokedMeta(localUser.getUser_uid(), localUser.getNickname(), beUid, beNickName, fpForMessage);
	}

	/**
	 * 把sqlite中的被撤回消息改为"已撤回"（消息类型91，内容为撤回信息）.
	 *
	 * @param chatType 0 单聊、1 临时聊天、2 群聊
	 * @param fpForMessage 被撤回消息的指纹（群聊时为父指纹）
	 * @param revokedMeta 撤回信息
	 * @return 被更新的行数，出错或本地用户信息为空时为-1
	 */
	public static long updateSQLiteForMessage(int chatType, String fpForMessage, RevokedMeta revokedMeta)
	{
		Context context = MyApplication.getInstance2();
		RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		if (localUser == null)
			return -1;

		long rows = -1;
		if (chatType == 0 || chatType == 1)
		{
			ChatHistoryTable table = null;
			try
			{
				table = ChatHistoryTable.getInstance(context);
				table.open();
				rows = table.updateForRevoke(localUser.getUser_uid(), fpForMessage, revokedMeta);
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
				if (table != null)
					try { table.close(); } catch (Exception e) { }
			}
		}
		else if (chatType == 2)
		{
			GroupChatHistoryTable table = null;
			try
			{
				table = GroupChatHistoryTable.getInstance(context);
				table.open();
				rows = table.updateForRevoke(localUser.getUser_uid(), fpForMessage, revokedMeta);
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
				if (table != null)
					try { table.close(); } catch (Exception e) { }
			}
		}
		else
		{
			Log.w(TAG, "【消息撤回】updateSQLiteForMessage时，无效的chatType=" + chatType);
		}
		return rows;
	}

	/**
	 * 把内存中的被撤回消息改为"已撤回"（消息类型91，内容为撤回信息），并通知聊天界面刷新.
	 *
	 * @param revokedMeta 撤回信息
	 * @param original 被撤回的消息
	 * @param fpForRevokeCmd 撤回指令的指纹
	 * @param fpForMessage 被撤回消息的指纹
	 * @return true表示已更新
	 */
	public static boolean updateModelForMessage(RevokedMeta revokedMeta, Message original, String fpForRevokeCmd, String fpForMessage)
	{
		if (revokedMeta == null || original == null)
			return false;

		original.setMsgType(91);
		original.setText(RevokedMeta.toJSON(revokedMeta));
		// 通知聊天界面刷新，被撤回的消息显示为撤回提示
		IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
		imc.getMessagesProvider().notifyAllObserver();
		imc.getGroupsMessagesProvider().notifyAllObserver();
		return true;
	}

	/**
	 * 一条被撤回的消息（及其所在的聊天类型）.
	 */
	public static class MessageBeRevoke
	{
		/** 0 单聊、1 临时聊天、2 群聊 */
		private final int chatType;
		/** 被撤回的消息（内存中的那条消息对象） */
		private final Message message;

		private MessageBeRevoke(int chatType, Message message)
		{
			this.chatType = chatType;
			this.message = message;
		}

		/**
		 * @param chatType 0 单聊、1 临时聊天、2 群聊
		 * @param message 被撤回的消息
		 * @return message为null时返回null
		 */
		public static MessageBeRevoke create(int chatType, Message message)
		{
			if (message == null)
				return null;
			return new MessageBeRevoke(chatType, message);
		}

		public int getChatType()
		{
			return chatType;
		}

		public Message getMessage()
		{
			return message;
		}

		/**
		 * 被撤回消息的指纹：群聊时为父指纹，否则为协议指纹.
		 */
		public String getFpForMessage()
		{
			return chatType == 2 ? message.getFingerPrintOfParent() : message.getFingerPrintOfProtocal();
		}
	}
}
