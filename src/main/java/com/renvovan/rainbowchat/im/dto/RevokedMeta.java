package com.renvovan.rainbowchat.im.dto;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * What a revoke is about: who revoked (uid, nickName), whose message it was (beUid, beNickName)
 * and the fingerprint of the revoked message (fpForMessage). It is the content of a revoke
 * message (type 91) and replaces the text of the revoked message. Field names are the JSON keys.
 */
public class RevokedMeta {

    private String uid = null;
    private String nickName = null;
    private String beUid = null;
    private String beNickName = null;
    private String fpForMessage = null;

    public RevokedMeta() {
    }

    public RevokedMeta(String uid, String nickName, String beUid, String beNickName, String fpForMessage) {
        this.uid = uid;
        this.nickName = nickName;
        this.beUid = beUid;
        this.beNickName = beNickName;
        this.fpForMessage = fpForMessage;
    }

    /**
     * Returns null when the text is not a revoke description.
     */
    public static RevokedMeta fromJSON(String json) {
        try {
            return new Gson().fromJson(json, RevokedMeta.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJSON(RevokedMeta meta) {
        return new Gson().toJson(meta);
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBeUid() {
        return beUid;
    }

    public String getBeNickName() {
        return beNickName;
    }

    public String getFpForMessage() {
        return fpForMessage;
    }

    @Override
    public String toString() {
        return toJSON(this);
    }
}
