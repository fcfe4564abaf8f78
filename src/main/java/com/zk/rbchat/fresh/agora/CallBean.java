package com.zk.rbchat.fresh.agora;

/**
 * One voice/video call as it travels between the two sides: the invitation (IM type 17) carries
 * it as JSON, and the call screens receive it as JSON in the "callBean" extra.
 * <p>
 * mode is 0 for video and 1 for voice. token and clientUrl are what the call-token service
 * answered (the room's address and the token to join it with). For a group call gid is the group
 * id, which is also the room, and toUserId / toUserName hold the invited members comma-joined.
 */
public class CallBean {

    private int mode;

    private String token;

    private String clientUrl;

    private String toUserId;

    private String toUserName;

    private String fromUserId;

    private String fromUserName;

    private String gid;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
