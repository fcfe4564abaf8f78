/*
 * Stand-in for ZXingLite 2.x's DecodeFormatManager (com.king.zxing; served by no registry in a
 * usable form): QR_CODE_HINTS, the zxing decode hints for QR codes only (QR format, try harder,
 * UTF-8 text), which this app's scan screen and CodeUtils use.
 */
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class DecodeFormatManager {

    private DecodeFormatManager() {
    }

    public static final Map<DecodeHintType, Object> QR_CODE_HINTS;

    static {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        QR_CODE_HINTS = Collections.unmodifiableMap(hints);
    }
}
