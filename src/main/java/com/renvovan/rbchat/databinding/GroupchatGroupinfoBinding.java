/*
 * Wraps the groupchat_groupinfo layout so callers reach its views through typed fields instead of
 * repeated findViewById calls. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every required child id in a fixed order and either builds a binding that
 * holds all of the views or throws with the resource name of the first id it could not find. The
 * root must be a LinearLayout, and it also serves as the userInfoMainLL field. An instance only
 * holds view references, and none of its fields change after construction.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * The constructor is private and the class is final, so instances come only from bind, either
 * directly or through the inflate overloads, which end in bind.
 */
public final class GroupchatGroupinfoBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. It is the same object as userInfoMainLL,
   * because bind passes the one cast root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and annotated NonNull, and bind upholds that by refusing to
   * construct a binding when any lookup returns null.
   */
  @NonNull
  public final Button groupMember;

  @NonNull
  public final Button groupPan;

  @NonNull
  public final Button groupchatGroupinfoClearhHistoryBtn;

  @NonNull
  public final Button groupchatGroupinfoGroupNameBtn;

  @NonNull
  public final TextView groupchatGroupinfoGroupNameText;

  @NonNull
  public final Button groupchatGroupinfoInviteBtn;

  @NonNull
  public final Button groupchatGroupinfoInviteDismissBtn;

  @NonNull
  public final Button groupchatGroupinfoInviteExitGroupBtn;

  @NonNull
  public final Button groupchatGroupinfoInviteTransferBtn;

  @NonNull
  public final LinearLayout groupchatGroupinfoMemberBtnsLl;

  @NonNull
  public final Button groupchatGroupinfoMembersBtn;

  @NonNull
  public final TextView groupchatGroupinfoMembersCount;

  @NonNull
  public final Button groupchatGroupinfoMsgNoPromtBtn;

  /**
   * Typed as CheckBox, not Button, so its checked state can be read and set here. The Button held
   * in groupchatGroupinfoMsgNoPromtBtn is a separate view with its own id.
   */
  @NonNull
  public final CheckBox groupchatGroupinfoMsgNoPromtSwitch;

  @NonNull
  public final Button groupchatGroupinfoNickNameInGroupBtn;

  @NonNull
  public final TextView groupchatGroupinfoNickNameInGroupText;

  @NonNull
  public final LinearLayout groupchatGroupinfoNoticeLL;

  @NonNull
  public final TextView groupchatGroupinfoNoticeView;

  @NonNull
  public final Button groupchatGroupinfoOwnerBtn;

  @NonNull
  public final LinearLayout groupchatGroupinfoOwnerBtnsLl;

  @NonNull
  public final TextView groupchatGroupinfoOwnerNameText;

  @NonNull
  public final Button groupchatGroupinfoQrcodeBtn;

  @NonNull
  public final Button groupchatGroupinfoReport;

  @NonNull
  public final Button groupchatGroupinfoSearhHistoryBtn;

  @NonNull
  public final Button groupchatGroupinfoShowNickBtn;

  @NonNull
  public final CheckBox groupchatGroupinfoShowNickSwitch;

  /**
   * Typed as CustomeTitleBar, so bind assigns its lookup result to that class. A view of another
   * class under this id fails with a ClassCastException at that assignment, not with the
   * missing-view exception.
   */
  @NonNull
  public final CustomeTitleBar groupchatGroupinfoTitleBar;

  @NonNull
  public final Button groupchatGroupinfoTopBtn;

  @NonNull
  public final CheckBox groupchatGroupinfoTopSwitch;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout llGroupMember;

  @NonNull
  public final LinearLayout llGroupPan;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot() refer
   * to one LinearLayout.
   */
  @NonNull
  public final LinearLayout userInfoMainLL;

  /**
   * Stores the views exactly as bind passes them, with no checks of its own. Argument order must
   * match the call in bind; many arguments share the type Button, so a swapped pair would still
   * compile but bind the wrong views.
   */
  private GroupchatGroupinfoBinding(@NonNull LinearLayout rootView, @NonNull Button groupMember,
      @NonNull Button groupPan, @NonNull Button groupchatGroupinfoClearhHistoryBtn,
      @NonNull Button groupchatGroupinfoGroupNameBtn, @NonNull TextView groupchatGroupinfoGroupNameText,
      @NonNull Button groupchatGroupinfoInviteBtn, @NonNull Button groupchatGroupinfoInviteDismissBtn,
      @NonNull Button groupchatGroupinfoInviteExitGroupBtn,
      @NonNull Button groupchatGroupinfoInviteTransferBtn,
      @NonNull LinearLayout groupchatGroupinfoMemberBtnsLl,
      @NonNull Button groupchatGroupinfoMembersBtn, @NonNull TextView groupchatGroupinfoMembersCount,
      @NonNull Button groupchatGroupinfoMsgNoPromtBtn,
      @NonNull CheckBox groupchatGroupinfoMsgNoPromtSwitch,
      @NonNull Button groupchatGroupinfoNickNameInGroupBtn,
      @NonNull TextView groupchatGroupinfoNickNameInGroupText,
      @NonNull LinearLayout groupchatGroupinfoNoticeLL, @NonNull TextView groupchatGroupinfoNoticeView,
      @NonNull Button groupchatGroupinfoOwnerBtn, @NonNull LinearLayout groupchatGroupinfoOwnerBtnsLl,
      @NonNull TextView groupchatGroupinfoOwnerNameText, @NonNull Button groupchatGroupinfoQrcodeBtn,
      @NonNull Button groupchatGroupinfoReport, @NonNull Button groupchatGroupinfoSearhHistoryBtn,
      @NonNull Button groupchatGroupinfoShowNickBtn,
      @NonNull CheckBox groupchatGroupinfoShowNickSwitch,
      @NonNull CustomeTitleBar groupchatGroupinfoTitleBar, @NonNull Button groupchatGroupinfoTopBtn,
      @NonNull CheckBox groupchatGroupinfoTopSwitch, @NonNull ImageView imageView1,
      @NonNull LinearLayout llGroupMember, @NonNull LinearLayout llGroupPan,
      @NonNull LinearLayout userInfoMainLL) {
    // Plain reference assignments: the views stay in the layout tree, and the binding neither
    // detaches nor copies them.
    this.rootView = rootView;
    this.groupMember = groupMember;
    this.groupPan = groupPan;
    this.groupchatGroupinfoClearhHistoryBtn = groupchatGroupinfoClearhHistoryBtn;
    this.groupchatGroupinfoGroupNameBtn = groupchatGroupinfoGroupNameBtn;
    this.groupchatGroupinfoGroupNameText = groupchatGroupinfoGroupNameText;
    this.groupchatGroupinfoInviteBtn = groupchatGroupinfoInviteBtn;
    this.groupchatGroupinfoInviteDismissBtn = groupchatGroupinfoInviteDismissBtn;
    this.groupchatGroupinfoInviteExitGroupBtn = groupchatGroupinfoInviteExitGroupBtn;
    this.groupchatGroupinfoInviteTransferBtn = groupchatGroupinfoInviteTransferBtn;
    this.groupchatGroupinfoMemberBtnsLl = groupchatGroupinfoMemberBtnsLl;
    this.groupchatGroupinfoMembersBtn = groupchatGroupinfoMembersBtn;
    this.groupchatGroupinfoMembersCount = groupchatGroupinfoMembersCount;
    this.groupchatGroupinfoMsgNoPromtBtn = groupchatGroupinfoMsgNoPromtBtn;
    this.groupchatGroupinfoMsgNoPromtSwitch = groupchatGroupinfoMsgNoPromtSwitch;
    this.groupchatGroupinfoNickNameInGroupBtn = groupchatGroupinfoNickNameInGroupBtn;
    this.groupchatGroupinfoNickNameInGroupText = groupchatGroupinfoNickNameInGroupText;
    this.groupchatGroupinfoNoticeLL = groupchatGroupinfoNoticeLL;
    this.groupchatGroupinfoNoticeView = groupchatGroupinfoNoticeView;
    this.groupchatGroupinfoOwnerBtn = groupchatGroupinfoOwnerBtn;
    this.groupchatGroupinfoOwnerBtnsLl = groupchatGroupinfoOwnerBtnsLl;
    this.groupchatGroupinfoOwnerNameText = groupchatGroupinfoOwnerNameText;
    this.groupchatGroupinfoQrcodeBtn = groupchatGroupinfoQrcodeBtn;
    this.groupchatGroupinfoReport = groupchatGroupinfoReport;
    this.groupchatGroupinfoSearhHistoryBtn = groupchatGroupinfoSearhHistoryBtn;
    this.groupchatGroupinfoShowNickBtn = groupchatGroupinfoShowNickBtn;
    this.groupchatGroupinfoShowNickSwitch = groupchatGroupinfoShowNickSwitch;
    this.groupchatGroupinfoTitleBar = groupchatGroupinfoTitleBar;
    this.groupchatGroupinfoTopBtn = groupchatGroupinfoTopBtn;
    this.groupchatGroupinfoTopSwitch = groupchatGroupinfoTopSwitch;
    this.imageView1 = imageView1;
    this.llGroupMember = llGroupMember;
    this.llGroupPan = llGroupPan;
    this.userInfoMainLL = userInfoMainLL;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns LinearLayout instead of View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static GroupchatGroupinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which is the only combination in which the
    // three-argument overload accepts a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static GroupchatGroupinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Passing parent still lets the root's layout attributes be resolved against that
    // container.
    View root = inflater.inflate(R.layout.groupchat_groupinfo, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's top view, which is
      // what bind needs, while still adding it to the parent.
      parent.addView(root);
    }
    // bind searches beneath root, so whether root was attached to a parent does not change which
    // views it finds.
    return bind(root);
  }

  /**
   * Accepts any already inflated view, not only one produced by inflate. rootView must be a
   * LinearLayout whose subtree holds every required id, otherwise the call throws.
   */
  @NonNull
  public static GroupchatGroupinfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. The
    // success path returns from inside the block, so the code after the block runs only on a
    // break.
    missingId: {
      id = R.id.groupMember;
      // findChildViewById yields null when no view with this id is found under rootView. Its
      // generic result is cast to Button at this assignment.
      Button groupMember = ViewBindings.findChildViewById(rootView, id);
      if (groupMember == null) {
        break missingId;
      }

      // Lookups stop at the first null. For example, if both groupPan and imageView1 are absent,
      // only groupPan is reported, and fixing it then exposes imageView1 on the next run.
      id = R.id.groupPan;
      Button groupPan = ViewBindings.findChildViewById(rootView, id);
      if (groupPan == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_clearhHistoryBtn;
      Button groupchatGroupinfoClearhHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoClearhHistoryBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_groupNameBtn;
      Button groupchatGroupinfoGroupNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoGroupNameBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_groupName_text;
      TextView groupchatGroupinfoGroupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoGroupNameText == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_inviteBtn;
      Button groupchatGroupinfoInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoInviteBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_invite_dismissBtn;
      Button groupchatGroupinfoInviteDismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoInviteDismissBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_invite_exitGroupBtn;
      Button groupchatGroupinfoInviteExitGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoInviteExitGroupBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_invite_transferBtn;
      Button groupchatGroupinfoInviteTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoInviteTransferBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_memberBtns_ll;
      LinearLayout groupchatGroupinfoMemberBtnsLl = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoMemberBtnsLl == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_membersBtn;
      Button groupchatGroupinfoMembersBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoMembersBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_members_count;
      TextView groupchatGroupinfoMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoMembersCount == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_msgNoPromtBtn;
      Button groupchatGroupinfoMsgNoPromtBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoMsgNoPromtBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_msgNoPromt_switch;
      // Looked up by its own id, separate from the Button found just before. Both must be present
      // or bind throws.
      CheckBox groupchatGroupinfoMsgNoPromtSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoMsgNoPromtSwitch == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_nickNameInGroupBtn;
      Button groupchatGroupinfoNickNameInGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoNickNameInGroupBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_nickNameInGroup_text;
      TextView groupchatGroupinfoNickNameInGroupText = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoNickNameInGroupText == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_notice_LL;
      LinearLayout groupchatGroupinfoNoticeLL = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoNoticeLL == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_noticeView;
      TextView groupchatGroupinfoNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoNoticeView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_ownerBtn;
      Button groupchatGroupinfoOwnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoOwnerBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_ownerBtns_ll;
      LinearLayout groupchatGroupinfoOwnerBtnsLl = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoOwnerBtnsLl == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_ownerName_text;
      TextView groupchatGroupinfoOwnerNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoOwnerNameText == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_qrcodeBtn;
      Button groupchatGroupinfoQrcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoQrcodeBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_report;
      Button groupchatGroupinfoReport = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoReport == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_searhHistoryBtn;
      Button groupchatGroupinfoSearhHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoSearhHistoryBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_showNickBtn;
      Button groupchatGroupinfoShowNickBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoShowNickBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_showNick_switch;
      CheckBox groupchatGroupinfoShowNickSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoShowNickSwitch == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_title_bar;
      CustomeTitleBar groupchatGroupinfoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoTitleBar == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_topBtn;
      Button groupchatGroupinfoTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoTopBtn == null) {
        break missingId;
      }

      id = R.id.groupchat_groupinfo_top_switch;
      CheckBox groupchatGroupinfoTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoTopSwitch == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.llGroupMember;
      LinearLayout llGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMember == null) {
        break missingId;
      }

      id = R.id.llGroupPan;
      LinearLayout llGroupPan = ViewBindings.findChildViewById(rootView, id);
      if (llGroupPan == null) {
        break missingId;
      }

      // A cast of the root itself with no id lookup. A root that is not a LinearLayout fails here
      // with a ClassCastException, and only after all child lookups have passed.
      LinearLayout userInfoMainLL = (LinearLayout) rootView;

      // The root is cast again for the rootView argument, so rootView and userInfoMainLL end up
      // holding the same object.
      return new GroupchatGroupinfoBinding((LinearLayout) rootView, groupMember, groupPan,
          groupchatGroupinfoClearhHistoryBtn, groupchatGroupinfoGroupNameBtn,
          groupchatGroupinfoGroupNameText, groupchatGroupinfoInviteBtn,
          groupchatGroupinfoInviteDismissBtn, groupchatGroupinfoInviteExitGroupBtn,
          groupchatGroupinfoInviteTransferBtn, groupchatGroupinfoMemberBtnsLl,
          groupchatGroupinfoMembersBtn, groupchatGroupinfoMembersCount,
          groupchatGroupinfoMsgNoPromtBtn, groupchatGroupinfoMsgNoPromtSwitch,
          groupchatGroupinfoNickNameInGroupBtn, groupchatGroupinfoNickNameInGroupText,
          groupchatGroupinfoNoticeLL, groupchatGroupinfoNoticeView, groupchatGroupinfoOwnerBtn,
          groupchatGroupinfoOwnerBtnsLl, groupchatGroupinfoOwnerNameText, groupchatGroupinfoQrcodeBtn,
          groupchatGroupinfoReport, groupchatGroupinfoSearhHistoryBtn, groupchatGroupinfoShowNickBtn,
          groupchatGroupinfoShowNickSwitch, groupchatGroupinfoTitleBar, groupchatGroupinfoTopBtn,
          groupchatGroupinfoTopSwitch, imageView1, llGroupMember, llGroupPan, userInfoMainLL);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, for example
    // com.renvovan.rbchat:id/groupPan, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and both inflate overloads without a throws clause.
    // No partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
