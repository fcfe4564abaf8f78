package com.zk.rbchat.fresh.bean;

import com.google.gson.Gson;

/**
 * 红包聊天消息（消息类型12）的内容：红包id、发红包的人、祝福语和红包类型
 * （"1" 普通、"2" 拼手气、"3" 专属，专属红包另有领取人的名字exclusiveNames）。
 */
public class SendRedBean {

    private String id;
    private String srcUid;
    private String srcName;
    private String title;
    private String type;
    private String exclusiveNames;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getSrcUid() {
        return srcUid == null ? "" : srcUid;
    }

    public String getSrcName() {
        return srcName == null ? "" : srcName;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getExclusiveNames() {
        return exclusiveNames == null ? "" : exclusiveNames;
    }

    /**
     * 解析消息内容；内容不是有效的JSON时返回一个各项都为""的对象，内容为null或空时返回null。
     */
    public static SendRedBean fromJSON(String json) {
        try {
            return new Gson().fromJson(json, SendRedBean.class);
        } catch (Exception e) {
            return new SendRedBean();
        }
    }
}
