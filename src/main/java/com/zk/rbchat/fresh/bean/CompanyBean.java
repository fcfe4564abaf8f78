/*
 * Holds a company or department record whose string fields read back as "" when null. Its five
 * Integer fields (deptId, onlineNumberLimit, orderNum, parentId, registerNumberLimit) come back
 * unchanged and may be null. Nothing in the class assigns the fields and there are no setters.
 */
package com.zk.rbchat.fresh.bean;

public class CompanyBean {

    private String ancestors;
    private String apiUrl;

    public String getAncestors() {
        return ancestors==null?"":ancestors;
    }

    public String getApiUrl() {
        return apiUrl==null?"":apiUrl;
    }

    public String getCompanyCode() {
        return companyCode==null?"":companyCode;
    }

    public String getDelFlag() {
        return delFlag==null?"":delFlag;
    }

    /**
     * Integer getters here apply no default, so assigning the result to an int, as in int limit =
     * getOnlineNumberLimit(), throws NullPointerException when the value is absent.
     */
    public Integer getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName==null?"":deptName;
    }

    public String getEmail() {
        return email==null?"":email;
    }

    public String getExpiredTime() {
        return expiredTime==null?"":expiredTime;
    }

    public String getLeader() {
        return leader==null?"":leader;
    }

    public Integer getOnlineNumberLimit() {
        return onlineNumberLimit;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    public Integer getRegisterNumberLimit() {
        return registerNumberLimit;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    private String companyCode;
    private String delFlag;
    private Integer deptId;
    private String deptName;
    private String email;
    private String expiredTime;
    private String leader;
    private Integer onlineNumberLimit;
    private Integer orderNum;
    private Integer parentId;
    private String phone;
    private Integer registerNumberLimit;
    private String status;
}
