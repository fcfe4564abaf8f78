/*
 * Holds typed references to the views of the widget_multi_images_view layout, so callers reach
 * them without repeated lookups. Both inflate methods build the view tree and end in bind; callers
 * may also hand an existing root straight to bind. bind checks the five required children by id in
 * a fixed order. It builds the binding only when all five are present and otherwise throws, naming
 * the first one that is absent. Every field is final and set once in the private constructor.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.ViewFlipperEx;
import com.renvovan.rbchat.R;

public final class WidgetMultiImagesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final Button widgetMultiImagesViewNextBtn;

  @NonNull
  public final TextView widgetMultiImagesViewPageCountView;

  @NonNull
  public final Button widgetMultiImagesViewPreBtn;

  @NonNull
  public final ViewFlipperEx widgetMultiImagesViewVf;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private WidgetMultiImagesViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeLayout1, @NonNull Button widgetMultiImagesViewNextBtn,
      @NonNull TextView widgetMultiImagesViewPageCountView,
      @NonNull Button widgetMultiImagesViewPreBtn, @NonNull ViewFlipperEx widgetMultiImagesViewVf) {
    this.rootView = rootView;
    this.relativeLayout1 = relativeLayout1;
    this.widgetMultiImagesViewNextBtn = widgetMultiImagesViewNextBtn;
    this.widgetMultiImagesViewPageCountView = widgetMultiImagesViewPageCountView;
    this.widgetMultiImagesViewPreBtn = widgetMultiImagesViewPreBtn;
    this.widgetMultiImagesViewVf = widgetMultiImagesViewVf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMultiImagesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMultiImagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so a given parent only supplies layout params; the addView below
    // does any attaching, so passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_multi_images_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMultiImagesViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.widget_multi_images_view_nextBtn;
      Button widgetMultiImagesViewNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetMultiImagesViewNextBtn == null) {
        break missingId;
      }

      id = R.id.widget_multi_images_view_pageCountView;
      TextView widgetMultiImagesViewPageCountView = ViewBindings.findChildViewById(rootView, id);
      if (widgetMultiImagesViewPageCountView == null) {
        break missingId;
      }

      id = R.id.widget_multi_images_view_preBtn;
      Button widgetMultiImagesViewPreBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetMultiImagesViewPreBtn == null) {
        break missingId;
      }

      id = R.id.widget_multi_images_view_vf;
      ViewFlipperEx widgetMultiImagesViewVf = ViewBindings.findChildViewById(rootView, id);
      if (widgetMultiImagesViewVf == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, so bind must receive
      // the root of this layout.
      return new WidgetMultiImagesViewBinding((LinearLayout) rootView, relativeLayout1,
          widgetMultiImagesViewNextBtn, widgetMultiImagesViewPageCountView,
          widgetMultiImagesViewPreBtn, widgetMultiImagesViewVf);
    }
    // For example, if the next button is absent, id still holds
    // R.id.widget_multi_images_view_nextBtn and the three later lookups never run, so only that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
