package com.zk.rbchat.logic.chat_friend.vv;

import android.view.ViewGroup;

/**
 * 聊天界面中的实时语音聊天：开始、结束及通话中的操作栏。
 */
public interface IRealTimeVoiceWrapper
{
    /**
     * 实时语音聊天进行中时显示的操作栏（计时与结束按钮）.
     */
    ViewGroup getLayoutOfRealTimeVoiceOpr();

    /**
     * 开始与好友的实时语音聊天。
     *
     * @param isRequester true表示本方是发起者
     * @param friendUid 好友uid
     * @param reserved 保留（调用方传-1）
     */
    void start(boolean isRequester, String friendUid, int reserved);

    /**
     * 不经用户确认直接结束实时语音聊天（未在聊天时什么也不做）。
     *
     * @param notifyFriend true表示同时通知对方通话已结束
     */
    void stopNoConfirm(boolean notifyFriend);

    /**
     * 是否正在实时语音聊天中.
     */
    boolean isTalking();
}
