/*
 * Groups an owner uid, a group id, two flag strings and a list of persons. The strings cover
 * prohibitMsg for the listed persons and allPersonProhibitMsg for the whole group. Every getter
 * turns null into "" or an empty list, so an unset field reads the same as an empty one.
 */
package com.zk.bean;

import java.util.ArrayList;
import java.util.List;

public class SetProhibitBean {
    private String ownerUid;
    private String groupId;
    private String prohibitMsg;
    /**
     * Held as a String, not a boolean. Its getter returns "" when unset, so "" cannot be told
     * apart from a missing value.
     */
    private String allPersonProhibitMsg;
    private List<Persons> persons;

    /**
     * When persons is null, each call returns a new empty ArrayList that is not stored, so
     * additions to it are dropped. Assign a list through setPersons first.
     */
    public List<Persons> getPersons() {
        return persons == null ? new ArrayList<>() : persons;
    }

    public void setPersons(List<Persons> persons) {
        this.persons = persons;
    }

    public String getOwnerUid() {
        return ownerUid == null ? "" : ownerUid;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public String getGroupId() {
        return groupId == null ? "" : groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getProhibitMsg() {
        return prohibitMsg == null ? "" : prohibitMsg;
    }

    public void setProhibitMsg(String prohibitMsg) {
        this.prohibitMsg = prohibitMsg;
    }

    public String getAllPersonProhibitMsg() {
        return allPersonProhibitMsg == null ? "" : allPersonProhibitMsg;
    }

    public void setAllPersonProhibitMsg(String allPersonProhibitMsg) {
        this.allPersonProhibitMsg = allPersonProhibitMsg;
    }


    /**
     * A separate nested class from SetAdminBean.Persons with the same shape, so instances of one
     * cannot be passed where the other is expected.
     */
    public static class Persons {
        private String userId;
        private String userName;

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
