/*
 * Binds the main_alarms_activity layout: a LinearLayout root with a FrameLayout content area and a
 * CustomeTitleBar. inflate loads the layout and passes its root to bind. bind requires both
 * children and throws a NullPointerException naming whichever id it fails to find first.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class MainAlarmsActivityBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final CustomeTitleBar mainAlarmsListTitleBar;

  private MainAlarmsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull CustomeTitleBar mainAlarmsListTitleBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.mainAlarmsListTitleBar = mainAlarmsListTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAlarmsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAlarmsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent may be null; with it true, addView dereferences parent.
    View root = inflater.inflate(R.layout.main_alarms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAlarmsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // contentLayout is checked before the title bar, so when both are absent the error reports
      // contentLayout.
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.main_alarms_list_titleBar;
      CustomeTitleBar mainAlarmsListTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mainAlarmsListTitleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new MainAlarmsActivityBinding((LinearLayout) rootView, contentLayout,
          mainAlarmsListTitleBar);
    }
    // Resolving the name needs the view's Resources, which getResourceName uses to map the id to
    // its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
