/*
 * Detail record of one bill entry: order number, uid and targetUid, type, status, price, title,
 * creation time, balance and redId. Every getter except getId returns an empty string for a null
 * field. Unlike BankCardBean and BillBean, it does not implement Serializable.
 */
package com.zk.rbchat.fresh.bean;

public class BillDetailedBean {

    /**
     * getId returns this boxed value as is; unboxing a null id into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String oddNumbers;
    private String uid;
    private String targetUid;
    private String type;
    private String status;
    /**
     * price and balance stay as text, so comparing or summing them needs parsing first.
     */
    private String price;
    private String title;
    private String createTime;
    private String balance;
    private String redId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOddNumbers() {
        return oddNumbers == null ? "" : oddNumbers;
    }

    public void setOddNumbers(String oddNumbers) {
        this.oddNumbers = oddNumbers;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTargetUid() {
        return targetUid == null ? "" : targetUid;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBalance() {
        return balance == null ? "" : balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRedId() {
        return redId == null ? "" : redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }
}
