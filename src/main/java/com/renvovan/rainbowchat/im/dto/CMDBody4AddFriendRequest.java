package com.renvovan.rainbowchat.im.dto;

/**
 * Body of a friend request the local user sends to the server: who asks (localUserUid), whom
 * (friendUserUid) and the greeting (desc). Field names are the JSON keys.
 */
public class CMDBody4AddFriendRequest {

    private String localUserUid = null;
    private String friendUserUid = null;
    private String desc = null;

    public void setLocalUserUid(String localUserUid) {
        this.localUserUid = localUserUid;
    }

    public void setFriendUserUid(String friendUserUid) {
        this.friendUserUid = friendUserUid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
