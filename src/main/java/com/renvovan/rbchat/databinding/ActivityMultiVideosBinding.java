/*
 * Gives callers typed references to the views of the activity_multi_videos layout, so they need no
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up twelve child views by resource id in a fixed order and calls the private constructor
 * only when every one of them is found. Each reference is stored once in a final field, so a
 * binding stays tied to the single view tree it was built from.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivityMultiVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAudio;

  @NonNull
  public final Button btnHangUp;

  @NonNull
  public final ImageView btnInvite;

  @NonNull
  public final ImageView btnMultiPackUp;

  @NonNull
  public final Button btnSpeak;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final LinearLayout llBtnDevices;

  @NonNull
  public final LinearLayout llBtnDevicesHangUp;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvWaiting;

  /**
   * Private, so an instance can only come from bind, and every field below has already passed a
   * null check there.
   */
  private ActivityMultiVideosBinding(@NonNull LinearLayout rootView, @NonNull Button btnAudio,
      @NonNull Button btnHangUp, @NonNull ImageView btnInvite, @NonNull ImageView btnMultiPackUp,
      @NonNull Button btnSpeak, @NonNull Button btnSwitch, @NonNull Button btnVideo,
      @NonNull Chronometer chronometer, @NonNull LinearLayout llBtnDevices,
      @NonNull LinearLayout llBtnDevicesHangUp, @NonNull RecyclerView rvVideo,
      @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnHangUp = btnHangUp;
    this.btnInvite = btnInvite;
    this.btnMultiPackUp = btnMultiPackUp;
    this.btnSpeak = btnSpeak;
    this.btnSwitch = btnSwitch;
    this.btnVideo = btnVideo;
    this.chronometer = chronometer;
    this.llBtnDevices = llBtnDevices;
    this.llBtnDevicesHangUp = llBtnDevicesHangUp;
    this.rvVideo = rvVideo;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no container layout params and is not attached
    // anywhere, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. With true, LayoutInflater.inflate returns the parent
    // instead of the new root, and bind needs the layout's own root. Here the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_multi_videos, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiVideosBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    // Lookups run in this order, so only the first absent view is reported. For example, if
    // btn_audio through btn_video exist but chronometer does not, the block breaks with id equal
    // to R.id.chronometer, and the last three views are never looked up.
    missingId: {
      id = R.id.btn_audio;
      // findChildViewById returns null instead of throwing when nothing matches, and that null is
      // what each check turns into a break.
      Button btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_hang_up;
      Button btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      ImageView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_multi_pack_up;
      ImageView btnMultiPackUp = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiPackUp == null) {
        break missingId;
      }

      id = R.id.btn_speak;
      Button btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btn_video;
      Button btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.ll_btn_devices;
      LinearLayout llBtnDevices = ViewBindings.findChildViewById(rootView, id);
      if (llBtnDevices == null) {
        break missingId;
      }

      id = R.id.ll_btn_devices_hang_up;
      LinearLayout llBtnDevicesHangUp = ViewBindings.findChildViewById(rootView, id);
      if (llBtnDevicesHangUp == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout. A root of any other type fails here
      // with a ClassCastException, not with the missing-view message.
      return new ActivityMultiVideosBinding((LinearLayout) rootView, btnAudio, btnHangUp, btnInvite,
          btnMultiPackUp, btnSpeak, btnSwitch, btnVideo, chronometer, llBtnDevices,
          llBtnDevicesHangUp, rvVideo, tvWaiting);
    }
    // Reached only through a break. getResourceName turns the integer id into a readable
    // package:type/entry name, so the message names the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
