/*
 * Binds the float_audio_window layout: a RelativeLayout root and the Chronometer inside it, found
 * by id. Both inflate overloads end in bind, which throws with the id's resource name when the
 * Chronometer is missing. Otherwise it returns a binding whose rlRoot and root are one view.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class FloatAudioWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer chrTime;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private FloatAudioWindowBinding(@NonNull RelativeLayout rootView, @NonNull Chronometer chrTime,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.chrTime = chrTime;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAudioWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAudioWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root; addView below attaches
    // by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.float_audio_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAudioWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chr_time;
      Chronometer chrTime = ViewBindings.findChildViewById(rootView, id);
      if (chrTime == null) {
        break missingId;
      }

      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new FloatAudioWindowBinding((RelativeLayout) rootView, chrTime, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
