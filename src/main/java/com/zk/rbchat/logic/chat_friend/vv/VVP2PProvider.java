/*
 * Holds one process-wide record of the uid registered for audio and video chat: login stores it
 * and release clears it, both locked on the single instance.
 */
package com.zk.rbchat.logic.chat_friend.vv;

import android.content.Context;

/**
 * 音视频聊天服务的提供者（全局唯一）：IM登陆成功后以本地用户的uid登记（login），
 * 释放IM时注销（release）。
 * <p>
 * 本版本的音视频通话都在通话房间中进行（见com.zk.rbchat.fresh.agora），每次通话凭当次取得的token加入，
 * 因此这里只记下已登记的用户，没有需要预先建立的连接。
 */
public class VVP2PProvider
{
    private static VVP2PProvider instance = null;

    /** 已登记的用户uid，未登记时为null */
    private String loginUid = null;

    private VVP2PProvider()
    {
    }

    /**
     * The method lock keeps two first calls on different threads from creating two instances.
     */
    public static synchronized VVP2PProvider getInstance(Context context)
    {
        if(instance == null)
            instance = new VVP2PProvider();
        return instance;
    }

    /**
     * 以该用户登记音视频聊天服务。
     */
    public synchronized void login(String uid)
    {
        this.loginUid = uid;
    }

    /**
     * 注销音视频聊天服务。
     */
    public synchronized void release()
    {
        this.loginUid = null;
    }
}
