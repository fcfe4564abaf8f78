/*
 * Extends the registration DTO with phone, device and number fields. Only getRegisterDevice and
 * getPhone turn null into "".
 */
package com.zk.bean;

import com.renvovan.rainbowchat.http.logic.dto.UserRegisterDTO;

public class UserRegister extends UserRegisterDTO {
    /**
     * Independent of phone below. Neither setter copies into the other, so callers must fill the
     * one the reader expects.
     */
    private String user_phone;
    private String phone;
    private String registerDevice;
    private String reCommunicationNumber;
    private String userCornet;

    public String getRegisterDevice() {
        return registerDevice == null ? "" : registerDevice;
    }

    public void setRegisterDevice(String registerDevice) {
        this.registerDevice = registerDevice;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    /**
     * Returns the raw field, so it can be null. The same holds for getUserCornet and
     * getUser_phone.
     */
    public String getReCommunicationNumber() {
        return reCommunicationNumber;
    }

    public void setReCommunicationNumber(String reCommunicationNumber) {
        this.reCommunicationNumber = reCommunicationNumber;
    }

    public String getUserCornet() {
        return userCornet;
    }

    public void setUserCornet(String userCornet) {
        this.userCornet = userCornet;
    }
}
