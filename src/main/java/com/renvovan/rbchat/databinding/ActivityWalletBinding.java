/*
 * Inflates the activity_wallet layout and holds its eight required child views in public final
 * fields, with a LinearLayoutCompat as root instead of a plain LinearLayout. The inflate overloads
 * delegate to bind, which checks each id in turn. bind builds the instance through the private
 * constructor only when all views are present; otherwise it throws naming the first gap.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * 我的钱包的界面
 */
public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Declared as LinearLayoutCompat, so bind's cast fails if the layout root is any other type, and
   * getRoot returns this narrower type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivCz;

  @NonNull
  public final ImageView ivTx;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPayAdmin;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final CustomeTitleBar userInfoTitleBar;

  private ActivityWalletBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivCz,
      @NonNull ImageView ivTx, @NonNull TextView tvBank, @NonNull TextView tvBill,
      @NonNull TextView tvMoney, @NonNull TextView tvPayAdmin, @NonNull TextView tvTip,
      @NonNull CustomeTitleBar userInfoTitleBar) {
    this.rootView = rootView;
    this.ivCz = ivCz;
    this.ivTx = ivTx;
    this.tvBank = tvBank;
    this.tvBill = tvBill;
    this.tvMoney = tvMoney;
    this.tvPayAdmin = tvPayAdmin;
    this.tvTip = tvTip;
    this.userInfoTitleBar = userInfoTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; a true attachToParent then adds the root to parent,
    // which must not be null in that case.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run ivCz, ivTx, tvBank, tvBill, tvMoney, tvPayAdmin, tvTip, user_info_title_bar, and
    // id is reassigned before each one. A break therefore leaves id on the first missing view; for
    // example, only tvBank is reported when tvBank and tvTip are both absent.
    missingId: {
      id = R.id.ivCz;
      ImageView ivCz = ViewBindings.findChildViewById(rootView, id);
      if (ivCz == null) {
        break missingId;
      }

      id = R.id.ivTx;
      ImageView ivTx = ViewBindings.findChildViewById(rootView, id);
      if (ivTx == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvBill;
      TextView tvBill = ViewBindings.findChildViewById(rootView, id);
      if (tvBill == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPayAdmin;
      TextView tvPayAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAdmin == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Checked last, so a missing title bar is reported only when all seven views before it
      // exist.
      id = R.id.user_info_title_bar;
      CustomeTitleBar userInfoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTitleBar == null) {
        break missingId;
      }

      return new ActivityWalletBinding((LinearLayoutCompat) rootView, ivCz, ivTx, tvBank, tvBill,
          tvMoney, tvPayAdmin, tvTip, userInfoTitleBar);
    }
    // Resolves the int id into its resource name, so the exception text identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
