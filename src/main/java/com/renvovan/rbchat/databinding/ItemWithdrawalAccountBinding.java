/*
 * Binds the item_withdrawal_account layout: a LinearLayout root with an ImageView iconHead and
 * four TextViews, iconAccount, iconName, iconRelieve and iconType. Besides those children, the
 * binding exposes the root a second time through the layout field. bind resolves the five child
 * IDs in declaration order and either returns a complete binding or throws with the first missing
 * ID.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ItemWithdrawalAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iconAccount;

  @NonNull
  public final ImageView iconHead;

  @NonNull
  public final TextView iconName;

  @NonNull
  public final TextView iconRelieve;

  @NonNull
  public final TextView iconType;

  /**
   * Refers to the same object as rootView, so changes made through layout and through getRoot act
   * on one view.
   */
  @NonNull
  public final LinearLayout layout;

  private ItemWithdrawalAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iconAccount, @NonNull ImageView iconHead, @NonNull TextView iconName,
      @NonNull TextView iconRelieve, @NonNull TextView iconType, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.iconAccount = iconAccount;
    this.iconHead = iconHead;
    this.iconName = iconName;
    this.iconRelieve = iconRelieve;
    this.iconType = iconType;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still provides layout
    // parameters; the root is attached afterwards only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_withdrawal_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iconAccount;
      TextView iconAccount = ViewBindings.findChildViewById(rootView, id);
      if (iconAccount == null) {
        break missingId;
      }

      id = R.id.iconHead;
      ImageView iconHead = ViewBindings.findChildViewById(rootView, id);
      if (iconHead == null) {
        break missingId;
      }

      id = R.id.iconName;
      TextView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.iconRelieve;
      TextView iconRelieve = ViewBindings.findChildViewById(rootView, id);
      if (iconRelieve == null) {
        break missingId;
      }

      id = R.id.iconType;
      TextView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      // layout is not looked up among the children but taken from the root itself, so this step
      // cannot fail and needs no null check.
      LinearLayout layout = (LinearLayout) rootView;

      return new ItemWithdrawalAccountBinding((LinearLayout) rootView, iconAccount, iconHead,
          iconName, iconRelieve, iconType, layout);
    }
    // Reached only through break missingId, with id set to the lookup that returned null, for
    // example iconRelieve when the first three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
