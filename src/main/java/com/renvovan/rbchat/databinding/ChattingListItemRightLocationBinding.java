/*
 * Binds the chatting_list_item_right_location layout to a root LinearLayout and ten typed child
 * fields. inflate turns the layout resource into a view tree and calls bind, and bind can also be
 * used on a tree inflated some other way. bind searches the root for each child id in a fixed
 * order, stops at the first one that is absent, and either throws with that id's name or builds
 * the object through the private constructor. The fields are final, so one binding stays tied to
 * one view tree.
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

public final class ChattingListItemRightLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView for this id, which only this binding declares, alongside the ImageView below it.
   */
  @NonNull
  public final TextView evChatcontentDescForLocation;

  @NonNull
  public final ImageView evChatcontentPreviewimgForLocation;

  @NonNull
  public final ImageView mvChatSendFaild;

  /**
   * This is a TextView in this layout, while the gift and image bindings read mv_chatcontent as an
   * ImageView. Callers must set text here, not an image.
   */
  @NonNull
  public final TextView mvChatcontent;

  @NonNull
  public final LinearLayout mvChatcontentMainLayout;

  @NonNull
  public final CheckBox mvSelectMsg;

  @NonNull
  public final TextView mvSendtime2020;

  @NonNull
  public final ImageView mvUserhead;

  @NonNull
  public final FrameLayout mvUserheadLayout;

  @NonNull
  public final TextView mvUsername;

  private ChattingListItemRightLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView evChatcontentDescForLocation,
      @NonNull ImageView evChatcontentPreviewimgForLocation, @NonNull ImageView mvChatSendFaild,
      @NonNull TextView mvChatcontent, @NonNull LinearLayout mvChatcontentMainLayout,
      @NonNull CheckBox mvSelectMsg, @NonNull TextView mvSendtime2020, @NonNull ImageView mvUserhead,
      @NonNull FrameLayout mvUserheadLayout, @NonNull TextView mvUsername) {
    this.rootView = rootView;
    this.evChatcontentDescForLocation = evChatcontentDescForLocation;
    this.evChatcontentPreviewimgForLocation = evChatcontentPreviewimgForLocation;
    this.mvChatSendFaild = mvChatSendFaild;
    this.mvChatcontent = mvChatcontent;
    this.mvChatcontentMainLayout = mvChatcontentMainLayout;
    this.mvSelectMsg = mvSelectMsg;
    this.mvSendtime2020 = mvSendtime2020;
    this.mvUserhead = mvUserhead;
    this.mvUserheadLayout = mvUserheadLayout;
    this.mvUsername = mvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingListItemRightLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived LayoutParams, so the caller must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemRightLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that attaching happens only through the
    // explicit addView below. Inflating with true would return the parent rather than the layout's
    // root, which bind could not use.
    View root = inflater.inflate(R.layout.chatting_list_item_right_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemRightLocationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // When any lookup is null, break exits the whole block, so the constructor call is skipped and
    // control falls to the exception code.
    missingId: {
      // The checks start with the two location-only views. If this layout lacked both
      // ev_chatcontent_desc_forLocation and mv_username, the message would name
      // ev_chatcontent_desc_forLocation.
      id = R.id.ev_chatcontent_desc_forLocation;
      TextView evChatcontentDescForLocation = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentDescForLocation == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_previewimg_forLocation;
      ImageView evChatcontentPreviewimgForLocation = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentPreviewimgForLocation == null) {
        break missingId;
      }

      id = R.id.mv_chat_send_faild;
      ImageView mvChatSendFaild = ViewBindings.findChildViewById(rootView, id);
      if (mvChatSendFaild == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent;
      // The generic result is cast to TextView on assignment. A view of another class with this id
      // throws ClassCastException at this point.
      TextView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontent == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_main_layout;
      LinearLayout mvChatcontentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentMainLayout == null) {
        break missingId;
      }

      id = R.id.mvSelectMsg;
      CheckBox mvSelectMsg = ViewBindings.findChildViewById(rootView, id);
      if (mvSelectMsg == null) {
        break missingId;
      }

      id = R.id.mv_sendtime2020;
      TextView mvSendtime2020 = ViewBindings.findChildViewById(rootView, id);
      if (mvSendtime2020 == null) {
        break missingId;
      }

      id = R.id.mv_userhead;
      ImageView mvUserhead = ViewBindings.findChildViewById(rootView, id);
      if (mvUserhead == null) {
        break missingId;
      }

      id = R.id.mv_userhead_layout;
      FrameLayout mvUserheadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvUserheadLayout == null) {
        break missingId;
      }

      id = R.id.mv_username;
      TextView mvUsername = ViewBindings.findChildViewById(rootView, id);
      if (mvUsername == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another type fails here
      // with ClassCastException after all children were found.
      return new ChattingListItemRightLocationBinding((LinearLayout) rootView,
          evChatcontentDescForLocation, evChatcontentPreviewimgForLocation, mvChatSendFaild,
          mvChatcontent, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020, mvUserhead,
          mvUserheadLayout, mvUsername);
    }
    // Turns the numeric id left in id into its resource name, so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
