/*
 * Holds one group verification record as plain serializable data: a timestamp plus three nested
 * beans. FromBean and ToBean have the same fourteen fields each, and GroupBean has fourteen group
 * fields. No method does more than read or write a field, and no setter checks its value. Every
 * String getter in the file turns null into an empty string, so callers can compare or display
 * text without null checks. The three nested-bean getters, however, return null until their setter
 * is called, and values named as counts or times, such as g_member_count and create_time, are kept
 * as Strings.
 */
package com.zk.bean;

import java.io.Serializable;

/**
 * Implements Serializable, as do all three nested classes, so an instance and its nested beans go
 * through Java serialization together. No serialVersionUID is declared, so adding or removing a
 * field changes the computed one, and forms written before the change no longer read back.
 */
public class GroupVerifyBean implements Serializable {

    /**
     * Stored exactly as given, null included; only the getter maps null to "", so serialization
     * writes null when this was never set.
     */
    private String beTimestamp;
    /**
     * The nested beans are held by reference and the setters store the very object passed in, so
     * later changes to that object show through this bean.
     */
    private FromBean from;
    private ToBean to;
    private GroupBean group;

    /**
     * Yields "" both for a bean never given a timestamp and for one given "", so an isEmpty check
     * treats unset and empty alike.
     */
    public String getBeTimestamp() {
        return beTimestamp == null ? "" : beTimestamp;
    }

    public void setBeTimestamp(String beTimestamp) {
        this.beTimestamp = beTimestamp;
    }

    /**
     * Unlike the String getters, this has no null substitution: it returns null until setFrom is
     * called, so a chain such as getFrom().getNickname() needs a null check first.
     */
    public FromBean getFrom() {
        return from;
    }

    public void setFrom(FromBean from) {
        this.from = from;
    }

    /**
     * Same null rule as getFrom: null until setTo is called.
     */
    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    /**
     * Same null rule as getFrom: null until setGroup is called.
     */
    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    /**
     * Same fourteen fields as ToBean, name for name, but a distinct type. A FromBean can't be
     * passed where a ToBean is expected, and copying between them has to go field by field.
     */
    public static class FromBean implements Serializable {

        private String latest_login_ip;
        private String latest_login_time;
        /**
         * Plain int with no range check; when unset it reads as 0, so 0 can't tell a missing value
         * from an explicit 0.
         */
        private int liveStatus;
        /**
         * Primitive flag, false when never set; man and online read the same whether unset or set
         * to false.
         */
        private boolean man;
        /**
         * Text rather than a number; getMaxFriend returns "" when unset, so a caller doing
         * arithmetic must handle "" before parsing, since Integer.parseInt("") throws
         * NumberFormatException.
         */
        private String maxFriend;
        private String nickNameWithRemark;
        private String nickname;
        private boolean online;
        private String register_time;
        private String userAvatarFileName;
        private String userType;
        private String user_mail;
        private String user_sex;
        /**
         * getUserUid returns "" when unset, so an empty result may mean the uid was never filled
         * in; check isEmpty before using it as a lookup key.
         */
        private String userUid;

        public String getLatest_login_ip() {
            return latest_login_ip == null ? "" : latest_login_ip;
        }

        public void setLatest_login_ip(String latest_login_ip) {
            this.latest_login_ip = latest_login_ip;
        }

        public String getLatest_login_time() {
            return latest_login_time == null ? "" : latest_login_time;
        }

