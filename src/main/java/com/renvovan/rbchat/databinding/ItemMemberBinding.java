/*
 * Binds layout item_member, whose RelativeLayout root carries two ImageViews, a ProgressBar, a
 * LiveKit TextureViewRenderer, a nested RelativeLayout and a TextView. inflate builds the tree,
 * and bind finds these six children in declaration order, stopping at the first absent one with a
 * NullPointerException that names it. The fields are final and set once, so an instance stays tied
 * to the views of the one inflated tree.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

import io.livekit.android.renderer.TextureViewRenderer;

public final class ItemMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as LiveKit's TextureViewRenderer, so the view under R.id.rl_video must be that class or
   * a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final TextureViewRenderer rlVideo;

  /**
   * A RelativeLayout child looked up by id; it is a different object from the root returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rlWait;

  @NonNull
  public final TextView tvUid;

  private ItemMemberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAudio,
      @NonNull ImageView ivVideoClose, @NonNull ProgressBar loading,
      @NonNull TextureViewRenderer rlVideo, @NonNull RelativeLayout rlWait,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivVideoClose = ivVideoClose;
    this.loading = loading;
    this.rlVideo = rlVideo;
    this.rlWait = rlWait;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_video_close;
      ImageView ivVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoClose == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_video;
      TextureViewRenderer rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rl_wait;
      RelativeLayout rlWait = ViewBindings.findChildViewById(rootView, id);
      if (rlWait == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The RelativeLayout cast of rootView runs only after all six lookups succeed, so a wrong
      // root type surfaces as ClassCastException rather than as the missing-id message.
      return new ItemMemberBinding((RelativeLayout) rootView, ivAudio, ivVideoClose, loading,
          rlVideo, rlWait, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
