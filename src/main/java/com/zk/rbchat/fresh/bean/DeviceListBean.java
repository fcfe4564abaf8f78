package com.zk.rbchat.fresh.bean;

/**
 * 一台登录过本账号的设备（device/selectDeviceByUserId的列表元素）。
 */
public class DeviceListBean {

    private int id;
    private String deviceType;
    /** 0 表示Android，其它表示iOS */
    private int status;
    private String lastLoginTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceType() {
        return deviceType == null ? "" : deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastLoginTime() {
        return lastLoginTime == null ? "" : lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