        public void setLatest_login_time(String latest_login_time) {
            this.latest_login_time = latest_login_time;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public boolean isMan() {
            return man;
        }

        public void setMan(boolean man) {
            this.man = man;
        }

        public String getMaxFriend() {
            return maxFriend == null ? "" : maxFriend;
        }

        public void setMaxFriend(String maxFriend) {
            this.maxFriend = maxFriend;
        }

        public String getNickNameWithRemark() {
            return nickNameWithRemark == null ? "" : nickNameWithRemark;
        }

        public void setNickNameWithRemark(String nickNameWithRemark) {
            this.nickNameWithRemark = nickNameWithRemark;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public String getRegister_time() {
            return register_time == null ? "" : register_time;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public String getUserAvatarFileName() {
            return userAvatarFileName == null ? "" : userAvatarFileName;
        }

        public void setUserAvatarFileName(String userAvatarFileName) {
            this.userAvatarFileName = userAvatarFileName;
        }

        public String getUserType() {
            return userType == null ? "" : userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUser_mail() {
            return user_mail == null ? "" : user_mail;
        }

        public void setUser_mail(String user_mail) {
            this.user_mail = user_mail;
        }

        public String getUser_sex() {
            return user_sex == null ? "" : user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public String getUserUid() {
            return userUid == null ? "" : userUid;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }
    }

    /**
     * Mirrors FromBean field for field, with the same null-to-"" getters. A field added to one
     * class is not added to the other, so keep them in step where both must carry it.
     */
    public static class ToBean implements Serializable {

        private String latest_login_ip;
        private String latest_login_time;
        /**
         * Same as in FromBean: an int with no range check that reads 0 when unset.
         */
        private int liveStatus;
        private boolean man;
        private String maxFriend;
        private String nickNameWithRemark;
        private String nickname;
        private boolean online;
        private String register_time;
        private String userAvatarFileName;
        private String userType;
        private String user_mail;
        private String user_sex;
        private String userUid;

        public String getLatest_login_ip() {
            return latest_login_ip == null ? "" : latest_login_ip;
        }

        public void setLatest_login_ip(String latest_login_ip) {
            this.latest_login_ip = latest_login_ip;
        }

        public String getLatest_login_time() {
            return latest_login_time == null ? "" : latest_login_time;
        }

        public void setLatest_login_time(String latest_login_time) {
            this.latest_login_time = latest_login_time;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public boolean isMan() {
            return man;
        }

        public void setMan(boolean man) {
            this.man = man;
        }

        public String getMaxFriend() {
            return maxFriend == null ? "" : maxFriend;
        }

        public void setMaxFriend(String maxFriend) {
            this.maxFriend = maxFriend;
        }

        public String getNickNameWithRemark() {
            return nickNameWithRemark == null ? "" : nickNameWithRemark;
        }

        public void setNickNameWithRemark(String nickNameWithRemark) {
            this.nickNameWithRemark = nickNameWithRemark;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public String getRegister_time() {
            return register_time == null ? "" : register_time;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public String getUserAvatarFileName() {
            return userAvatarFileName == null ? "" : userAvatarFileName;
        }

        public void setUserAvatarFileName(String userAvatarFileName) {
            this.userAvatarFileName = userAvatarFileName;
        }

        public String getUserType() {
            return userType == null ? "" : userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUser_mail() {
            return user_mail == null ? "" : user_mail;
        }

        public void setUser_mail(String user_mail) {
            this.user_mail = user_mail;
        }

        public String getUser_sex() {
            return user_sex == null ? "" : user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public String getUserUid() {
            return userUid == null ? "" : userUid;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }
    }

    /**
     * All fourteen fields are Strings except worldChat. Values held as text come back as "" when
     * unset, so a caller parsing g_member_count or max_member_count must handle "" first, because
     * Integer.parseInt("") throws.
     */
    public static class GroupBean implements Serializable {

        /**
         * Kept as a String rather than a boolean, so callers compare text; unset reads as ""
         * through the getter.
         */
        private String allPersonProhibitMsg;
        private String create_time;
        private String create_user_name;
        /**
         * The group's id as text; getG_id returns "" when it is missing.
         */
        private String g_id;
        private String g_member_count;
        private String g_name;
        private String g_owner_name;
        private String g_owner_user_uid;
        private String g_status;
        private String groupingVerification;
        private String imIsInGroup;
        /**
         * Count kept as text; no check ties it to g_member_count, so the two can disagree.
         */
        private String max_member_count;
        private String privacyGroups;
        /**
         * The only boolean in GroupBean; it is false when never set.
         */
        private boolean worldChat;

        public String getAllPersonProhibitMsg() {
            return allPersonProhibitMsg == null ? "" : allPersonProhibitMsg;
        }

        public void setAllPersonProhibitMsg(String allPersonProhibitMsg) {
            this.allPersonProhibitMsg = allPersonProhibitMsg;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_user_name() {
            return create_user_name == null ? "" : create_user_name;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        /**
         * Returns "" for a missing id, so check isEmpty before using the result as a key.
         */
        public String getG_id() {
            return g_id == null ? "" : g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public String getG_member_count() {
            return g_member_count == null ? "" : g_member_count;
        }

        public void setG_member_count(String g_member_count) {
            this.g_member_count = g_member_count;
        }

        public String getG_name() {
            return g_name == null ? "" : g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public String getG_owner_name() {
            return g_owner_name == null ? "" : g_owner_name;
        }

        public void setG_owner_name(String g_owner_name) {
            this.g_owner_name = g_owner_name;
        }

        public String getG_owner_user_uid() {
            return g_owner_user_uid == null ? "" : g_owner_user_uid;
        }

        public void setG_owner_user_uid(String g_owner_user_uid) {
            this.g_owner_user_uid = g_owner_user_uid;
        }

        public String getG_status() {
            return g_status == null ? "" : g_status;
        }

        public void setG_status(String g_status) {
            this.g_status = g_status;
        }

        public String getGroupingVerification() {
            return groupingVerification == null ? "" : groupingVerification;
        }

        public void setGroupingVerification(String groupingVerification) {
            this.groupingVerification = groupingVerification;
        }

        /**
         * A String, not a boolean: compare its text, and expect "" when unset.
         */
        public String getImIsInGroup() {
            return imIsInGroup == null ? "" : imIsInGroup;
        }

        public void setImIsInGroup(String imIsInGroup) {
            this.imIsInGroup = imIsInGroup;
        }

        public String getMax_member_count() {
            return max_member_count == null ? "" : max_member_count;
        }

        public void setMax_member_count(String max_member_count) {
            this.max_member_count = max_member_count;
        }

        public String getPrivacyGroups() {
            return privacyGroups == null ? "" : privacyGroups;
        }

        public void setPrivacyGroups(String privacyGroups) {
            this.privacyGroups = privacyGroups;
        }

        public boolean isWorldChat() {
            return worldChat;
        }

        public void setWorldChat(boolean worldChat) {
            this.worldChat = worldChat;
        }
    }
}
