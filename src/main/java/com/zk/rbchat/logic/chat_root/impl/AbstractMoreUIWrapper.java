package com.zk.rbchat.logic.chat_root.impl;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView;

import java.util.ArrayList;

/**
 * 聊天界面"更多功能"（"+"号）面板：把子类提供的功能格子显示在聊天界面底部的容器中，
 * 点击某个功能时回调{@link #fireChatFunctionsAction(int)}。
 */
public abstract class AbstractMoreUIWrapper
{
	/** 所在的聊天界面 */
	protected Activity parentActivity = null;
	/** 面板所在的容器（聊天界面底部） */
	protected FrameLayout mainContentLayout = null;

	private SimpleGridView functionsGridView = null;

	public AbstractMoreUIWrapper(Activity parentActivity, FrameLayout mainContentLayout)
	{
		this.parentActivity = parentActivity;
		this.mainContentLayout = mainContentLayout;

		functionsGridView = new SimpleGridView(parentActivity, createChatFunctionsData());
		functionsGridView.setOnElementClickListener(element -> ((Runnable) element.getAction()).run());
		this.mainContentLayout.addView(functionsGridView.getGridView());
		this.mainContentLayout.setVisibility(View.GONE);
	}

	/**
	 * 面板上的功能格子（按顺序显示）.
	 */
	protected abstract ArrayList<SimpleGridView.DefaultElementDTO> createChatFunctionsData();

	/**
	 * 生成一个功能格子的点击动作：点击时以actionId回调{@link #fireChatFunctionsAction(int)}.
	 *
	 * @param parentActivity 所在的聊天界面
	 * @param actionId 功能标识
	 * @return 用作{@link SimpleGridView.DefaultElementDTO}的action
	 */
	protected Runnable createChatFunctionsAction(Activity parentActivity, final int actionId)
	{
		return () -> fireChatFunctionsAction(actionId);
	}

	/**
	 * 某个功能被点击时的处理.
	 *
	 * @param actionId 功能标识
	 */
	protected abstract void fireChatFunctionsAction(int actionId);

	private void show()
	{
		this.mainContentLayout.setVisibility(View.VISIBLE);
	}

	public void hide()
	{
		this.mainContentLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示时隐藏，隐藏时显示.
	 */
	public void auto()
	{
		if (isShowing())
			hide();
		else
			show();
	}

	public boolean isShowing()
	{
		return this.mainContentLayout.getVisibility() == View.VISIBLE;
	}
}
