/*
 * Holds one chat partner's search hit: the chat type, how many records matched, and the text, time
 * and fingerprint of a record. MsgSummaryViewHolder reads chatType 0 as a one-to-one chat where
 * dataId is a user uid, and otherwise treats dataId as a group id. It shows the text only when
 * resultCount is 1 or less.
 */
package com.zk.rbchat.logic.search.model;

import java.io.Serializable;

/**
 * 聊天记录搜索结果的摘要信息：一个聊天对象（好友或群组）中匹配到的聊天记录。
 * <p>
 * 由服务端的聊天记录搜索结果（fastjson解析）或本地SQLite搜索结果填充，
 * 也作为Intent参数（"msgSummarySS"）传给搜索详情界面，因而可序列化。
 */
public class MsgSummaryContentDTO implements Serializable
{
	/** 聊天类型：0 单聊，其它为群聊 */
	private int chatType;
	/** 匹配到的聊天记录条数 */
	private int resultCount;
	/** 聊天对象的id：单聊时为好友uid，群聊时为群id */
	private String dataId;
	/** 消息时间（毫秒） */
	private long date;
	/** 消息内容 */
	private String text;
	/** 消息指纹码（可定位到具体的聊天消息） */
	private String fp;

	public int getChatType()
	{
		return chatType;
	}

	public void setChatType(int chatType)
	{
		this.chatType = chatType;
	}

	public int getResultCount()
	{
		return resultCount;
	}

	public void setResultCount(int resultCount)
	{
		this.resultCount = resultCount;
	}

	public String getDataId()
	{
		return dataId;
	}

	public void setDataId(String dataId)
	{
		this.dataId = dataId;
	}

	public long getDate()
	{
		return date;
	}

	public void setDate(long date)
	{
		this.date = date;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getFp()
	{
		return fp;
	}

	public void setFp(String fp)
	{
		this.fp = fp;
	}

	@Override
	public String toString()
	{
		// Lists every field in declaration order, for logs; the detail subclass appends its sender
		// fields after these.
		return "chatType=" + chatType
				+ ", resultCount=" + resultCount
				+ ", dataId=" + dataId
				+ ", date=" + date
				+ ", text=" + text
				+ ", fp=" + fp;
	}
}
