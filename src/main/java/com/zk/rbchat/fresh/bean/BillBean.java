/*
 * Serializable bill summary holding income and expense totals, a date, and a list of ListDTO
 * entries. Every String getter maps null to an empty string, and getList never returns null.
 */
package com.zk.rbchat.fresh.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillBean implements Serializable {

    /**
     * in and out are kept as text; any arithmetic needs parsing by the caller.
     */
    private String in;
    private String out;
    private String date;
    private List<ListDTO> list;

    public String getIn() {
        return in == null ? "" : in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getOut() {
        return out == null ? "" : out;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The empty list is created on each call and never stored, so items added to it are lost
     * unless setList is called first.
     */
    public List<ListDTO> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One bill line with id, targetUid, title, amount, date, balance and type, all stored as
     * Strings; each getter returns an empty string for a null field.
     */
    public static class ListDTO {

        private String id;
        private String targetUid;
        private String title;
        private String amount;
        private String date;
        private String balance;
        private String type;

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTargetUid() {
            return targetUid == null ? "" : targetUid;
        }

        public void setTargetUid(String targetUid) {
            this.targetUid = targetUid;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBalance() {
            return balance == null ? "" : balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
