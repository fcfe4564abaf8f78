/*
 * One page of the cloud conversation list. records holds this page's conversations as RecordsBean
 * items, and total holds the overall count, so total can exceed records.size() when more pages
 * exist. Each RecordsBean carries the data for one conversation row: the partner's id and name,
 * the type, sender, text and time of the last message, the unread count, and two integer flags.
 */
package com.zk.bean;

import java.util.List;

/**
 * 云端会话列表的一页（cloudMessages/getHomePage的返回数据）：每条是当前用户的一个会话及其最后一条消息。
 */
public class CloudMessageHome
{
	/** 本页的会话 */
	private List<RecordsBean> records;
	/** 会话总数 */
	private int total;

	public List<RecordsBean> getRecords()
	{
		return records;
	}

	public void setRecords(List<RecordsBean> records)
	{
		this.records = records;
	}

	public int getTotal()
	{
		return total;
	}

	public void setTotal(int total)
	{
		this.total = total;
	}

	/**
	 * 一个会话。
	 */
	public static class RecordsBean
	{
		/** 会话对象的uid（单聊）或gid（群聊） */
		private String id;
		/** 会话类型：2为群聊，其它为单聊 */
		private int chatType;
		/** 最后一条消息的类型 */
		private int msgType;
		/** 会话对象的昵称或群名 */
		private String nickName;
		/** 最后一条消息发送者的昵称 */
		private String lastNickName;
		/** 最后一条消息的内容 */
		private String message;
		/** 最后一条消息的时间（毫秒） */
		private long msgTime2;
		/** 未读消息数 */
		private int unreadEntries;
		/** 最后一条消息是否为阅后即焚消息（非0为是） */
		private int whiser;
		/** 是否置顶（非0为置顶） */
		private int topping;

		public String getId()
		{
			return id;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		/**
		 * Compare with 2 to tell a group chat from a one-to-one chat; any other value means
		 * one-to-one.
		 */
		public int getChatType()
		{
			return chatType;
		}

		public void setChatType(int chatType)
		{
			this.chatType = chatType;
		}

		public int getMsgType()
		{
			return msgType;
		}

		public void setMsgType(int msgType)
		{
			this.msgType = msgType;
		}

		public String getNickName()
		{
			return nickName;
		}

		public void setNickName(String nickName)
		{
			this.nickName = nickName;
		}

		public String getLastNickName()
		{
			return lastNickName;
		}

		public void setLastNickName(String lastNickName)
		{
			this.lastNickName = lastNickName;
		}

		public String getMessage()
		{
			return message;
		}

		public void setMessage(String message)
		{
			this.message = message;
		}

		/**
		 * Plain milliseconds; the value is stored and returned without conversion.
		 */
		public long getMsgTime2()
		{
			return msgTime2;
		}

		public void setMsgTime2(long msgTime2)
		{
			this.msgTime2 = msgTime2;
		}

		public int getUnreadEntries()
		{
			return unreadEntries;
		}

		public void setUnreadEntries(int unreadEntries)
		{
			this.unreadEntries = unreadEntries;
		}

		/**
		 * An int flag rather than a boolean, so test it with != 0 instead of == 1.
		 */
		public int getWhiser()
		{
			return whiser;
		}

		public void setWhiser(int whiser)
		{
			this.whiser = whiser;
		}

		/**
		 * Also an int flag; test it with != 0.
		 */
		public int getTopping()
		{
			return topping;
		}

		public void setTopping(int topping)
		{
			this.topping = topping;
		}
	}
}
