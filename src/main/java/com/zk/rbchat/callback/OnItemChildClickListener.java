/*
 * Callback for a click on a child view inside a list item.
 */
package com.zk.rbchat.callback;

import android.view.View;

public interface OnItemChildClickListener<T> {
    void onItemClick(T t, int position, View view);
}
