/*
 * Binds the groupchat_groups_fragment_list_item layout, whose LinearLayout root holds a
 * FrameLayout, three ImageViews and three TextViews. bind is the only place instances are built.
 * It reuses the root itself as the content layout field and resolves the other seven views by id
 * in a fixed order, throwing on the first that is absent. Both inflate overloads create a fresh
 * root and route it through bind, so every binding they return has all nine references set.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * @Description:        群列表Item.
 *
 */
public final class GroupchatGroupsFragmentListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind takes it from the root cast rather than from an id lookup, so
     * this field and getRoot always return one view.
     */
    @NonNull
    public final LinearLayout groupchatGroupsListItemContentLL;

    @NonNull
    public final TextView groupchatGroupsListItemCreateTimeView;

    @NonNull
    public final FrameLayout groupchatGroupsListItemIconfl;

    @NonNull
    public final ImageView groupchatGroupsListItemImageView;

    @NonNull
    public final TextView groupchatGroupsListItemMembernumView;

    @NonNull
    public final TextView groupchatGroupsListItemNameView;

    @NonNull
    public final ImageView groupchatGroupsListItemOwnerView;

    @NonNull
    public final ImageView groupchatGroupsListItemSilentIconView;

    /**
     * All nine arguments come from bind. The constructor is private, so no binding exists unless
     * that lookup has succeeded.
     */
    private GroupchatGroupsFragmentListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupchatGroupsListItemContentLL, @NonNull TextView groupchatGroupsListItemCreateTimeView, @NonNull FrameLayout groupchatGroupsListItemIconfl, @NonNull ImageView groupchatGroupsListItemImageView, @NonNull TextView groupchatGroupsListItemMembernumView, @NonNull TextView groupchatGroupsListItemNameView, @NonNull ImageView groupchatGroupsListItemOwnerView, @NonNull ImageView groupchatGroupsListItemSilentIconView) {
        this.rootView = rootView;
        this.groupchatGroupsListItemContentLL = groupchatGroupsListItemContentLL;
        this.groupchatGroupsListItemCreateTimeView = groupchatGroupsListItemCreateTimeView;
        this.groupchatGroupsListItemIconfl = groupchatGroupsListItemIconfl;
        this.groupchatGroupsListItemImageView = groupchatGroupsListItemImageView;
        this.groupchatGroupsListItemMembernumView = groupchatGroupsListItemMembernumView;
        this.groupchatGroupsListItemNameView = groupchatGroupsListItemNameView;
        this.groupchatGroupsListItemOwnerView = groupchatGroupsListItemOwnerView;
        this.groupchatGroupsListItemSilentIconView = groupchatGroupsListItemSilentIconView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupchatGroupsFragmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupchatGroupsFragmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand means the returned root is
        // always the layout's own LinearLayout, never the parent. bind's casts rely on this.
        View root = inflater.inflate(R.layout.groupchat_groups_fragment_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupchatGroupsFragmentListItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // No lookup guards this cast. A root that is not a LinearLayout throws
            // ClassCastException before any id check, so that failure is not the missing-view
            // exception below.
            LinearLayout groupchatGroupsListItemContentLL = (LinearLayout) rootView;

            // From here each step stores its id first. When a view is null, the break skips the
            // remaining lookups and the throw below reports that stored id. For example, a missing
            // name view reports groupchat_groups_list_item_nameView even if later views are also
            // missing.
            id = R.id.groupchat_groups_list_item_createTimeView;
            TextView groupchatGroupsListItemCreateTimeView = ViewBindings.findChildViewById(rootView, id);
            if (groupchatGroupsListItemCreateTimeView == null) {
                break missingId;
            }

            id = R.id.groupchat_groups_list_item_iconfl;
            FrameLayout groupchatGroupsListItemIconfl = ViewBindings.findChildViewById(rootView, id);
            if (groupchatGroupsListItemIconfl == null) {
                break missingId;
            }

            id = R.id.groupchat_groups_list_item_imageView;
            ImageView groupchatGroupsListItemImageView = ViewBindings.findChildViewById(rootView, id);
            if (groupchatGroupsListItemImageView == null) {
                break missingId;
            }

            id = R.id.groupchat_groups_list_item_membernumView;
            TextView groupchatGroupsListItemMembernumView = ViewBindings.findChildViewById(rootView, id);
            if (groupchatGroupsListItemMembernumView == null) {
                break missingId;
            }

            id = R.id.groupchat_groups_list_item_nameView;
            TextView groupchatGroupsListItemNameView = ViewBindings.findChildViewById(rootView, id);
            if (groupchatGroupsListItemNameView == null) {
                break missingId;
            }

            id = R.id.groupchat_groups_list_item_ownerView;
            ImageView groupchatGroupsListItemOwnerView = ViewBindings.findChildViewById(rootView, id);
            if (groupchatGroupsListItemOwnerView == null) {
                break missingId;
            }

            id = R.id.groupchat_groups_list_item_silentIconView;
            ImageView groupchatGroupsListItemSilentIconView = ViewBindings.findChildViewById(rootView, id);
            if (groupchatGroupsListItemSilentIconView == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter, so the first two
            // constructor arguments are the same LinearLayout.
            return new GroupchatGroupsFragmentListItemBinding((LinearLayout) rootView,
                    groupchatGroupsListItemContentLL, groupchatGroupsListItemCreateTimeView,
                    groupchatGroupsListItemIconfl, groupchatGroupsListItemImageView,
                    groupchatGroupsListItemMembernumView, groupchatGroupsListItemNameView,
                    groupchatGroupsListItemOwnerView, groupchatGroupsListItemSilentIconView);
        }
        // Only reached through a break, so id always holds one of the seven child ids, never the
        // root's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
