/*
 * Binds the device-lock layout. inflate builds R.layout.activity_device_lock and calls bind, which
 * resolves six required children under the LinearLayout root. These are a GridPasswordView, the
 * title bar and four TextViews. Each lookup must succeed before the next one runs. The first
 * failure throws a NullPointerException naming that ID; when all six are found, the private
 * constructor stores them as final fields.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.jungly.gridpasswordview.GridPasswordView;
import com.renvovan.rbchat.R;

// 设备锁
public final class ActivityDeviceLockBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind requires the layout's top element to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridPasswordView gpvPassword;
    @NonNull
    public final CustomeTitleBar title;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvTip;

    /**
     * Takes six views plus the root, in the same order bind finds them. Only bind calls it, after
     * every argument has been checked for null.
     */
    private ActivityDeviceLockBinding(@NonNull LinearLayout rootView, @NonNull GridPasswordView gpvPassword,
                                      @NonNull CustomeTitleBar title, @NonNull TextView tvAction,
                                      @NonNull TextView tvFinish, @NonNull TextView tvReset, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.gpvPassword = gpvPassword;
        this.title = title;
        this.tvAction = tvAction;
        this.tvFinish = tvFinish;
        this.tvReset = tvReset;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceLockBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the error.
        int id;
        missingId:
        {
            id = R.id.gpvPassword;
            GridPasswordView gpvPassword = ViewBindings.findChildViewById(rootView, id);
            if (gpvPassword == null) {
                break missingId;
            }

            id = R.id.title;
            CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tvFinish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = R.id.tvReset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new ActivityDeviceLockBinding((LinearLayout) rootView, gpvPassword, title, tvAction, tvFinish,
                    tvReset, tvTip);
        }
        // The id variable still holds the ID of the failed lookup, so the message names exactly
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
