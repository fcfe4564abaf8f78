/*
 * Binds the layout group_redpacket_pager_3 to one object exposing two EditText and three TextView
 * children plus its LinearLayoutCompat root. The inflate overloads build the tree and delegate to
 * bind. bind checks the five children in a fixed order and either throws naming the first absent
 * ID or returns a fully populated instance. It also accepts a tree inflated by other code.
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

public final class GroupRedpacketPager3Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etMoney3;

  @NonNull
  public final EditText etTip3;

  @NonNull
  public final TextView tvMoney3;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSubmit3;

  private GroupRedpacketPager3Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etMoney3, @NonNull EditText etTip3, @NonNull TextView tvMoney3,
      @NonNull TextView tvSelect, @NonNull TextView tvSubmit3) {
    this.rootView = rootView;
    this.etMoney3 = etMoney3;
    this.etTip3 = etTip3;
    this.tvMoney3 = tvMoney3;
    this.tvSelect = tvSelect;
    this.tvSubmit3 = tvSubmit3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRedpacketPager3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRedpacketPager3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_redpacket_pager_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so the same checks apply whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static GroupRedpacketPager3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.etMoney3;
      // findChildViewById is generic, so the cast to EditText happens at this assignment. A view
      // with this ID but of another type throws ClassCastException here, not the missing-view
      // error.
      EditText etMoney3 = ViewBindings.findChildViewById(rootView, id);
      if (etMoney3 == null) {
        break missingId;
      }

      id = R.id.etTip3;
      EditText etTip3 = ViewBindings.findChildViewById(rootView, id);
      if (etTip3 == null) {
        break missingId;
      }

      id = R.id.tvMoney3;
      TextView tvMoney3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney3 == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvSubmit3;
      TextView tvSubmit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit3 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayoutCompat or subclass; otherwise this
      // throws ClassCastException.
      return new GroupRedpacketPager3Binding((LinearLayoutCompat) rootView, etMoney3, etTip3,
          tvMoney3, tvSelect, tvSubmit3);
    }
    // If tvSelect is the only absent child, the message ends with its resource name and the views
    // already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
