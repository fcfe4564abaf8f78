/*
 * Read-only holder of an organization name and its address book of AddressBookDTO users. No method
 * in it sets a field. getOrganization and getAddressBook substitute an empty string and an empty
 * list for null.
 */
package com.zk.rbchat.fresh.bean;

import java.util.ArrayList;
import java.util.List;

public class Build3Bean {
    private String organization;
    private List<AddressBookDTO> addressBook;

    public String getOrganization() {
        return organization == null ? "" : organization;
    }

    /**
     * A fresh empty list is returned on each call and never stored, so additions to it are not
     * kept.
     */
    public List<AddressBookDTO> getAddressBook() {
        return addressBook == null ? new ArrayList<>() : addressBook;
    }

    /**
     * One address-book user. The String getters return an empty string for null, while every
     * Integer getter and the Boolean getter return the raw boxed value, so null can come back.
     * Auto-unboxing such a null into int or boolean throws NullPointerException.
     */
    public static class AddressBookDTO {
        private String nickname;
        private Integer userUid;
        private String userMail;
        private String phone;
        private String userPsw;
        private Integer userSex;
        private Integer userType;
        private String companyCode;
        private Integer appRole;
        private Integer maxFriend;
        private String registerTime;
        private Integer sectionId;
        private Integer userStatus;
        /**
         * Boxed Boolean, so it has three states: true, false and null.
         */
        private Boolean deleted;
        private Integer isOnline;
        private Integer isOnlineIos;
        private Integer isOnlineWeb;

        public Integer getAppRole() {
            return appRole;
        }

        public String getCompanyCode() {
            return companyCode == null ? "" : companyCode;
        }

        public Boolean getDeleted() {
            return deleted;
        }

        public Integer getIsOnline() {
            return isOnline;
        }

        public Integer getIsOnlineIos() {
            return isOnlineIos;
        }

        public Integer getIsOnlineWeb() {
            return isOnlineWeb;
        }

        public Integer getMaxFriend() {
            return maxFriend;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getRegisterTime() {
            return registerTime == null ? "" : registerTime;
        }

        public Integer getSectionId() {
            return sectionId;
        }

        public String getUserMail() {
            return userMail == null ? "" : userMail;
        }

        public String getUserPsw() {
            return userPsw == null ? "" : userPsw;
        }

        public Integer getUserSex() {
            return userSex;
        }

        public Integer getUserStatus() {
            return userStatus;
        }

        public Integer getUserType() {
            return userType;
        }

        public Integer getUserUid() {
            return userUid;
        }


    }
}
