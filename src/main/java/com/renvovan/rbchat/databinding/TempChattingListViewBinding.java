/*
 * Binds the temp_chatting_list_view layout, a chat screen with a title bar, a message ListView,
 * text and voice input buttons, a face board and a loading indicator, to one typed field per
 * identified child. inflate builds the tree and passes its root to bind, which resolves the
 * children by id in a fixed sequence and stops at the first absent one. The private constructor is
 * called only after every lookup has succeeded; otherwise bind throws a NullPointerException
 * naming the missing id. getRoot returns the outer LinearLayout.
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

public final class TempChattingListViewBinding implements ViewBinding {
  /**
   * rootView is the view bind received, cast to LinearLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * avi is resolved first in bind, so a layout lacking it reports R.id.avi before any other
   * missing view.
   */
  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final ImageView chatBg;

  @NonNull
  public final LinearLayout chattingListViewRootLL;

  /**
   * The lookup's generic result is cast to FaceBoardView on assignment, so a view of another class
   * under i_faceboard fails with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final FaceBoardView iFaceboard;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final Button tempChattingListViewBackBtn;

  @NonNull
  public final FrameLayout tempChattingListViewBottomContentFL;

  @NonNull
  public final Button tempChattingListViewHintAddFriendBtn;

  @NonNull
  public final ListView tempChattingListViewListView;

  @NonNull
  public final EditText tempChattingListViewMsgEdit;

  @NonNull
  public final TextView tempChattingListViewNickNameView;

  @NonNull
  public final Button tempChattingListViewOpenFaceBtn;

  @NonNull
  public final Button tempChattingListViewPlusBtn;

  @NonNull
  public final Button tempChattingListViewSeeMoreBtn;

  @NonNull
  public final Button tempChattingListViewSendBtn;

  @NonNull
  public final Button tempChattingListViewSendVoiceBtn;

  @NonNull
  public final ImageView tempChattingListViewSilentIconView;

  @NonNull
  public final TextView tempChattingListViewTitleHintView;

  /**
   * tempChattingListViewUnreadBallonBtn is typed as TextView rather than Button; since Button
   * extends TextView, either class in the layout satisfies the lookup.
   */
  @NonNull
  public final TextView tempChattingListViewUnreadBallonBtn;

  @NonNull
  public final TextView textView2;

  /**
   * The widgetTitle fields are looked up like any other child, so each must sit somewhere below
   * the root for bind to succeed.
   */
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
   * Private: instances come only from bind, after every field has passed its null check, so a
   * returned binding has no null field.
   */
  private TempChattingListViewBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView avi, @NonNull ImageView chatBg,
      @NonNull LinearLayout chattingListViewRootLL, @NonNull FaceBoardView iFaceboard,
      @NonNull ImageView imageView1, @NonNull LinearLayout llBottom, @NonNull LinearLayout llTip,
      @NonNull LinearLayout rlBottom, @NonNull Button tempChattingListViewBackBtn,
      @NonNull FrameLayout tempChattingListViewBottomContentFL,
      @NonNull Button tempChattingListViewHintAddFriendBtn,
      @NonNull ListView tempChattingListViewListView, @NonNull EditText tempChattingListViewMsgEdit,
      @NonNull TextView tempChattingListViewNickNameView,
      @NonNull Button tempChattingListViewOpenFaceBtn, @NonNull Button tempChattingListViewPlusBtn,
      @NonNull Button tempChattingListViewSeeMoreBtn, @NonNull Button tempChattingListViewSendBtn,
      @NonNull Button tempChattingListViewSendVoiceBtn,
      @NonNull ImageView tempChattingListViewSilentIconView,
      @NonNull TextView tempChattingListViewTitleHintView,
      @NonNull TextView tempChattingListViewUnreadBallonBtn, @NonNull TextView textView2,
      @NonNull FrameLayout widgetTitleBar, @NonNull LinearLayout widgetTitleBottomShadowLineLl,
      @NonNull LinearLayout widgetTitleLeftBtnLayout,
      @NonNull RelativeLayout widgetTitleRightBtnLayout,
      @NonNull LinearLayout widgetTitleTextLayout) {
    // Each argument is stored unchanged; the constructor does no checks of its own and relies on
    // bind having rejected nulls.
    this.rootView = rootView;
    this.avi = avi;
    this.chatBg = chatBg;
    this.chattingListViewRootLL = chattingListViewRootLL;
    this.iFaceboard = iFaceboard;
    this.imageView1 = imageView1;
    this.llBottom = llBottom;
    this.llTip = llTip;
    this.rlBottom = rlBottom;
    this.tempChattingListViewBackBtn = tempChattingListViewBackBtn;
    this.tempChattingListViewBottomContentFL = tempChattingListViewBottomContentFL;
    this.tempChattingListViewHintAddFriendBtn = tempChattingListViewHintAddFriendBtn;
    this.tempChattingListViewListView = tempChattingListViewListView;
    this.tempChattingListViewMsgEdit = tempChattingListViewMsgEdit;
    this.tempChattingListViewNickNameView = tempChattingListViewNickNameView;
    this.tempChattingListViewOpenFaceBtn = tempChattingListViewOpenFaceBtn;
    this.tempChattingListViewPlusBtn = tempChattingListViewPlusBtn;
    this.tempChattingListViewSeeMoreBtn = tempChattingListViewSeeMoreBtn;
    this.tempChattingListViewSendBtn = tempChattingListViewSendBtn;
    this.tempChattingListViewSendVoiceBtn = tempChattingListViewSendVoiceBtn;
    this.tempChattingListViewSilentIconView = tempChattingListViewSilentIconView;
    this.tempChattingListViewTitleHintView = tempChattingListViewTitleHintView;
    this.tempChattingListViewUnreadBallonBtn = tempChattingListViewUnreadBallonBtn;
    this.textView2 = textView2;
    this.widgetTitleBar = widgetTitleBar;
    this.widgetTitleBottomShadowLineLl = widgetTitleBottomShadowLineLl;
    this.widgetTitleLeftBtnLayout = widgetTitleLeftBtnLayout;
    this.widgetTitleRightBtnLayout = widgetTitleRightBtnLayout;
    this.widgetTitleTextLayout = widgetTitleTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container; they are set later by whatever
   * view it is added to.
   */
  @NonNull
  public static TempChattingListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempChattingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create layout params that match
    // parent while leaving attachment to the lines below.
    View root = inflater.inflate(R.layout.temp_chatting_list_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child id throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static TempChattingListViewBinding bind(@NonNull View rootView) {
    // id carries the most recently attempted resource id out of the labeled block, which is how
    // the failure path knows which view was absent.
    int id;
    // The labeled block lets each failed check jump straight to the error path with a plain break,
    // skipping the remaining lookups and the constructor call.
    missingId: {
      id = R.id.avi;
      // ViewBindings.findChildViewById searches below rootView rather than rootView itself, and
      // returns null when nothing there carries the id.
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      // Each step repeats one pattern: set id, look up, break on null. Adding a view means adding
      // a field, a constructor parameter and one such step before the final return.
      id = R.id.chat_bg;
      ImageView chatBg = ViewBindings.findChildViewById(rootView, id);
      if (chatBg == null) {
        break missingId;
      }

      // chattingListViewRootLL is found among the root's descendants, so it is a separate view
      // from rootView.
      id = R.id.chatting_list_view_rootLL;
      LinearLayout chattingListViewRootLL = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewRootLL == null) {
        break missingId;
      }

      id = R.id.i_faceboard;
      FaceBoardView iFaceboard = ViewBindings.findChildViewById(rootView, id);
      if (iFaceboard == null) {
        break missingId;
      }

      // imageView1 is also an id in UserChooseListBinding; each lookup is confined to its own
      // rootView, so the two do not clash.
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      // rl_bottom is requested as a LinearLayout; only null is checked, so a view of another class
      // surfaces as ClassCastException, not as the missing-id message.
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_backBtn;
      Button tempChattingListViewBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewBackBtn == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_bottomContentFL;
      FrameLayout tempChattingListViewBottomContentFL = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewBottomContentFL == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_hint_addFriendBtn;
      Button tempChattingListViewHintAddFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewHintAddFriendBtn == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_listView;
      // The message list is a ListView, unlike the RecyclerView lists in the other bindings here.
      ListView tempChattingListViewListView = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewListView == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_msgEdit;
      EditText tempChattingListViewMsgEdit = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewMsgEdit == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_nickNameView;
      TextView tempChattingListViewNickNameView = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewNickNameView == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_openFaceBtn;
      Button tempChattingListViewOpenFaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewOpenFaceBtn == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_plusBtn;
      Button tempChattingListViewPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewPlusBtn == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_seeMoreBtn;
      Button tempChattingListViewSeeMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewSeeMoreBtn == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_sendBtn;
      Button tempChattingListViewSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewSendBtn == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_sendVoiceBtn;
      Button tempChattingListViewSendVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewSendVoiceBtn == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_silentIconView;
      ImageView tempChattingListViewSilentIconView = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewSilentIconView == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_titleHintView;
      TextView tempChattingListViewTitleHintView = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewTitleHintView == null) {
        break missingId;
      }

      id = R.id.temp_chatting_list_view_unreadBallonBtn;
      TextView tempChattingListViewUnreadBallonBtn = ViewBindings.findChildViewById(rootView, id);
      if (tempChattingListViewUnreadBallonBtn == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // widget_title_bar is a FrameLayout, the right button area a RelativeLayout and the other
      // title parts LinearLayouts; each local type must match the inflated class.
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

      // Every lookup passed; the root cast still needs the layout's top element to be a
      // LinearLayout, or ClassCastException is thrown here.
      return new TempChattingListViewBinding((LinearLayout) rootView, avi, chatBg,
          chattingListViewRootLL, iFaceboard, imageView1, llBottom, llTip, rlBottom,
          tempChattingListViewBackBtn, tempChattingListViewBottomContentFL,
          tempChattingListViewHintAddFriendBtn, tempChattingListViewListView,
          tempChattingListViewMsgEdit, tempChattingListViewNickNameView,
          tempChattingListViewOpenFaceBtn, tempChattingListViewPlusBtn, tempChattingListViewSeeMoreBtn,
          tempChattingListViewSendBtn, tempChattingListViewSendVoiceBtn,
          tempChattingListViewSilentIconView, tempChattingListViewTitleHintView,
          tempChattingListViewUnreadBallonBtn, textView2, widgetTitleBar,
          widgetTitleBottomShadowLineLl, widgetTitleLeftBtnLayout, widgetTitleRightBtnLayout,
          widgetTitleTextLayout);
    }
    // getResourceName returns the "package:type/entry" form, for example "com.renvovan.rbchat:id/avi"
    // when avi is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, bind returns only complete bindings; a caller that must survive an
    // absent view has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
