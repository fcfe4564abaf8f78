/*
 * Inflates the activity_withdrawal layout and exposes its five required views through public final
 * fields, among them the EditText mOtherMoneyEt and the LinearLayout llAccount. Both inflate
 * overloads hand the tree to bind. bind finds each view by id in a fixed order, constructs the
 * binding privately when all exist, and otherwise throws with the first missing id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * 提现的界面
 */
public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final EditText mOtherMoneyEt;

  @NonNull
  public final CustomeTitleBar title;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvSubmit;

  private ActivityWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAccount, @NonNull EditText mOtherMoneyEt,
      @NonNull CustomeTitleBar title, @NonNull TextView tvAccount, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.llAccount = llAccount;
    this.mOtherMoneyEt = mOtherMoneyEt;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is added only by the explicit addView, which fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go llAccount, mOtherMoneyEt, title, tvAccount, tvSubmit, each assigning id first.
    // With tvAccount and tvSubmit both missing, the break leaves id at tvAccount.
    missingId: {
      id = R.id.llAccount;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.mOtherMoneyEt;
      EditText mOtherMoneyEt = ViewBindings.findChildViewById(rootView, id);
      if (mOtherMoneyEt == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Only reached after all five lookups are non-null; the cast demands a LinearLayout root.
      return new ActivityWithdrawalBinding((LinearLayout) rootView, llAccount, mOtherMoneyEt, title,
          tvAccount, tvSubmit);
    }
    // Maps the id left by the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
