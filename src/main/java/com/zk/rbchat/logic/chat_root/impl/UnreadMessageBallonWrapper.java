package com.zk.rbchat.logic.chat_root.impl;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * 聊天界面的"新消息"气泡：消息列表不在底部时收到的新消息数显示在气泡上，
 * 点击气泡时由{@link #fireOnClickBallon()}处理（通常是滚动到列表底部），同时清零并隐藏。
 */
public abstract class UnreadMessageBallonWrapper
{
	/** 气泡（一个TextView） */
	private final TextView viewBallon;
	/** 未读的新消息数 */
	private int unreadCount = 0;

	/**
	 * @param parentActivity 所在界面
	 * @param viewResId 气泡控件的id
	 */
	public UnreadMessageBallonWrapper(Activity parentActivity, int viewResId)
	{
		this.viewBallon = (TextView) parentActivity.findViewById(viewResId);
		this.viewBallon.setOnClickListener(v -> {
			fireOnClickBallon();
			resetUnreadCount();
		});
		refreshBallon();
	}

	/**
	 * 点击气泡时的处理.
	 */
	protected abstract void fireOnClickBallon();

	/**
	 * 增加未读的新消息数并显示气泡.
	 */
	public void addUnreadCount(int count)
	{
		this.unreadCount += count;
		refreshBallon();
	}

	/**
	 * 清零未读的新消息数并隐藏气泡.
	 */
	public void resetUnreadCount()
	{
		this.unreadCount = 0;
		refreshBallon();
	}

	private void refreshBallon()
	{
		if (unreadCount > 0)
		{
			viewBallon.setText(unreadCount + "条新消息");
			viewBallon.setVisibility(View.VISIBLE);
		}
		else
		{
			viewBallon.setVisibility(View.GONE);
		}
	}
}
