/*
 * Wraps the views of the ZxLock password-change layout so callers reach them as typed fields
 * instead of repeated lookups. Either inflate overload builds the tree from
 * R.layout.activity_change_zx_lock_password and hands its root to bind. bind looks for five
 * required children and throws a NullPointerException naming the first one it cannot find. When
 * all five are present, bind passes them to the private constructor. Instances are only made
 * through bind, so every field is non-null once an object exists.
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

/**
 * 修改 ZxLock 密码页面
 */
public final class ActivityChangeZxLockPasswordBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts it to LinearLayout, so a root of any other class makes
     * bind throw ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and is set once by the constructor to the view that bind found
     * under rootView.
     */
    @NonNull
    public final GridPasswordView gpvPassword;
    @NonNull
    public final CustomeTitleBar title;
    @NonNull
    public final TextView tvActionss;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvTipss;

    private ActivityChangeZxLockPasswordBinding(@NonNull LinearLayout rootView,
                                                @NonNull GridPasswordView gpvPassword, @NonNull CustomeTitleBar title,
                                                @NonNull TextView tvActionss, @NonNull TextView tvFinish,
                                                @NonNull TextView tvTipss) {
        this.rootView = rootView;
        this.gpvPassword = gpvPassword;
        this.title = title;
        this.tvActionss = tvActionss;
        this.tvFinish = tvFinish;
        this.tvTipss = tvTipss;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeZxLockPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeZxLockPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_zx_lock_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeZxLockPasswordBinding bind(@NonNull View rootView) {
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

            id = R.id.tvActionss;
            TextView tvActionss = ViewBindings.findChildViewById(rootView, id);
            if (tvActionss == null) {
                break missingId;
            }

            id = R.id.tvFinish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = R.id.tvTipss;
            TextView tvTipss = ViewBindings.findChildViewById(rootView, id);
            if (tvTipss == null) {
                break missingId;
            }

            return new ActivityChangeZxLockPasswordBinding((LinearLayout) rootView, gpvPassword, title,
                    tvActionss, tvFinish, tvTipss);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message names the view rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
