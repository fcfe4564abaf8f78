/*
 * Makes an activity draw under a tinted status bar and pushes an optional toolbar down by the
 * platform status-bar height, so its content stays visible.
 */
package com.zk.rbchat.logic.qrcode.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：沉浸式状态栏（界面内容延伸到状态栏下面）。
 */
public class StatusBarUtils {

    /**
     * 使界面内容延伸到状态栏下面，状态栏只留一层半透明的黑色（alpha为0~1的不透明度），
     * 并把toolbar向下让出状态栏的高度，以免标题被状态栏盖住。
     *
     * @param activity 界面
     * @param toolbar  顶部的标题栏，可为null
     * @param alpha    状态栏黑色背景的不透明度，0为全透明，1为纯黑
     */
    public static void immersiveStatusBar(Activity activity, View toolbar, float alpha) {
        Window window = activity.getWindow();
        // Translucent-status mode is cleared and system-bar background drawing is enabled so that
        // setStatusBarColor takes effect. The layout flags are OR-ed into the existing visibility,
        // so other UI flags are kept.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // alpha is clamped to 0..1 before scaling: 0.5 gives round(127.5) = 128, and 2 is treated
        // as 1, giving 255.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        window.setStatusBarColor(Color.argb(a, 0, 0, 0));

        if (toolbar != null) {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
            // Only positive heights are fixed sizes. MATCH_PARENT and WRAP_CONTENT are negative
            // constants, so such toolbars only get the extra top padding.
            if (lp != null && lp.height > 0) {
                // 固定高度的标题栏要同时加高，内容才不会被压缩
                lp.height += statusBarHeight;
                toolbar.setLayoutParams(lp);
            }
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight
                    , toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform status_bar_height dimension; if that resource is not found the height
        // is 0 and the toolbar is not moved.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
