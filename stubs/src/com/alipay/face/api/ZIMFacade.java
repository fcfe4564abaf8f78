/*
 * Stand-in for the face-verification SDK's ZIMFacade (com.alipay.face.api), which the vendor ships
 * by download only (no registry serves it), with the members this app calls. The real SDK films
 * the user's face and has the vendor's service match it; that cannot be had here, so this
 * stand-in passes no one by itself: verify(..) answers, on the main thread, a ZIMResponse with
 * CODE_UNAVAILABLE (not 1000, the pass code), unless a test stood in for the person and the
 * vendor's service with letNextPass(): then that one next verify answers 1000. install(..) has
 * nothing to set up. getMetaInfos(..)
 * describes this device and app as JSON, for the server's verification request.
 */
package com.alipay.face.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {

    /** Answer of verify: face verification is not available in this build. */
    public static final int CODE_UNAVAILABLE = 1001;

    /** Pass code of verify. */
    public static final int CODE_PASSED = 1000;

    private static boolean nextPasses;

    /** For tests only: the next verify(..) answers CODE_PASSED (once). */
    public static synchronized void letNextPass() {
        nextPasses = true;
    }

    private static synchronized int nextCode() {
        int code = nextPasses ? CODE_PASSED : CODE_UNAVAILABLE;
        nextPasses = false;
        return code;
    }

    ZIMFacade(Context context) {
    }

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                meta.put("appVersion", info.versionName);
            } catch (PackageManager.NameNotFoundException ignored) {
                // the app's own package is always there
            }
        } catch (JSONException ignored) {
            // put() only throws for non-finite numbers
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        if (callback == null) {
            return;
        }
        int code = nextCode();
        new Handler(Looper.getMainLooper()).post(() ->
                callback.response(new ZIMResponse(code)));
    }
}
