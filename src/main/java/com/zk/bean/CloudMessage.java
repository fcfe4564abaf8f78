/*
 * One page of cloud chat history: the Message records of this page together with the overall
 * total, held as plain fields with getters and setters.
 */
package com.zk.bean;

import com.zk.rbchat.logic.chat_root.model.Message;

import java.util.List;

/**
 * 云端聊天记录的一页（cloudMessages/getPage的返回数据）。
 */
public class CloudMessage
{
	/** 本页的消息 */
	private List<Message> records;
	/** 记录总数 */
	private int total;

	public List<Message> getRecords()
	{
		return records;
	}

	public void setRecords(List<Message> records)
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
}
