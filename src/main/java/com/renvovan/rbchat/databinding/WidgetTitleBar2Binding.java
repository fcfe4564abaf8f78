/*
 * Binds the widget_title_bar2 layout, a LinearLayout root whose nine required descendants are
 * found by id. Both inflate methods produce the view tree and hand it to bind. bind resolves the
 * nine ids in a fixed order and calls the private constructor only when all of them are found.
 * Because every field is final and comes from a non-null lookup, code holding this binding can
 * read any of the nine views without null checks.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class WidgetTitleBar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout widgetTitleBar;

  @NonNull
  public final LinearLayout widgetTitleBottomShadowLineLl;

  @NonNull
  public final ImageView widgetTitleLeftBackBtn;

  @NonNull
  public final LinearLayout widgetTitleLeftBtnLayout;

  /**
   * Typed only as View, so callers that need a narrower type must cast it themselves.
   */
  @NonNull
  public final View widgetTitleLeftGapView;

  @NonNull
  public final TextView widgetTitleLeftGeneralBtn;

  @NonNull
  public final LinearLayout widgetTitleRightBtnLayout;

  @NonNull
  public final LinearLayout widgetTitleTextLayout;

  @NonNull
  public final TextView widgetTitleTextView;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private WidgetTitleBar2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout widgetTitleBar, @NonNull LinearLayout widgetTitleBottomShadowLineLl,
      @NonNull ImageView widgetTitleLeftBackBtn, @NonNull LinearLayout widgetTitleLeftBtnLayout,
      @NonNull View widgetTitleLeftGapView, @NonNull TextView widgetTitleLeftGeneralBtn,
      @NonNull LinearLayout widgetTitleRightBtnLayout, @NonNull LinearLayout widgetTitleTextLayout,
      @NonNull TextView widgetTitleTextView) {
    this.rootView = rootView;
    this.widgetTitleBar = widgetTitleBar;
    this.widgetTitleBottomShadowLineLl = widgetTitleBottomShadowLineLl;
    this.widgetTitleLeftBackBtn = widgetTitleLeftBackBtn;
    this.widgetTitleLeftBtnLayout = widgetTitleLeftBtnLayout;
    this.widgetTitleLeftGapView = widgetTitleLeftGapView;
    this.widgetTitleLeftGeneralBtn = widgetTitleLeftGeneralBtn;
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
  public static WidgetTitleBar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTitleBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; the addView below attaches when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_title_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTitleBar2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. A layout missing several ids reports
      // only the earliest, for example widget_title_bar ahead of widget_title_textView.
      id = R.id.widget_title_bar;
      FrameLayout widgetTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleBar == null) {
        break missingId;
      }

      id = R.id.widget_title_bottomShadowLine_ll;
      LinearLayout widgetTitleBottomShadowLineLl = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleBottomShadowLineLl == null) {
        break missingId;
      }

      id = R.id.widget_title_left_backBtn;
      ImageView widgetTitleLeftBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleLeftBackBtn == null) {
        break missingId;
      }

      id = R.id.widget_title_leftBtnLayout;
      LinearLayout widgetTitleLeftBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleLeftBtnLayout == null) {
        break missingId;
      }

      id = R.id.widget_title_leftGapView;
      // Requested as a plain View, so any view with this id is accepted. The other lookups assign
      // to narrower types, and a view of the wrong type there fails with ClassCastException
      // instead of the missing-view message.
      View widgetTitleLeftGapView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleLeftGapView == null) {
        break missingId;
      }

      id = R.id.widget_title_left_generalBtn;
      TextView widgetTitleLeftGeneralBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleLeftGeneralBtn == null) {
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

      // None of the nine fields is the root itself; only the root is cast here, and that cast
      // fails with ClassCastException if the root is not a LinearLayout.
      return new WidgetTitleBar2Binding((LinearLayout) rootView, widgetTitleBar,
          widgetTitleBottomShadowLineLl, widgetTitleLeftBackBtn, widgetTitleLeftBtnLayout,
          widgetTitleLeftGapView, widgetTitleLeftGeneralBtn, widgetTitleRightBtnLayout,
          widgetTitleTextLayout, widgetTitleTextView);
    }
    // getResourceName turns the stored int id into its package:type/entry name, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
