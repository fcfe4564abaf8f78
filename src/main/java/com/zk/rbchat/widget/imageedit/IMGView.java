/*
 * A FrameLayout with no behaviour of its own; its constructors only pass their arguments on, so
 * children are laid out exactly as in a FrameLayout.
 */
package com.zk.rbchat.widget.imageedit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 图片编辑界面（image_edit_activity_new）的画布容器。
 */
public class IMGView extends FrameLayout {

    public IMGView(Context context) {
        super(context);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
