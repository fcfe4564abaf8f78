/*
 * Holds a content string and a list of TransmitGroupMessage items, filled from JSON by Gson.
 */
package com.zk.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this bean also needs the list object and its elements to be serializable.
 */
public class TransmitGroupBean implements Serializable {

    private String content;
    private List<TransmitGroupMessage> messages;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TransmitGroupMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<TransmitGroupMessage> messages) {
        this.messages = messages;
    }

    /**
     * There is no try/catch here, so malformed JSON makes Gson throw, unlike
     * SystemMessage.fromJSON. Both getters return raw values, so missing fields come back null.
     */
    public static TransmitGroupBean fromJSON(String json) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        TransmitGroupBean transmitGroupBean = gson.fromJson(json, TransmitGroupBean.class);
        return transmitGroupBean;
    }
}
