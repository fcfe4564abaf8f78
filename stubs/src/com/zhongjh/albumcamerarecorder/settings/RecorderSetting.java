/*
 * Stand-in for AlbumCameraRecorder's RecorderSetting (served by no registry): its presence in
 * GlobalSetting turns on the voice-recorder tab. This app sets nothing on it; the stand-in picker
 * has no recorder tab.
 */
package com.zhongjh.albumcamerarecorder.settings;

public class RecorderSetting {
}
