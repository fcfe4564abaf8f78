/*
 * Pairs a friend entry with a group verification entry; both getters return whatever was last set,
 * including null, with no defaulting.
 */
package com.zk.bean;

public class AddFriendBean {
    private RosterElementEntityNew friends;
    private GroupVerifyBean groups;

    public RosterElementEntityNew getFriends() {
        return friends;
    }

    public void setFriends(RosterElementEntityNew friends) {
        this.friends = friends;
    }

    public GroupVerifyBean getGroups() {
        return groups;
    }

    public void setGroups(GroupVerifyBean groups) {
        this.groups = groups;
    }
}
