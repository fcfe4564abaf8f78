/*
 * Adds an int whiser field, default 0, to the library root body and parses received JSON into it.
 * The text in m is decrypted with the sender id f as key, whereas the group parser keys on the
 * target.
 */
package com.zk.bean;

import com.blankj.utilcode.util.StringUtils;
import com.example.http.utils.AESUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;

public class MsgBodyRootNew extends MsgBodyRoot {

    private int whiser = 0;

    public int getWhiser() {
        return whiser;
    }

    public void setWhiser(int whiser) {
        this.whiser = whiser;
    }

    public static MsgBodyRootNew parseFromSender(String senderObj) {
        try {
            Gson gs = new Gson();
            MsgBodyRootNew msgBody = gs.fromJson(senderObj, MsgBodyRootNew.class);

            String msg_content= AESUtil.decrypt(msgBody.getM(),msgBody.getF());
            // Keeps the received m when decrypt returns null or "".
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
