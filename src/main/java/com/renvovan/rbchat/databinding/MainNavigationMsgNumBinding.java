/*
 * Binds the main_navigation_msg_num layout: a LinearLayout root with a LinearLayout and a TextView
 * beneath it, exposed as lyMainNavigationMsgCount and tvMainNavigationMsgCount. The inflate
 * overloads build the tree and pass it to bind, which looks up both children and only then
 * constructs the binding, so a returned binding never holds a null field.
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

import com.renvovan.rbchat.R;

public final class MainNavigationMsgNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyMainNavigationMsgCount;

  @NonNull
  public final TextView tvMainNavigationMsgCount;

  private MainNavigationMsgNumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyMainNavigationMsgCount, @NonNull TextView tvMainNavigationMsgCount) {
    this.rootView = rootView;
    this.lyMainNavigationMsgCount = lyMainNavigationMsgCount;
    this.tvMainNavigationMsgCount = tvMainNavigationMsgCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationMsgNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationMsgNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.main_navigation_msg_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavigationMsgNumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The container is checked before the TextView, so if both IDs are missing only
      // ly_main_navigation_msg_count appears in the exception.
      id = R.id.ly_main_navigation_msg_count;
      LinearLayout lyMainNavigationMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (lyMainNavigationMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_main_navigation_msg_count;
      TextView tvMainNavigationMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMainNavigationMsgCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MainNavigationMsgNumBinding((LinearLayout) rootView, lyMainNavigationMsgCount,
          tvMainNavigationMsgCount);
    }
    // id holds whichever lookup broke out of the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
