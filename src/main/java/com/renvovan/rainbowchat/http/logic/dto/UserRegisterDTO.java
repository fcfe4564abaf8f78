package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;

/**
 * The data of a registration, sent to the server and handed on to the "registered" screen. Field
 * names are the JSON keys.
 */
public class UserRegisterDTO implements Serializable {

    private String user_uid;
    private String nickname;
    private String user_mail;
    private String user_psw;
    /** "1" = male. */
    private String user_sex;

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_mail() {
        return user_mail;
    }

    public void setUser_mail(String user_mail) {
        this.user_mail = user_mail;
    }

    public String getUser_psw() {
        return user_psw;
    }

    public void setUser_psw(String user_psw) {
        this.user_psw = user_psw;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }
}
