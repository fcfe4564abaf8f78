/*
 * Adds the sender of a single matched chat record to the summary fields and inherits Serializable.
 * MsgDetailViewHolder shows the sender display name, falling back to senderId and then to dataId.
 */
package com.zk.rbchat.logic.search.model;

/**
 * 聊天记录搜索结果的详情：某个聊天对象中匹配到的一条聊天记录（在摘要信息之外加上发送者）。
 */
public class MsgDetailContentDTO extends MsgSummaryContentDTO
{
	/** 发送者uid */
	private String senderId;
	/** 发送者的显示名 */
	private String senderDisplayName;

	public String getSenderId()
	{
		return senderId;
	}

	public void setSenderId(String senderId)
	{
		this.senderId = senderId;
	}

	public String getSenderDisplayName()
	{
		return senderDisplayName;
	}

	public void setSenderDisplayName(String senderDisplayName)
	{
		this.senderDisplayName = senderDisplayName;
	}

	@Override
	public String toString()
	{
		return super.toString()
				+ ", senderId=" + senderId
				+ ", senderDisplayName=" + senderDisplayName;
	}
}
