/*
 * Inflates the activity_user_clause layout and exposes its two required views, ct_title and
 * tv_clause, through final fields. Every path ends in bind, which calls the private constructor
 * only after both lookups succeed; getRoot returns the LinearLayout root.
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
import com.renvovan.rbchat.R;

/**
 * 用户协议的界面
 */
public final class ActivityUserClauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomeTitleBar ctTitle;

  @NonNull
  public final TextView tvClause;

  private ActivityUserClauseBinding(@NonNull LinearLayout rootView,
      @NonNull CustomeTitleBar ctTitle, @NonNull TextView tvClause) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.tvClause = tvClause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; passing attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_user_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserClauseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it names the missing view. ct_title is
    // checked first, so if both views are missing only ct_title is reported.
    missingId: {
      id = R.id.ct_title;
      CustomeTitleBar ctTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.tv_clause;
      TextView tvClause = ViewBindings.findChildViewById(rootView, id);
      if (tvClause == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException instead of returning.
      return new ActivityUserClauseBinding((LinearLayout) rootView, ctTitle, tvClause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
