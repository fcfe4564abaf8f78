/*
 * Binds the float_window layout, a RelativeLayout root containing a SurfaceViewRenderer located by
 * id, and exposes both through final fields. inflate creates and optionally attaches the root
 * before bind looks up the renderer. A missing renderer ends in a NullPointerException naming its
 * resource id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

import io.livekit.android.renderer.SurfaceViewRenderer;

public final class FloatWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found beneath the root by R.id.rl_float_video, so it is a separate view from rootView.
   */
  @NonNull
  public final SurfaceViewRenderer rlFloatVideo;

  private FloatWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceViewRenderer rlFloatVideo) {
    this.rootView = rootView;
    this.rlFloatVideo = rlFloatVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The single lookup decides the outcome: null breaks out to the throw, otherwise the root is
    // cast to RelativeLayout and wrapped.
    missingId: {
      id = R.id.rl_float_video;
      SurfaceViewRenderer rlFloatVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlFloatVideo == null) {
        break missingId;
      }

      return new FloatWindowBinding((RelativeLayout) rootView, rlFloatVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
