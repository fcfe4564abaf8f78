/*
 * Serializable bank-card record: id, owning userId, type, real name, card number and creation
 * time. Every String getter returns an empty string in place of null, so callers can display or
 * compare those fields without null checks.
 */
package com.zk.rbchat.fresh.bean;

import java.io.Serializable;

public class BankCardBean implements Serializable {

    /**
     * Boxed, so getId is the only getter that can return null; unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer id;
    private String userId;
    private String type;
    private String realName;
    private String cardNo;
    private String createTime;

    public String getCardNo() {
        return cardNo == null ? "" : cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
