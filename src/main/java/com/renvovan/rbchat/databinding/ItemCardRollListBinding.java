/*
 * Binds the card roll list item, whose root is a RelativeLayout holding a background image, a
 * bottom LinearLayout and five text views. inflate builds the view tree and passes its root to
 * bind, which resolves every child by id in a fixed order before constructing the holder. If a
 * child is missing, bind throws a NullPointerException naming the first absent id, and a root of
 * another type fails with ClassCastException. The layout field is the root itself, so it and
 * getRoot() return the same RelativeLayout.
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

public final class ItemCardRollListBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the other bindings' LinearLayout roots, and getRoot returns
   * this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUse;

  private ItemCardRollListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull RelativeLayout layout, @NonNull LinearLayout llBottom, @NonNull TextView tvGive,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.layout = layout;
    this.llBottom = llBottom;
    this.tvGive = tvGive;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardRollListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardRollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the attach is done by hand below so that root is
    // the layout's own view.
    View root = inflater.inflate(R.layout.item_card_roll_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child leaves the root added to the parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemCardRollListBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast happens before llBottom and the five text views are checked, so a root of the
      // wrong type fails here first.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.llBottom;
      // findChildViewById searches the whole subtree below the root, so the text views are found
      // whether or not they sit inside llBottom.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvGive;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only when all seven looked-up views were found; layout and the first argument are
      // the same object.
      return new ItemCardRollListBinding((RelativeLayout) rootView, ivBg, layout, llBottom, tvGive,
          tvTime, tvTitle, tvType, tvUse);
    }
    // Lookups run ivBg, llBottom, tvGive, tvTime, tvTitle, tvType, tvUse, so if tvTime and tvUse
    // are both absent the message names tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
