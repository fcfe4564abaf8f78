/*
 * Records a friend's user id and the local user's id together with the isBlackmail value, all kept
 * as text. Every getter maps null to an empty string, so callers can compare or concatenate
 * without null checks.
 */
package com.zk.bean;

public class BlackmailFriends {
    private String friendUserUid;
    private String localUserUid;
    private String isBlackmail;

    public String getFriendUserUid() {
        if (friendUserUid == null) return "";
        return friendUserUid;
    }

    public void setFriendUserUid(String friendUserUid) {
        this.friendUserUid = friendUserUid;
    }

    public String getLocalUserUid() {
        if (localUserUid == null) return "";
        return localUserUid;
    }

    public void setLocalUserUid(String localUserUid) {
        this.localUserUid = localUserUid;
    }

    public String getIsBlackmail() {
        if (isBlackmail == null) return "";
        return isBlackmail;
    }

    public void setIsBlackmail(String isBlackmail) {
        this.isBlackmail = isBlackmail;
    }
}
