/*
 * Exposes the views of R.layout.groupchat_groupmember_list_item as typed, final, non-null fields.
 * These are four TextViews for labels and flags, three ImageViews, a FrameLayout, a CheckBox and
 * the root. Both inflate overloads end in bind. bind runs ten id lookups in a fixed order and
 * assigns the root itself to groupchatGroupmemberListItemContentLL. The first failed lookup aborts
 * with a NullPointerException naming that id. The root must be a LinearLayout, and getRoot and the
 * content field return the same object.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class GroupchatGroupmemberListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as groupchatGroupmemberListItemContentLL.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupchatGroupmemberListItemAdmin;

  /**
   * Always the root, because bind casts rootView into this field instead of looking up a child.
   */
  @NonNull
  public final LinearLayout groupchatGroupmemberListItemContentLL;

  @NonNull
  public final FrameLayout groupchatGroupmemberListItemIconfl;

  @NonNull
  public final TextView groupchatGroupmemberListItemIdView;

  @NonNull
  public final ImageView groupchatGroupmemberListItemImageView;

  @NonNull
  public final TextView groupchatGroupmemberListItemMyselfFlagView;

  @NonNull
  public final TextView groupchatGroupmemberListItemNameView;

  @NonNull
  public final TextView groupchatGroupmemberListItemOwnerFlagView;

  @NonNull
  public final CheckBox groupchatGroupmemberListItemSelectCb;

  @NonNull
  public final ImageView ivLiang;

  @NonNull
  public final ImageView ivVip;

  /**
   * Private, so instances come only from bind, which has checked every one of its eleven view
   * arguments for null.
   */
  private GroupchatGroupmemberListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupchatGroupmemberListItemAdmin,
      @NonNull LinearLayout groupchatGroupmemberListItemContentLL,
      @NonNull FrameLayout groupchatGroupmemberListItemIconfl,
      @NonNull TextView groupchatGroupmemberListItemIdView,
      @NonNull ImageView groupchatGroupmemberListItemImageView,
      @NonNull TextView groupchatGroupmemberListItemMyselfFlagView,
      @NonNull TextView groupchatGroupmemberListItemNameView,
      @NonNull TextView groupchatGroupmemberListItemOwnerFlagView,
      @NonNull CheckBox groupchatGroupmemberListItemSelectCb, @NonNull ImageView ivLiang,
      @NonNull ImageView ivVip) {
    // Plain reference assignments: the binding only holds the views and adds no listeners or state
    // of its own.
    this.rootView = rootView;
    this.groupchatGroupmemberListItemAdmin = groupchatGroupmemberListItemAdmin;
    this.groupchatGroupmemberListItemContentLL = groupchatGroupmemberListItemContentLL;
    this.groupchatGroupmemberListItemIconfl = groupchatGroupmemberListItemIconfl;
    this.groupchatGroupmemberListItemIdView = groupchatGroupmemberListItemIdView;
    this.groupchatGroupmemberListItemImageView = groupchatGroupmemberListItemImageView;
    this.groupchatGroupmemberListItemMyselfFlagView = groupchatGroupmemberListItemMyselfFlagView;
    this.groupchatGroupmemberListItemNameView = groupchatGroupmemberListItemNameView;
    this.groupchatGroupmemberListItemOwnerFlagView = groupchatGroupmemberListItemOwnerFlagView;
    this.groupchatGroupmemberListItemSelectCb = groupchatGroupmemberListItemSelectCb;
    this.ivLiang = ivLiang;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupchatGroupmemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupchatGroupmemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled below, because inflate with true returns the
    // parent rather than this layout's root.
    View root = inflater.inflate(R.layout.groupchat_groupmember_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupchatGroupmemberListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each step sets id before the lookup, so after a break it holds the id that failed. The
    // failure message depends on that order.
    missingId: {
      id = R.id.groupchat_groupmember_list_item_admin;
      // The generic result of findChildViewById is cast to the field type on assignment, so a
      // matching id on a view of another class throws ClassCastException rather than breaking out.
      TextView groupchatGroupmemberListItemAdmin = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemAdmin == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. It cannot break, so a stale id here is
      // never reported.
      LinearLayout groupchatGroupmemberListItemContentLL = (LinearLayout) rootView;

      id = R.id.groupchat_groupmember_list_item_iconfl;
      FrameLayout groupchatGroupmemberListItemIconfl = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemIconfl == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_idView;
      TextView groupchatGroupmemberListItemIdView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemIdView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_imageView;
      ImageView groupchatGroupmemberListItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemImageView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_myselfFlagView;
      TextView groupchatGroupmemberListItemMyselfFlagView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemMyselfFlagView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_nameView;
      TextView groupchatGroupmemberListItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemNameView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_ownerFlagView;
      TextView groupchatGroupmemberListItemOwnerFlagView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemOwnerFlagView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_item_selectCb;
      // The CheckBox is only bound, not configured; its checked state is whatever the layout and
      // any earlier use left on the view.
      CheckBox groupchatGroupmemberListItemSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListItemSelectCb == null) {
        break missingId;
      }

      // Like every lookup here, this searches the root's descendants only, never the root itself.
      id = R.id.ivLiang;
      ImageView ivLiang = ViewBindings.findChildViewById(rootView, id);
      if (ivLiang == null) {
        break missingId;
      }

      id = R.id.ivVip;
      // Last of the ten lookups. Passing its check leads to the return below.
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so no constructor argument is null.
      return new GroupchatGroupmemberListItemBinding((LinearLayout) rootView,
          groupchatGroupmemberListItemAdmin, groupchatGroupmemberListItemContentLL,
          groupchatGroupmemberListItemIconfl, groupchatGroupmemberListItemIdView,
          groupchatGroupmemberListItemImageView, groupchatGroupmemberListItemMyselfFlagView,
          groupchatGroupmemberListItemNameView, groupchatGroupmemberListItemOwnerFlagView,
          groupchatGroupmemberListItemSelectCb, ivLiang, ivVip);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a partly bound item never reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
