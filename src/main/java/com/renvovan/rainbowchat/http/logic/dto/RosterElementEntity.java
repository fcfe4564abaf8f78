package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A user as the server describes him: the logged-in user (login result), an element of the friends
 * list, or a user found by a search. Field names are the JSON keys (Gson reads the fields, fastjson
 * the setters).
 * <p>
 * liveStatus is 1 while the user is online and 0 otherwise. {@link #online()} and
 * {@link #offline()} change it and hand this entity to every observer registered with
 * {@link #addLiveStatusChangeObs(Observer)}, as update(null, this).
 */
public class RosterElementEntity implements Serializable {

    /** Observers of friends going online or offline, shared by all entities. */
    private static final CopyOnWriteArrayList<Observer> liveStatusChangeObservers = new CopyOnWriteArrayList<>();

    private String user_uid;
    private String nickname;
    /** "1" = male, anything else = female. */
    private String user_sex;
    private String user_mail;
    private String userAvatarFileName;
    private String whatsUp;
    private String userDesc;
    private String maxFriend;
    private String register_time;
    private String latest_login_time;
    private String token;
    /** 1 = online, 0 = offline. */
    private int liveStatus = 0;
    /** Request text of a friend request. */
    private String ex1;
    /** Time of a friend request, in ms, as text. */
    private String ex10;
    private String friendRemark;
    private String friendMobileNum;
    private String friendMoreDesc;

    public static void addLiveStatusChangeObs(Observer obs) {
        if (obs != null && !liveStatusChangeObservers.contains(obs))
            liveStatusChangeObservers.add(obs);
    }

    public static void removeLiveStatusChangeObs(Observer obs) {
        liveStatusChangeObservers.remove(obs);
    }

    /**
     * Marks this user online and tells the live status observers.
     */
    public void online() {
        this.liveStatus = 1;
        fireLiveStatusChanged();
    }

    /**
     * Marks this user offline and tells the live status observers.
     */
    public void offline() {
        this.liveStatus = 0;
        fireLiveStatusChanged();
    }

    private void fireLiveStatusChanged() {
        for (Observer obs : liveStatusChangeObservers)
            obs.update(null, this);
    }

    public boolean isOnline() {
        return liveStatus == 1;
    }

    public boolean isMan() {
        return "1".equals(user_sex);
    }

    /**
     * The remark the local user gave this friend, or the nickname when there is none.
     */
    public String getNickNameWithRemark() {
        if (friendRemark != null && friendRemark.trim().length() > 0)
            return friendRemark;
        return nickname;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public RosterElementEntity setUser_uid(String user_uid) {
        this.user_uid = user_uid;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_mail() {
        return user_mail;
    }

    public String getUserAvatarFileName() {
        return userAvatarFileName;
    }

    public String getWhatsUp() {
        return whatsUp;
    }

    public void setWhatsUp(String whatsUp) {
        this.whatsUp = whatsUp;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getMaxFriend() {
        return maxFriend;
    }

    public String getRegister_time() {
        return register_time;
    }

    public String getLatest_login_time() {
        return latest_login_time;
    }

    public String getToken() {
        return token;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getEx1() {
        return ex1;
    }

    public String getEx10() {
        return ex10;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getFriendMobileNum() {
        return friendMobileNum;
    }

    public void setFriendMobileNum(String friendMobileNum) {
        this.friendMobileNum = friendMobileNum;
    }

    public String getFriendMoreDesc() {
        return friendMoreDesc;
    }

    public void setFriendMoreDesc(String friendMoreDesc) {
        this.friendMoreDesc = friendMoreDesc;
    }
}
