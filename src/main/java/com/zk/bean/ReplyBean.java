/*
 * Serializable reply record parsed from JSON by fromJSON, which returns an empty bean when parsing
 * throws. The getters for replyMsgId, replyUserId and replyName turn null into "". getReply and
 * getMsg return null as stored, and replyType defaults to 0.
 */
package com.zk.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ReplyBean implements Serializable {
    /**
     * 回复消息的ID
     */
    private String replyMsgId;

    /**
     * 回复的推荐人的USERID
     */
    private String replyUserId;

    /**
     * 回复的推荐人的名字
     */
    private String replyName;

    /**
     * 回复消息的类型  文件 视频 文字 等
     * 0为文字，1为图片，2为语音3为礼物
     */
    private int replyType;

    /**
     * 回复的内容
     */
    private String reply;

    /**
     * 消息内容
     */
    private String msg;

    public String getReplyMsgId() {
        return replyMsgId == null ? "" : replyMsgId;
    }

    public void setReplyMsgId(String replyMsgId) {
        this.replyMsgId = replyMsgId;
    }

    public String getReplyUserId() {
        return replyUserId == null ? "" : replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyName() {
        return replyName == null ? "" : replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    /**
     * Returns null when unset, unlike the three getters above, so check it before calling String
     * methods.
     */
    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A null input comes back from Gson as null without throwing, so the empty-bean fallback
     * covers only inputs that raise an exception.
     */
    public static ReplyBean fromJSON(String json) {
        try {
            Gson gs = new Gson();
            return gs.fromJson(json, ReplyBean.class);
        } catch (Exception e) {
            return new ReplyBean();
        }
    }
}
