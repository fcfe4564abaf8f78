/*
 * Binds the groupchat_groups_fragment layout: a LinearLayout root holding a RecyclerView, a
 * LinearLayout, an ImageView and a TextView. Inflation goes through the three-argument inflate,
 * which inflates without attaching, adds the root to the parent itself and ends in bind. bind
 * resolves the four children in a fixed order and stops at the first absent one, so a returned
 * binding always has every field set.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * @Description:        群列表主界面
 *
 */
public final class GroupchatGroupsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView groupchatGroupsListListView;

    @NonNull
    public final LinearLayout groupchatGroupsListViewAddGroupLL;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final TextView lblInfo;

    private GroupchatGroupsFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView groupchatGroupsListListView, @NonNull LinearLayout groupchatGroupsListViewAddGroupLL, @NonNull ImageView imageView1, @NonNull TextView lblInfo) {
        this.rootView = rootView;
        this.groupchatGroupsListListView = groupchatGroupsListListView;
        this.groupchatGroupsListViewAddGroupLL = groupchatGroupsListViewAddGroupLL;
        this.imageView1 = imageView1;
        this.lblInfo = lblInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupchatGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupchatGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.groupchat_groups_fragment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupchatGroupsFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Checks run in field order, so when several views are missing only the first is reported,
        // which is the RecyclerView if it is absent. id holds that view's id when control falls
        // out to the throw below.
        missingId: {
            id = R.id.groupchat_groups_list_listView;
            RecyclerView groupchatGroupsListListView = ViewBindings.findChildViewById(rootView, id);
            if (groupchatGroupsListListView == null) {
                break missingId;
            }

            id = R.id.groupchat_groups_list_view_addGroupLL;
            LinearLayout groupchatGroupsListViewAddGroupLL = ViewBindings.findChildViewById(rootView, id);
            if (groupchatGroupsListViewAddGroupLL == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.lblInfo;
            TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
            if (lblInfo == null) {
                break missingId;
            }

            return new GroupchatGroupsFragmentBinding((LinearLayout) rootView, groupchatGroupsListListView,
                    groupchatGroupsListViewAddGroupLL, imageView1, lblInfo);
        }
        // getResourceName gives the package:type/entry form. When only the TextView is absent, the
        // message reads like Missing required view with ID: <package>:id/lblInfo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
