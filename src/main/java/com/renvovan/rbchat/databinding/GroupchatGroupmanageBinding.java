/*
 * Exposes the views of R.layout.groupchat_groupmanage as typed, final, non-null fields: four
 * Buttons, four CheckBoxes, a FrameLayout, a CustomeTitleBar and the root. Both inflate overloads
 * pass the inflated root to bind. bind looks up ten children by id in a fixed order and then
 * reuses the root as userInfoMainLL. If any lookup fails, bind throws with that id's resource name
 * instead of returning. The root must be a LinearLayout, because bind casts it twice.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class GroupchatGroupmanageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as userInfoMainLL.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btProhibitionList;

  @NonNull
  public final Button btSetAdmin;

  @NonNull
  public final Button btSetProhibition;

  @NonNull
  public final Button btSetRed;

  @NonNull
  public final CheckBox ckPrivacy;

  @NonNull
  public final CheckBox ckProhibition;

  @NonNull
  public final CheckBox ckVerify;

  @NonNull
  public final CheckBox ckVoice;

  @NonNull
  public final FrameLayout flAdmin;

  @NonNull
  public final CustomeTitleBar groupchatGroupinfoTitleBar;

  /**
   * Not looked up by id. bind stores the cast root here, so it always matches rootView.
   */
  @NonNull
  public final LinearLayout userInfoMainLL;

  /**
   * Private, so construction goes through bind, which has already null-checked each of the eleven
   * arguments.
   */
  private GroupchatGroupmanageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btProhibitionList, @NonNull Button btSetAdmin,
      @NonNull Button btSetProhibition, @NonNull Button btSetRed, @NonNull CheckBox ckPrivacy,
      @NonNull CheckBox ckProhibition, @NonNull CheckBox ckVerify, @NonNull CheckBox ckVoice,
      @NonNull FrameLayout flAdmin, @NonNull CustomeTitleBar groupchatGroupinfoTitleBar,
      @NonNull LinearLayout userInfoMainLL) {
    this.rootView = rootView;
    this.btProhibitionList = btProhibitionList;
    this.btSetAdmin = btSetAdmin;
    this.btSetProhibition = btSetProhibition;
    this.btSetRed = btSetRed;
    this.ckPrivacy = ckPrivacy;
    this.ckProhibition = ckProhibition;
    this.ckVerify = ckVerify;
    this.ckVoice = ckVoice;
    this.flAdmin = flAdmin;
    this.groupchatGroupinfoTitleBar = groupchatGroupinfoTitleBar;
    this.userInfoMainLL = userInfoMainLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupchatGroupmanageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupchatGroupmanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so inflate returns the new root rather than the
    // parent. The addView below does any attaching, and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.groupchat_groupmanage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupchatGroupmanageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in the order written, so when several views are absent only the first, starting
    // from btProhibitionList, is named in the exception.
    missingId: {
      id = R.id.btProhibitionList;
      Button btProhibitionList = ViewBindings.findChildViewById(rootView, id);
      if (btProhibitionList == null) {
        break missingId;
      }

      id = R.id.btSetAdmin;
      Button btSetAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btSetAdmin == null) {
        break missingId;
      }

      id = R.id.btSetProhibition;
      Button btSetProhibition = ViewBindings.findChildViewById(rootView, id);
      if (btSetProhibition == null) {
        break missingId;
      }

      id = R.id.btSetRed;
      Button btSetRed = ViewBindings.findChildViewById(rootView, id);
      if (btSetRed == null) {
        break missingId;
      }

      id = R.id.ckPrivacy;
      CheckBox ckPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ckPrivacy == null) {
        break missingId;
      }

      id = R.id.ckProhibition;
      CheckBox ckProhibition = ViewBindings.findChildViewById(rootView, id);
      if (ckProhibition == null) {
        break missingId;
      }

      id = R.id.ckVerify;
      CheckBox ckVerify = ViewBindings.findChildViewById(rootView, id);
      if (ckVerify == null) {
        break missingId;
      }

      id = R.id.ckVoice;
      CheckBox ckVoice = ViewBindings.findChildViewById(rootView, id);
      if (ckVoice == null) {
        break missingId;
      }

      id = R.id.fl_admin;
      FrameLayout flAdmin = ViewBindings.findChildViewById(rootView, id);
      if (flAdmin == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_title_bar;
      // findChildViewById's generic result is cast on assignment, so a view with this id but
      // another class fails here with ClassCastException, not at the null check.
      CustomeTitleBar groupchatGroupinfoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoTitleBar == null) {
        break missingId;
      }

      // Assigned after all ten lookups, so the cast cannot be skipped by an earlier break. It
      // fails only if the root is not a LinearLayout.
      LinearLayout userInfoMainLL = (LinearLayout) rootView;

      return new GroupchatGroupmanageBinding((LinearLayout) rootView, btProhibitionList, btSetAdmin,
          btSetProhibition, btSetRed, ckPrivacy, ckProhibition, ckVerify, ckVoice, flAdmin,
          groupchatGroupinfoTitleBar, userInfoMainLL);
    }
    // Reached only by a break, with id holding the id that was not found. getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
