/*
 * Binds the pay-settings layout to two buttons and a title bar. The inflate overloads load
 * R.layout.activity_sys_setting_pay and pass the root to bind, which resolves the three children
 * in order and only then builds the binding.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class ActivitySysSettingPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditPay;

  @NonNull
  public final Button btnReal;

  @NonNull
  public final CustomeTitleBar title;

  /**
   * Called only by bind, so all three fields are non-null.
   */
  private ActivitySysSettingPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditPay,
      @NonNull Button btnReal, @NonNull CustomeTitleBar title) {
    this.rootView = rootView;
    this.btnEditPay = btnEditPay;
    this.btnReal = btnReal;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysSettingPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysSettingPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sys_setting_pay, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysSettingPayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_edit_pay;
      Button btnEditPay = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPay == null) {
        break missingId;
      }

      id = R.id.btn_real;
      Button btnReal = ViewBindings.findChildViewById(rootView, id);
      if (btnReal == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivitySysSettingPayBinding((LinearLayout) rootView, btnEditPay, btnReal, title);
    }
    // Example: if btn_real is missing, the break leaves id at R.id.btn_real, title is never
    // searched, and the message names btn_real.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
