/*
 * Holds the text and target uids of an @-message and parses one from JSON with Gson.
 */
package com.zk.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 群聊中的"@"消息（消息类型10）的内容，以JSON形式作为消息内容发送.
 */
public class ATMessage implements Serializable {

    /**
     * 消息文本（含"@昵称"）
     */
    private String content;

    /**
     * 被"@"的用户uid
     */
    private List<String> userIds;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    /**
     * Creates a new Gson on each call and maps JSON keys to the content and userIds fields by
     * name. Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static ATMessage fromJSON(String json) {
        return new Gson().fromJson(json, ATMessage.class);
    }
}
