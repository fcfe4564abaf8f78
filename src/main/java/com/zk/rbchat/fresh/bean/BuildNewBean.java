/*
 * Entry whose five values are set once through the constructor and never changed afterwards, since
 * no setters exist. String getters return an empty string in place of null.
 */
package com.zk.rbchat.fresh.bean;

public class BuildNewBean {

    private String id;
    private String userId;
    private String num;
    /**
     * Primitive boolean, so isOrganization can never return null.
     */
    private boolean isOrganization;
    private String name;

    public BuildNewBean(String id, String userId, String num, boolean isOrganization, String name) {
        this.id = id;
        this.userId = userId;
        this.num = num;
        this.isOrganization = isOrganization;
        this.name = name;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public boolean isOrganization() {
        return isOrganization;
    }

    public String getName() {
        return name == null ? "" : name;
    }

}
