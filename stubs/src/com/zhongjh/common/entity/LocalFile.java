/*
 * Stand-in for AlbumCameraRecorder's LocalFile (com.zhongjh.common.entity; served by no registry):
 * one picked file, as MultiMediaSetting.obtainLocalFileResult returns it: its path on the device
 * and its MIME type (e.g. "video/mp4", which this app tests with contains("video")).
 */
package com.zhongjh.common.entity;

public class LocalFile {

    private final String path;
    private final String mimeType;

    public LocalFile(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
