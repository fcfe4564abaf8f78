package com.renvovan.rainbowchat.im.dto;

/**
 * Body of the local user's answer (agree or reject) to a friend request: the local user
 * (localUserUid, localUserNickName) answers the request of srcUserUid. Field names are the JSON
 * keys.
 */
public class CMDBody4ProcessFriendRequest {

    private String localUserUid = null;
    private String localUserNickName = null;
    private String srcUserUid = null;

    public void setLocalUserUid(String localUserUid) {
        this.localUserUid = localUserUid;
    }

    public void setLocalUserNickName(String localUserNickName) {
        this.localUserNickName = localUserNickName;
    }

    public void setSrcUserUid(String srcUserUid) {
        this.srcUserUid = srcUserUid;
    }
}
