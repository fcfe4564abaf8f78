/*
 * Holds five text values for a member record, including user_uid, g_id and the two nickname
 * fields, and is Serializable. Unlike the other beans here, its getters apply no defaulting and
 * return null when a field was never set, so callers must check for null themselves before using
 * any value.
 */
package com.zk.bean;

import java.io.Serializable;

public class GroupMemberUser implements Serializable {
    private String user_uid;
    private String g_id;
    private String nickname_ingroup;
    private String nickname;
    private String userAvatarFileName;

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getNickname_ingroup() {
        return nickname_ingroup;
    }

    public void setNickname_ingroup(String nickname_ingroup) {
        this.nickname_ingroup = nickname_ingroup;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserAvatarFileName() {
        return userAvatarFileName;
    }

    public void setUserAvatarFileName(String userAvatarFileName) {
        this.userAvatarFileName = userAvatarFileName;
    }
}
