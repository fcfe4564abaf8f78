/*
 * Wraps the red-packet record layout, whose root is a LinearLayoutCompat, in an object holding
 * eight required child views including a TabLayout and a RecyclerView. Both inflate overloads end
 * in bind, which resolves the views in order and constructs the instance only when all are
 * present. The fields are final and refer into the tree returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.renvovan.rbchat.R;

public final class ActivityRedpacketRecordBinding implements ViewBinding {
  /**
   * Held as LinearLayoutCompat, so getRoot narrows the ViewBinding return type to that class
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitleCenter;

  /**
   * Held as an ImageView; it is looked up by R.id.tv_title_left, and the field name is the
   * camel-case form of that ID.
   */
  @NonNull
  public final ImageView tvTitleLeft;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so every instance comes from bind with all eight views already checked for null.
   */
  private ActivityRedpacketRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivHead, @NonNull RecyclerView rv, @NonNull TabLayout tab,
      @NonNull TextView tvMoney, @NonNull TextView tvNum, @NonNull TextView tvTitleCenter,
      @NonNull ImageView tvTitleLeft, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rv = rv;
    this.tab = tab;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleLeft = tvTitleLeft;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedpacketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedpacketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below attaches instead, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_redpacket_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedpacketRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found in the order
    // ivHead, rv, tab, tvMoney, tvNum, tv_title_center, tv_title_left, tvYear; with the first five
    // present and tv_title_center absent, that ID is reported.
    missingId: {
      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Snake-case IDs map to camel-case fields here: tv_title_center becomes tvTitleCenter.
      id = R.id.tv_title_center;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      ImageView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException unless
      // the root is a LinearLayoutCompat.
      return new ActivityRedpacketRecordBinding((LinearLayoutCompat) rootView, ivHead, rv, tab,
          tvMoney, tvNum, tvTitleCenter, tvTitleLeft, tvYear);
    }
    // The message carries the full package:type/entry resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
