/*
 * Extends the group object from the chat library with extra group attributes, all text except one
 * boolean. Every string getter replaces null with an empty string, so a field that was never sent,
 * or was set to null, reads the same as an empty one. beautifulAccount defaults to false, and its
 * getter returns it unchanged. The class is declared Serializable, which covers the fields added
 * here.
 */
package com.zk.bean;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

import java.io.Serializable;

public class GroupEntityNew extends GroupEntity implements Serializable {
    private String groupNumber;//群号
    private String voiceMode;//语音模式
    private String privacyGroups;
    private String groupingVerification;
    private String allPersonProhibitMsg;
    /**
     * The explicit null starting values make no difference to callers, because the getters return
     * an empty string until a setter stores text.
     */
    private String inviteBeUid = null;
    private String initveBeNickName = null;
    private boolean beautifulAccount = false;

    public String getGroupNumber() {
        if (groupNumber == null) return "";
        return groupNumber;
    }

    /**
     * Storing null is allowed, and getGroupNumber will then report an empty string.
     */
    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public boolean isBeautifulAccount() {
        return beautifulAccount;
    }

    public void setBeautifulAccount(boolean beautifulAccount) {
        this.beautifulAccount = beautifulAccount;
    }

    public String getVoiceMode() {
        if (voiceMode == null) return "";
        return voiceMode;
    }

    public void setVoiceMode(String voiceMode) {
        this.voiceMode = voiceMode;
    }

    public String getPrivacyGroups() {
        if (privacyGroups == null) return "";
        return privacyGroups;
    }

    public void setPrivacyGroups(String privacyGroups) {
        this.privacyGroups = privacyGroups;
    }

    public String getGroupingVerification() {
        if (groupingVerification == null) return "";
        return groupingVerification;
    }

    public void setGroupingVerification(String groupingVerification) {
        this.groupingVerification = groupingVerification;
    }

    public String getAllPersonProhibitMsg() {
        if (allPersonProhibitMsg == null) return "";
        return allPersonProhibitMsg;
    }

    public void setAllPersonProhibitMsg(String allPersonProhibitMsg) {
        this.allPersonProhibitMsg = allPersonProhibitMsg;
    }
    public String getInviteBeUid() {
        if (inviteBeUid == null) return "";
        return inviteBeUid;
    }

    public void setInviteBeUid(String inviteBeUid) {
        this.inviteBeUid = inviteBeUid;
    }

    public String getInitveBeNickName() {
        if (initveBeNickName == null) return "";
        return initveBeNickName;
    }

    public void setInitveBeNickName(String initveBeNickName) {
        this.initveBeNickName = initveBeNickName;
    }
}
