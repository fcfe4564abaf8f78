/*
 * Binds the call screen layout `R.layout.activity_call` to typed, final references. Both `inflate`
 * overloads build the view tree and hand its root to `bind`. `bind` looks up thirty-one required
 * descendants by ID and passes them, with the root, to the private constructor. Once built, every
 * field is set exactly once and stays non-null for the life of the binding. If a required view is
 * missing, or the root is not a `RelativeLayout`, construction ends in an exception, so a partly
 * filled binding is never returned.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;
import com.zk.rbchat.widget.DragViewLayout;

import io.livekit.android.renderer.SurfaceViewRenderer;

/**
 * Instances come only from `bind`, because the constructor is private. Each public field maps one
 * layout ID to its view, and `rootView` is reached through `getRoot`.
 */
public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final ImageView btnAudioSmall;

  @NonNull
  public final ImageView btnCallWaitSmall;

  @NonNull
  public final Button btnHangup;

  @NonNull
  public final ImageView btnSmall;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final Button btnSwitchAudio;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final RelativeLayout flAudioGroup;

  @NonNull
  public final ImageView flAudioGroupBg;

  @NonNull
  public final FrameLayout flVideoGroup;

  @NonNull
  public final Button ibtnAudioAudio;

  @NonNull
  public final Button ibtnAudioHangUp;

  @NonNull
  public final Button ibtnAudioSpeak;

  @NonNull
  public final Button ibtnAudioSpeakVideo;

  @NonNull
  public final Button ibtnAudioVideo;

  @NonNull
  public final Button ibtnHangUp;

  @NonNull
  public final Button ibtnOpenVideo;

  @NonNull
  public final Button ibtnSwitchAudio;

  @NonNull
  public final ImageView ivPreUser;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final RelativeLayout rlBtnGroup;

  @NonNull
  public final RelativeLayout rlCallPre;

  @NonNull
  public final ImageView rlCallPreBg;

  /**
   * The binding only stores this renderer and its remote counterpart. It does no setup on either,
   * so any renderer initialisation is the caller's job.
   */
  @NonNull
  public final SurfaceViewRenderer rlLocalVideo;

  @NonNull
  public final SurfaceViewRenderer rlRemoteVideo;

  @NonNull
  public final DragViewLayout rlVideo;

  @NonNull
  public final RelativeLayout rlVideoPreview;

  @NonNull
  public final TextView tvRemoteAudioUser;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUserPre;

  private ActivityCallBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccept,
      @NonNull ImageView btnAudioSmall, @NonNull ImageView btnCallWaitSmall,
      @NonNull Button btnHangup, @NonNull ImageView btnSmall, @NonNull Button btnSwitch,
      @NonNull Button btnSwitchAudio, @NonNull Chronometer chronometer,
      @NonNull RelativeLayout flAudioGroup, @NonNull ImageView flAudioGroupBg,
      @NonNull FrameLayout flVideoGroup, @NonNull Button ibtnAudioAudio,
      @NonNull Button ibtnAudioHangUp, @NonNull Button ibtnAudioSpeak,
      @NonNull Button ibtnAudioSpeakVideo, @NonNull Button ibtnAudioVideo,
      @NonNull Button ibtnHangUp, @NonNull Button ibtnOpenVideo, @NonNull Button ibtnSwitchAudio,
      @NonNull ImageView ivPreUser, @NonNull ImageView ivUser, @NonNull RelativeLayout rlBtnGroup,
      @NonNull RelativeLayout rlCallPre, @NonNull ImageView rlCallPreBg,
      @NonNull SurfaceViewRenderer rlLocalVideo, @NonNull SurfaceViewRenderer rlRemoteVideo,
      @NonNull DragViewLayout rlVideo, @NonNull RelativeLayout rlVideoPreview,
      @NonNull TextView tvRemoteAudioUser, @NonNull TextView tvState, @NonNull TextView tvUserPre) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnAudioSmall = btnAudioSmall;
    this.btnCallWaitSmall = btnCallWaitSmall;
    this.btnHangup = btnHangup;
    this.btnSmall = btnSmall;
    this.btnSwitch = btnSwitch;
    this.btnSwitchAudio = btnSwitchAudio;
    this.chronometer = chronometer;
    this.flAudioGroup = flAudioGroup;
    this.flAudioGroupBg = flAudioGroupBg;
    this.flVideoGroup = flVideoGroup;
    this.ibtnAudioAudio = ibtnAudioAudio;
    this.ibtnAudioHangUp = ibtnAudioHangUp;
    this.ibtnAudioSpeak = ibtnAudioSpeak;
    this.ibtnAudioSpeakVideo = ibtnAudioSpeakVideo;
    this.ibtnAudioVideo = ibtnAudioVideo;
    this.ibtnHangUp = ibtnHangUp;
    this.ibtnOpenVideo = ibtnOpenVideo;
    this.ibtnSwitchAudio = ibtnSwitchAudio;
    this.ivPreUser = ivPreUser;
    this.ivUser = ivUser;
    this.rlBtnGroup = rlBtnGroup;
    this.rlCallPre = rlCallPre;
    this.rlCallPreBg = rlCallPreBg;
    this.rlLocalVideo = rlLocalVideo;
    this.rlRemoteVideo = rlRemoteVideo;
    this.rlVideo = rlVideo;
    this.rlVideoPreview = rlVideoPreview;
    this.tvRemoteAudioUser = tvRemoteAudioUser;
    this.tvState = tvState;
    this.tvUserPre = tvUserPre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is attached nowhere.
    // The caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with `false` lets the inflater build layout params from the parent's
    // attributes. It still returns the layout's own root rather than the parent, which `bind`
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // A true `attachToParent` needs a non-null `parent`; with null, the `addView` call throws
    // `NullPointerException`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each successful lookup falls through to the next. Any `break` skips the constructor call and
    // lands on the error path below, with `id` still holding the failing ID.
    missingId: {
      // `id` is assigned before every lookup so that, after a `break`, it names the view that was
      // not found. Because the order is fixed, only the first missing ID is reported. For example,
      // if `btn_accept` is present but `btn_audio_small` is absent, the message names
      // `btn_audio_small` even when later views are also absent.
      id = R.id.btn_accept;
      // The lookup is generic, so a view found under this ID but of another type fails with
      // `ClassCastException` at this assignment, not with the missing-view error.
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_audio_small;
      ImageView btnAudioSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioSmall == null) {
        break missingId;
      }

      id = R.id.btn_call_wait_small;
      ImageView btnCallWaitSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnCallWaitSmall == null) {
        break missingId;
      }

      id = R.id.btn_hangup;
      Button btnHangup = ViewBindings.findChildViewById(rootView, id);
      if (btnHangup == null) {
        break missingId;
      }

      id = R.id.btn_small;
      ImageView btnSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnSmall == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btn_switch_audio;
      Button btnSwitchAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAudio == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.fl_audio_group;
      RelativeLayout flAudioGroup = ViewBindings.findChildViewById(rootView, id);
      if (flAudioGroup == null) {
        break missingId;
      }

      id = R.id.fl_audio_group_bg;
      ImageView flAudioGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (flAudioGroupBg == null) {
        break missingId;
      }

      id = R.id.fl_video_group;
      FrameLayout flVideoGroup = ViewBindings.findChildViewById(rootView, id);
      if (flVideoGroup == null) {
        break missingId;
      }

      id = R.id.ibtn_audio_audio;
      Button ibtnAudioAudio = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAudioAudio == null) {
        break missingId;
      }

      id = R.id.ibtn_audio_hang_Up;
      Button ibtnAudioHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAudioHangUp == null) {
        break missingId;
      }

      id = R.id.ibtn_audio_speak;
      Button ibtnAudioSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAudioSpeak == null) {
        break missingId;
      }

      id = R.id.ibtn_audio_speak_video;
      Button ibtnAudioSpeakVideo = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAudioSpeakVideo == null) {
        break missingId;
      }

      id = R.id.ibtn_audio_video;
      Button ibtnAudioVideo = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAudioVideo == null) {
        break missingId;
      }

      id = R.id.ibtn_hang_Up;
      Button ibtnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ibtnHangUp == null) {
        break missingId;
      }

      id = R.id.ibtn_open_video;
      Button ibtnOpenVideo = ViewBindings.findChildViewById(rootView, id);
      if (ibtnOpenVideo == null) {
        break missingId;
      }

      id = R.id.ibtn_switch_audio;
      Button ibtnSwitchAudio = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSwitchAudio == null) {
        break missingId;
      }

      id = R.id.iv_pre_user;
      ImageView ivPreUser = ViewBindings.findChildViewById(rootView, id);
      if (ivPreUser == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.rl_btn_group;
      RelativeLayout rlBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnGroup == null) {
        break missingId;
      }

      id = R.id.rl_call_pre;
      RelativeLayout rlCallPre = ViewBindings.findChildViewById(rootView, id);
      if (rlCallPre == null) {
        break missingId;
      }

      id = R.id.rl_call_pre_bg;
      ImageView rlCallPreBg = ViewBindings.findChildViewById(rootView, id);
      if (rlCallPreBg == null) {
        break missingId;
      }

      id = R.id.rl_local_video;
      SurfaceViewRenderer rlLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlLocalVideo == null) {
        break missingId;
      }

      id = R.id.rl_remote_video;
      SurfaceViewRenderer rlRemoteVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoteVideo == null) {
        break missingId;
      }

      id = R.id.rl_video;
      DragViewLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rl_video_preview;
      RelativeLayout rlVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPreview == null) {
        break missingId;
      }

      id = R.id.tv_remote_audio_user;
      TextView tvRemoteAudioUser = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteAudioUser == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_user_pre;
      TextView tvUserPre = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPre == null) {
        break missingId;
      }

      // The cast to `RelativeLayout` runs only after all thirty-one lookups succeed. A root of any
      // other type throws `ClassCastException` here.
      return new ActivityCallBinding((RelativeLayout) rootView, btnAccept, btnAudioSmall,
          btnCallWaitSmall, btnHangup, btnSmall, btnSwitch, btnSwitchAudio, chronometer,
          flAudioGroup, flAudioGroupBg, flVideoGroup, ibtnAudioAudio, ibtnAudioHangUp,
          ibtnAudioSpeak, ibtnAudioSpeakVideo, ibtnAudioVideo, ibtnHangUp, ibtnOpenVideo,
          ibtnSwitchAudio, ivPreUser, ivUser, rlBtnGroup, rlCallPre, rlCallPreBg, rlLocalVideo,
          rlRemoteVideo, rlVideo, rlVideoPreview, tvRemoteAudioUser, tvState, tvUserPre);
    }
    // Turns the numeric ID into its `package:type/entry` name so the message is readable. An ID
    // unknown to these resources makes `getResourceName` throw `Resources.NotFoundException`
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the name of the first missing view. Nothing in this class catches it,
    // so it reaches whoever called `bind` or `inflate`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
