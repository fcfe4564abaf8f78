/*
 * Wraps the safe-setting layout so callers reach its thirteen child views through typed final
 * fields instead of repeated lookups. Either inflate overload loads R.layout.activity_safe_setting
 * and passes the root to bind, or a caller can run bind on a view tree it already holds. bind
 * resolves every child in a fixed order and only then calls the private constructor, so a binding
 * that exists never holds a null field.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;
import com.zk.rbchat.widget.SwitchButton;

public final class ActivitySafeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangePhone;

  @NonNull
  public final Button btnChangePwd;

  @NonNull
  public final Button btnEditLock;

  @NonNull
  public final Button btnLock;

  @NonNull
  public final Button btnZx;

  @NonNull
  public final Button btnZxLock;

  @NonNull
  public final CheckBox businessCardSwitchGt;

  /**
   * The view with ID ck_lock must really be a SwitchButton: findChildViewById is generic, so a
   * different widget type only fails with ClassCastException when bind assigns it here.
   */
  @NonNull
  public final SwitchButton ckLock;

  @NonNull
  public final FrameLayout flEditLock;

  @NonNull
  public final FrameLayout flZxLock;

  @NonNull
  public final CustomeTitleBar title;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSet1;

  /**
   * Private, so bind is the only caller, and that is what guarantees each argument was already
   * checked for null.
   */
  private ActivitySafeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangePhone, @NonNull Button btnChangePwd, @NonNull Button btnEditLock,
      @NonNull Button btnLock, @NonNull Button btnZx, @NonNull Button btnZxLock,
      @NonNull CheckBox businessCardSwitchGt, @NonNull SwitchButton ckLock,
      @NonNull FrameLayout flEditLock, @NonNull FrameLayout flZxLock,
      @NonNull CustomeTitleBar title, @NonNull TextView tvPhone, @NonNull TextView tvSet1) {
    this.rootView = rootView;
    this.btnChangePhone = btnChangePhone;
    this.btnChangePwd = btnChangePwd;
    this.btnEditLock = btnEditLock;
    this.btnLock = btnLock;
    this.btnZx = btnZx;
    this.btnZxLock = btnZxLock;
    this.businessCardSwitchGt = businessCardSwitchGt;
    this.ckLock = ckLock;
    this.flEditLock = flEditLock;
    this.flZxLock = flZxLock;
    this.title = title;
    this.tvPhone = tvPhone;
    this.tvSet1 = tvSet1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_safe_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the error path with id still set to the ID being searched.
    missingId: {
      id = R.id.btn_change_phone;
      Button btnChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhone == null) {
        break missingId;
      }

      id = R.id.btn_change_pwd;
      Button btnChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePwd == null) {
        break missingId;
      }

      id = R.id.btn_edit_lock;
      Button btnEditLock = ViewBindings.findChildViewById(rootView, id);
      if (btnEditLock == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      Button btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_zx;
      Button btnZx = ViewBindings.findChildViewById(rootView, id);
      if (btnZx == null) {
        break missingId;
      }

      id = R.id.btn_zx_lock;
      Button btnZxLock = ViewBindings.findChildViewById(rootView, id);
      if (btnZxLock == null) {
        break missingId;
      }

      id = R.id.business_card_switch_gt;
      CheckBox businessCardSwitchGt = ViewBindings.findChildViewById(rootView, id);
      if (businessCardSwitchGt == null) {
        break missingId;
      }

      id = R.id.ck_lock;
      SwitchButton ckLock = ViewBindings.findChildViewById(rootView, id);
      if (ckLock == null) {
        break missingId;
      }

      id = R.id.fl_edit_lock;
      FrameLayout flEditLock = ViewBindings.findChildViewById(rootView, id);
      if (flEditLock == null) {
        break missingId;
      }

      id = R.id.fl_zx_lock;
      FrameLayout flZxLock = ViewBindings.findChildViewById(rootView, id);
      if (flZxLock == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSet1;
      TextView tvSet1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSet1 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySafeSettingBinding((LinearLayout) rootView, btnChangePhone, btnChangePwd,
          btnEditLock, btnLock, btnZx, btnZxLock, businessCardSwitchGt, ckLock, flEditLock,
          flZxLock, title, tvPhone, tvSet1);
    }
    // Example: if btn_change_pwd is absent, id stays R.id.btn_change_pwd, later views are never
    // searched, and the message ends with the full name of the form package:id/btn_change_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
