/*
 * Inflates the activity_typeface_setting layout, finds its nine required child views by id and
 * keeps them in public final fields for typed access. Both inflate overloads end in bind, which
 * also serves a view tree inflated elsewhere. The constructor is private and called only from
 * bind, so an instance exists only when every view was found. The il_title view is kept as a
 * nested WidgetTitleBar2Binding rather than as a raw view.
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
import com.zk.rbchat.widget.ControlFontSize;

/**
 * 字体设置
 */
public final class ActivityTypefaceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a1;

  @NonNull
  public final ImageView ava1;

  @NonNull
  public final ImageView ava2;

  @NonNull
  public final ImageView ava3;

  @NonNull
  public final ControlFontSize controlFont;

  /**
   * Built in bind from the il_title view; the raw view itself is not stored.
   */
  @NonNull
  public final WidgetTitleBar2Binding ilTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private ActivityTypefaceSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView a1,
      @NonNull ImageView ava1, @NonNull ImageView ava2, @NonNull ImageView ava3,
      @NonNull ControlFontSize controlFont, @NonNull WidgetTitleBar2Binding ilTitle,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.a1 = a1;
    this.ava1 = ava1;
    this.ava2 = ava2;
    this.ava3 = ava3;
    this.controlFont = controlFont;
    this.ilTitle = ilTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypefaceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root comes back detached, with no parent to supply layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypefaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. Adding is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_typeface_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypefaceSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order a1, ava1, ava2, ava3, control_font, il_title, tv1, tv2, tv3, and
    // each sets id first. So if tv2 and tv3 are both missing, the exception names only tv2.
    missingId: {
      id = R.id.a1;
      TextView a1 = ViewBindings.findChildViewById(rootView, id);
      if (a1 == null) {
        break missingId;
      }

      id = R.id.ava1;
      ImageView ava1 = ViewBindings.findChildViewById(rootView, id);
      if (ava1 == null) {
        break missingId;
      }

      id = R.id.ava2;
      ImageView ava2 = ViewBindings.findChildViewById(rootView, id);
      if (ava2 == null) {
        break missingId;
      }

      id = R.id.ava3;
      ImageView ava3 = ViewBindings.findChildViewById(rootView, id);
      if (ava3 == null) {
        break missingId;
      }

      id = R.id.control_font;
      ControlFontSize controlFont = ViewBindings.findChildViewById(rootView, id);
      if (controlFont == null) {
        break missingId;
      }

      id = R.id.il_title;
      View ilTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilTitle == null) {
        break missingId;
      }
      // Wraps the found view in its own binding before the remaining lookups run.
      WidgetTitleBar2Binding binding_ilTitle = WidgetTitleBar2Binding.bind(ilTitle);

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      return new ActivityTypefaceSettingBinding((LinearLayout) rootView, a1, ava1, ava2, ava3,
          controlFont, binding_ilTitle, tv1, tv2, tv3);
    }
    // Converts the numeric id into its resource name so the message shows the layout id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
