/*
 * Holds a membership record of seven strings and three untyped Object fields, each with a getter
 * and setter. String getters return "" for null while the setters store whatever they get, so
 * setUserVipLevel(null) followed by getUserVipLevel() yields "", not null.
 */
package com.zk.rbchat.fresh.bean;

public class VipDetailBean {

    private String id;
    private String userId;
    private String vipId;
    private String userVipStartTime;
    private String userVipLevel;
    private String userVipEndTime;
    private String userVipName;
    private Object ext1;
    private Object ext2;
    private Object ext3;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVipId() {
        return vipId == null ? "" : vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    /**
     * Start and end times are plain strings; nothing here parses or orders them, so an end before
     * the start is stored as given.
     */
    public String getUserVipStartTime() {
        return userVipStartTime == null ? "" : userVipStartTime;
    }

    public void setUserVipStartTime(String userVipStartTime) {
        this.userVipStartTime = userVipStartTime;
    }

    public String getUserVipLevel() {
        return userVipLevel == null ? "" : userVipLevel;
    }

    public void setUserVipLevel(String userVipLevel) {
        this.userVipLevel = userVipLevel;
    }

    public String getUserVipEndTime() {
        return userVipEndTime == null ? "" : userVipEndTime;
    }

    public void setUserVipEndTime(String userVipEndTime) {
        this.userVipEndTime = userVipEndTime;
    }

    public String getUserVipName() {
        return userVipName == null ? "" : userVipName;
    }

    public void setUserVipName(String userVipName) {
        this.userVipName = userVipName;
    }

    /**
     * ext1, ext2 and ext3 are typed Object and returned as stored, so they may be null and callers
     * must check and cast them to whatever type was put in.
     */
    public Object getExt1() {
        return ext1;
    }

    public void setExt1(Object ext1) {
        this.ext1 = ext1;
    }

    public Object getExt2() {
        return ext2;
    }

    public void setExt2(Object ext2) {
        this.ext2 = ext2;
    }

    public Object getExt3() {
        return ext3;
    }

    public void setExt3(Object ext3) {
        this.ext3 = ext3;
    }
}
