/*
 * Exposes the views of R.layout.groupchat_groupmember_list as typed, final, non-null fields. Each
 * inflate overload ends in bind. bind finds six children by id in a fixed order and builds the
 * binding only when all six are present. Otherwise it throws a NullPointerException naming the
 * first missing id. The root must be a LinearLayout, because bind casts it, and unlike some
 * sibling bindings no public field reuses the root.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class GroupchatGroupmemberListBinding implements ViewBinding {
  /**
   * Returned by getRoot, and reachable only through it, since no public field holds the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atAll;

  @NonNull
  public final ListView groupchatGroupmemberListListView;

  @NonNull
  public final LinearLayout groupchatGroupmemberListViewAddGroupLL;

  @NonNull
  public final CustomeTitleBar groupchatGroupmemberListViewTitleBar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final EditText snsAddFriendFormStrictUidEdit;

  /**
   * Private, so every instance comes from bind after each view has been found.
   */
  private GroupchatGroupmemberListBinding(@NonNull LinearLayout rootView, @NonNull TextView atAll,
      @NonNull ListView groupchatGroupmemberListListView,
      @NonNull LinearLayout groupchatGroupmemberListViewAddGroupLL,
      @NonNull CustomeTitleBar groupchatGroupmemberListViewTitleBar,
      @NonNull ImageView imageView1, @NonNull EditText snsAddFriendFormStrictUidEdit) {
    this.rootView = rootView;
    this.atAll = atAll;
    this.groupchatGroupmemberListListView = groupchatGroupmemberListListView;
    this.groupchatGroupmemberListViewAddGroupLL = groupchatGroupmemberListViewAddGroupLL;
    this.groupchatGroupmemberListViewTitleBar = groupchatGroupmemberListViewTitleBar;
    this.imageView1 = imageView1;
    this.snsAddFriendFormStrictUidEdit = snsAddFriendFormStrictUidEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupchatGroupmemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupchatGroupmemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested. inflate with true would return the
    // parent, which bind would then search instead of this layout's root.
    View root = inflater.inflate(R.layout.groupchat_groupmember_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupchatGroupmemberListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The first failed lookup ends the block, so later ids are never checked. For example, if
    // atAll and imageView1 are both absent, only atAll is reported.
    missingId: {
      id = R.id.atAll;
      // The generic result of findChildViewById is cast on assignment, so a view with this id of
      // another class throws ClassCastException here rather than taking the break.
      TextView atAll = ViewBindings.findChildViewById(rootView, id);
      if (atAll == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_listView;
      ListView groupchatGroupmemberListListView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListListView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_view_addGroupLL;
      LinearLayout groupchatGroupmemberListViewAddGroupLL = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListViewAddGroupLL == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_view_titleBar;
      CustomeTitleBar groupchatGroupmemberListViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListViewTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // Last of the six lookups. Passing its check leads straight to the return below.
      id = R.id.sns_add_friend_form_strict_uidEdit;
      EditText snsAddFriendFormStrictUidEdit = ViewBindings.findChildViewById(rootView, id);
      if (snsAddFriendFormStrictUidEdit == null) {
        break missingId;
      }

      // The root is cast here, outside any null check, so a non-LinearLayout root fails with
      // ClassCastException even after all children were found.
      return new GroupchatGroupmemberListBinding((LinearLayout) rootView, atAll,
          groupchatGroupmemberListListView, groupchatGroupmemberListViewAddGroupLL,
          groupchatGroupmemberListViewTitleBar, imageView1, snsAddFriendFormStrictUidEdit);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
