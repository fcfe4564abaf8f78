/*
 * Gives typed access to the video_call_out layout. Its RelativeLayout root holds nickname and hint
 * TextViews, an avatar ImageView and another ImageView, toolbar and voip bar containers, and a
 * LinearLayout named as an end button. inflate builds the tree and delegates to bind. bind looks
 * up nine children by id in field order and returns the binding, or throws a NullPointerException
 * naming the first absent one. The root is reachable both from getRoot and from outCall.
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

/**
 * A view binding for files under res/layout
 */
public final class VideoCallOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * The same object as rootView. It is obtained by casting the root in bind, since the id search
   * only looks below the root.
   */
  @NonNull
  public final RelativeLayout outCall;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final LinearLayout videoCallOutEndBtn;

  @NonNull
  public final TextView videoCallOutFriendNickNameView;

  @NonNull
  public final TextView videoCallOutHintView;

  @NonNull
  public final LinearLayout voipBar;

  @NonNull
  public final LinearLayout voipOutcallBar;

  @NonNull
  public final ImageView voipcallAvatarView;

  private VideoCallOutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
      @NonNull RelativeLayout outCall, @NonNull LinearLayout toolbar,
      @NonNull LinearLayout toolbarContent, @NonNull LinearLayout videoCallOutEndBtn,
      @NonNull TextView videoCallOutFriendNickNameView, @NonNull TextView videoCallOutHintView,
      @NonNull LinearLayout voipBar, @NonNull LinearLayout voipOutcallBar,
      @NonNull ImageView voipcallAvatarView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.outCall = outCall;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.videoCallOutEndBtn = videoCallOutEndBtn;
    this.videoCallOutFriendNickNameView = videoCallOutFriendNickNameView;
    this.videoCallOutHintView = videoCallOutHintView;
    this.voipBar = voipBar;
    this.voipOutcallBar = voipOutcallBar;
    this.voipcallAvatarView = voipcallAvatarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the view, so the parent only provides layout
    // parameters. The explicit addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_call_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallOutBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path while id still names the lookup that
    // failed. For example, a layout without voip_outcall_bar leaves id at R.id.voip_outcall_bar,
    // after eight successful lookups, and voipcall_avatarView is never searched.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout. This happens only after
      // imageView2 was found, because the cast follows that check.
      RelativeLayout outCall = (RelativeLayout) rootView;

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.video_call_out_endBtn;
      LinearLayout videoCallOutEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallOutEndBtn == null) {
        break missingId;
      }

      id = R.id.video_call_out_friendNickNameView;
      TextView videoCallOutFriendNickNameView = ViewBindings.findChildViewById(rootView, id);
      if (videoCallOutFriendNickNameView == null) {
        break missingId;
      }

      id = R.id.video_call_out_hintView;
      TextView videoCallOutHintView = ViewBindings.findChildViewById(rootView, id);
      if (videoCallOutHintView == null) {
        break missingId;
      }

      id = R.id.voip_bar;
      LinearLayout voipBar = ViewBindings.findChildViewById(rootView, id);
      if (voipBar == null) {
        break missingId;
      }

      id = R.id.voip_outcall_bar;
      LinearLayout voipOutcallBar = ViewBindings.findChildViewById(rootView, id);
      if (voipOutcallBar == null) {
        break missingId;
      }

      id = R.id.voipcall_avatarView;
      ImageView voipcallAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (voipcallAvatarView == null) {
        break missingId;
      }

      return new VideoCallOutBinding((RelativeLayout) rootView, imageView2, outCall, toolbar,
          toolbarContent, videoCallOutEndBtn, videoCallOutFriendNickNameView, videoCallOutHintView,
          voipBar, voipOutcallBar, voipcallAvatarView);
    }
    // getResourceName maps the failing id to its package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
