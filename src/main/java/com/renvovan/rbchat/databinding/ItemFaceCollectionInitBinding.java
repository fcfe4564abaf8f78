/*
 * Binds the views of layout item_face_collection_init to typed fields. inflate loads the layout
 * and hands its root to bind, which finds the one ImageView child and wraps it and the root in a
 * new instance, or throws an exception that names the missing id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ItemFaceCollectionInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollecton;

  private ItemFaceCollectionInitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCollecton) {
    this.rootView = rootView;
    this.ivCollecton = ivCollecton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceCollectionInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceCollectionInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets parent supply layout parameters for the
    // root without adding it, and makes the inflater return the layout root itself, which bind
    // needs.
    View root = inflater.inflate(R.layout.item_face_collection_init, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceCollectionInitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.iv_collecton;
      ImageView ivCollecton = ViewBindings.findChildViewById(rootView, id);
      if (ivCollecton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFaceCollectionInitBinding((LinearLayout) rootView, ivCollecton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
