/*
 * A serializable copy of one message inside a merged forward: sender uid and nickname, time, text
 * and type, held as plain fields with getters and setters.
 */
package com.zk.bean;

import java.io.Serializable;

/**
 * 合并转发的聊天记录（TransmitGroupBean）中的一条消息.
 */
public class TransmitGroupMessage implements Serializable {

    /**
     * 发送者uid
     */
    private String sendId;

    /**
     * 发送者昵称
     */
    private String sendNickName;

    /**
     * 消息时间（毫秒）
     */
    private long date;

    /**
     * 消息内容
     */
    private String text;

    /**
     * 消息类型
     */
    private int type;

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public long getDate() {
        return date;
    }

    /**
     * Takes the time in milliseconds; no conversion is done here.
     */
    public void setDate(long date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    /**
     * Holds the raw message-type number without checking it.
     */
    public void setType(int type) {
        this.type = type;
    }
}
