/*
 * An event whose type string and untyped payload are fixed at construction. A receiver must cast
 * content to the class the sender used.
 */
package com.zk.bean;

/**
 * 通过EventBus发送的带类型的事件：type区分事件（如"回复消息"、"黑名单刷新"、"双向撤回"），
 * content是随事件传递的数据。
 */
public class EventBusBean
{
	private String type;
	private Object content;

	public EventBusBean(String type, Object content)
	{
		this.type = type;
		this.content = content;
	}

	public String getType()
	{
		return type;
	}

	public Object getContent()
	{
		return content;
	}
}
