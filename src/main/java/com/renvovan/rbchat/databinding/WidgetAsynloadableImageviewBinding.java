/*
 * Gives typed access to the widget_asynloadable_imageview layout. Its FrameLayout root holds an
 * ImageView, a TextView, a ProgressBar and a LinearLayout. bind first takes the root as
 * frameLayout1 and then resolves the four children by id in field order. It throws a
 * NullPointerException naming the first absent child. Both inflate overloads build the tree and
 * delegate to bind.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * A view binding for files under res/layout
 */
public final class WidgetAsynloadableImageviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind casts the root into it rather than searching, because the id
   * lookup only covers descendants.
   */
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final ImageView widgetAsynloadableImageviewContent;

  @NonNull
  public final TextView widgetAsynloadableImageviewMsg;

  @NonNull
  public final ProgressBar widgetAsynloadableImageviewPb;

  @NonNull
  public final LinearLayout widgetAsynloadableImageviewPblayout;

  private WidgetAsynloadableImageviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout1, @NonNull ImageView widgetAsynloadableImageviewContent,
      @NonNull TextView widgetAsynloadableImageviewMsg,
      @NonNull ProgressBar widgetAsynloadableImageviewPb,
      @NonNull LinearLayout widgetAsynloadableImageviewPblayout) {
    this.rootView = rootView;
    this.frameLayout1 = frameLayout1;
    this.widgetAsynloadableImageviewContent = widgetAsynloadableImageviewContent;
    this.widgetAsynloadableImageviewMsg = widgetAsynloadableImageviewMsg;
    this.widgetAsynloadableImageviewPb = widgetAsynloadableImageviewPb;
    this.widgetAsynloadableImageviewPblayout = widgetAsynloadableImageviewPblayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAsynloadableImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAsynloadableImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves the parent as a source of layout parameters only. attachToParent
    // true relies on a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.widget_asynloadable_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAsynloadableImageviewBinding bind(@NonNull View rootView) {
    int id;
    // For example, when the ProgressBar is absent, the content and msg lookups have already
    // succeeded, id is left at R.id.widget_asynloadable_imageview_pb, and pblayout is never
    // searched.
    missingId: {
      // This cast runs before any lookup and before id is assigned. A root that is not a
      // FrameLayout throws ClassCastException without checking any child. The error path below is
      // reachable only after id has been set.
      FrameLayout frameLayout1 = (FrameLayout) rootView;

      id = R.id.widget_asynloadable_imageview_content;
      ImageView widgetAsynloadableImageviewContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetAsynloadableImageviewContent == null) {
        break missingId;
      }

      id = R.id.widget_asynloadable_imageview_msg;
      TextView widgetAsynloadableImageviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (widgetAsynloadableImageviewMsg == null) {
        break missingId;
      }

      id = R.id.widget_asynloadable_imageview_pb;
      ProgressBar widgetAsynloadableImageviewPb = ViewBindings.findChildViewById(rootView, id);
      if (widgetAsynloadableImageviewPb == null) {
        break missingId;
      }

      id = R.id.widget_asynloadable_imageview_pblayout;
      LinearLayout widgetAsynloadableImageviewPblayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetAsynloadableImageviewPblayout == null) {
        break missingId;
      }

      return new WidgetAsynloadableImageviewBinding((FrameLayout) rootView, frameLayout1,
          widgetAsynloadableImageviewContent, widgetAsynloadableImageviewMsg,
          widgetAsynloadableImageviewPb, widgetAsynloadableImageviewPblayout);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
