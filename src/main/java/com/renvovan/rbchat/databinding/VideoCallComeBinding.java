/*
 * Gives typed access to the video_call_come layout. Its RelativeLayout root holds nickname and
 * hint TextViews, an avatar ImageView and another ImageView, toolbar and voip bar containers, and
 * LinearLayouts named as accept and reject buttons. inflate builds the view tree and passes its
 * root to bind. bind resolves ten children in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The root is exposed twice, through getRoot and as
 * outCall.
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
public final class VideoCallComeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  /**
   * Same object as rootView. bind obtains it by casting the root, not by an id lookup, so it is
   * set even though the search only covers descendants.
   */
  @NonNull
  public final RelativeLayout outCall;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final LinearLayout videoCallComeAcceptBtn;

  @NonNull
  public final TextView videoCallComeFriendNickNameView;

  @NonNull
  public final TextView videoCallComeHintView;

  @NonNull
  public final LinearLayout videoCallComeRejectBtn;

  @NonNull
  public final LinearLayout voipBar;

  @NonNull
  public final LinearLayout voipIncallBar;

  @NonNull
  public final ImageView voipcallAvatarView;

  private VideoCallComeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull RelativeLayout outCall, @NonNull LinearLayout toolbar,
      @NonNull LinearLayout toolbarContent, @NonNull LinearLayout videoCallComeAcceptBtn,
      @NonNull TextView videoCallComeFriendNickNameView, @NonNull TextView videoCallComeHintView,
      @NonNull LinearLayout videoCallComeRejectBtn, @NonNull LinearLayout voipBar,
      @NonNull LinearLayout voipIncallBar, @NonNull ImageView voipcallAvatarView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.outCall = outCall;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.videoCallComeAcceptBtn = videoCallComeAcceptBtn;
    this.videoCallComeFriendNickNameView = videoCallComeFriendNickNameView;
    this.videoCallComeHintView = videoCallComeHintView;
    this.videoCallComeRejectBtn = videoCallComeRejectBtn;
    this.voipBar = voipBar;
    this.voipIncallBar = voipIncallBar;
    this.voipcallAvatarView = voipcallAvatarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallComeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallComeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. The view is attached
    // separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_call_come, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallComeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id always holds the id just searched,
    // so the error path reports exactly that view. For example, if toolbar is absent, id stays at
    // R.id.toolbar and the seven later views are never searched.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is handed a view that is not a RelativeLayout.
      // It runs after the imageView1 check, so a missing imageView1 is reported first.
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

      id = R.id.video_call_come_acceptBtn;
      LinearLayout videoCallComeAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallComeAcceptBtn == null) {
        break missingId;
      }

      id = R.id.video_call_come_friendNickNameView;
      TextView videoCallComeFriendNickNameView = ViewBindings.findChildViewById(rootView, id);
      if (videoCallComeFriendNickNameView == null) {
        break missingId;
      }

      id = R.id.video_call_come_hintView;
      TextView videoCallComeHintView = ViewBindings.findChildViewById(rootView, id);
      if (videoCallComeHintView == null) {
        break missingId;
      }

      id = R.id.video_call_come_rejectBtn;
      LinearLayout videoCallComeRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallComeRejectBtn == null) {
        break missingId;
      }

      id = R.id.voip_bar;
      LinearLayout voipBar = ViewBindings.findChildViewById(rootView, id);
      if (voipBar == null) {
        break missingId;
      }

      id = R.id.voip_incall_bar;
      LinearLayout voipIncallBar = ViewBindings.findChildViewById(rootView, id);
      if (voipIncallBar == null) {
        break missingId;
      }

      id = R.id.voipcall_avatarView;
      ImageView voipcallAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (voipcallAvatarView == null) {
        break missingId;
      }

      return new VideoCallComeBinding((RelativeLayout) rootView, imageView1, outCall, toolbar,
          toolbarContent, videoCallComeAcceptBtn, videoCallComeFriendNickNameView,
          videoCallComeHintView, videoCallComeRejectBtn, voipBar, voipIncallBar, voipcallAvatarView);
    }
    // Reached only through a break, so id is the id that failed. Its resource name goes into the
    // message of the NullPointerException that is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
