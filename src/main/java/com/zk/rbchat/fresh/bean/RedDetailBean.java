/*
 * Describes one record with sender fields, amounts and counts all kept as strings, plus a list of
 * ListDTO entries. Nothing in the class assigns the fields; each string getter returns "" for null
 * and getList returns a new, unstored empty list for null.
 */
package com.zk.rbchat.fresh.bean;

import java.util.ArrayList;
import java.util.List;

public class RedDetailBean {
    public String getId() {
        return id==null?"":id;
    }

    public String getSendUid() {
        return sendUid==null?"":sendUid;
    }

    public String getSendUname() {
        return sendUname==null?"":sendUname;
    }

    public String getSendHead() {
        return sendHead==null?"":sendHead;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public String getPrice() {
        return price==null?"":price;
    }

    public String getTotalPrice() {
        return totalPrice==null?"":totalPrice;
    }

    public String getResiduePrice() {
        return residuePrice==null?"":residuePrice;
    }

    public String getTotalNum() {
        return totalNum==null?"":totalNum;
    }

    public String getUseNum() {
        return useNum==null?"":useNum;
    }

    /**
     * When list is non-null the stored list itself is returned, so changes to it persist in the
     * bean; when null, changes go to a throwaway list.
     */
    public List<ListDTO> getList() {
        return list==null?new ArrayList<>():list;
    }

    private String id;
    private String sendUid;
    private String sendUname;
    private String sendHead;
    private String title;
    private String content;
    private String price;
    private String totalPrice;
    private String residuePrice;
    private String totalNum;
    private String useNum;
    private List<ListDTO> list;

    /**
     * Entry in the list; every field is a string read with a "" default except best, a Boolean.
     */
    public static class ListDTO {
        private Boolean best;

        /**
         * Returns best unchanged, so it can be null; Boolean.TRUE.equals(getBest()) reads it
         * without the NullPointerException that unboxing null would throw.
         */
        public Boolean getBest() {
            return best;
        }

        public String getCreateTime() {
            return createTime==null?"":createTime;
        }

        public String getHead() {
            return head==null?"":head;
        }

        public String getId() {
            return id==null?"":id;
        }

        public String getPrice() {
            return price==null?"":price;
        }

        public String getRedId() {
            return redId==null?"":redId;
        }

        public String getUid() {
            return uid==null?"":uid;
        }

        public String getUname() {
            return uname==null?"":uname;
        }


        private String createTime;
        private String head;
        private String id;
        private String price;
        private String redId;
        private String uid;
        private String uname;


    }
}
