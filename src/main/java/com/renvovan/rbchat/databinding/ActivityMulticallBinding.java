/*
 * Wraps the activity_multicall layout, whose root is a RelativeLayout, and exposes eight of its
 * child views as final fields. inflate builds the tree without attaching it through the inflater,
 * then hands the root to bind. bind fetches the eight views one by one and either builds the
 * binding or throws naming the first view it could not find.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivityMulticallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMultiAccept;

  @NonNull
  public final Button btnMultiHangup;

  @NonNull
  public final ImageView ivMultiUser;

  @NonNull
  public final RelativeLayout rlWaitLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCallUserArr;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTip;

  /**
   * Private constructor: bind is the only caller, and it passes views it has already found
   * non-null.
   */
  private ActivityMulticallBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMultiAccept,
      @NonNull Button btnMultiHangup, @NonNull ImageView ivMultiUser,
      @NonNull RelativeLayout rlWaitLayout, @NonNull RecyclerView rv,
      @NonNull TextView tvCallUserArr, @NonNull TextView tvState, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnMultiAccept = btnMultiAccept;
    this.btnMultiHangup = btnMultiHangup;
    this.ivMultiUser = ivMultiUser;
    this.rlWaitLayout = rlWaitLayout;
    this.rv = rv;
    this.tvCallUserArr = tvCallUserArr;
    this.tvState = tvState;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMulticallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMulticallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout's own root rather than the parent.
    // Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_multicall, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMulticallBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    // The order of these lookups decides which id reaches the error. If btn_multi_accept and
    // btn_multi_hangup are found but iv_multi_user is not, id stays R.id.iv_multi_user, and the
    // two buttons already found are simply dropped.
    missingId: {
      id = R.id.btn_multi_accept;
      Button btnMultiAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiAccept == null) {
        break missingId;
      }

      id = R.id.btn_multi_hangup;
      Button btnMultiHangup = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiHangup == null) {
        break missingId;
      }

      id = R.id.iv_multi_user;
      ImageView ivMultiUser = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiUser == null) {
        break missingId;
      }

      id = R.id.rl_wait_layout;
      RelativeLayout rlWaitLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlWaitLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_call_user_arr;
      TextView tvCallUserArr = ViewBindings.findChildViewById(rootView, id);
      if (tvCallUserArr == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout means bind accepts only a tree whose root has that
      // class. Any other root throws a ClassCastException after all eight lookups have succeeded.
      return new ActivityMulticallBinding((RelativeLayout) rootView, btnMultiAccept, btnMultiHangup,
          ivMultiUser, rlWaitLayout, rv, tvCallUserArr, tvState, tvTip);
    }
    // Only a break reaches this point. id still holds the failed lookup's value, which
    // getResourceName turns into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
