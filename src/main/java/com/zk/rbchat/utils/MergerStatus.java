/*
 * Toolbar that adds the system status bar height to its top padding when built, so its content
 * sits below that bar; each constructor ends in the three-argument one, which does this.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class MergerStatus extends Toolbar {

    public MergerStatus(Context context) {
        this(context, null);
    }

    public MergerStatus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MergerStatus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so padding set from XML attributes is already in place and gets added
        // to rather than replaced.
        setup();
    }

    // 顶部留出状态栏的高度
    private void setup() {
        int statusBarHeight = getStatusHeight();
        setPadding(getPaddingLeft(), statusBarHeight + getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    private int getStatusHeight(){
        int statusHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the dimen was not found, so the height stays 0 and the padding is
        // unchanged.
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    private float px2dp(float px) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return px / scale;
    }
}
