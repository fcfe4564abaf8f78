/*
 * Binds the layout for the post visibility page, which includes a nested title-bar layout. inflate
 * builds R.layout.activity_dynamic_see_per and calls bind. bind finds the included title view,
 * wraps it with WidgetTitleBar2Binding.bind, then looks up a RecyclerView and a TextView. A
 * missing ID at any of these steps throws a NullPointerException with its resource name. Otherwise
 * the private constructor stores the nested binding, rather than the raw title view, with the
 * other two views.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

// 动态可见范围页面
public final class ActivityDynamicSeePerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a binding object for the included title layout, not a View. Its views are reached
     * through this object's own fields.
     */
    @NonNull
    public final WidgetTitleBar2Binding ilTitle;
    @NonNull
    public final RecyclerView recylerview;
    @NonNull
    public final TextView tvTip;

    private ActivityDynamicSeePerBinding(@NonNull LinearLayout rootView, @NonNull WidgetTitleBar2Binding ilTitle,
                                         @NonNull RecyclerView recylerview, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ilTitle = ilTitle;
        this.recylerview = recylerview;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDynamicSeePerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicSeePerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dynamic_see_per, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicSeePerBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the error.
        int id;
        missingId:
        {
            id = R.id.il_title;
            // Fetched as a plain View because this ID marks an included layout whose views are
            // bound separately.
            View ilTitle = ViewBindings.findChildViewById(rootView, id);
            if (ilTitle == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything WidgetTitleBar2Binding.bind raises
            // surfaces before recylerview or tv_tip is checked.
            WidgetTitleBar2Binding binding_ilTitle = WidgetTitleBar2Binding.bind(ilTitle);

            id = R.id.recylerview;
            RecyclerView recylerview = ViewBindings.findChildViewById(rootView, id);
            if (recylerview == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new ActivityDynamicSeePerBinding((LinearLayout) rootView, binding_ilTitle, recylerview, tvTip);
        }
        // Reached only by break, so the ID named is the first of il_title, recylerview and tv_tip
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
