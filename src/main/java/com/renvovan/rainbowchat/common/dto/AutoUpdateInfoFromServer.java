package com.renvovan.rainbowchat.common.dto;

/**
 * The server's answer to a version check: whether a newer client exists and, if so, its version
 * code, APK size in bytes and download URL. Field names are the JSON keys.
 */
public class AutoUpdateInfoFromServer {

    private boolean needUpdate = false;
    private int latestClientAPKVercionCode = 0;
    private long latestClientAPKFileSize = 0;
    private String latestClientAPKURL = null;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public int getLatestClientAPKVercionCode() {
        return latestClientAPKVercionCode;
    }

    public long getLatestClientAPKFileSize() {
        return latestClientAPKFileSize;
    }

    public String getLatestClientAPKURL() {
        return latestClientAPKURL;
    }
}
