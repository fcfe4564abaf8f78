/*
 * Binds the item_report layout: a RelativeLayout root with a check box, a text view and a plain
 * View child. Callers get a binding from inflate, which inflates the layout and calls bind, or by
 * calling bind on an existing view. bind looks up children in the order ck, tvContent, view, stops
 * at the first id with no matching view and throws a NullPointerException that names it.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ck;

  /**
   * layout is the root RelativeLayout itself, not a separate child.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvContent;

  /**
   * view is typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ItemReportBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox ck,
      @NonNull RelativeLayout layout, @NonNull TextView tvContent, @NonNull View view) {
    this.rootView = rootView;
    this.ck = ck;
    this.layout = layout;
    this.tvContent = tvContent;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ck;
      CheckBox ck = ViewBindings.findChildViewById(rootView, id);
      if (ck == null) {
        break missingId;
      }

      // The cast happens after the ck lookup, so a missing ck is reported before a wrong root type
      // could raise ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemReportBinding((RelativeLayout) rootView, ck, layout, tvContent, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
