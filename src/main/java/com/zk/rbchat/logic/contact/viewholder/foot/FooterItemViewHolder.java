/*
 * Base for footer rows of the contact list. It keeps the hosting fragment and the
 * FriendListAdapter for subclasses, which implement onBind to fill the row from a FooterItemValue
 * subtype T.
 */
package com.zk.rbchat.logic.contact.viewholder.foot;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zk.rbchat.logic.contact.FriendListAdapter;
import com.zk.rbchat.logic.contact.model.FooterItemValue;

public abstract class FooterItemViewHolder<T extends FooterItemValue> extends RecyclerView.ViewHolder {

    /**
     * 所在Fragment容器
     */
    protected Fragment fragment;
    /**
     * 承接的FriendListAdapter对象
     */
    protected FriendListAdapter adapter;

    public FooterItemViewHolder(Fragment f, FriendListAdapter a, View itemView) {
        super(itemView);

        this.fragment = f;
        this.adapter = a;
    }

    public abstract void onBind(T value);
}
