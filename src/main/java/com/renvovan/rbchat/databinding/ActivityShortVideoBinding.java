/*
 * Binds the short-video screen layout to nine typed fields: back and search icons, a card, a tab
 * strip, a recommendation area and a ViewPager. The inflate overloads load
 * R.layout.activity_short_video and hand the root to bind. bind finds every child in a set order
 * and stops at the first absent one, so no instance exists with a missing view. The field types
 * fix what widget each ID must be in the layout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.EnhanceTabLayout1;

public final class ActivityShortVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the root to this type unchecked.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView cardView;

  /**
   * Found under the plain ID layout; it is a RelativeLayout distinct from the root and from
   * tjLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView searchImage;

  /**
   * An EnhanceTabLayout1 rather than a platform tab view, so the layout's tab_layout view must be
   * that class.
   */
  @NonNull
  public final EnhanceTabLayout1 tabLayout;

  @NonNull
  public final ImageView tjImage;

  @NonNull
  public final RelativeLayout tjLayout;

  /**
   * A LinearLayout under tj_layout_layout, kept separate from the RelativeLayout tjLayout.
   */
  @NonNull
  public final LinearLayout tjLayoutLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private ActivityShortVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CardView cardView, @NonNull RelativeLayout layout, @NonNull ImageView searchImage,
      @NonNull EnhanceTabLayout1 tabLayout, @NonNull ImageView tjImage,
      @NonNull RelativeLayout tjLayout, @NonNull LinearLayout tjLayoutLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.cardView = cardView;
    this.layout = layout;
    this.searchImage = searchImage;
    this.tabLayout = tabLayout;
    this.tjImage = tjImage;
    this.tjLayout = tjLayout;
    this.tjLayoutLayout = tjLayoutLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_short_video, parent, false);
    // parent may be null only when attachToParent is false, since addView is invoked on it
    // otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, leaving id as the ID that was just searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      EnhanceTabLayout1 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tj_image;
      ImageView tjImage = ViewBindings.findChildViewById(rootView, id);
      if (tjImage == null) {
        break missingId;
      }

      id = R.id.tj_layout;
      RelativeLayout tjLayout = ViewBindings.findChildViewById(rootView, id);
      if (tjLayout == null) {
        break missingId;
      }

      id = R.id.tj_layout_layout;
      LinearLayout tjLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (tjLayoutLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all nine views resolved; a root of another type throws ClassCastException
      // here.
      return new ActivityShortVideoBinding((LinearLayout) rootView, back, cardView, layout,
          searchImage, tabLayout, tjImage, tjLayout, tjLayoutLayout, viewPager);
    }
    // Example: if tab_layout is absent, back, card_view, layout and search_image were found first,
    // then id stays R.id.tab_layout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
