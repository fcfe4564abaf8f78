/*
 * Binds the fragment_find layout, exposing five LinearLayout rows inside a LinearLayout root.
 * inflate builds the tree from the resource and hands its root to bind. bind looks up the rows in
 * field order and throws a NullPointerException naming the first missing one; only a complete set
 * reaches the private constructor. Every field and getRoot then refer to the same inflated tree.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLiang;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llVip;

  /**
   * Only bind calls this, after every row lookup returned non-null, so the arguments are stored
   * unchecked.
   */
  private FragmentFindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLiang,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llScan, @NonNull LinearLayout llVideo,
      @NonNull LinearLayout llVip) {
    this.rootView = rootView;
    this.llLiang = llLiang;
    this.llPay = llPay;
    this.llScan = llScan;
    this.llVideo = llVideo;
    this.llVip = llVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root; the manual
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; the error path reads it to name the missing row.
    int id;
    // Any null lookup breaks out to the error path below; all five present means returning from
    // inside the block.
    missingId: {
      // Rows are checked in field order, so if llLiang and llVip were both absent only llLiang
      // would be reported.
      id = R.id.llLiang;
      LinearLayout llLiang = ViewBindings.findChildViewById(rootView, id);
      if (llLiang == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.llVip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      // Reached only with all five rows found; throws ClassCastException if the root given to bind
      // is not a LinearLayout.
      return new FragmentFindBinding((LinearLayout) rootView, llLiang, llPay, llScan, llVideo,
          llVip);
    }
    // Converts the failed id to its package:type/name form, e.g. one ending in id/llVip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
