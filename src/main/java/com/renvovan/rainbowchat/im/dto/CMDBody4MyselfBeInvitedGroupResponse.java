package com.renvovan.rainbowchat.im.dto;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

/**
 * Server notice that the local user was put into a group: the group itself plus who did it
 * (inviteBeUid, initveBeNickName; the local user's own uid when he created the group). Field
 * names are the JSON keys, the same as those of the app's group entity, into which the notice is
 * turned.
 */
public class CMDBody4MyselfBeInvitedGroupResponse extends GroupEntity {

    private String inviteBeUid = null;
    private String initveBeNickName = null;

    public String getInviteBeUid() {
        return inviteBeUid;
    }

    public String getInitveBeNickName() {
        return initveBeNickName;
    }
}
