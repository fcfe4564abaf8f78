package com.renvovan.rainbowchat.im.dto;

/**
 * Body of a group chat message (chat type 2): t is the gid, nickName the sender's nickname in the
 * group, parentFp the fingerprint of the packet the sender sent it in (the key a revoke looks the
 * message up by), m3 an extra flag the sender sets.
 */
public class MsgBody4Group extends MsgBody4Guest {

    protected String parentFp = null;
    protected String m3 = null;

    public MsgBody4Group() {
        super();
        // chat type: group
        this.cy = 2;
    }

    public static MsgBody4Group constructGroupChatMsgBody(int msgType, String fromUid, String nickName, String gid, String msgSm, String parentFp) {
        MsgBody4Group mb = new MsgBody4Group();
        mb.setF(fromUid);
        mb.setNickName(nickName);
        mb.setT(gid);
        mb.setM(msgSm);
        mb.setTy(msgType);
        mb.setParentFp(parentFp);
        return mb;
    }

    public String getParentFp() {
        return parentFp;
    }

    public void setParentFp(String parentFp) {
        this.parentFp = parentFp;
    }

    public void setM3(String m3) {
        this.m3 = m3;
    }
}
