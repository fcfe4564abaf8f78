package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * A group (群) as the server describes it. Field names are the JSON keys (Gson reads the fields,
 * fastjson the setters). The world channel is the pseudo group with gid "-1".
 */
public class GroupEntity implements Serializable {

    /** gid of the world channel (世界频道). */
    private static final String WORLD_CHAT_GID = "-1";

    private String g_id;
    private String g_name;
    private String g_owner_user_uid;
    private String g_owner_name;
    /** Member count as text. */
    private String g_member_count;
    private String g_notice;
    /** uid, nickname and time of the last notice change. */
    private String g_notice_updateuid;
    private String g_notice_updatenick;
    private String g_notice_updatetime;
    /** The local user's nickname in this group. */
    private String nickname_ingroup;
    private String create_time;
    /** "1" when the querying user is a member of the group. */
    private String imIsInGroup;
    /** Local only: when the group avatar last changed (ms), 0 = never refreshed. */
    private long groupImageUpdateTimestamp = 0;

    public static boolean isWorldChat(String gid) {
        return WORLD_CHAT_GID.equals(gid);
    }

    /**
     * Whether the user the group was queried for is a member.
     */
    public boolean myselfIsInGroup() {
        return "1".equals(imIsInGroup);
    }

    /**
     * Copies the server-side fields of the given group into this one.
     */
    public void update(GroupEntity ge) {
        if (ge == null)
            return;
        this.g_id = ge.g_id;
        this.g_name = ge.g_name;
        this.g_owner_user_uid = ge.g_owner_user_uid;
        this.g_owner_name = ge.g_owner_name;
        this.g_member_count = ge.g_member_count;
        this.g_notice = ge.g_notice;
        this.g_notice_updateuid = ge.g_notice_updateuid;
        this.g_notice_updatenick = ge.g_notice_updatenick;
        this.g_notice_updatetime = ge.g_notice_updatetime;
        this.nickname_ingroup = ge.nickname_ingroup;
        this.create_time = ge.create_time;
        this.imIsInGroup = ge.imIsInGroup;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getG_name() {
        return g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public String getG_owner_user_uid() {
        return g_owner_user_uid;
    }

    public void setG_owner_user_uid(String g_owner_user_uid) {
        this.g_owner_user_uid = g_owner_user_uid;
    }

    public String getG_owner_name() {
        return g_owner_name;
    }

    public void setG_owner_name(String g_owner_name) {
        this.g_owner_name = g_owner_name;
    }

    public String getG_member_count() {
        return g_member_count;
    }

    public void setG_member_count(String g_member_count) {
        this.g_member_count = g_member_count;
    }

    public String getG_notice() {
        return g_notice;
    }

    public void setG_notice(String g_notice) {
        this.g_notice = g_notice;
    }

    public String getG_notice_updateuid() {
        return g_notice_updateuid;
    }

    public void setG_notice_updateuid(String g_notice_updateuid) {
        this.g_notice_updateuid = g_notice_updateuid;
    }

    public String getG_notice_updatenick() {
        return g_notice_updatenick;
    }

    public void setG_notice_updatenick(String g_notice_updatenick) {
        this.g_notice_updatenick = g_notice_updatenick;
    }

    public String getG_notice_updatetime() {
        return g_notice_updatetime;
    }

    public void setG_notice_updatetime(String g_notice_updatetime) {
        this.g_notice_updatetime = g_notice_updatetime;
    }

    public String getNickname_ingroup() {
        return nickname_ingroup;
    }

    public void setNickname_ingroup(String nickname_ingroup) {
        this.nickname_ingroup = nickname_ingroup;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setImIsInGroup(String imIsInGroup) {
        this.imIsInGroup = imIsInGroup;
    }

    public long getGroupImageUpdateTimestamp() {
        return groupImageUpdateTimestamp;
    }

    public void setGroupImageUpdateTimestamp(long groupImageUpdateTimestamp) {
        this.groupImageUpdateTimestamp = groupImageUpdateTimestamp;
    }
}
