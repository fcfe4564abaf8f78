/*
 * Ties the views of the chatting_list_item_right_gift4send layout to typed final fields, so
 * callers reach them without doing their own lookups. There are two ways in: inflate builds the
 * view tree from the layout resource and then calls bind, or a caller passes an already inflated
 * view to bind directly. bind looks up ten child ids under the root and passes the results to the
 * private constructor. A binding is therefore either complete or never created, and its fields
 * keep pointing at the same view objects for its whole life.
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

/**
 * The constructor is private, so bind is the only way to get an instance. A layout that lacks any
 * required id produces an exception, never a partly filled binding.
 */
public final class ChattingListItemRightGift4sendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evChatcontentGiftRotateEfectView;

  @NonNull
  public final TextView evChatcontentPrice4sendgift;

  @NonNull
  public final ImageView mvChatSendFaild;

  /**
   * This field is typed as ImageView here, while the location and short-video bindings read the
   * same id as a TextView. A view tree must be bound with the binding class of the layout it came
   * from.
   */
  @NonNull
  public final ImageView mvChatcontent;

  /**
   * This is a LinearLayout in this layout, but the image and short-video bindings read
   * mv_chatcontent_main_layout as a FrameLayout.
   */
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

  private ChattingListItemRightGift4sendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evChatcontentGiftRotateEfectView,
      @NonNull TextView evChatcontentPrice4sendgift, @NonNull ImageView mvChatSendFaild,
      @NonNull ImageView mvChatcontent, @NonNull LinearLayout mvChatcontentMainLayout,
      @NonNull CheckBox mvSelectMsg, @NonNull TextView mvSendtime2020, @NonNull ImageView mvUserhead,
      @NonNull FrameLayout mvUserheadLayout, @NonNull TextView mvUsername) {
    this.rootView = rootView;
    this.evChatcontentGiftRotateEfectView = evChatcontentGiftRotateEfectView;
    this.evChatcontentPrice4sendgift = evChatcontentPrice4sendgift;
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
  public static ChattingListItemRightGift4sendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListItemRightGift4sendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when the caller asked to attach. Here
    // parent only supplies LayoutParams, and the view is added explicitly below. Passing true with
    // a null parent makes the addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.chatting_list_item_right_gift4send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListItemRightGift4sendBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // On the first null lookup, break leaves this labeled block and skips the return, landing on
    // the error code after it. Views after the missing one are never looked up. For example, if
    // both mv_userhead and mv_username are absent, only mv_userhead is reported, because it is
    // checked first.
    missingId: {
      id = R.id.ev_chatcontent_gift_rotate_efectView;
      // findChildViewById returns a generic type, so this assignment casts the result. A view that
      // has this id but is of another class throws ClassCastException here instead of being
      // reported as missing.
      ImageView evChatcontentGiftRotateEfectView = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentGiftRotateEfectView == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_price_4sendgift;
      TextView evChatcontentPrice4sendgift = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentPrice4sendgift == null) {
        break missingId;
      }

      id = R.id.mv_chat_send_faild;
      ImageView mvChatSendFaild = ViewBindings.findChildViewById(rootView, id);
      if (mvChatSendFaild == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent;
      ImageView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast only after all ten lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException, while missing children are caught earlier.
      return new ChattingListItemRightGift4sendBinding((LinearLayout) rootView,
          evChatcontentGiftRotateEfectView, evChatcontentPrice4sendgift, mvChatSendFaild,
          mvChatcontent, mvChatcontentMainLayout, mvSelectMsg, mvSendtime2020, mvUserhead,
          mvUserheadLayout, mvUsername);
    }
    // id still holds the id that failed. getResourceName turns it into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
