/*
 * Binds the send-redpacket layout, whose root is a LinearLayoutCompat, to seven typed fields for
 * its money, tip, submit and title views. The inflate overloads load
 * R.layout.activity_send_redpacket and delegate to bind. bind looks each child up in declaration
 * order and builds the instance only after every one is found.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivitySendRedpacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etMoney1;

  /**
   * Declared as a plain TextView, unlike etMoney1 and etTip, so callers reach only TextView
   * methods through this field.
   */
  @NonNull
  public final TextView etMoney2;

  @NonNull
  public final EditText etTip;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleDetail;

  /**
   * An ImageView despite the tv prefix; the view under tv_title_left must be an image view or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvTitleLeft;

  /**
   * Reached only from bind, so each field is non-null once an instance exists.
   */
  private ActivitySendRedpacketBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etMoney1, @NonNull TextView etMoney2, @NonNull EditText etTip,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitleCenter, @NonNull TextView tvTitleDetail,
      @NonNull ImageView tvTitleLeft) {
    this.rootView = rootView;
    this.etMoney1 = etMoney1;
    this.etMoney2 = etMoney2;
    this.etTip = etTip;
    this.tvSubmit = tvSubmit;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleDetail = tvTitleDetail;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_redpacket, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendRedpacketBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.etMoney1;
      EditText etMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (etMoney1 == null) {
        break missingId;
      }

      id = R.id.etMoney2;
      TextView etMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (etMoney2 == null) {
        break missingId;
      }

      id = R.id.etTip;
      EditText etTip = ViewBindings.findChildViewById(rootView, id);
      if (etTip == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title_center;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_title_detail;
      TextView tvTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      ImageView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayoutCompat.
      return new ActivitySendRedpacketBinding((LinearLayoutCompat) rootView, etMoney1, etMoney2,
          etTip, tvSubmit, tvTitleCenter, tvTitleDetail, tvTitleLeft);
    }
    // Example: if etTip is missing, etMoney1 and etMoney2 were found, id is R.id.etTip, and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
