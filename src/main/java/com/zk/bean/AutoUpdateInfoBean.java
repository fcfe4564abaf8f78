/*
 * Carries the details of an available app update: whether one is needed, the latest version code,
 * its download location, file size and change notes. It is Serializable, so it can be passed whole
 * wherever serialization is used. The string getters return an empty string instead of null. The
 * size getter returns the boxed field unchanged.
 */
package com.zk.bean;

import java.io.Serializable;

public class AutoUpdateInfoBean  implements Serializable {
    /** 是否需要更新 */
    private boolean needUpdate = false;
    /** 当前最新版本的版本号 */
    private String latestClientApkVersionCode = "0";
    /** 当前最新版本的下载链接 */
    private String latestClientApkUrl = null;
    /** 当前最新版本的文件体积 */
    private Long latestClientApkFileSize = 0L;
    /** 当前最新版本更新内容*/
    private String content;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    /**
     * The field starts as "0", but once a caller sets it to null this returns an empty string
     * rather than "0".
     */
    public String getLatestClientApkVersionCode() {
        if (latestClientApkVersionCode == null)return "";
        return latestClientApkVersionCode;
    }

    public void setLatestClientApkVersionCode(String latestClientApkVersionCode) {
        this.latestClientApkVersionCode = latestClientApkVersionCode;
    }

    public String getLatestClientApkUrl() {
        if (latestClientApkUrl == null)return "";
        return latestClientApkUrl;
    }

    public void setLatestClientApkUrl(String latestClientApkUrl) {
        this.latestClientApkUrl = latestClientApkUrl;
    }

    public Long getLatestClientApkFileSize() {
        return latestClientApkFileSize;
    }

    public void setLatestClientApkFileSize(Long latestClientApkFileSize) {
        this.latestClientApkFileSize = latestClientApkFileSize;
    }

    public String getContent() {
        if (content == null)return "";
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
