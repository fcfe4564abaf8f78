/*
 * Binds the layout groupchat_chatting_list_view to one object holding its LinearLayout root and 36
 * non-null child views of eleven different types. Both inflate overloads create the tree and hand
 * it to bind. bind resolves the 36 IDs one after another and stops at the first absent one to
 * report it; otherwise it passes every view to the private constructor in a single call. Callers
 * then reach each view through a public final field rather than repeated lookups, and getRoot
 * returns the top view to place on screen. Every field is required, so any variant of this layout
 * must declare all 36 IDs with compatible view types.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.zk.rbchat.utils.AiTeEditText;

public final class GroupchatChattingListViewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type; it is the inflated tree's top view,
   * distinct from every child field below.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with a library view type, so the view with ID avi must be an AVLoadingIndicatorView
   * or subclass for bind to succeed.
   */
  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final ImageView bShotsIv;

  @NonNull
  public final LinearLayout bShotsLl;

  @NonNull
  public final Button btnClean;

  /**
   * Button fields such as this one also accept a CheckBox or other Button subclass in the layout,
   * since bind only casts to Button.
   */
  @NonNull
  public final Button btnTransmit;

  @NonNull
  public final ImageView chatBg;

  @NonNull
  public final ImageView chattingListViewReply;

  @NonNull
  public final Button chattingListViewVoiceRecordBtn2;

  /**
   * Typed FaceBoardView, so the assignment in bind casts to it, and a plain View under ID
   * i_faceboard fails there.
   */
  @NonNull
  public final FaceBoardView iFaceboard;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final LinearLayout llTxt;

  @NonNull
  public final Button multiChattingListViewBackBtn;

  @NonNull
  public final FrameLayout multiChattingListViewBottomContentFL;

  /**
   * Exposed as ListView, so callers can set an adapter on it without casting.
   */
  @NonNull
  public final ListView multiChattingListViewListView;

  /**
   * Typed AiTeEditText rather than EditText, so methods of that class are reachable without a
   * cast.
   */
  @NonNull
  public final AiTeEditText multiChattingListViewMsgEdit;

  @NonNull
  public final Button multiChattingListViewOpenFaceBtn;

  @NonNull
  public final Button multiChattingListViewPlusBtn;

  @NonNull
  public final TextView multiChattingListViewProhibitText;

  /**
   * Despite its name, this is a child found beneath rootView and never the root itself; getRoot
   * returns a different object.
   */
  @NonNull
  public final LinearLayout multiChattingListViewRootLL;

  @NonNull
  public final Button multiChattingListViewSendBtn;

  @NonNull
  public final Button multiChattingListViewSendVoiceBtn;

  /**
   * Typed CheckBox, so it carries a checked state that callers can read with isChecked, unlike the
   * Button fields.
   */
  @NonNull
  public final CheckBox multiChattingListViewSilenceBtn;

  @NonNull
  public final RelativeLayout multiChattingListViewSilenceLayout;

  @NonNull
  public final ImageView multiChattingListViewSilentIconView;

  @NonNull
  public final TextView multiChattingListViewTitileView;

  /**
   * Typed TextView although its name ends in Btn; only TextView methods are available without a
   * cast.
   */
  @NonNull
  public final TextView multiChattingListViewUnreadBallonBtn;

  /**
   * Stored even if the layout hides this view, since lookup by ID does not depend on visibility;
   * the same holds for every field here.
   */
  @NonNull
  public final LinearLayout multiChattingListViewUserHintForBBS;

  @NonNull
  public final Button recordBtn;

  /**
   * Typed LinearLayout, whatever its rl_bottom ID suggests; the layout must declare a LinearLayout
   * or subclass under that ID.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final TextView tvReplay;

  /**
   * Resolved like every other field from beneath rootView, so the widget_title views must sit
   * inside this layout's own tree.
   */
  @NonNull
  public final FrameLayout widgetTitleBar;

  @NonNull
  public final LinearLayout widgetTitleBottomShadowLineLl;

  @NonNull
  public final LinearLayout widgetTitleLeftBtnLayout;

  @NonNull
  public final Button widgetTitleRightViewGroupInfoBtn;

  @NonNull
  public final LinearLayout widgetTitleTextLayout;

  @NonNull
  public final LinearLayout widgetTitleViewGroupInfoLayout;

  /**
   * Private, so instances come only from bind. Many neighbouring parameters share a type (ten
   * Buttons, ten LinearLayouts). Swapping two arguments in the call from bind would still compile
   * while wiring fields to the wrong views, so keep both lists in field order.
   */
  private GroupchatChattingListViewBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView avi, @NonNull ImageView bShotsIv,
      @NonNull LinearLayout bShotsLl, @NonNull Button btnClean, @NonNull Button btnTransmit,
      @NonNull ImageView chatBg, @NonNull ImageView chattingListViewReply,
      @NonNull Button chattingListViewVoiceRecordBtn2, @NonNull FaceBoardView iFaceboard,
      @NonNull LinearLayout llReplay, @NonNull LinearLayout llTxt,
      @NonNull Button multiChattingListViewBackBtn,
      @NonNull FrameLayout multiChattingListViewBottomContentFL,
      @NonNull ListView multiChattingListViewListView,
      @NonNull AiTeEditText multiChattingListViewMsgEdit,
      @NonNull Button multiChattingListViewOpenFaceBtn,
      @NonNull Button multiChattingListViewPlusBtn,
      @NonNull TextView multiChattingListViewProhibitText,
      @NonNull LinearLayout multiChattingListViewRootLL,
      @NonNull Button multiChattingListViewSendBtn,
      @NonNull Button multiChattingListViewSendVoiceBtn,
      @NonNull CheckBox multiChattingListViewSilenceBtn,
      @NonNull RelativeLayout multiChattingListViewSilenceLayout,
      @NonNull ImageView multiChattingListViewSilentIconView,
      @NonNull TextView multiChattingListViewTitileView,
      @NonNull TextView multiChattingListViewUnreadBallonBtn,
      @NonNull LinearLayout multiChattingListViewUserHintForBBS, @NonNull Button recordBtn,
      @NonNull LinearLayout rlBottom, @NonNull TextView tvReplay,
      @NonNull FrameLayout widgetTitleBar, @NonNull LinearLayout widgetTitleBottomShadowLineLl,
      @NonNull LinearLayout widgetTitleLeftBtnLayout,
      @NonNull Button widgetTitleRightViewGroupInfoBtn,
      @NonNull LinearLayout widgetTitleTextLayout,
      @NonNull LinearLayout widgetTitleViewGroupInfoLayout) {
    // Assignments only; the constructor relies on bind to have rejected null arguments.
    this.rootView = rootView;
    this.avi = avi;
    this.bShotsIv = bShotsIv;
    this.bShotsLl = bShotsLl;
    this.btnClean = btnClean;
    this.btnTransmit = btnTransmit;
    this.chatBg = chatBg;
    this.chattingListViewReply = chattingListViewReply;
    this.chattingListViewVoiceRecordBtn2 = chattingListViewVoiceRecordBtn2;
    this.iFaceboard = iFaceboard;
    this.llReplay = llReplay;
    this.llTxt = llTxt;
    this.multiChattingListViewBackBtn = multiChattingListViewBackBtn;
    this.multiChattingListViewBottomContentFL = multiChattingListViewBottomContentFL;
    this.multiChattingListViewListView = multiChattingListViewListView;
    this.multiChattingListViewMsgEdit = multiChattingListViewMsgEdit;
    this.multiChattingListViewOpenFaceBtn = multiChattingListViewOpenFaceBtn;
    this.multiChattingListViewPlusBtn = multiChattingListViewPlusBtn;
    this.multiChattingListViewProhibitText = multiChattingListViewProhibitText;
    this.multiChattingListViewRootLL = multiChattingListViewRootLL;
    this.multiChattingListViewSendBtn = multiChattingListViewSendBtn;
    this.multiChattingListViewSendVoiceBtn = multiChattingListViewSendVoiceBtn;
    this.multiChattingListViewSilenceBtn = multiChattingListViewSilenceBtn;
    this.multiChattingListViewSilenceLayout = multiChattingListViewSilenceLayout;
    this.multiChattingListViewSilentIconView = multiChattingListViewSilentIconView;
    this.multiChattingListViewTitileView = multiChattingListViewTitileView;
    this.multiChattingListViewUnreadBallonBtn = multiChattingListViewUnreadBallonBtn;
    this.multiChattingListViewUserHintForBBS = multiChattingListViewUserHintForBBS;
    this.recordBtn = recordBtn;
    this.rlBottom = rlBottom;
    this.tvReplay = tvReplay;
    this.widgetTitleBar = widgetTitleBar;
    this.widgetTitleBottomShadowLineLl = widgetTitleBottomShadowLineLl;
    this.widgetTitleLeftBtnLayout = widgetTitleLeftBtnLayout;
    this.widgetTitleRightViewGroupInfoBtn = widgetTitleRightViewGroupInfoBtn;
    this.widgetTitleTextLayout = widgetTitleTextLayout;
    this.widgetTitleViewGroupInfoLayout = widgetTitleViewGroupInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, which is never null.
    return rootView;
  }

  @NonNull
  public static GroupchatChattingListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching, so the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupchatChattingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless of attachToParent, so parent only shapes the
    // root's layout params and the later addView does the attaching. Requesting attachment with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.groupchat_chatting_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same children in both cases, since attaching does not change the root's
    // subtree.
    return bind(root);
  }

  @NonNull
  public static GroupchatChattingListViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.avi;
      // findChildViewById is generic, so the cast to the declared type happens on this assignment.
      // A view of the wrong class throws ClassCastException here instead of reaching the
      // missing-view error.
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      // IDs mix snake_case and camelCase and differ from the field names, so the failure message
      // shows b_shots_iv, not bShotsIv; search by the ID name when tracing it.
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

      id = R.id.chatting_list_view_reply;
      ImageView chattingListViewReply = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewReply == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_voiceRecordBtn2;
      Button chattingListViewVoiceRecordBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewVoiceRecordBtn2 == null) {
        break missingId;
      }

      id = R.id.i_faceboard;
      FaceBoardView iFaceboard = ViewBindings.findChildViewById(rootView, id);
      if (iFaceboard == null) {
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

      id = R.id.multi_chatting_list_view_backBtn;
      Button multiChattingListViewBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewBackBtn == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_bottomContentFL;
      FrameLayout multiChattingListViewBottomContentFL = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewBottomContentFL == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_listView;
      // Typed ListView, so a list view of an unrelated class under this ID, such as a
      // RecyclerView, fails this cast.
      ListView multiChattingListViewListView = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewListView == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_msgEdit;
      // If this ID is present but its view is a plain EditText, the implicit cast to AiTeEditText
      // fails on this line.
      AiTeEditText multiChattingListViewMsgEdit = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewMsgEdit == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_openFaceBtn;
      Button multiChattingListViewOpenFaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewOpenFaceBtn == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_plusBtn;
      Button multiChattingListViewPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewPlusBtn == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_prohibitText;
      TextView multiChattingListViewProhibitText = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewProhibitText == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_rootLL;
      LinearLayout multiChattingListViewRootLL = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewRootLL == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_sendBtn;
      Button multiChattingListViewSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewSendBtn == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_sendVoiceBtn;
      Button multiChattingListViewSendVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewSendVoiceBtn == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_silenceBtn;
      // Requires a CheckBox or subclass; a plain Button under this ID is found but fails the cast
      // here.
      CheckBox multiChattingListViewSilenceBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewSilenceBtn == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_silenceLayout;
      RelativeLayout multiChattingListViewSilenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewSilenceLayout == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_silentIconView;
      ImageView multiChattingListViewSilentIconView = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewSilentIconView == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_titileView;
      TextView multiChattingListViewTitileView = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewTitileView == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_unreadBallonBtn;
      // Looked up as TextView, so a Button here would also pass, since Button extends TextView.
      TextView multiChattingListViewUnreadBallonBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewUnreadBallonBtn == null) {
        break missingId;
      }

      id = R.id.multi_chatting_list_view_userHintForBBS;
      LinearLayout multiChattingListViewUserHintForBBS = ViewBindings.findChildViewById(rootView, id);
      if (multiChattingListViewUserHintForBBS == null) {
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

      id = R.id.tvReplay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      // The six widget_title lookups come last, so a tree missing both a multi_chatting_list_view
      // ID and a title ID reports the former.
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

      id = R.id.widget_title_right_viewGroupInfoBtn;
      Button widgetTitleRightViewGroupInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleRightViewGroupInfoBtn == null) {
        break missingId;
      }

      id = R.id.widget_title_textLayout;
      LinearLayout widgetTitleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleTextLayout == null) {
        break missingId;
      }

      // Last check; passing it means all 36 children were found and none of the locals passed
      // below is null.
      id = R.id.widget_title_viewGroupInfoLayout;
      LinearLayout widgetTitleViewGroupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleViewGroupInfoLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast also requires the layout's
      // root to be a LinearLayout or subclass; otherwise it throws ClassCastException.
      return new GroupchatChattingListViewBinding((LinearLayout) rootView, avi, bShotsIv, bShotsLl,
          btnClean, btnTransmit, chatBg, chattingListViewReply, chattingListViewVoiceRecordBtn2,
          iFaceboard, llReplay, llTxt, multiChattingListViewBackBtn,
          multiChattingListViewBottomContentFL, multiChattingListViewListView,
          multiChattingListViewMsgEdit, multiChattingListViewOpenFaceBtn,
          multiChattingListViewPlusBtn, multiChattingListViewProhibitText,
          multiChattingListViewRootLL, multiChattingListViewSendBtn,
          multiChattingListViewSendVoiceBtn, multiChattingListViewSilenceBtn,
          multiChattingListViewSilenceLayout, multiChattingListViewSilentIconView,
          multiChattingListViewTitileView, multiChattingListViewUnreadBallonBtn,
          multiChattingListViewUserHintForBBS, recordBtn, rlBottom, tvReplay, widgetTitleBar,
          widgetTitleBottomShadowLineLl, widgetTitleLeftBtnLayout,
          widgetTitleRightViewGroupInfoBtn, widgetTitleTextLayout,
          widgetTitleViewGroupInfoLayout);
    }
    // id holds the failed lookup's ID, and getResourceName returns its full package-qualified
    // name. The message therefore names one view only: if chat_bg is the first absent ID, it is
    // reported even when later IDs are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
