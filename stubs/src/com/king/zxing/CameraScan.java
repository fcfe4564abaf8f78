/*
 * Stand-in for ZXingLite 2.x's CameraScan (com.king.zxing; the 2.x library needs CameraX versions
 * that no registry serves): the scan result key and parser this app uses, and the settings its scan
 * screen makes (vibrate and beep on success, auto zoom, the analyzer). The camera is a device this
 * stand-in does not drive: it keeps the settings and never delivers a frame or a result.
 */
package com.king.zxing;

import android.content.Intent;

import com.king.zxing.analyze.Analyzer;

public class CameraScan {

    /** Intent extra holding the text of a scanned code. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private boolean vibrate;
    private boolean playBeep;
    private boolean needAutoZoom;
    private Analyzer analyzer;

    /** The scanned text from a scan screen's result Intent, or null. */
    public static String parseScanResult(Intent data) {
        return data != null ? data.getStringExtra(SCAN_RESULT) : null;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        this.needAutoZoom = needAutoZoom;
        return this;
    }

    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }
}
