/*
 * Stand-in for ZXingLite 2.x's analyze.MultiFormatAnalyzer (com.king.zxing; served by no registry
 * in a usable form): the analyzer this app's scan screen gives its CameraScan, made from a
 * DecodeConfig, which it keeps. No frames reach it (see CameraScan).
 */
package com.king.zxing.analyze;

import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer {

    private final DecodeConfig decodeConfig;

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.decodeConfig = config;
    }
}
