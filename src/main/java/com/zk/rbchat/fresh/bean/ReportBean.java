package com.zk.rbchat.fresh.bean;

import java.io.Serializable;

/**
 * 一条举报理由：编号、文字，以及是否被选中。
 */
public class ReportBean implements Serializable {

    private int id;
    private String content;
    private boolean check;

    public ReportBean(int id, String content, boolean check) {
        this.id = id;
        this.content = content;
        this.check = check;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
