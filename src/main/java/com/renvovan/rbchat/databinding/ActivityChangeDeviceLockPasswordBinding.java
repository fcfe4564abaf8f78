/*
 * Binds `R.layout.activity_change_device_lock_password` to typed references for a
 * `GridPasswordView`, a `CustomeTitleBar` and three text views. `inflate` builds the tree and
 * passes its root to `bind`, which finds the five required views in a fixed order and builds the
 * binding through the private constructor. A missing view or a non-`LinearLayout` root ends in an
 * exception, so a returned binding always has every field set.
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
 * Instances come only from `bind`, and each field is final and non-null afterwards.
 */
public final class ActivityChangeDeviceLockPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridPasswordView gpvPassword;

  @NonNull
  public final CustomeTitleBar title;

  @NonNull
  public final TextView tvActions;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTips;

  private ActivityChangeDeviceLockPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull GridPasswordView gpvPassword, @NonNull CustomeTitleBar title,
      @NonNull TextView tvActions, @NonNull TextView tvFinish, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.gpvPassword = gpvPassword;
    this.title = title;
    this.tvActions = tvActions;
    this.tvFinish = tvFinish;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeDeviceLockPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeDeviceLockPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; `false` keeps the returned view as this
    // layout's root, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_change_device_lock_password, parent, false);
    // With `attachToParent` true, a null `parent` makes `addView` throw `NullPointerException`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeDeviceLockPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // `id` is set before each lookup, so a `break` on the first null carries that ID to the error
    // path. For example, a missing `tvFinish` is reported even if `tvTips` is also missing.
    missingId: {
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

      id = R.id.tvActions;
      TextView tvActions = ViewBindings.findChildViewById(rootView, id);
      if (tvActions == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws `ClassCastException` if the
      // root is not a `LinearLayout`.
      return new ActivityChangeDeviceLockPasswordBinding((LinearLayout) rootView, gpvPassword,
          title, tvActions, tvFinish, tvTips);
    }
    // Gives the failing ID a readable resource name for the message. An unknown ID makes this call
    // throw `Resources.NotFoundException` instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
