/*
 * Binds the widget_simple_viewpager layout: a RelativeLayout root holding a ViewPager, a bottom
 * LinearLayout and four image views. The inflate methods create the view tree and delegate to
 * bind. bind looks up six ids in a fixed order, casts the root between those lookups, and returns
 * a binding only if every lookup succeeds. A failed lookup ends in a NullPointerException naming
 * the first absent id. The root is reachable through getRoot and also through the public
 * widgetSimpleViewpagerRl field, and both refer to the same RelativeLayout.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvovan.rbchat.R;

public final class WidgetSimpleViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All four indicator views are required: if any one is missing, bind stops even when the pager
   * is present.
   */
  @NonNull
  public final ImageView chattingListViewBottomWavesIndicator1;

  @NonNull
  public final ImageView chattingListViewBottomWavesIndicator2;

  @NonNull
  public final ImageView chattingListViewBottomWavesIndicator3;

  @NonNull
  public final ImageView chattingListViewBottomWavesIndicator4;

  @NonNull
  public final LinearLayout widgetSimpleViewpagerLayoutBottom;

  /**
   * Set by casting the root, not by an id lookup, so it is always the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout widgetSimpleViewpagerRl;

  @NonNull
  public final ViewPager widgetSimpleViewpagerViewPager;

  /**
   * Private; only bind calls it, after all six lookups have returned non-null views.
   */
  private WidgetSimpleViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chattingListViewBottomWavesIndicator1,
      @NonNull ImageView chattingListViewBottomWavesIndicator2,
      @NonNull ImageView chattingListViewBottomWavesIndicator3,
      @NonNull ImageView chattingListViewBottomWavesIndicator4,
      @NonNull LinearLayout widgetSimpleViewpagerLayoutBottom,
      @NonNull RelativeLayout widgetSimpleViewpagerRl,
      @NonNull ViewPager widgetSimpleViewpagerViewPager) {
    this.rootView = rootView;
    this.chattingListViewBottomWavesIndicator1 = chattingListViewBottomWavesIndicator1;
    this.chattingListViewBottomWavesIndicator2 = chattingListViewBottomWavesIndicator2;
    this.chattingListViewBottomWavesIndicator3 = chattingListViewBottomWavesIndicator3;
    this.chattingListViewBottomWavesIndicator4 = chattingListViewBottomWavesIndicator4;
    this.widgetSimpleViewpagerLayoutBottom = widgetSimpleViewpagerLayoutBottom;
    this.widgetSimpleViewpagerRl = widgetSimpleViewpagerRl;
    this.widgetSimpleViewpagerViewPager = widgetSimpleViewpagerViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSimpleViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSimpleViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only gives layout params; addView below attaches
    // when asked and fails on a null parent.
    View root = inflater.inflate(R.layout.widget_simple_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSimpleViewpagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.chatting_list_view_bottom_waves_indicator1;
      ImageView chattingListViewBottomWavesIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewBottomWavesIndicator1 == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_bottom_waves_indicator2;
      ImageView chattingListViewBottomWavesIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewBottomWavesIndicator2 == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_bottom_waves_indicator3;
      ImageView chattingListViewBottomWavesIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewBottomWavesIndicator3 == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_bottom_waves_indicator4;
      ImageView chattingListViewBottomWavesIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewBottomWavesIndicator4 == null) {
        break missingId;
      }

      id = R.id.widget_simple_viewpager_layoutBottom;
      LinearLayout widgetSimpleViewpagerLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (widgetSimpleViewpagerLayoutBottom == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException after the first five checks pass and before the view pager is checked.
      RelativeLayout widgetSimpleViewpagerRl = (RelativeLayout) rootView;

      id = R.id.widget_simple_viewpager_viewPager;
      ViewPager widgetSimpleViewpagerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (widgetSimpleViewpagerViewPager == null) {
        break missingId;
      }

      // The same rootView is passed twice after casting: once as the private root and once as
      // widgetSimpleViewpagerRl.
      return new WidgetSimpleViewpagerBinding((RelativeLayout) rootView,
          chattingListViewBottomWavesIndicator1, chattingListViewBottomWavesIndicator2,
          chattingListViewBottomWavesIndicator3, chattingListViewBottomWavesIndicator4,
          widgetSimpleViewpagerLayoutBottom, widgetSimpleViewpagerRl,
          widgetSimpleViewpagerViewPager);
    }
    // For example, if indicator3 and the view pager are both absent, the break happens at
    // indicator3. The message therefore names chatting_list_view_bottom_waves_indicator3 and never
    // the view pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
