/*
 * Models a two-part result: a list of organization records and a list of address-book entries,
 * each row held in a nested static class. Nothing in these classes assigns any field and there are
 * no setters, so the getters only read values placed there from outside the shown methods. String
 * getters turn null into "" and list getters turn null into a new empty list, so callers can
 * iterate and compare without null checks. The one exception is AddressBookDTO.getDeleted, which
 * returns its Boolean unchanged.
 */
package com.zk.rbchat.fresh.bean;

import java.util.ArrayList;
import java.util.List;

public class Bulid1Bean {

    private List<OrganizationDTO> organization;
    private List<AddressBookDTO> addressBook;

    /**
     * When organization is null, each call builds a separate empty ArrayList that is not stored,
     * so anything a caller adds to it is lost and two calls return two distinct lists.
     */
    public List<OrganizationDTO> getOrganization() {
        return organization==null?new ArrayList<>():organization;
    }

    /**
     * Same null rule as getOrganization: the empty result is a fresh list per call, so adding to
     * it leaves addressBook still null.
     */
    public List<AddressBookDTO> getAddressBook() {
        return addressBook==null?new ArrayList<>():addressBook;
    }


    /**
     * Organization record with ten string fields; every getter replaces null with "", so a missing
     * value and an empty one read the same through this class.
     */
    public static class OrganizationDTO {
        private String ancestors;

        public String getAncestors() {
            return ancestors==null?"":ancestors;
        }

        public String getDelFlag() {
            return delFlag==null?"":delFlag;
        }

        public String getDeptId() {
            return deptId==null?"":deptId;
        }

        public String getDeptName() {
            return deptName==null?"":deptName;
        }

        private String delFlag;
        private String deptId;
        private String deptName;
        private String email;
        private String leader;
        private String number;
        private String orderNum;
        private String parentId;
        private String phone;
        private String status;

        public String getEmail() {
            return email==null?"":email;
        }

        public String getLeader() {
            return leader==null?"":leader;
        }

        public String getNumber() {
            return number==null?"":number;
        }

        public String getOrderNum() {
            return orderNum==null?"":orderNum;
        }

        public String getParentId() {
            return parentId==null?"":parentId;
        }

        public String getPhone() {
            return phone==null?"":phone;
        }

        public String getStatus() {
            return status==null?"":status;
        }
    }

    /**
     * Address-book entry; every string getter defaults null to "", while the single Boolean field,
     * deleted, is returned as stored.
     */
    public static class AddressBookDTO {

        private String appRole;

        public String getAppRole() {
            return appRole==null?"":appRole;
        }

        public String getCompanyCode() {
            return companyCode==null?"":companyCode;
        }

        /**
         * Returns the boxed value as is, so it may be null; unboxing it, as in if
         * (entry.getDeleted()), throws NullPointerException when the field was never set.
         */
        public Boolean getDeleted() {
            return deleted;
        }

        public String getIsOnline() {
            return isOnline==null?"":isOnline;
        }

        public String getIsOnlineIos() {
            return isOnlineIos==null?"":isOnlineIos;
        }

        public String getIsOnlineWeb() {
            return isOnlineWeb==null?"":isOnlineWeb;
        }

        public String getMaxFriend() {
            return maxFriend==null?"":maxFriend;
        }

        public String getNickname() {
            return nickname==null?"":nickname;
        }

        public String getPhone() {
            return phone==null?"":phone;
        }

        public String getRegisterTime() {
            return registerTime==null?"":registerTime;
        }

        public String getSectionId() {
            return sectionId==null?"":sectionId;
        }

        public String getUserMail() {
            return userMail==null?"":userMail;
        }

        public String getUserPsw() {
            return userPsw==null?"":userPsw;
        }

        public String getUserSex() {
            return userSex==null?"":userSex;
        }

        public String getUserStatus() {
            return userStatus==null?"":userStatus;
        }

        public String getUserType() {
            return userType==null?"":userType;
        }

        public String getUserUid() {
            return userUid==null?"":userUid;
        }

        private String companyCode;
        private Boolean deleted;
        private String isOnline;
        private String isOnlineIos;
        private String isOnlineWeb;
        private String maxFriend;
        private String nickname;
        private String phone;
        private String registerTime;
        private String sectionId;
        private String userMail;
        private String userPsw;
        private String userSex;
        private String userStatus;
        private String userType;
        private String userUid;


    }
}
