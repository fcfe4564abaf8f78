/*
 * Wraps the widget_simple_gridview layout, whose root is itself the GridView, so bind does no
 * child lookups and only checks and casts the root.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvovan.rbchat.R;

public final class WidgetSimpleGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView widgetSimpleGridviewId;

  private WidgetSimpleGridviewBinding(@NonNull GridView rootView,
      @NonNull GridView widgetSimpleGridviewId) {
    this.rootView = rootView;
    this.widgetSimpleGridviewId = widgetSimpleGridviewId;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSimpleGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSimpleGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.widget_simple_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSimpleGridviewBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView; a root that is
    // not a GridView instead fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding this same GridView instance.
    GridView widgetSimpleGridviewId = (GridView) rootView;

    return new WidgetSimpleGridviewBinding((GridView) rootView, widgetSimpleGridviewId);
  }
}
