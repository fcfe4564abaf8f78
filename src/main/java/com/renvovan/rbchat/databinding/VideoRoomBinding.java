/*
 * Gives typed access to the video_room layout. Its LinearLayout root holds a SurfaceView and a
 * GLView, TextViews for hints and a timer, a Button, a CheckBox, a camera-switch ImageView and
 * several container layouts. inflate builds the tree and passes the root to bind. bind resolves
 * thirteen children by id in field order and fails on the first absent one with a
 * NullPointerException that names it. The root is exposed through getRoot and also through
 * videoRoomVideosAndSoOnMainLL, so the two are the same object.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vc.opengl.GLView;
import com.renvovan.rbchat.R;

/**
 * A view binding for files under res/layout
 */
public final class VideoRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioModeHintText;

  @NonNull
  public final ImageView imageSwitchCamera;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final SurfaceView surfaceLocal;

  /**
   * Typed as GLView rather than a platform view, so the layout entry with this id must be that
   * class for bind to succeed.
   */
  @NonNull
  public final GLView surfaceRemote;

  @NonNull
  public final LinearLayout videoRoomBottomControlLL;

  @NonNull
  public final Button videoRoomExitChattingBtn;

  @NonNull
  public final TextView videoRoomHintView;

  @NonNull
  public final TextView videoRoomTimerView;

  @NonNull
  public final CheckBox videoRoomVideoOrOnlyVoiceSwitchBtn;

  /**
   * Same object as rootView. bind sets it by casting the root, because the id lookup searches
   * descendants only.
   */
  @NonNull
  public final LinearLayout videoRoomVideosAndSoOnMainLL;

  @NonNull
  public final FrameLayout videoRoomVoiceAndVideoRL;

  @NonNull
  public final RelativeLayout videoRoomVoiceOnlyHintRL;

  @NonNull
  public final ImageView videoRoomVoiceOnlyHintRLImageView;

  private VideoRoomBinding(@NonNull LinearLayout rootView, @NonNull TextView audioModeHintText,
      @NonNull ImageView imageSwitchCamera, @NonNull RelativeLayout relativeLayout1,
      @NonNull SurfaceView surfaceLocal, @NonNull GLView surfaceRemote,
      @NonNull LinearLayout videoRoomBottomControlLL, @NonNull Button videoRoomExitChattingBtn,
      @NonNull TextView videoRoomHintView, @NonNull TextView videoRoomTimerView,
      @NonNull CheckBox videoRoomVideoOrOnlyVoiceSwitchBtn,
      @NonNull LinearLayout videoRoomVideosAndSoOnMainLL,
      @NonNull FrameLayout videoRoomVoiceAndVideoRL, @NonNull RelativeLayout videoRoomVoiceOnlyHintRL,
      @NonNull ImageView videoRoomVoiceOnlyHintRLImageView) {
    this.rootView = rootView;
    this.audioModeHintText = audioModeHintText;
    this.imageSwitchCamera = imageSwitchCamera;
    this.relativeLayout1 = relativeLayout1;
    this.surfaceLocal = surfaceLocal;
    this.surfaceRemote = surfaceRemote;
    this.videoRoomBottomControlLL = videoRoomBottomControlLL;
    this.videoRoomExitChattingBtn = videoRoomExitChattingBtn;
    this.videoRoomHintView = videoRoomHintView;
    this.videoRoomTimerView = videoRoomTimerView;
    this.videoRoomVideoOrOnlyVoiceSwitchBtn = videoRoomVideoOrOnlyVoiceSwitchBtn;
    this.videoRoomVideosAndSoOnMainLL = videoRoomVideosAndSoOnMainLL;
    this.videoRoomVoiceAndVideoRL = videoRoomVoiceAndVideoRL;
    this.videoRoomVoiceOnlyHintRL = videoRoomVoiceOnlyHintRL;
    this.videoRoomVoiceOnlyHintRLImageView = videoRoomVoiceOnlyHintRLImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching happens through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and stop at the first null, leaving id set to the failed lookup.
    // For example, if video_room_hintView is missing, the seven lookups before it succeed, id
    // stays at R.id.video_room_hintView, and the later views are never searched.
    missingId: {
      id = R.id.audioModeHintText;
      TextView audioModeHintText = ViewBindings.findChildViewById(rootView, id);
      if (audioModeHintText == null) {
        break missingId;
      }

      id = R.id.image_switch_camera;
      ImageView imageSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchCamera == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.surface_local;
      SurfaceView surfaceLocal = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLocal == null) {
        break missingId;
      }

      id = R.id.surface_remote;
      // findChildViewById casts its result to the declared type. A view with this id that is not a
      // GLView therefore throws ClassCastException on this assignment instead of reaching the null
      // check.
      GLView surfaceRemote = ViewBindings.findChildViewById(rootView, id);
      if (surfaceRemote == null) {
        break missingId;
      }

      id = R.id.video_room_bottom_controlLL;
      LinearLayout videoRoomBottomControlLL = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomBottomControlLL == null) {
        break missingId;
      }

      id = R.id.video_room_exitChattingBtn;
      Button videoRoomExitChattingBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomExitChattingBtn == null) {
        break missingId;
      }

      id = R.id.video_room_hintView;
      TextView videoRoomHintView = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomHintView == null) {
        break missingId;
      }

      id = R.id.video_room_timerView;
      TextView videoRoomTimerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomTimerView == null) {
        break missingId;
      }

      id = R.id.video_room_videoOrOnlyVoiceSwitchBtn;
      CheckBox videoRoomVideoOrOnlyVoiceSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomVideoOrOnlyVoiceSwitchBtn == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException only after the first ten lookups succeed, so a missing earlier view is
      // reported first.
      LinearLayout videoRoomVideosAndSoOnMainLL = (LinearLayout) rootView;

      id = R.id.video_room_voiceAndVideoRL;
      FrameLayout videoRoomVoiceAndVideoRL = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomVoiceAndVideoRL == null) {
        break missingId;
      }

      id = R.id.video_room_voiceOnlyHintRL;
      RelativeLayout videoRoomVoiceOnlyHintRL = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomVoiceOnlyHintRL == null) {
        break missingId;
      }

      id = R.id.video_room_voiceOnlyHintRL_imageView;
      ImageView videoRoomVoiceOnlyHintRLImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoRoomVoiceOnlyHintRLImageView == null) {
        break missingId;
      }

      return new VideoRoomBinding((LinearLayout) rootView, audioModeHintText, imageSwitchCamera,
          relativeLayout1, surfaceLocal, surfaceRemote, videoRoomBottomControlLL,
          videoRoomExitChattingBtn, videoRoomHintView, videoRoomTimerView,
          videoRoomVideoOrOnlyVoiceSwitchBtn, videoRoomVideosAndSoOnMainLL,
          videoRoomVoiceAndVideoRL, videoRoomVoiceOnlyHintRL, videoRoomVoiceOnlyHintRLImageView);
    }
    // The message carries the package:type/entry name of id, which is the single lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
