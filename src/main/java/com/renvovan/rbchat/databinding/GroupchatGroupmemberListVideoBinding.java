/*
 * Exposes the views of R.layout.groupchat_groupmember_list_video as typed, final, non-null fields:
 * an EditText, two ImageViews, two RecyclerViews and two TextViews. Both inflate overloads pass
 * the new root to bind. bind finds seven children in a fixed order, then builds the binding or
 * throws naming the first missing id. The root must be a LinearLayout, because bind casts it.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class GroupchatGroupmemberListVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. No other field refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only bound here. Setting an adapter and layout manager on either RecyclerView is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so construction goes through bind after all seven views are found.
   */
  private GroupchatGroupmemberListVideoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edit, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull RecyclerView rv1, @NonNull RecyclerView rv2, @NonNull TextView tvName,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.tvName = tvName;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupchatGroupmemberListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupchatGroupmemberListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives this layout's root. The explicit addView below
    // handles attaching, because inflate with true would return the parent.
    View root = inflater.inflate(R.layout.groupchat_groupmember_list_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupchatGroupmemberListVideoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Stops at the first absent view, so with both edit and tvOk missing, only edit is reported.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.rv2;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached after all seven lookups pass. The root cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new GroupchatGroupmemberListVideoBinding((LinearLayout) rootView, edit, ivAvatar,
          ivClose, rv1, rv2, tvName, tvOk);
    }
    // id holds the id whose lookup failed, and getResourceName turns it into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
