/*
 * Adds four integer fields to the library's group member object. userGoodNumber and userVip start
 * at 0 explicitly, while prohibitMsg and isAdmin default to 0 as int fields, so any unset value
 * reads as 0.
 */
package com.zk.bean;

import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;

public class GroupMemberEntityNew extends GroupMemberEntity {
    private int userGoodNumber = 0;//靓号
    private int userVip = 0;//是不是VIP
    private int prohibitMsg;
    private int isAdmin;

    public int getUserGoodNumber() {
        return userGoodNumber;
    }

    public void setUserGoodNumber(int userGoodNumber) {
        this.userGoodNumber = userGoodNumber;
    }

    public int getUserVip() {
        return userVip;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public int getProhibitMsg() {
        return prohibitMsg;
    }

    public void setProhibitMsg(int prohibitMsg) {
        this.prohibitMsg = prohibitMsg;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
}
