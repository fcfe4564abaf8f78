/*
 * Debounces taps across the app: one static timestamp is shared by every caller, so an accepted
 * click blocks all others for 500 ms.
 */
package com.zk.rbchat.utils;

public class ClickUtil {
    private static long sLastClickTime;

    /**
     * 是否可以点击，主要防止快速点击
     * @return 距上次可点击时刻超过500毫秒时返回true
     */
    public static boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < 500) {
            return false;
        } else {
            sLastClickTime = now;
            return true;
        }
    }

}
