/*
 * Carries a single content string, whose getter yields "" in place of null.
 */
package com.zk.bean;

public class SendEmojiBean {

    private String content;

    public SendEmojiBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
