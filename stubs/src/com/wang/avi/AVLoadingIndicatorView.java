/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry serves: a loading
 * indicator view that layouts can inflate, with the show() and hide() this app calls. It is an
 * indeterminate ProgressBar (the platform draws and animates it); show() makes it visible and
 * hide() removes it from the layout (GONE). The library's own indicator styles are not drawn.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
