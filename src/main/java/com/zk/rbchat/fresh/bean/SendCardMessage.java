/*
 * Same shape as SendAVMessage: callType and callState ints, a callTime string returned without a
 * "" default, getters, setters and a Gson parser. The no-argument constructor leaves the ints at 0
 * and callTime null.
 */
package com.zk.rbchat.fresh.bean;

import com.google.gson.Gson;

public class SendCardMessage {
    private int callType;
    private String callTime;

    public SendCardMessage() {
    }

    public SendCardMessage(int callType, String callTime, int callState) {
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
     * Parse errors are caught and turned into a default instance instead of propagating; a null
     * argument makes Gson return null, and keys absent from the input leave their fields at 0 or
     * null.
     */
    public static SendCardMessage fromJSON(String jsonString) {
        try {
            Gson gson = new Gson();
            SendCardMessage p = gson.fromJson(jsonString, SendCardMessage.class);
            return p;
        } catch (Exception e) {
            return new SendCardMessage();
        }
    }
}
