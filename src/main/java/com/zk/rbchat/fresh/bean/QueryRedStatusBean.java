/*
 * Holds a status string, read as "" when null, and a receive Boolean that may be null.
 */
package com.zk.rbchat.fresh.bean;

public class QueryRedStatusBean {
    public String getStatus() {
        return status==null?"":status;
    }

    public Boolean getReceive() {
        return receive;
    }

    private String status;
    private Boolean receive;
}
