/*
 * Sends the voice-call control messages to a friend through SendDataHelper.sendMessageImpl and
 * returns its int result unchanged. Each message carries the local user's uid as its content, plus
 * its own type number. The parse methods return the received content as-is, because it is already
 * the sender's uid.
 */
package com.zk.rbchat.logic.chat_friend.utils;

import android.content.Context;

import com.zk.rbchat.MyApplication;
import com.zk.rbchat.network.im.SendDataHelper;

/**
 * 实时语音聊天相关指令的发送与解析。各指令的内容都是发送方自己的uid：
 * 31 请求，32 取消请求，34 拒绝，35 结束通话。
 */
public class RealTimeVoiceMessageHelper
{
    /**
     * 发起者请求进行实时语音聊天时用到本消息。
     */
    public static int sendRealTimeVoiceRequest$Requestting_from$a(Context mContext, String friendUID)
    {
        // The local uid is read directly from the IM client manager, so local user info must be
        // set before any of these sends is called.
        return SendDataHelper.sendMessageImpl(mContext, friendUID
                , MyApplication.getInstance(mContext).getIMClientManager().getLocalUserInfo().getUser_uid(), true, 31);
    }

    /**
     * 发起者取消实时语音聊天请求时用到本消息。
     */
    public static int sendRealTimeVoiceRequest$Abort_from$a(Context mContext, String friendUID)
    {
        return SendDataHelper.sendMessageImpl(mContext, friendUID
                , MyApplication.getInstance(mContext).getIMClientManager().getLocalUserInfo().getUser_uid(), true, 32);
    }

    /**
     * 被请求者拒绝实时语音聊天请求时用到本消息。
     */
    public static int sendRealTimeVoiceRequest$Reject_to$a(Context mContext, String friendUID)
    {
        // Called by the reject button of the incoming-call dialog in ObserverFactory, from a
        // background task.
        return SendDataHelper.sendMessageImpl(mContext, friendUID
                , MyApplication.getInstance(mContext).getIMClientManager().getLocalUserInfo().getUser_uid(), true, 34);
    }

    /**
     * 结束实时语音聊天时用到本消息。
     */
    public static int sendRealTimeVoice$EndChatting_from$a(Context mContext, String friendUID)
    {
        // Sent by RealTimeVoiceWrapper.stopNoConfirm when it is asked to notify the friend.
        return SendDataHelper.sendMessageImpl(mContext, friendUID
                , MyApplication.getInstance(mContext).getIMClientManager().getLocalUserInfo().getUser_uid(), true, 35);
    }

    public static String pareseRealTimeVoice$EndChatting_from$a(String message)
    {
        return message;
    }

    public static String pareseRealTimeVoiceRequest$Reject_to$a(String message)
    {
        return message;
    }

    public static String pareseRealTimeVoiceRequest$Requestting_from$a(String message)
    {
        return message;
    }

    public static String pareseRealTimeVoiceRequest$Abort_from$a(String message)
    {
        return message;
    }
}
