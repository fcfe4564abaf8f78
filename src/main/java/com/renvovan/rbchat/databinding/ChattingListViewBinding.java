/*
 * Gives typed access to the views of the chatting_list_view layout, either by inflating that
 * layout or by binding a view tree that already holds it. Both inflate overloads lead into bind.
 * bind looks up each required child by resource ID in a fixed order and stops at the first one
 * that is absent. Only when every lookup succeeds does it pass all the views, plus the root cast
 * to FrameLayout, to the private constructor, which stores them in final fields. Callers then
 * reach children through the public fields and the whole tree through getRoot, with no further
 * lookups.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.chat_root.face.FaceBoardView;

/**
 * Instances come only from bind, because the constructor is private. Each instance is tied to one
 * view tree, so inflating again yields new view references while an older binding keeps pointing
 * at its own tree.
 */
public final class ChattingListViewBinding implements ViewBinding {
  /**
   * The outer view of the layout is held privately and reached only through getRoot; bind requires
   * it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set once in the constructor, and bind builds an instance only
   * after finding every view, so no field is ever null on an existing binding.
   */
  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final ImageView bShotsIv;

  @NonNull
  public final LinearLayout bShotsLl;

  @NonNull
  public final Button btnClean;

  @NonNull
  public final Button btnTransmit;

  @NonNull
  public final ImageView chatBg;

  @NonNull
  public final Button chattingListViewBackToFriendsBtn;

  @NonNull
  public final FrameLayout chattingListViewBottomContentFL;

  @NonNull
  public final ListView chattingListViewListView;

  @NonNull
  public final TextView chattingListViewLiveStatusView;

  @NonNull
  public final EditText chattingListViewMsgEdit;

  @NonNull
  public final TextView chattingListViewNickNameView;

  @NonNull
  public final Button chattingListViewOpenFaceBtn;

  @NonNull
  public final Button chattingListViewPlusBtn;

  @NonNull
  public final Button chattingListViewRealtimeVoiceEndBtn;

  @NonNull
  public final RelativeLayout chattingListViewRealtimeVoiceOprSublayout;

  @NonNull
  public final TextView chattingListViewRealtimeVoiceTimerView;

  @NonNull
  public final ImageView chattingListViewReply;

  @NonNull
  public final LinearLayout chattingListViewRootLL;

  @NonNull
  public final Button chattingListViewSeeMoreBtn;

  @NonNull
  public final Button chattingListViewSendBtn;

  @NonNull
  public final ImageView chattingListViewSilentIconView;

  @NonNull
  public final TextView chattingListViewUnreadBallonBtn;

  @NonNull
  public final Button chattingListViewVoiceRecordBtn;

  @NonNull
  public final Button chattingListViewVoiceRecordBtn2;

  /**
   * Declared as FaceBoardView from another package, so the view under this ID must be that class
   * or a subclass of it.
   */
  @NonNull
  public final FaceBoardView iFaceboard;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final LinearLayout llTxt;

  @NonNull
  public final Button recordBtn;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final FrameLayout widgetTitleBar;

  @NonNull
  public final LinearLayout widgetTitleBottomShadowLineLl;

  @NonNull
  public final LinearLayout widgetTitleLeftBtnLayout;

  @NonNull
  public final RelativeLayout widgetTitleRightBtnLayout;

  @NonNull
  public final LinearLayout widgetTitleTextLayout;

