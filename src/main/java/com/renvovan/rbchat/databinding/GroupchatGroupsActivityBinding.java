/*
 * Holds direct references to the views of the groupchat_groups_activity layout: a LinearLayout
 * root, a FrameLayout content area and a title bar. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child by id and either returns a binding or throws.
 * Callers then reach the views through the public final fields and getRoot.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * @Description:         群组聊天相关UI
 *
 */
public final class GroupchatGroupsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final CustomeTitleBar groupchatGroupsListViewTitleBar;

    private GroupchatGroupsActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentLayout, @NonNull CustomeTitleBar groupchatGroupsListViewTitleBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.groupchatGroupsListViewTitleBar = groupchatGroupsListViewTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupchatGroupsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupchatGroupsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it.
        // Attaching is done separately below, so when attachToParent is true the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.groupchat_groups_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupchatGroupsActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before searching, so when a break leaves this block, id still
        // names the view that was not found. For example, if the title bar is absent, the
        // exception names groupchat_groups_list_view_titleBar.
        missingId: {
            id = R.id.contentLayout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.groupchat_groups_list_view_titleBar;
            CustomeTitleBar groupchatGroupsListViewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (groupchatGroupsListViewTitleBar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new GroupchatGroupsActivityBinding((LinearLayout) rootView, contentLayout,
                    groupchatGroupsListViewTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
