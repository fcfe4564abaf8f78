package com.renvovan.rainbowchat.im.dto;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The JSON body of a chat message carried by an IM packet. Field names are the JSON keys:
 * f = sender uid, t = receiver uid (or gid for a group), m = content, ty = message type (text,
 * image, voice, ..., 91 = revoke), cy = chat type (0 = friend, 1 = temporary/stranger, 2 = group).
 */
public class MsgBodyRoot {

    /** Chat type: 0 = friend chat, 1 = temporary chat, 2 = group chat. */
    protected int cy = 0;
    protected String f = null;
    protected String t = null;
    protected String m = null;
    protected int ty = 0;

    /**
     * Parses a body as the sender sent it. Returns null when the text is not such a JSON body.
     */
    public static MsgBodyRoot parseFromSender(String senderObj) {
        try {
            return new Gson().fromJson(senderObj, MsgBodyRoot.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public int getTy() {
        return ty;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }
}
