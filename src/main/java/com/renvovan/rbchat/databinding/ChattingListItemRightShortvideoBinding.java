/*
 * Exposes the root LinearLayout of the chatting_list_item_right_shortvideo layout and eleven of
 * its child views through final fields. Both inflate overloads end in bind, and bind can also be
 * called with a tree inflated elsewhere. bind checks each child id in turn. On the first id it
 * cannot find, it throws with that id's resource name. When every id is found, it passes all the
 * views to the private constructor. This layout combines a preview image, a TextView at
 * mv_chatcontent, and the secondary status row also used by the image binding.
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

public final class ChattingListItemRightShortvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The preview ImageView for this layout. It is the first id bind looks up, so if several views
   * are missing, it is the one reported when it is among them.
   */
  @NonNull
  public final ImageView evChatcontentPreviewimgForShortVideo;

  /**
   * A LinearLayout status row, read under the same id and type as in the image binding.
   */
  @NonNull
  public final LinearLayout evSendstatusSencondaryLl;

  @NonNull
  public final TextView evSendstatusSencondaryViewHint;

  @NonNull
  public final ImageView mvChatSendFaild;

  /**
   * This is a TextView here, as in the location binding, whereas the gift and image bindings read
   * mv_chatcontent as an ImageView.
   */
  @NonNull
  public final TextView mvChatcontent;

  /**
   * This is a FrameLayout, matching the image binding, while the gift and location bindings read
   * the same id as a LinearLayout.
   */
  @NonNull
  public final FrameLayout mvChatcontentMainLayout;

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

  private ChattingListItemRightShortvideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evChatcontentPreviewimgForShortVideo,
      @NonNull LinearLayout evSendstatusSencondaryLl,
      @NonNull TextView evSendstatusSencondaryViewHint, @NonNull ImageView mvChatSendFaild,
      @NonNull TextView mvChatcontent, @NonNull FrameLayout mvChatcontentMainLayout,
      @NonNull CheckBox mvSelectMsg, @NonNull TextView mvSendtime2020, @NonNull ImageView mvUserhead,
      @NonNull FrameLayout mvUserheadLayout, @NonNull TextView mvUsername) {
    this.rootView = rootView;
    this.evChatcontentPreviewimgForShortVideo = evChatcontentPreviewimgForShortVideo;
    this.evSendstatusSencondaryLl = evSendstatusSencondaryLl;
    this.evSendstatusSencondaryViewHint = evSendstatusSencondaryViewHint;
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
  public static ChattingListItemRightShortvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without LayoutParams
    // computed from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemRightShortvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. The parent, when present, only shapes the
    // LayoutParams, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.chatting_list_item_right_shortvideo, parent, false);
    // Requires a non-null parent when true. A null parent here makes parent.addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemRightShortvideoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups form a chain in which each null triggers break. Only the ids checked before a
    // failure are examined, and the failing one is left in id for the message below.
    missingId: {
      id = R.id.ev_chatcontent_previewimg_forShortVideo;
      // The assignment casts the generic result to ImageView. A view with this id but a different
      // class throws ClassCastException here, not the missing-view error.
      ImageView evChatcontentPreviewimgForShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentPreviewimgForShortVideo == null) {
        break missingId;
      }

      id = R.id.ev_sendstatus_sencondary_ll;
      LinearLayout evSendstatusSencondaryLl = ViewBindings.findChildViewById(rootView, id);
      if (evSendstatusSencondaryLl == null) {
        break missingId;
      }

      id = R.id.ev_sendstatus_sencondary_viewHint;
      TextView evSendstatusSencondaryViewHint = ViewBindings.findChildViewById(rootView, id);
      if (evSendstatusSencondaryViewHint == null) {
        break missingId;
      }

      id = R.id.mv_chat_send_faild;
      ImageView mvChatSendFaild = ViewBindings.findChildViewById(rootView, id);
      if (mvChatSendFaild == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent;
      TextView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontent == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_main_layout;
      FrameLayout mvChatcontentMainLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all eleven lookups found a view. The cast of rootView can still throw
      // ClassCastException if the root is not a LinearLayout.
      return new ChattingListItemRightShortvideoBinding((LinearLayout) rootView,
          evChatcontentPreviewimgForShortVideo, evSendstatusSencondaryLl,
          evSendstatusSencondaryViewHint, mvChatSendFaild, mvChatcontent, mvChatcontentMainLayout,
          mvSelectMsg, mvSendtime2020, mvUserhead, mvUserheadLayout, mvUsername);
    }
    // Runs only after a break. getResourceName converts the failing id to its package:type/entry
    // name, and the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
