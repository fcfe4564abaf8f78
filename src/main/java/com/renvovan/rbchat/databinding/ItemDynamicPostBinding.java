/*
 * Binds the item_dynamic_post layout, a RelativeLayout root with four image views: an add image, a
 * delete button, the main image and a video tag. inflate creates the tree and hands it to bind.
 * bind checks each child ID in order, throws on the first missing one, and only then casts the
 * root and constructs the instance. getRoot returns that root for placing in a list or container.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ItemDynamicPostBinding implements ViewBinding {
  /**
   * Returned by getRoot, narrowed to RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView videoTag;

  private ItemDynamicPostBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addImageView, @NonNull ImageView btnDelete, @NonNull ImageView imageView,
      @NonNull ImageView videoTag) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.btnDelete = btnDelete;
    this.imageView = imageView;
    this.videoTag = videoTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ItemDynamicPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four lookups run before the root cast, so a missing child is reported even when the root
   * is not a RelativeLayout.
   */
  @NonNull
  public static ItemDynamicPostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID in 'id'.
    int id;
    missingId: {
      id = R.id.add_imageView;
      // A view with this ID that is not an ImageView throws ClassCastException here instead of
      // being reported as missing.
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.video_tag;
      ImageView videoTag = ViewBindings.findChildViewById(rootView, id);
      if (videoTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemDynamicPostBinding((RelativeLayout) rootView, addImageView, btnDelete,
          imageView, videoTag);
    }
    // id holds the ID whose lookup failed; its full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
