/*
 * Exposes the views of the yiyu_activity_prettynumber layout as typed final fields under a
 * LinearLayout root: an ImageView, two TextViews, three plain Views and a NoScrollViewPager. The
 * inflate overloads inflate without attaching, add the root to the parent only when asked, and
 * hand it to bind. bind looks up the seven children by ID in order and throws a
 * NullPointerException naming the first one that is absent.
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
import com.zhongjh.albumcamerarecorder.widget.NoScrollViewPager;

public final class YiyuActivityPrettynumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvId;

  /**
   * Typed as plain View, so whatever view class the layout uses for this ID is accepted without a
   * cast failure.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewGroup;

  @NonNull
  public final View viewId;

  @NonNull
  public final NoScrollViewPager vp;

  private YiyuActivityPrettynumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView tvGroup, @NonNull TextView tvId, @NonNull View view,
      @NonNull View viewGroup, @NonNull View viewId, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.back = back;
    this.tvGroup = tvGroup;
    this.tvId = tvId;
    this.view = view;
    this.viewGroup = viewGroup;
    this.viewId = viewId;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YiyuActivityPrettynumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YiyuActivityPrettynumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, so inflate returns the layout root that bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.yiyu_activity_prettynumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YiyuActivityPrettynumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves id holding the ID of the missing view for
    // the message below.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_group;
      View viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.view_id;
      View viewId = ViewBindings.findChildViewById(rootView, id);
      if (viewId == null) {
        break missingId;
      }

      id = R.id.vp;
      // The result is assigned to NoScrollViewPager, so a view of another class with this ID fails
      // with ClassCastException instead of returning null.
      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new YiyuActivityPrettynumberBinding((LinearLayout) rootView, back, tvGroup, tvId, view,
          viewGroup, viewId, vp);
    }
    // Example: if view_group is missing, id is R.id.view_group when the block exits, and the
    // message ends with a name of the form package:id/view_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
