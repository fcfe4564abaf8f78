/*
 * Holds six string fields of a message record. Each getter returns "" for null, and a static
 * Gson-based parser builds an instance from JSON.
 */
package com.zk.bean;

import com.google.gson.Gson;

public class SystemMessage {
    private String content;
    private String id;
    private String title;
    private String introduce;
    private String time;
    private String updateTime;


    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce == null ? "" : introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Any exception during parsing, such as malformed JSON, yields a new empty instance instead of
     * propagating. Because every getter turns null into "", that fallback reads as all-empty
     * strings.
     */
    public static SystemMessage fromJSON(String json) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, SystemMessage.class);
        } catch (Exception e) {
            return new SystemMessage();
        }
    }
}
