/*
 * Pairs a user uid with a nickname; both getters return "" in place of null, even after a setter
 * was given null.
 */
package com.zk.rbchat.fresh.bean;

public class JRedBean {
    public JRedBean() {
    }

    /**
     * Sets only the uid, so getNickname returns "" until setNickname is called.
     */
    public JRedBean(String userUid) {
        this.userUid = userUid;
    }

    public String getUserUid() {
        return userUid==null?"":userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getNickname() {
        return nickname==null?"":nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String userUid;
    private String nickname;
}
