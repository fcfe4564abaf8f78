/*
 * Binds the activity_group_admin layout, a LinearLayout root holding a RecyclerView and an
 * included title bar. The title bar's views are wrapped in a nested WidgetTitleBar2Binding.
 * inflate builds the tree and hands it to bind. bind resolves both children by id in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * Use the static factory methods to create instances of this class
 * from layout (res/layout/activity_group_admin.xml)
 * @see ActivityGroupAdminBinding#inflate ActivityGroupAdminBinding.inflate()
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup)
 */
public final class ActivityGroupAdminBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, not a view: bind creates it by passing the view found under il_title to
     * WidgetTitleBar2Binding.bind.
     */
    @NonNull
    public final WidgetTitleBar2Binding ilTitle;

    @NonNull
    public final RecyclerView recylerview;

    private ActivityGroupAdminBinding(@NonNull LinearLayout rootView,
                                      @NonNull WidgetTitleBar2Binding ilTitle,
                                      @NonNull RecyclerView recylerview) {
        this.rootView = rootView;
        this.ilTitle = ilTitle;
        this.recylerview = recylerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityGroupAdminBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityGroupAdminBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupAdminBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params; attaching happens in the
        // addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_group_admin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityGroupAdminBinding.bind(root);
    }

    @NonNull
    public static ActivityGroupAdminBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.il_title;
            View ilTitle = ViewBindings.findChildViewById(rootView, id);
            if (ilTitle == null) {
                break missingId;
            }
            // The included view is turned into its nested binding as soon as it is found, before
            // the recylerview lookup, and the raw View is not kept.
            WidgetTitleBar2Binding binding_ilTitle = WidgetTitleBar2Binding.bind(ilTitle);

            id = R.id.recylerview;
            RecyclerView recylerview = ViewBindings.findChildViewById(rootView, id);
            if (recylerview == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new ActivityGroupAdminBinding((LinearLayout) rootView, binding_ilTitle, recylerview);
        }
        // Example: if il_title is found but recylerview is not, id is R.id.recylerview at this
        // point, so the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