  /**
   * Parameters come in the same order as the fields are declared, and bind passes them by
   * position. Many share a type (Button, TextView, LinearLayout, ImageView), so reordering either
   * list still compiles yet silently wires a field to the wrong view.
   */
  private ChattingListViewBinding(@NonNull FrameLayout rootView,
      @NonNull AVLoadingIndicatorView avi, @NonNull ImageView bShotsIv,
      @NonNull LinearLayout bShotsLl, @NonNull Button btnClean, @NonNull Button btnTransmit,
      @NonNull ImageView chatBg, @NonNull Button chattingListViewBackToFriendsBtn,
      @NonNull FrameLayout chattingListViewBottomContentFL, @NonNull ListView chattingListViewListView,
      @NonNull TextView chattingListViewLiveStatusView, @NonNull EditText chattingListViewMsgEdit,
      @NonNull TextView chattingListViewNickNameView, @NonNull Button chattingListViewOpenFaceBtn,
      @NonNull Button chattingListViewPlusBtn, @NonNull Button chattingListViewRealtimeVoiceEndBtn,
      @NonNull RelativeLayout chattingListViewRealtimeVoiceOprSublayout,
      @NonNull TextView chattingListViewRealtimeVoiceTimerView,
      @NonNull ImageView chattingListViewReply, @NonNull LinearLayout chattingListViewRootLL,
      @NonNull Button chattingListViewSeeMoreBtn, @NonNull Button chattingListViewSendBtn,
      @NonNull ImageView chattingListViewSilentIconView,
      @NonNull TextView chattingListViewUnreadBallonBtn,
      @NonNull Button chattingListViewVoiceRecordBtn,
      @NonNull Button chattingListViewVoiceRecordBtn2, @NonNull FaceBoardView iFaceboard,
      @NonNull ImageView imageView1, @NonNull LinearLayout llReplay, @NonNull LinearLayout llTxt,
      @NonNull Button recordBtn, @NonNull LinearLayout rlBottom, @NonNull TextView textView1,
      @NonNull TextView tvReplay, @NonNull FrameLayout widgetTitleBar,
      @NonNull LinearLayout widgetTitleBottomShadowLineLl,
      @NonNull LinearLayout widgetTitleLeftBtnLayout,
      @NonNull RelativeLayout widgetTitleRightBtnLayout,
      @NonNull LinearLayout widgetTitleTextLayout) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having found
    // each view before calling here.
    this.rootView = rootView;
    this.avi = avi;
    this.bShotsIv = bShotsIv;
    this.bShotsLl = bShotsLl;
    this.btnClean = btnClean;
    this.btnTransmit = btnTransmit;
    this.chatBg = chatBg;
    this.chattingListViewBackToFriendsBtn = chattingListViewBackToFriendsBtn;
    this.chattingListViewBottomContentFL = chattingListViewBottomContentFL;
    this.chattingListViewListView = chattingListViewListView;
    this.chattingListViewLiveStatusView = chattingListViewLiveStatusView;
    this.chattingListViewMsgEdit = chattingListViewMsgEdit;
    this.chattingListViewNickNameView = chattingListViewNickNameView;
    this.chattingListViewOpenFaceBtn = chattingListViewOpenFaceBtn;
    this.chattingListViewPlusBtn = chattingListViewPlusBtn;
    this.chattingListViewRealtimeVoiceEndBtn = chattingListViewRealtimeVoiceEndBtn;
    this.chattingListViewRealtimeVoiceOprSublayout = chattingListViewRealtimeVoiceOprSublayout;
    this.chattingListViewRealtimeVoiceTimerView = chattingListViewRealtimeVoiceTimerView;
    this.chattingListViewReply = chattingListViewReply;
    this.chattingListViewRootLL = chattingListViewRootLL;
    this.chattingListViewSeeMoreBtn = chattingListViewSeeMoreBtn;
    this.chattingListViewSendBtn = chattingListViewSendBtn;
    this.chattingListViewSilentIconView = chattingListViewSilentIconView;
    this.chattingListViewUnreadBallonBtn = chattingListViewUnreadBallonBtn;
    this.chattingListViewVoiceRecordBtn = chattingListViewVoiceRecordBtn;
    this.chattingListViewVoiceRecordBtn2 = chattingListViewVoiceRecordBtn2;
    this.iFaceboard = iFaceboard;
    this.imageView1 = imageView1;
    this.llReplay = llReplay;
    this.llTxt = llTxt;
    this.recordBtn = recordBtn;
    this.rlBottom = rlBottom;
    this.textView1 = textView1;
    this.tvReplay = tvReplay;
    this.widgetTitleBar = widgetTitleBar;
    this.widgetTitleBottomShadowLineLl = widgetTitleBottomShadowLineLl;
    this.widgetTitleLeftBtnLayout = widgetTitleLeftBtnLayout;
    this.widgetTitleRightBtnLayout = widgetTitleRightBtnLayout;
    this.widgetTitleTextLayout = widgetTitleTextLayout;
  }

  /**
   * Returns the FrameLayout handed to bind, typed narrower than View so callers need no cast to
   * use it as a FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container; the caller must add it to one if needed.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root. With a null parent and false, this behaves exactly like the one-argument overload.
   */
  @NonNull
  public static ChattingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout params for the
    // root. It also makes the inflater return the layout's own top view rather than the parent,
    // which bind needs as its root.
    View root = inflater.inflate(R.layout.chatting_list_view, parent, false);
    // Attaching here, after inflation rather than through the inflater, keeps root pointing at the
    // layout's top view in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a FrameLayout and which holds every ID listed below among
   * its descendants; it only looks views up and inflates nothing.
   */
  @NonNull
  public static ChattingListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives every failed lookup one shared exit: a break jumps past the
    // constructor call to the error path, and that is the only way to leave the block other than
    // the return.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the ID that was not
      // found. Because the lookups run in this fixed order, when several views are absent the
      // first one in this sequence is the one reported.
      id = R.id.avi;
      // findChildViewById searches rootView's descendants and yields null when the ID is not
      // found, which the check below turns into a break.
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      // Example: if avi is found but b_shots_iv is not, the break leaves id set to
      // R.id.b_shots_iv, and the thrown message ends with that ID's resource name.
      id = R.id.b_shots_iv;
      ImageView bShotsIv = ViewBindings.findChildViewById(rootView, id);
      if (bShotsIv == null) {
        break missingId;
      }

      id = R.id.b_shots_ll;
      LinearLayout bShotsLl = ViewBindings.findChildViewById(rootView, id);
      if (bShotsLl == null) {
        break missingId;
      }

      id = R.id.btnClean;
      Button btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btn_transmit;
      Button btnTransmit = ViewBindings.findChildViewById(rootView, id);
      if (btnTransmit == null) {
        break missingId;
      }

      id = R.id.chat_bg;
      ImageView chatBg = ViewBindings.findChildViewById(rootView, id);
      if (chatBg == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_backToFriendsBtn;
      Button chattingListViewBackToFriendsBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewBackToFriendsBtn == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_bottomContentFL;
      FrameLayout chattingListViewBottomContentFL = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewBottomContentFL == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_listView;
      ListView chattingListViewListView = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewListView == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_liveStatusView;
      TextView chattingListViewLiveStatusView = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewLiveStatusView == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_msgEdit;
      EditText chattingListViewMsgEdit = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewMsgEdit == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_nickNameView;
      TextView chattingListViewNickNameView = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewNickNameView == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_openFaceBtn;
      Button chattingListViewOpenFaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewOpenFaceBtn == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_plusBtn;
      Button chattingListViewPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewPlusBtn == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_realtime_voice_endBtn;
      Button chattingListViewRealtimeVoiceEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewRealtimeVoiceEndBtn == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_realtime_voice_opr_sublayout;
      RelativeLayout chattingListViewRealtimeVoiceOprSublayout = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewRealtimeVoiceOprSublayout == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_realtime_voice_timerView;
      TextView chattingListViewRealtimeVoiceTimerView = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewRealtimeVoiceTimerView == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_reply;
      ImageView chattingListViewReply = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewReply == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_rootLL;
      LinearLayout chattingListViewRootLL = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewRootLL == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_seeMoreBtn;
      Button chattingListViewSeeMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewSeeMoreBtn == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_sendBtn;
      Button chattingListViewSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewSendBtn == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_silentIconView;
      ImageView chattingListViewSilentIconView = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewSilentIconView == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_unreadBallonBtn;
      TextView chattingListViewUnreadBallonBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewUnreadBallonBtn == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_voiceRecordBtn;
      Button chattingListViewVoiceRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewVoiceRecordBtn == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_voiceRecordBtn2;
      Button chattingListViewVoiceRecordBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewVoiceRecordBtn2 == null) {
        break missingId;
      }

      id = R.id.i_faceboard;
      // The generic result is checked against FaceBoardView at this assignment, so a view of
      // another class under this ID throws ClassCastException here rather than at a later use.
      FaceBoardView iFaceboard = ViewBindings.findChildViewById(rootView, id);
      if (iFaceboard == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.llReplay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.llTxt;
      LinearLayout llTxt = ViewBindings.findChildViewById(rootView, id);
      if (llTxt == null) {
        break missingId;
      }

      id = R.id.record_btn;
      Button recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvReplay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.widget_title_bar;
      FrameLayout widgetTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleBar == null) {
        break missingId;
      }

      id = R.id.widget_title_bottomShadowLine_ll;
      LinearLayout widgetTitleBottomShadowLineLl = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleBottomShadowLineLl == null) {
        break missingId;
      }

      id = R.id.widget_title_leftBtnLayout;
      LinearLayout widgetTitleLeftBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleLeftBtnLayout == null) {
        break missingId;
      }

      id = R.id.widget_title_rightBtnLayout;
      RelativeLayout widgetTitleRightBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleRightBtnLayout == null) {
        break missingId;
      }

      id = R.id.widget_title_textLayout;
      LinearLayout widgetTitleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleTextLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast throws ClassCastException
      // if the root is not a FrameLayout, and because it comes after the lookups, a missing child
      // is reported before a wrong root type.
      return new ChattingListViewBinding((FrameLayout) rootView, avi, bShotsIv, bShotsLl, btnClean,
          btnTransmit, chatBg, chattingListViewBackToFriendsBtn, chattingListViewBottomContentFL,
          chattingListViewListView, chattingListViewLiveStatusView, chattingListViewMsgEdit,
          chattingListViewNickNameView, chattingListViewOpenFaceBtn, chattingListViewPlusBtn,
          chattingListViewRealtimeVoiceEndBtn, chattingListViewRealtimeVoiceOprSublayout,
          chattingListViewRealtimeVoiceTimerView, chattingListViewReply, chattingListViewRootLL,
          chattingListViewSeeMoreBtn, chattingListViewSendBtn, chattingListViewSilentIconView,
          chattingListViewUnreadBallonBtn, chattingListViewVoiceRecordBtn,
          chattingListViewVoiceRecordBtn2, iFaceboard, imageView1, llReplay, llTxt, recordBtn,
          rlBottom, textView1, tvReplay, widgetTitleBar, widgetTitleBottomShadowLineLl,
          widgetTitleLeftBtnLayout, widgetTitleRightBtnLayout, widgetTitleTextLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers get either a fully populated binding or an
    // exception, never one with gaps.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
