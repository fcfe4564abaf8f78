/*
 * A serializable favourite-emoticon record: the server's id and image file name, plus a type field
 * that the UI sets to mark a normal cell, the add cell, or a selected cell.
 */
package com.zk.bean;

import java.io.Serializable;

/**
 * 一个收藏的表情（服务端emoticonCollection的记录）.
 */
public class Collectiion implements Serializable {

    /**
     * 收藏记录id
     */
    private String id;

    /**
     * 表情图片的文件名
     */
    private String content;

    /**
     * 界面用的状态：0 普通、7 "添加"格子、8 已选中
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    /**
     * The UI state lives in the same object as the server data, so clearing a selection means
     * setting type back to 0.
     */
    public void setType(int type) {
        this.type = type;
    }
}
