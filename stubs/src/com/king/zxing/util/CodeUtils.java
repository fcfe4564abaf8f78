/*
 * Stand-in for ZXingLite 2.x's util.CodeUtils (com.king.zxing; served by no registry in a usable
 * form): parseQRCode, which this app uses on an image picked from the album. It decodes with
 * zxing core: the bitmap's pixels as a luminance source, read as a QR code with
 * DecodeFormatManager.QR_CODE_HINTS, first with the hybrid binarizer, then with the global
 * histogram one; the code's text, or null when none is found.
 */
package com.king.zxing.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeFormatManager;

public final class CodeUtils {

    private CodeUtils() {
    }

    public static String parseQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(DecodeFormatManager.QR_CODE_HINTS);
        Result result = decode(reader, new BinaryBitmap(new HybridBinarizer(source)));
        if (result == null) {
            result = decode(reader, new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        }
        return result != null ? result.getText() : null;
    }

    private static Result decode(MultiFormatReader reader, BinaryBitmap bitmap) {
        try {
            return reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
