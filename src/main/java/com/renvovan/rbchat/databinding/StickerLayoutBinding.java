/*
 * Binds the sticker_layout layout. inflate builds the tree and passes its root to bind, which
 * finds the RecyclerView by id and stores it with the LinearLayout root; if the id is absent, bind
 * throws instead of returning.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class StickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlSticker;

  private StickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlSticker) {
    this.rootView = rootView;
    this.rlSticker = rlSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that match
    // parent while leaving attachment to the next step, so parent may be null unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sticker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_sticker;
      RecyclerView rlSticker = ViewBindings.findChildViewById(rootView, id);
      // A missing rl_sticker leaves the labeled block with id still holding R.id.rl_sticker, so
      // the exception message names that id.
      if (rlSticker == null) {
        break missingId;
      }

      return new StickerLayoutBinding((LinearLayout) rootView, rlSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
