/*
 * Stand-in for EasyFloat 1.3.x's OnInvokeView (served by no registry): called once with the float
 * window's inflated layout so the caller can fill it (the Kotlin callers pass a lambda).
 */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    void invoke(View view);
}
