/*
 * Binds the item_video_commit_list layout: a LinearLayout root with twenty required children, made
 * up of eight text views, six image views, five linear layouts and one relative layout. The
 * inflate overloads inflate the layout and hand the root to bind, the only caller of the private
 * constructor. bind resolves the children one id at a time in alphabetical id order. The first
 * missing child ends the lookup with a NullPointerException naming it, so a returned binding
 * carries twenty non-null references.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ItemVideoCommitListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageTop;

  @NonNull
  public final TextView content;

  /**
   * followFx, followPl and followZan are LinearLayout containers, not text or image views; each is
   * resolved by its own follow_ id.
   */
  @NonNull
  public final LinearLayout followFx;

  @NonNull
  public final LinearLayout followPl;

  @NonNull
  public final LinearLayout followZan;

  /**
   * genderLayout is the only RelativeLayout among the children. genderTop is found separately by
   * its own id among the root's descendants.
   */
  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final ImageView genderTop;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView nameTop;

  @NonNull
  public final ImageView remark;

  @NonNull
  public final TextView remarkNum;

  @NonNull
  public final TextView shareNum;

  @NonNull
  public final ImageView trendsBottomRight;

  /**
   * trendsDetailChild and trendsDetailChildLayout are two distinct LinearLayouts with ids
   * trends_detail_child and trends_detail_child_layout; neither is the root.
   */
  @NonNull
  public final LinearLayout trendsDetailChild;

  @NonNull
  public final LinearLayout trendsDetailChildLayout;

  @NonNull
  public final TextView trendsDetailChildNum;

  @NonNull
  public final TextView trendsDetailFloor;

  /**
   * bind is the only code that calls this constructor. The arguments follow the same alphabetical
   * order as the lookups.
   */
  private ItemVideoCommitListBinding(@NonNull LinearLayout rootView, @NonNull TextView ageTop,
      @NonNull TextView content, @NonNull LinearLayout followFx, @NonNull LinearLayout followPl,
      @NonNull LinearLayout followZan, @NonNull RelativeLayout genderLayout,
      @NonNull ImageView genderTop, @NonNull ImageView image, @NonNull ImageView imageTop,
      @NonNull ImageView like, @NonNull TextView likeNum, @NonNull TextView nameTop,
      @NonNull ImageView remark, @NonNull TextView remarkNum, @NonNull TextView shareNum,
      @NonNull ImageView trendsBottomRight, @NonNull LinearLayout trendsDetailChild,
      @NonNull LinearLayout trendsDetailChildLayout, @NonNull TextView trendsDetailChildNum,
      @NonNull TextView trendsDetailFloor) {
    this.rootView = rootView;
    this.ageTop = ageTop;
    this.content = content;
    this.followFx = followFx;
    this.followPl = followPl;
    this.followZan = followZan;
    this.genderLayout = genderLayout;
    this.genderTop = genderTop;
    this.image = image;
    this.imageTop = imageTop;
    this.like = like;
    this.likeNum = likeNum;
    this.nameTop = nameTop;
    this.remark = remark;
    this.remarkNum = remarkNum;
    this.shareNum = shareNum;
    this.trendsBottomRight = trendsBottomRight;
    this.trendsDetailChild = trendsDetailChild;
    this.trendsDetailChildLayout = trendsDetailChildLayout;
    this.trendsDetailChildNum = trendsDetailChildNum;
    this.trendsDetailFloor = trendsDetailFloor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCommitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, which gives a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCommitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is added by hand below, so the inflated root,
    // not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_video_commit_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCommitListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    // Each step sets id before its lookup, so a break leaves exactly the failing id behind. For
    // example, if like_num and share_num are both absent, the block exits at like_num and only
    // that id is named.
    missingId: {
      id = R.id.age_top;
      TextView ageTop = ViewBindings.findChildViewById(rootView, id);
      if (ageTop == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.follow_fx;
      // The generic lookup result is cast to the declared type on assignment. A follow_fx view
      // that is not a LinearLayout therefore throws ClassCastException instead of being reported
      // as missing.
      LinearLayout followFx = ViewBindings.findChildViewById(rootView, id);
      if (followFx == null) {
        break missingId;
      }

      id = R.id.follow_pl;
      LinearLayout followPl = ViewBindings.findChildViewById(rootView, id);
      if (followPl == null) {
        break missingId;
      }

      id = R.id.follow_zan;
      LinearLayout followZan = ViewBindings.findChildViewById(rootView, id);
      if (followZan == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      RelativeLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_top;
      ImageView genderTop = ViewBindings.findChildViewById(rootView, id);
      if (genderTop == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.name_top;
      TextView nameTop = ViewBindings.findChildViewById(rootView, id);
      if (nameTop == null) {
        break missingId;
      }

      id = R.id.remark;
      ImageView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_num;
      TextView remarkNum = ViewBindings.findChildViewById(rootView, id);
      if (remarkNum == null) {
        break missingId;
      }

      id = R.id.share_num;
      TextView shareNum = ViewBindings.findChildViewById(rootView, id);
      if (shareNum == null) {
        break missingId;
      }

      id = R.id.trends_bottom_right;
      ImageView trendsBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (trendsBottomRight == null) {
        break missingId;
      }

      // trends_detail_child and trends_detail_child_layout are separate ids, and the lookup
      // matches the exact id, so one never satisfies the other.
      id = R.id.trends_detail_child;
      LinearLayout trendsDetailChild = ViewBindings.findChildViewById(rootView, id);
      if (trendsDetailChild == null) {
        break missingId;
      }

      id = R.id.trends_detail_child_layout;
      LinearLayout trendsDetailChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendsDetailChildLayout == null) {
        break missingId;
      }

      id = R.id.trends_detail_child_num;
      TextView trendsDetailChildNum = ViewBindings.findChildViewById(rootView, id);
      if (trendsDetailChildNum == null) {
        break missingId;
      }

      id = R.id.trends_detail_floor;
      TextView trendsDetailFloor = ViewBindings.findChildViewById(rootView, id);
      if (trendsDetailFloor == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all twenty lookups succeed, so a root of
      // another type is the last thing to fail, with ClassCastException.
      return new ItemVideoCommitListBinding((LinearLayout) rootView, ageTop, content, followFx,
          followPl, followZan, genderLayout, genderTop, image, imageTop, like, likeNum, nameTop,
          remark, remarkNum, shareNum, trendsBottomRight, trendsDetailChild, trendsDetailChildLayout,
          trendsDetailChildNum, trendsDetailFloor);
    }
    // getResourceName turns the saved int id into its package:type/name form, so the message names
    // the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
