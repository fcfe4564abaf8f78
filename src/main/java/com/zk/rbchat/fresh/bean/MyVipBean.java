package com.zk.rbchat.fresh.bean;

/**
 * 一种会员套餐（usersviptype/selectUsersVipType的列表元素），充值页也用它表示一个充值金额。
 * check只在本地用，表示是否被选中。
 */
public class MyVipBean {

    private String id;
    private String vipPrice;
    private String vipTimeName;
    private boolean check;

    public MyVipBean() {
    }

    public MyVipBean(String vipPrice, boolean check) {
        this.vipPrice = vipPrice;
        this.check = check;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVipPrice() {
        return vipPrice == null ? "" : vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getVipTimeName() {
        return vipTimeName == null ? "" : vipTimeName;
    }

    public void setVipTimeName(String vipTimeName) {
        this.vipTimeName = vipTimeName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
