/*
 * Binds the system-settings layout to typed fields for its title bar and five entry views. The
 * inflate overloads load R.layout.activity_sys_setting and pass the root to bind. bind searches
 * the children in declaration order and creates the binding only when all are present, so callers
 * can use every field without null checks.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class ActivitySysSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCurrency;

  @NonNull
  public final Button btnDevice;

  /**
   * Declared as a TextView, not a Button like its neighbours, so the view under btn_logout may be
   * any TextView.
   */
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final Button btnNotice;

  @NonNull
  public final Button btnSafe;

  /**
   * The CustomeTitleBar found under the ID title; its type must match the layout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomeTitleBar title;

  /**
   * Private, so bind is the only place instances come from.
   */
  private ActivitySysSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnCurrency,
      @NonNull Button btnDevice, @NonNull TextView btnLogout, @NonNull Button btnNotice,
      @NonNull Button btnSafe, @NonNull CustomeTitleBar title) {
    this.rootView = rootView;
    this.btnCurrency = btnCurrency;
    this.btnDevice = btnDevice;
    this.btnLogout = btnLogout;
    this.btnNotice = btnNotice;
    this.btnSafe = btnSafe;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting it build layout params from
    // parent.
    View root = inflater.inflate(R.layout.activity_sys_setting, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_currency;
      Button btnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrency == null) {
        break missingId;
      }

      id = R.id.btn_device;
      Button btnDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnDevice == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_notice;
      Button btnNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.btn_safe;
      Button btnSafe = ViewBindings.findChildViewById(rootView, id);
      if (btnSafe == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySysSettingBinding((LinearLayout) rootView, btnCurrency, btnDevice,
          btnLogout, btnNotice, btnSafe, title);
    }
    // Example: if btn_notice is absent, btn_currency, btn_device and btn_logout were found, and
    // the message reports the btn_notice resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
