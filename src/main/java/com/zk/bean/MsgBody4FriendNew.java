/*
 * Extends the library friend message body with an int whiser field, default 0, and a factory that
 * fills sender, target, text and type in one call.
 */
package com.zk.bean;

import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;

public class MsgBody4FriendNew extends MsgBody4Friend {

    private int whiser = 0;

    public int getWhiser() {
        return whiser;
    }

    public void setWhiser(int whiser) {
        this.whiser = whiser;
    }

    /**
     * whiser stays 0 here; call setWhiser after building to change it.
     */
    public static MsgBody4FriendNew constructFriendChatMsgBody(String currentUserUid, String friendUid, String msgSm, int msgType) {
        MsgBody4FriendNew mb = new MsgBody4FriendNew();
        mb.setF(currentUserUid);
        mb.setT(friendUid);
        mb.setM(msgSm);
        mb.setTy(msgType);
        return mb;
    }
}
