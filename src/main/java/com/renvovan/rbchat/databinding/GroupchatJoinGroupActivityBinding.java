/*
 * Binds the groupchat_join_group_activity layout: a LinearLayout root with a title bar, an image,
 * name and description text views, and a Button. Callers inflate through either overload or bind
 * an existing tree, and every route ends in bind. bind resolves the five children in a fixed order
 * (description, image, name, button, title bar) and throws on the first one missing. Once built,
 * the binding only exposes the views and holds no other state.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * @Description:        加入群组界面
 *
 */
public final class GroupchatJoinGroupActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView groupchatJoinGroupDescView;

    @NonNull
    public final ImageView groupchatJoinGroupImageView;

    @NonNull
    public final TextView groupchatJoinGroupNameView;

    @NonNull
    public final Button groupchatJoinGroupOkBtn;

    @NonNull
    public final CustomeTitleBar groupchatJoinGroupTitleBar;

    private GroupchatJoinGroupActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView groupchatJoinGroupDescView, @NonNull ImageView groupchatJoinGroupImageView, @NonNull TextView groupchatJoinGroupNameView, @NonNull Button groupchatJoinGroupOkBtn, @NonNull CustomeTitleBar groupchatJoinGroupTitleBar) {
        this.rootView = rootView;
        this.groupchatJoinGroupDescView = groupchatJoinGroupDescView;
        this.groupchatJoinGroupImageView = groupchatJoinGroupImageView;
        this.groupchatJoinGroupNameView = groupchatJoinGroupNameView;
        this.groupchatJoinGroupOkBtn = groupchatJoinGroupOkBtn;
        this.groupchatJoinGroupTitleBar = groupchatJoinGroupTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupchatJoinGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root is neither attached nor given layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupchatJoinGroupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the layout's own root instead of the
        // parent, which the cast in bind needs.
        View root = inflater.inflate(R.layout.groupchat_join_group_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupchatJoinGroupActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The block label lets any failed lookup jump past the return straight to the throw, with
        // id still set to that lookup's view id.
        missingId: {
            id = R.id.groupchat_join_group_descView;
            TextView groupchatJoinGroupDescView = ViewBindings.findChildViewById(rootView, id);
            if (groupchatJoinGroupDescView == null) {
                break missingId;
            }

            id = R.id.groupchat_join_group_imageView;
            ImageView groupchatJoinGroupImageView = ViewBindings.findChildViewById(rootView, id);
            if (groupchatJoinGroupImageView == null) {
                break missingId;
            }

            id = R.id.groupchat_join_group_nameView;
            TextView groupchatJoinGroupNameView = ViewBindings.findChildViewById(rootView, id);
            if (groupchatJoinGroupNameView == null) {
                break missingId;
            }

            id = R.id.groupchat_join_group_okBtn;
            // findChildViewById is generic, so the Button type comes from the declared variable. A
            // view of another type under this id fails with ClassCastException rather than the
            // missing-view error.
            Button groupchatJoinGroupOkBtn = ViewBindings.findChildViewById(rootView, id);
            if (groupchatJoinGroupOkBtn == null) {
                break missingId;
            }

            id = R.id.groupchat_join_group_title_bar;
            CustomeTitleBar groupchatJoinGroupTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (groupchatJoinGroupTitleBar == null) {
                break missingId;
            }

            return new GroupchatJoinGroupActivityBinding((LinearLayout) rootView, groupchatJoinGroupDescView,
                    groupchatJoinGroupImageView, groupchatJoinGroupNameView, groupchatJoinGroupOkBtn,
                    groupchatJoinGroupTitleBar);
        }
        // Example: with the title bar absent but the other four views found, id holds
        // groupchat_join_group_title_bar and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
