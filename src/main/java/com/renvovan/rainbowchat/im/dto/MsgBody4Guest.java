package com.renvovan.rainbowchat.im.dto;

/**
 * Body of a temporary (stranger) chat message (chat type 1). It also carries the sender's
 * nickname, since the receiver may not know the sender.
 */
public class MsgBody4Guest extends MsgBodyRoot {

    protected String nickName = null;

    public MsgBody4Guest() {
        super();
        // chat type: temporary chat
        this.cy = 1;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
