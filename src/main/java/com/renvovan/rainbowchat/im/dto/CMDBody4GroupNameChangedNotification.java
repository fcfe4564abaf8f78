package com.renvovan.rainbowchat.im.dto;

/**
 * Server notice that a group was renamed: the group (gid), its new name (nnewGroupName, may be
 * empty) and the text to show in the group chat (notificationContent). Field names are the JSON
 * keys.
 */
public class CMDBody4GroupNameChangedNotification {

    private String gid = null;
    private String nnewGroupName = null;
    private String notificationContent = null;

    public String getGid() {
        return gid;
    }

    public String getNnewGroupName() {
        return nnewGroupName;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    @Override
    public String toString() {
        return "CMDBody4GroupNameChangedNotification{gid=" + gid + ", nnewGroupName=" + nnewGroupName
                + ", notificationContent=" + notificationContent + "}";
    }
}
