/*
 * Adds server-broadcast message type codes 52, 53 and 55 to 57 to the inherited ones. Interface
 * fields are implicitly public static final, so the written modifiers change nothing.
 */
package com.zk.bean;

import com.renvovan.rainbowchat.common.dto.cnst.UserProtocalsType;

public interface UserProtocalsTypeNew extends UserProtocalsType {

    /**
     * 拉黑从server端广播
     */
    public static final int MT52_OF_BLACK$SYSCMD_BLACK$NAME$CHANGED_FROM$SERVER = 52;
    /**
     * 加群从server端广播
     */
    public static final int MT53_OF_ADDGROUP$SYSCMD_ADDGROUP$NAME$CHANGED_FROM$SERVER = 53;

    /**
     * 提醒消息从server端广播
     */
    public static final int MT55_OF_WHISPER$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER = 55;

    /**
     * 好友撤回消息从server端广播
     */
    public static final int MT56_OF_FRIEND_REVOKE$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER = 56;

    /**
     * 群撤回消息从server端广播
     */
    public static final int MT57_OF_GROUP_REVOKE$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER = 57;

}
