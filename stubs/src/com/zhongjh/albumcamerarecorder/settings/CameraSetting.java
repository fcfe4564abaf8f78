/*
 * Stand-in for AlbumCameraRecorder's CameraSetting (served by no registry): the camera tab's
 * settings this app makes: what it may capture and the longest / shortest recording. The
 * stand-in picker has no camera tab, so they are only kept.
 */
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public class CameraSetting {

    Set<MimeType> mimeTypeSet;
    int duration;
    int minDuration;

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypeSet = mimeTypes;
        return this;
    }

    /** Longest recording, in seconds. */
    public CameraSetting duration(int duration) {
        this.duration = duration;
        return this;
    }

    /** Shortest recording, in milliseconds. */
    public CameraSetting minDuration(int minDuration) {
        this.minDuration = minDuration;
        return this;
    }
}
