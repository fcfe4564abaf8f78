/*
 * Exposes the views of R.layout.groupchat_groupinfo_edit_notice as typed, final, non-null fields,
 * so callers skip their own id lookups. Both inflate overloads end in bind. bind looks up seven
 * children by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. The root must be a LinearLayout, because bind casts it. The same root object is
 * returned by getRoot and also stored in groupchatGroupinfoEditNoticeLL. An instance holds only
 * view references and no other state.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class GroupchatGroupinfoEditNoticeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of any other type
   * fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout groupchatGroupinfoEditHintView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout groupchatGroupinfoEditNoticeLL;

  @NonNull
  public final ImageView groupchatGroupinfoEditNoticeLastEditAvatarView;

  @NonNull
  public final TextView groupchatGroupinfoEditNoticeLastEditNameView;

  @NonNull
  public final TextView groupchatGroupinfoEditNoticeLastEditTimeView;

  @NonNull
  public final LinearLayout groupchatGroupinfoEditNoticeUpdateUserInfoLL;

  @NonNull
  public final EditText groupchatGroupinfoEditNoticeView;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private GroupchatGroupinfoEditNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout groupchatGroupinfoEditHintView,
      @NonNull LinearLayout groupchatGroupinfoEditNoticeLL,
      @NonNull ImageView groupchatGroupinfoEditNoticeLastEditAvatarView,
      @NonNull TextView groupchatGroupinfoEditNoticeLastEditNameView,
      @NonNull TextView groupchatGroupinfoEditNoticeLastEditTimeView,
      @NonNull LinearLayout groupchatGroupinfoEditNoticeUpdateUserInfoLL,
      @NonNull EditText groupchatGroupinfoEditNoticeView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.groupchatGroupinfoEditHintView = groupchatGroupinfoEditHintView;
    this.groupchatGroupinfoEditNoticeLL = groupchatGroupinfoEditNoticeLL;
    this.groupchatGroupinfoEditNoticeLastEditAvatarView = groupchatGroupinfoEditNoticeLastEditAvatarView;
    this.groupchatGroupinfoEditNoticeLastEditNameView = groupchatGroupinfoEditNoticeLastEditNameView;
    this.groupchatGroupinfoEditNoticeLastEditTimeView = groupchatGroupinfoEditNoticeLastEditTimeView;
    this.groupchatGroupinfoEditNoticeUpdateUserInfoLL = groupchatGroupinfoEditNoticeUpdateUserInfoLL;
    this.groupchatGroupinfoEditNoticeView = groupchatGroupinfoEditNoticeView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupchatGroupinfoEditNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupchatGroupinfoEditNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, so the parent only
    // supplies layout params. With true, inflate would return the parent instead of the new root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.groupchat_groupinfo_edit_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupchatGroupinfoEditNoticeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The checks run in order, so only the first absent view is reported. For example, if both the
    // hint view and textView1 are missing, the message names the hint view's id.
    missingId: {
      id = R.id.groupchat_groupinfo_edit_hintView;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null rather than throwing when nothing matches. That null becomes the break below.
      FrameLayout groupchatGroupinfoEditHintView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoEditHintView == null) {
        break missingId;
      }

      // No lookup here, since this view is the root itself. id still holds the hint view's value,
      // which cannot be reported because nothing breaks out at this step.
      LinearLayout groupchatGroupinfoEditNoticeLL = (LinearLayout) rootView;

      id = R.id.groupchat_groupinfo_edit_notice_lastEditAvatarView;
      ImageView groupchatGroupinfoEditNoticeLastEditAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoEditNoticeLastEditAvatarView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_edit_notice_lastEditNameView;
      TextView groupchatGroupinfoEditNoticeLastEditNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoEditNoticeLastEditNameView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_edit_notice_lastEditTimeView;
      TextView groupchatGroupinfoEditNoticeLastEditTimeView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoEditNoticeLastEditTimeView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_edit_notice_updateUserInfo_LL;
      LinearLayout groupchatGroupinfoEditNoticeUpdateUserInfoLL = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoEditNoticeUpdateUserInfoLL == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_edit_noticeView;
      EditText groupchatGroupinfoEditNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoEditNoticeView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so every constructor argument is non-null.
      return new GroupchatGroupinfoEditNoticeBinding((LinearLayout) rootView,
          groupchatGroupinfoEditHintView, groupchatGroupinfoEditNoticeLL,
          groupchatGroupinfoEditNoticeLastEditAvatarView, groupchatGroupinfoEditNoticeLastEditNameView,
          groupchatGroupinfoEditNoticeLastEditTimeView, groupchatGroupinfoEditNoticeUpdateUserInfoLL,
          groupchatGroupinfoEditNoticeView, textView1);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
