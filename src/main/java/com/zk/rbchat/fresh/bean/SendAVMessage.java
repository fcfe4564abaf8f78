/*
 * Holds three call fields, callType and callState as ints and callTime as a string, with plain
 * getters and setters and a static Gson parser. Unlike the other beans, getCallTime returns null
 * rather than "" when unset.
 */
package com.zk.rbchat.fresh.bean;

import com.google.gson.Gson;

public class SendAVMessage {
    private int callType;
    private String callTime;

    public SendAVMessage() {
    }

    public SendAVMessage(int callType, String callTime, int callState) {
        this.callType = callType;
        this.callTime = callTime;
        this.callState = callState;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    private int callState;

    /**
     * Gson sets only fields present in the input, so {"callType":1} gives callType 1, callState 0,
     * callTime null; malformed input throws, is caught, and yields a default instance, while a
     * null argument makes Gson return null.
     */
    public static SendAVMessage fromJSON(String jsonString) {
        try {
            Gson gson = new Gson();
            SendAVMessage p = gson.fromJson(jsonString, SendAVMessage.class);
            return p;
        } catch (Exception e) {
            return new SendAVMessage();
        }
    }
}
