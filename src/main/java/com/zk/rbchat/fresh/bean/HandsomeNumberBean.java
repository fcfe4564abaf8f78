package com.zk.rbchat.fresh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询靓号（goodnumber/selectGoodNumbersWithPage）的一页结果：本页的靓号、当前页码和总页数。
 */
public class HandsomeNumberBean {

    private List<PrettyNumberBean.GoodNumberListDTO> records;
    private int current;
    private int pages;

    /**
     * 本页的靓号；服务端没给时为空列表，不为null。
     */
    public List<PrettyNumberBean.GoodNumberListDTO> getRecords() {
        return records == null ? new ArrayList<>() : records;
    }

    public void setRecords(List<PrettyNumberBean.GoodNumberListDTO> records) {
        this.records = records;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
