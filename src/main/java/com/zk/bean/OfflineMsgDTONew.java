/*
 * Offline message record whose accessors are plain gets and sets, except getMsg_content, which
 * decrypts the stored text on every read. The key is friend_user_uid normally and group_id when
 * chat_type is "2". The raw stored text comes back whenever decryption returns null or "".
 * setMsg_content stores whatever it is given, never a decrypted copy, so reads repeat the work
 * each time.
 */
package com.zk.bean;

import com.blankj.utilcode.util.StringUtils;
import com.example.http.utils.AESUtil;

public class OfflineMsgDTONew {

    protected String user_uid;
    /**
     * Starts as an explicit null, and getNickName returns it as is; no getter in this class
     * substitutes "".
     */
    protected String nickName = null;
    protected String friend_user_uid;
    protected int msg_type;
    protected String msg_content;
    protected String msg_content2;
    protected String history_time2;
    protected String chat_type;
    protected String group_id;
    protected String group_name;
    protected String parent_fp;
    /**
     * Defaults to 0, like the whiser fields on the message body classes.
     */
    protected int whiser = 0;

    public int getWhiser() {
        return whiser;
    }

    public void setWhiser(int whiser) {
        this.whiser = whiser;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFriend_user_uid() {
        return friend_user_uid;
    }

    public void setFriend_user_uid(String friend_user_uid) {
        this.friend_user_uid = friend_user_uid;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * chat_type must be non-null, since equals is called on it. Worked case: with chat_type "2"
     * and group_id "g1", the first result, keyed by friend_user_uid, is overwritten by the one
     * keyed by "g1". With any other chat_type, only the friend_user_uid result is used.
     */
    public String getMsg_content() {
        String msg_content= AESUtil.decrypt(this.msg_content,friend_user_uid);

        // group messages are keyed by the group id
        if(this.chat_type.equals("2"))
        {
            msg_content = AESUtil.decrypt(this.msg_content,group_id);
        }

        return StringUtils.isEmpty(msg_content)?this.msg_content:msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_content2() {
        return msg_content2;
    }

    public void setMsg_content2(String msg_content2) {
        this.msg_content2 = msg_content2;
    }

    public String getHistory_time2() {
        return history_time2;
    }

    public void setHistory_time2(String history_time2) {
        this.history_time2 = history_time2;
    }

    public String getChat_type() {
        return chat_type;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getParent_fp() {
        return parent_fp;
    }

    public void setParent_fp(String parent_fp) {
        this.parent_fp = parent_fp;
    }
}
