/*
 * Header row with no binding logic: onBind is empty and the layout stays as inflated. Only the
 * base class's fragment and adapter are stored.
 */
package com.zk.rbchat.logic.contact.viewholder.head;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zk.rbchat.logic.contact.FriendListAdapter;
import com.zk.rbchat.logic.contact.model.HeaderItemValue;

public class KefuItemViewHolder extends HeaderItemViewHolder<HeaderItemValue> {

    public KefuItemViewHolder(Fragment f, FriendListAdapter a, View itemView) {
        super(f, a, itemView);
    }

    @Override
    public void onBind(HeaderItemValue value) {

    }
}
