/*
 * Binds the item_transmit layout, a LinearLayout root holding an image view and a text view.
 * inflate builds the tree and calls bind. bind resolves sdPhoto and then tv_name, and returns a
 * binding only when both exist; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class ItemTransmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic lookup result is cast to ImageView on assignment, so a view with this id of
   * another type throws ClassCastException.
   */
  @NonNull
  public final ImageView sdPhoto;

  @NonNull
  public final TextView tvName;

  private ItemTransmitBinding(@NonNull LinearLayout rootView, @NonNull ImageView sdPhoto,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.sdPhoto = sdPhoto;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transmit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the inflated layout root, never parent, whether or not the view was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ItemTransmitBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.sdPhoto;
      ImageView sdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdPhoto == null) {
        break missingId;
      }

      // The text view's resource id is tv_name, while the field is tvName.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemTransmitBinding((LinearLayout) rootView, sdPhoto, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
