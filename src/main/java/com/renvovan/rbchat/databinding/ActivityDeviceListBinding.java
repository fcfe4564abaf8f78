/*
 * Binds the device-record layout, whose root is a LinearLayoutCompat rather than a plain
 * LinearLayout. inflate builds R.layout.activity_device_list and calls bind. bind finds a
 * RecyclerView in rv, three TextViews and a title bar. Missing any of these five throws a
 * NullPointerException naming the first absent ID; otherwise the private constructor stores them.
 * getRoot returns the root with its LinearLayoutCompat type.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * 设备记录
 */
public final class ActivityDeviceListBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat to match the cast in bind. A layout whose root is a plain
     * LinearLayout would fail that cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSystem;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final CustomeTitleBar userInfoTitleBar;

    private ActivityDeviceListBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rv,
                                      @NonNull TextView tvName, @NonNull TextView tvSystem,
                                      @NonNull TextView tvTime, @NonNull CustomeTitleBar userInfoTitleBar) {
        this.rootView = rootView;
        this.rv = rv;
        this.tvName = tvName;
        this.tvSystem = tvSystem;
        this.tvTime = tvTime;
        this.userInfoTitleBar = userInfoTitleBar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceListBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the error.
        int id;
        missingId:
        {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSystem;
            TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
            if (tvSystem == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // This ID is written with underscores while the field is userInfoTitleBar, so a
            // failure here reports user_info_title_bar.
            id = R.id.user_info_title_bar;
            CustomeTitleBar userInfoTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (userInfoTitleBar == null) {
                break missingId;
            }

            return new ActivityDeviceListBinding((LinearLayoutCompat) rootView, rv, tvName, tvSystem, tvTime,
                    userInfoTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
