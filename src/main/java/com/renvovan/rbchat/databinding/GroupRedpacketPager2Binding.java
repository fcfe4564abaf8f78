/*
 * Binds the layout group_redpacket_pager_2 to one object whose final fields hold three EditText
 * and three TextView children and a LinearLayoutCompat root. Both inflate overloads create the
 * tree and pass it to bind. bind looks up every child by ID and throws if one is absent; otherwise
 * it builds the instance through the private constructor. bind also accepts a tree inflated
 * elsewhere, and once the object is built its references never change.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class GroupRedpacketPager2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etMoney2;

  @NonNull
  public final EditText etNum2;

  @NonNull
  public final EditText etTip2;

  @NonNull
  public final TextView tvGroupNum2;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvSubmit2;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked for
   * null.
   */
  private GroupRedpacketPager2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etMoney2, @NonNull EditText etNum2, @NonNull EditText etTip2,
      @NonNull TextView tvGroupNum2, @NonNull TextView tvMoney2, @NonNull TextView tvSubmit2) {
    this.rootView = rootView;
    this.etMoney2 = etMoney2;
    this.etNum2 = etNum2;
    this.etTip2 = etTip2;
    this.tvGroupNum2 = tvGroupNum2;
    this.tvMoney2 = tvMoney2;
    this.tvSubmit2 = tvSubmit2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRedpacketPager2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the result is never attached, so callers must add getRoot() to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRedpacketPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and addView does
    // the attaching; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.group_redpacket_pager_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRedpacketPager2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.etMoney2;
      EditText etMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (etMoney2 == null) {
        break missingId;
      }

      id = R.id.etNum2;
      EditText etNum2 = ViewBindings.findChildViewById(rootView, id);
      if (etNum2 == null) {
        break missingId;
      }

      id = R.id.etTip2;
      EditText etTip2 = ViewBindings.findChildViewById(rootView, id);
      if (etTip2 == null) {
        break missingId;
      }

      id = R.id.tvGroupNum2;
      TextView tvGroupNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum2 == null) {
        break missingId;
      }

      id = R.id.tvMoney2;
      TextView tvMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tvSubmit2;
      TextView tvSubmit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit2 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayoutCompat or subclass; any other root
      // type throws ClassCastException here.
      return new GroupRedpacketPager2Binding((LinearLayoutCompat) rootView, etMoney2, etNum2,
          etTip2, tvGroupNum2, tvMoney2, tvSubmit2);
    }
    // id still holds the ID whose lookup failed, so the message names only the first missing
    // child. If etNum2 and etTip2 are both absent, only etNum2's resource name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
