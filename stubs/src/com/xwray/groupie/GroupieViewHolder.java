/*
 * Stand-in for Groupie's GroupieViewHolder (com.xwray.groupie; Groupie is served by no registry):
 * the RecyclerView view holder GroupieAdapter uses, remembering the Item bound to it. Written for
 * this app's GroupieAdapter use and its participant list item.
 */
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {

    Item item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }
}
