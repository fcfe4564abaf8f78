/*
 * The constructor stores AESUtil.encrypt(content) rather than content itself, and the getter
 * returns "" when that result is null.
 */
package com.zk.bean;

import com.example.http.utils.AESUtil;

public class NewDataBean {

    public NewDataBean(String content){
        newData = AESUtil.encrypt(content);
    }

    private String newData;

    public String getNewData() {
        return newData == null ? "" : newData;
    }

    public void setNewData(String newData) {
        this.newData = newData;
    }
}
