/*
 * Group message body built on the library guest body. The constructor fixes the chat type to 2 and
 * adds parentFp. Two factories build outgoing bodies, and parseFromSender turns received JSON back
 * into a body, decrypting the message text with the target group id as key.
 */
package com.zk.bean;

import com.blankj.utilcode.util.StringUtils;
import com.example.http.utils.AESUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;

public class MsgBody4GroupNew extends MsgBody4Guest {

    protected String parentFp = null;

    public MsgBody4GroupNew() {
        super();
        // chat type: group
        this.cy = 2;
    }

    public String getParentFp() {
        return parentFp;
    }

    public void setParentFp(String parentFp) {
        this.parentFp = parentFp;
    }

    /**
     * System notices use sender "0", an empty nickname, no parentFp and type TYPE_SYSTEAM$INFO
     * (90).
     */
    public static MsgBody4GroupNew constructGroupSystenMsgBody(String groupId, String msgSm) {
        return constructGroupChatMsgBody(NewMsgType.TYPE_SYSTEAM$INFO, "0", "", groupId, msgSm, null);
    }

    public static MsgBody4GroupNew constructGroupChatMsgBody(int msgType, String currentUserUid, String nickName, String groupId, String msgSm, String parentFp) {
        MsgBody4GroupNew mb = new MsgBody4GroupNew();
        mb.setF(currentUserUid);
        mb.setNickName(nickName);
        mb.setT(groupId);
        mb.setM(msgSm);
        mb.setTy(msgType);
        mb.setParentFp(parentFp);
        return mb;
    }

    public static MsgBody4GroupNew parseFromSender(String senderObj) {
        try {
            Gson gs = new Gson();
            MsgBody4GroupNew msgBody = gs.fromJson(senderObj, MsgBody4GroupNew.class);
            // Gson yields null when the input holds no JSON value, such as a null string, so this
            // returns null instead of reading fields from nothing.
            if (msgBody == null) {
                return null;
            }

            String msg_content= AESUtil.decrypt(msgBody.getM(),msgBody.getT());
            // When decrypt returns null or "", the received m is left as it came in.
            if(!StringUtils.isEmpty(msg_content))
            {
                msgBody.setM(msg_content);
            }
            return msgBody;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
