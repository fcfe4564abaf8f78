/*
 * Groups an owner uid, a group id, an isAdmin flag string and a list of persons into one request
 * body. Every getter turns null into "" or an empty list.
 */
package com.zk.bean;

import java.util.ArrayList;
import java.util.List;

public class SetAdminBean {
    private String ownerUid;
    private String groupId;
    private String isAdmin;
    private List<Persons> persons;

    /**
     * When persons is null, each call builds a new empty ArrayList and does not store it, so items
     * added to that list are lost. Use setPersons to attach a list.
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

    public String getIsAdmin() {
        return isAdmin == null ? "" : isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }


    /**
     * Nested user id and name pair. Each getter also turns null into "".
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
