/*
 * Binds `R.layout.activity_card_roll_list` to typed references. It covers a `RecyclerView`, a
 * Material `TabLayout`, a text view and the views carrying the `widget_title_*` IDs. `inflate`
 * builds the tree and passes its root to `bind`, which finds all nine required descendants in a
 * fixed order and hands them to the private constructor. A missing view, or a root that is not a
 * `LinearLayout`, ends in an exception rather than a partial binding.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.renvovan.rbchat.R;

/**
 * Every public field is final and non-null once built. Instances come only from `bind`.
 */
public final class ActivityCardRollListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvSx;

  @NonNull
  public final FrameLayout widgetTitleBar;

  @NonNull
  public final Button widgetTitleLeftBackBtn;

  @NonNull
  public final LinearLayout widgetTitleLeftBtnLayout;

  @NonNull
  public final LinearLayout widgetTitleRightBtnLayout;

  @NonNull
  public final LinearLayout widgetTitleTextLayout;

  @NonNull
  public final TextView widgetTitleTextView;

  /**
   * Assigns the fields in argument order without checks; `bind` has already ensured none is null.
   */
  private ActivityCardRollListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TabLayout tab, @NonNull TextView tvSx, @NonNull FrameLayout widgetTitleBar,
      @NonNull Button widgetTitleLeftBackBtn, @NonNull LinearLayout widgetTitleLeftBtnLayout,
      @NonNull LinearLayout widgetTitleRightBtnLayout, @NonNull LinearLayout widgetTitleTextLayout,
      @NonNull TextView widgetTitleTextView) {
    this.rootView = rootView;
    this.rv = rv;
    this.tab = tab;
    this.tvSx = tvSx;
    this.widgetTitleBar = widgetTitleBar;
    this.widgetTitleLeftBackBtn = widgetTitleLeftBackBtn;
    this.widgetTitleLeftBtnLayout = widgetTitleLeftBtnLayout;
    this.widgetTitleRightBtnLayout = widgetTitleRightBtnLayout;
    this.widgetTitleTextLayout = widgetTitleTextLayout;
    this.widgetTitleTextView = widgetTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardRollListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardRollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but `false` yields layout params from the parent while still
    // returning this layout's root, which `bind` requires.
    View root = inflater.inflate(R.layout.activity_card_roll_list, parent, false);
    // `parent` must be non-null when this is true, otherwise `addView` throws
    // `NullPointerException`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardRollListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its ID in `id`. On the first null, the `break` leaves the block
    // with that ID for the error below, and later lookups never run. For example, if `tab` is
    // missing, `rv` has already been found, and the message names `tab` even if `tvSx` is missing
    // too.
    missingId: {
      id = R.id.rv;
      // The generic lookup casts to the declared type, so a view of the wrong class under this ID
      // throws `ClassCastException` rather than the missing-view error.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvSx;
      TextView tvSx = ViewBindings.findChildViewById(rootView, id);
      if (tvSx == null) {
        break missingId;
      }

      id = R.id.widget_title_bar;
      FrameLayout widgetTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleBar == null) {
        break missingId;
      }

      id = R.id.widget_title_left_backBtn;
      Button widgetTitleLeftBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleLeftBackBtn == null) {
        break missingId;
      }

      id = R.id.widget_title_leftBtnLayout;
      LinearLayout widgetTitleLeftBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleLeftBtnLayout == null) {
        break missingId;
      }

      id = R.id.widget_title_rightBtnLayout;
      LinearLayout widgetTitleRightBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleRightBtnLayout == null) {
        break missingId;
      }

      id = R.id.widget_title_textLayout;
      LinearLayout widgetTitleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleTextLayout == null) {
        break missingId;
      }

      id = R.id.widget_title_textView;
      TextView widgetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleTextView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeded. A root that is not a
      // `LinearLayout` throws `ClassCastException` here.
      return new ActivityCardRollListBinding((LinearLayout) rootView, rv, tab, tvSx, widgetTitleBar,
          widgetTitleLeftBackBtn, widgetTitleLeftBtnLayout, widgetTitleRightBtnLayout,
          widgetTitleTextLayout, widgetTitleTextView);
    }
    // Converts the failing ID to its resource name for the message. An ID absent from these
    // resources makes this call throw `Resources.NotFoundException`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
