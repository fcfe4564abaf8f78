/*
 * Binds the widget_simple_gridview_item layout, a LinearLayout root holding an image view and a
 * text view. The inflate variants build the view tree and pass it to bind. bind checks the image
 * view first and then the text view, and constructs the binding only when both exist.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class WidgetSimpleGridviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView widgetSimpleGridviewItemImageView;

  @NonNull
  public final TextView widgetSimpleGridviewItemTextView;

  /**
   * Private so that instances exist only after bind has found every child.
   */
  private WidgetSimpleGridviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView widgetSimpleGridviewItemImageView,
      @NonNull TextView widgetSimpleGridviewItemTextView) {
    this.rootView = rootView;
    this.widgetSimpleGridviewItemImageView = widgetSimpleGridviewItemImageView;
    this.widgetSimpleGridviewItemTextView = widgetSimpleGridviewItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSimpleGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved into layout params for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSimpleGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here; the attaching happens in the addView
    // call and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_simple_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSimpleGridviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.widget_simple_gridview_item_imageView;
      ImageView widgetSimpleGridviewItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSimpleGridviewItemImageView == null) {
        break missingId;
      }

      id = R.id.widget_simple_gridview_item_textView;
      TextView widgetSimpleGridviewItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSimpleGridviewItemTextView == null) {
        break missingId;
      }

      return new WidgetSimpleGridviewItemBinding((LinearLayout) rootView,
          widgetSimpleGridviewItemImageView, widgetSimpleGridviewItemTextView);
    }
    // Reached only by break. When both children are missing, id holds
    // R.id.widget_simple_gridview_item_imageView, because the text view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
