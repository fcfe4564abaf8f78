/*
 * Holds two text settings whose getters turn an unset or null value into an empty string, so
 * callers never receive null from them.
 */
package com.zk.bean;

public class AppConfig {
    private String kefu;
    private String content;

    public String getKefu() {
        if (kefu == null) return "";
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getContent() {
        if (content == null) return "";
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
