package com.zk.rbchat.fresh.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏（cloudMessagesCollect/query）的查询结果。
 */
public class MineCollectBean {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records == null ? new ArrayList<>() : records;
    }

    /**
     * 一条收藏：type是收藏时聊天消息的类型（0 文字、1 图片、2 语音、5 文件、6 短视频、16 聊天记录），
     * content是该消息的内容。作为Intent的"bean"附加数据在界面间传递。
     */
    public static class RecordsDTO implements Serializable {

        private int id;
        private int type;
        private String content;
        private String fromName;
        private String createTime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getFromName() {
            return fromName == null ? "" : fromName;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

    }
}
