/*
 * Wraps the red-packet detail layout in an object holding its LinearLayout root and eleven
 * required child views: image views, text views, a nested LinearLayout and a RecyclerView. Callers
 * reach it through inflate, which inflates the layout and delegates to bind, or by calling bind on
 * a root they already have. bind checks each view in a fixed order and throws on the first one
 * absent, so a constructed instance always has every field set. The references are final and point
 * into the same tree that getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivityRedDetailedBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout in bind; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ImageView back;

  /**
   * A LinearLayout found below the root, held separately from rootView even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView redContent;

  @NonNull
  public final TextView redName;

  @NonNull
  public final TextView redRecord;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvYuan;

  /**
   * Private so that construction only happens from bind, after all eleven lookups have returned
   * non-null views.
   */
  private ActivityRedDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull ImageView back, @NonNull LinearLayout ll,
      @NonNull TextView money, @NonNull TextView num, @NonNull TextView redContent,
      @NonNull TextView redName, @NonNull TextView redRecord, @NonNull RecyclerView rv,
      @NonNull TextView tvDetail, @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.back = back;
    this.ll = ll;
    this.money = money;
    this.num = num;
    this.redContent = redContent;
    this.redName = redName;
    this.redRecord = redRecord;
    this.rv = rv;
    this.tvDetail = tvDetail;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the layout params, and addView below does
    // the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_red_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedDetailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from avatarImageView through tvYuan, and id is set before each one, so a break
    // leaves id on the first absent view; if avatarImageView and back resolve but ll is missing,
    // the exception reports ll.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.redContent;
      TextView redContent = ViewBindings.findChildViewById(rootView, id);
      if (redContent == null) {
        break missingId;
      }

      id = R.id.redName;
      TextView redName = ViewBindings.findChildViewById(rootView, id);
      if (redName == null) {
        break missingId;
      }

      id = R.id.redRecord;
      TextView redRecord = ViewBindings.findChildViewById(rootView, id);
      if (redRecord == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvYuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups returned null; the cast requires the root
      // itself to be a LinearLayout.
      return new ActivityRedDetailedBinding((LinearLayout) rootView, avatarImageView, back, ll,
          money, num, redContent, redName, redRecord, rv, tvDetail, tvYuan);
    }
    // The name has the package:type/entry form, for example a missing rv gives a message ending in
    // a name shaped like package:id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
