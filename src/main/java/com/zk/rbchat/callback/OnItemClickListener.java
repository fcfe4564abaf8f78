/*
 * Callback for a click on a list item, given the item and its position.
 */
package com.zk.rbchat.callback;

public interface OnItemClickListener<T> {
    void onItemClick(T t, int position);
}
