/*
 * Holds a summary (head, num, totalPrice, uid, uname) plus a list of ListDTO rows, all read-only
 * since nothing in the class assigns its fields. Strings default to "" and the list to a new empty
 * one; num alone can come back null.
 */
package com.zk.rbchat.fresh.bean;

import java.util.ArrayList;
import java.util.List;

public class QueryRedDetailBean {

    private String head;
    private Integer num;
    private String totalPrice;
    private String uid;
    private String uname;

    public String getHead() {
        return head==null?"":head;
    }

    /**
     * Boxed and undefaulted: a null here makes int n = getNum() throw NullPointerException.
     */
    public Integer getNum() {
        return num;
    }

    public String getTotalPrice() {
        return totalPrice==null?"":totalPrice;
    }

    public String getUid() {
        return uid==null?"":uid;
    }

    public String getUname() {
        return uname==null?"":uname;
    }

    /**
     * The empty list made for a null field is new on every call and not stored, so additions to it
     * are lost.
     */
    public List<ListDTO> getList() {
        return list==null?new ArrayList<>():list;
    }

    private List<ListDTO> list;

    /**
     * Row whose seven fields are all strings, price, totalNum and useNum included; each getter
     * returns "" for null.
     */
    public static class ListDTO {
        private String createTime;
        private String head;
        private String price;
        private String totalNum;
        private String uid;
        private String uname;
        private String useNum;

        public String getCreateTime() {
            return createTime==null?"":createTime;
        }

        public String getHead() {
            return head==null?"":head;
        }

        public String getPrice() {
            return price==null?"":price;
        }

        public String getTotalNum() {
            return totalNum==null?"":totalNum;
        }

        public String getUid() {
            return uid==null?"":uid;
        }

        public String getUname() {
            return uname==null?"":uname;
        }

        public String getUseNum() {
            return useNum==null?"":useNum;
        }
    }
}
