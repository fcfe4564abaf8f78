/*
 * Wraps one inflated tree of the activity_login_id layout and exposes four of its child views as
 * typed, non-null fields. Both inflate overloads build the tree and pass it to bind. bind finds
 * each required child in a fixed order, then either returns a filled instance or throws, naming
 * the first id it could not find. The root must be a LinearLayout, and no field changes after
 * construction.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class ActivityLoginIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only through bind after a successful lookup, so the field is never null on a constructed
   * binding.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button loginFormSubmigBtn;

  @NonNull
  public final CustomeTitleBar title;

  @NonNull
  public final TextView tvScan;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityLoginIdBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull Button loginFormSubmigBtn, @NonNull CustomeTitleBar title,
      @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.loginFormSubmigBtn = loginFormSubmigBtn;
    this.title = title;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false stops it from
    // attaching and returning the parent; the attach is done below, so bind always receives the
    // new root.
    View root = inflater.inflate(R.layout.activity_login_id, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // missing one. For example, if etCode is found but login_form_submigBtn is not, id is
    // R.id.login_form_submigBtn, and title and tvScan are never searched.
    missingId: {
      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.login_form_submigBtn;
      Button loginFormSubmigBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginFormSubmigBtn == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityLoginIdBinding((LinearLayout) rootView, etCode, loginFormSubmigBtn, title,
          tvScan);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message. The label and this local share a name without
    // clashing, because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
