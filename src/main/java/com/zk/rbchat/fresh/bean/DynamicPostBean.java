package com.zk.rbchat.fresh.bean;

/**
 * 发布/提交界面中已选媒体网格里的一格。
 * type：-1 添加按钮格，1 图片，2 视频，3 图片（不可删除）；url是图片或视频的本地路径。
 */
public class DynamicPostBean {

    private int type;
    private String url;

    public DynamicPostBean(int type) {
        this.type = type;
    }

    public DynamicPostBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
