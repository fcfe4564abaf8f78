/*
 * Stand-in for AlbumCameraRecorder's SaveStrategy (com.zhongjh.common.entity; served by no
 * registry): where captured files are to be kept: public or app-private storage, the FileProvider
 * authority to share them through, and a directory name. This app makes one for GlobalSetting;
 * the stand-in picker captures nothing, so it is only kept.
 */
package com.zhongjh.common.entity;

public class SaveStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
