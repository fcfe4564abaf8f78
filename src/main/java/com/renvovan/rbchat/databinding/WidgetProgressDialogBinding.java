/*
 * Binds the widget_progress_dialog layout, whose LinearLayout root holds an image view and a tip
 * text view. inflate builds the view tree and passes it to bind. bind looks up the two children by
 * id and fails with a NullPointerException naming the first one that is absent. The root is
 * exposed twice: as the private rootView returned by getRoot, and as the public
 * widgetProgressDialogView field.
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

public final class WidgetProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView widgetProgressDialogImg;

  @NonNull
  public final TextView widgetProgressDialogTipTextView;

  /**
   * Same object as rootView; it is taken from the root itself rather than found by id, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout widgetProgressDialogView;

  private WidgetProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView widgetProgressDialogImg,
      @NonNull TextView widgetProgressDialogTipTextView,
      @NonNull LinearLayout widgetProgressDialogView) {
    this.rootView = rootView;
    this.widgetProgressDialogImg = widgetProgressDialogImg;
    this.widgetProgressDialogTipTextView = widgetProgressDialogTipTextView;
    this.widgetProgressDialogView = widgetProgressDialogView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; the optional addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.widget_progress_dialog_img;
      ImageView widgetProgressDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgressDialogImg == null) {
        break missingId;
      }

      id = R.id.widget_progress_dialog_tipTextView;
      TextView widgetProgressDialogTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgressDialogTipTextView == null) {
        break missingId;
      }

      // No lookup here, so a root that is not a LinearLayout fails this cast with
      // ClassCastException rather than with the missing-view exception.
      LinearLayout widgetProgressDialogView = (LinearLayout) rootView;

      return new WidgetProgressDialogBinding((LinearLayout) rootView, widgetProgressDialogImg,
          widgetProgressDialogTipTextView, widgetProgressDialogView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
