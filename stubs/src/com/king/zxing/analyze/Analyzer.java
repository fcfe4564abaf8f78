/*
 * Stand-in for ZXingLite 2.x's analyze.Analyzer (com.king.zxing; served by no registry in a usable
 * form): the type CameraScan.setAnalyzer takes. The real one decodes camera frames; the stand-in
 * camera delivers none, so it declares nothing.
 */
package com.king.zxing.analyze;

public interface Analyzer {
}
