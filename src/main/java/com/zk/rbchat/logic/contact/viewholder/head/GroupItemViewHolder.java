/*
 * Header row with an empty onBind, so nothing changes per binding. The base class keeps the
 * fragment and adapter passed to the constructor.
 */
package com.zk.rbchat.logic.contact.viewholder.head;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zk.rbchat.logic.contact.FriendListAdapter;
import com.zk.rbchat.logic.contact.model.HeaderItemValue;

public class GroupItemViewHolder extends HeaderItemViewHolder<HeaderItemValue> {

    public GroupItemViewHolder(Fragment f, FriendListAdapter adapter, View itemView) {
        super(f, adapter, itemView);
    }

    @Override
    public void onBind(HeaderItemValue value) {

    }
}
