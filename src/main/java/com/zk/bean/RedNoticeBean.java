/*
 * Holds from and to ids and names for a notice, all as Strings, and each getter returns "" when
 * its field is unset. Nothing is parsed or checked here, so an empty id from a getter means the
 * value was never set or was set to "".
 */
package com.zk.bean;

public class RedNoticeBean {

    private String fromId;
    private String fromName;
    private String toId;
    private String toName;

    public String getFromId() {
        return fromId == null ? "" : fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName == null ? "" : fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToId() {
        return toId == null ? "" : toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName == null ? "" : toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }
}
