/*
 * A data holder that adds account, VIP, lock, auto-reply, role and contact fields to the inherited
 * roster entry. It redirects the parent's user_uid accessors to its own userUid field. Most String
 * getters turn null into "" so callers can use the value without a null check. The exceptions are
 * panToken, accountNumber and the overridden getUser_uid, which hand back whatever was stored,
 * null included. No getter or setter depends on another being called first.
 */
package com.zk.bean;

import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

public class RosterElementEntityNew extends RosterElementEntity {

    private String panToken;
    private String userUid;
    private String kefu;
    private String phone;
    /**
     * The explicit 0 matches the int default, so an unset VIP level and an explicit 0 look the
     * same.
     */
    private int userVip = 0;
    private int userGoodNumber;
    private String userVipEndTime;
    private String automaticReplyStatus;
    private String automaticReplyContent;
    private String unregisterPwd;
    private String lockPwd;
    private int lockStatus;
    private String companyName;
    private String accountNumber;
    private int appRole = 0;
    private boolean hasPayPwd;
    private String userPsw;
    private String isBlackmail;
    private String oppositeBlackmail;

    public String getKefu() {
        return kefu == null ? "" : kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    /**
     * Reads this class's userUid rather than any parent state, and returns null when unset, unlike
     * getUserUid, which returns "".
     */
    @Override
    public String getUser_uid() {
        return userUid;
    }

    @Override
    public RosterElementEntity setUser_uid(String user_uid) {
        this.userUid = user_uid;
        return this;
    }

    /**
     * Same value as getUser_uid except that null becomes "". For example, after setUser_uid(null)
     * this returns "" while getUser_uid returns null.
     */
    public String getUserUid() {
        return userUid == null ? "" : userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }


    /**
     * Unlike most getters here, this returns null when nothing was set.
     */
    public String getPanToken() {
        return panToken;
    }

    public void setPanToken(String panToken) {
        this.panToken = panToken;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAutomaticReplyStatus() {
        return automaticReplyStatus == null ? "" : automaticReplyStatus;
    }

    public void setAutomaticReplyStatus(String automaticReplyStatus) {
        this.automaticReplyStatus = automaticReplyStatus;
    }

    public String getAutomaticReplyContent() {
        return automaticReplyContent == null ? "" : automaticReplyContent;
    }

    public void setAutomaticReplyContent(String automaticReplyContent) {
        this.automaticReplyContent = automaticReplyContent;
    }

    public String getUserVipEndTime() {
        return userVipEndTime == null ? "" : userVipEndTime;
    }

    public void setUserVipEndTime(String userVipEndTime) {
        this.userVipEndTime = userVipEndTime;
    }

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

    public String getLockPwd() {
        return lockPwd == null ? "" : lockPwd;
    }

    public void setLockPwd(String lockPwd) {
        this.lockPwd = lockPwd;
    }

    public String getUnregisterPwd() {
        return unregisterPwd == null ? "" : unregisterPwd;
    }

    public void setUnregisterPwd(String unregisterPwd) {
        this.unregisterPwd = unregisterPwd;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    /**
     * The setter sits apart from getAppRole below, but both touch the same field, whose default is
     * 0.
     */
    public void setAppRole(int appRole) {
        this.appRole = appRole;
    }

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getAppRole() {
        return appRole;
    }

    /**
     * A primitive boolean, so an unset value reads as false.
     */
    public boolean isHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    /**
     * Returns the raw field, so it can be null.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getUserPsw() {
        return userPsw == null ? "" : userPsw;
    }

    public void setUserPsw(String userPsw) {
        this.userPsw = userPsw;
    }

    public String getIsBlackmail() {
        return isBlackmail == null ? "" : isBlackmail;
    }

    public String getOppositeBlackmail() {
        return oppositeBlackmail == null ? "" : oppositeBlackmail;
    }

    public void setOppositeBlackmail(String oppositeBlackmail) {
        this.oppositeBlackmail = oppositeBlackmail;
    }

    public void setIsBlackmail(String isBlackmail) {
        this.isBlackmail = isBlackmail;
    }
}
