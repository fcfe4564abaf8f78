/*
 * Shows the profile of one user handed over through the Intent, and adapts its layout and actions
 * to whether that user is currently in the local roster. initDataFromIntent stores the entity in
 * friendInfoForInit, which nearly every method and inner class then reads. initViews binds the
 * widgets, sets friend or non-friend buttons and badges, fills the screen through refreshToView,
 * starts the photo-preview task and wires the block checkbox. initListeners runs after it and
 * depends on btnMore being assigned there for friends. Remark edits return through
 * onActivityResult, which reloads the roster entry and redraws only the remark fields.
 */
package com.zk.rbchat.logic.sns_friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.ChoiceItemPopWindow;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.cache.FriendsListProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.fresh.activity.Report1Activity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.logic.profile.ProfileHelper;
import com.zk.rbchat.logic.profile.photo.UploadPhotoHelper;
import com.zk.rbchat.logic.sns_friend.impl.SendFriendReqUIWrapper;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.network.http.async.DeleteFriendAsync;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.ToolKits;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * 好友信息。
 */
public class FriendInfoActivity extends DataLoadableActivity {
    /**
     * Log tag for the warning written when refreshToView receives something other than a
     * RosterElementEntityNew.
     */
    private static String TAG = "FriendInfoActivity";

    /**
     * Passed to startActivityForResult by the shared remark listener and matched again in
     * onActivityResult.
     */
    public final int REQUEST_CODE_FOR_GO_TO_REMARK_EDIT = 1;

    /**
     * Badges set once in initViews: ivVip for getUserVip values 1 or 2, ivLiang only when
     * getUserGoodNumber is 1.
     */
    private ImageView ivVip, ivLiang;
    /**
     * Assigned only when isFriend() is true in initViews and otherwise stays null, so
     * initListeners sets its listener only under the same check.
     */
    private Button btnMore = null;
    /**
     * Reflects getIsBlackmail() equal to "1"; a manual toggle sends the new state to the server.
     */
    private CheckBox ckBlock;
    /**
     * Replaced by a new instance on every showMenuWindow call; the item listener dismisses
     * whichever instance is current.
     */
    private MorePopWindow menuWindow = null;

    //--------------------------------------------------------------------------------------------------中间部分的一些内在显示控件的引用
    private TextView viewPhotosCount = null;
    private TextView viewPVoicesCount = null;
    private TextView viewNickname = null;
    private TextView viewOriginalNickname = null;
    private TextView viewUid = null;
    private TextView viewRegisterTime = null;
    private TextView viewStatus = null;
    private TextView viewLatestLoginTime = null;
    private TextView viewGuestFlag = null;
    private TextView viewWhatsup = null;
    private TextView viewOtherCaption = null;
    private ImageView viewAvadar = null;
    /**
     * “聊天”、“添加好友”按钮
     */
    private Button btnBottomRight = null;
    /**
     * Chat for friends. For other users its text is set to temporary chat, but initViews hides it.
     */
    private Button btnBottomLeft = null;

    /**
     * Photo and voice rows; the count task makes each visible only when its count is above zero.
     */
    private ViewGroup layoutOfPhotos = null;
    private ViewGroup layoutOfPVoices = null;
    private ViewGroup layoutRemark = null;
    private ViewGroup layoutMobileNum = null;
    private ViewGroup layoutMoreDesc = null;

    /**
     * Each separator is shown or hidden together with the remark row it belongs to in
     * refreshToViewForRemark.
     */
    private View viewMobileNumHSeperator = null;

    private View viewMoreDescHSeperator = null;

    /**
     * For friends all three buttons share one listener that opens the remark editor.
     */
    private Button btnRemark = null;
    private Button btnMobileNum = null;
    private Button btnMoreDesc = null;

    private TextView viewMobileNum = null;
    private TextView viewMoreDesc = null;

    /**
     * 通过Intent传入的好友信息，供后续代码中引用。
     */
    private RosterElementEntityNew friendInfoForInit = null;

    @Override
    protected void initDataFromIntent() {
        // Takes only the first element of the parsed list and casts it, so the Intent must carry a
        // RosterElementEntityNew first.
        this.friendInfoForInit = (RosterElementEntityNew) IntentFactory.parseFriendInfoIntent(getIntent()).get(0);
    }

    /**
     * The friend check runs once here, so the button set chosen below stays as it is even if the
     * roster changes while the screen is open.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 设置主标题栏要显示的布局
        customeTitleBarResId = R.id.sns_friend_info_form_titleBar;

        // 设置要显示的主布局
        setContentView(R.layout.sns_friend_info);

        this.viewNickname = (TextView) findViewById(R.id.sns_friend_info_form_nickNameView);
        this.viewOriginalNickname = (TextView) findViewById(R.id.sns_friend_list_form_item_originalNickNameView);
        this.viewUid = (TextView) findViewById(R.id.sns_friend_info_form_uidView);
        this.viewRegisterTime = (TextView) findViewById(R.id.sns_friend_info_form_registerTimeView);
        this.viewLatestLoginTime = (TextView) findViewById(R.id.sns_friend_info_form_latestLoginTimeView);
        this.viewGuestFlag = (TextView) findViewById(R.id.sns_friend_info_form_guestFlagView);
        this.btnBottomRight = (Button) findViewById(R.id.sns_friend_info_form_addFriendBtn);
        this.btnBottomLeft = (Button) findViewById(R.id.sns_friend_info_form_temporay_chat_ex_btn);

        this.viewAvadar = (ImageView) findViewById(R.id.sns_friend_info_form_friendAdavarImageView);
        this.viewStatus = (TextView) findViewById(R.id.sns_friend_list_form_item_status);
        this.viewWhatsup = (TextView) findViewById(R.id.sns_friend_list_form_item_whatsupView);
        this.viewOtherCaption = (TextView) findViewById(R.id.sns_friend_list_form_item_othercaptionView);

        this.layoutOfPhotos = (ViewGroup) findViewById(R.id.sns_friend_list_form_item_photos_LL);
        this.layoutOfPVoices = (ViewGroup) findViewById(R.id.sns_friend_list_form_item_profilevoices_LL);
        this.viewPhotosCount = (TextView) findViewById(R.id.sns_friend_list_form_item_photos_count);
        this.viewPVoicesCount = (TextView) findViewById(R.id.sns_friend_list_form_item_pvoices_count);
        this.layoutRemark = (ViewGroup) findViewById(R.id.sns_friend_list_form_layout_remark);
        this.layoutMobileNum = (ViewGroup) findViewById(R.id.sns_friend_list_form_item_mobileNumLayout);
        this.layoutMoreDesc = (ViewGroup) findViewById(R.id.sns_friend_list_form_item_moreDescLayout);

        this.viewMobileNumHSeperator = findViewById(R.id.sns_friend_list_form_item_mobileNumHSeperator);
        this.viewMoreDescHSeperator = findViewById(R.id.sns_friend_list_form_item_moreDescHSeperator);

        this.btnRemark = (Button) findViewById(R.id.sns_friend_list_form_item_setRemarkBtn);
        this.btnMobileNum = (Button) findViewById(R.id.sns_friend_list_form_item_mobileNumBtn);
        this.btnMoreDesc = (Button) findViewById(R.id.sns_friend_list_form_item_moreDescBtn);

        this.viewMobileNum = (TextView) findViewById(R.id.sns_friend_list_form_item_mobileNum_text);
        this.viewMoreDesc = (TextView) findViewById(R.id.sns_friend_list_form_item_update_moreDesc_text);
        this.ckBlock = (CheckBox) findViewById(R.id.ckBlock);
        ivVip = (ImageView) findViewById(R.id.ivVip);
        ivLiang = (ImageView) findViewById(R.id.ivLiang);

        // === 按是否好友设置底部按钮及主标题栏用于更多操作的按钮
        if (isFriend()) {
            // Friends get a video-chat label on the right button, but the button and the separator
            // are then hidden, so only the left chat button remains.
            this.btnBottomRight.setText(this.$$(R.string.sns_friend_info_form_info_friend_video_chat));
            this.btnBottomRight.setTextColor(this.getResources().getColor(R.color.common_list_light_blue_for_text));
            this.btnBottomRight.setVisibility(View.GONE);
            this.findViewById(R.id.sns_friend_info_form_btns_seperator).setVisibility(View.GONE);
            WidgetUtils.setDrawLeft(this, R.drawable.sns_friend_info_form_video_ico, btnBottomRight);
            this.btnBottomLeft.setText(this.$$(R.string.sns_friend_info_form_info_friend_chat));
            this.viewGuestFlag.setVisibility(View.GONE);
            layoutRemark.setVisibility(View.VISIBLE);

            // Only friends get the title-bar "more" button, which opens the delete and report
            // menu.
            this.btnMore = this.getCustomeTitleBar().getRightGeneralButton(R.drawable.common_title_btn_more);
        } else {
            // Non-friends see only the add-friend button; the left temporary-chat button is
            // hidden.
            this.btnBottomRight.setText(this.$$(R.string.sns_friend_info_form_info_add_friend));
            WidgetUtils.setDrawLeft(this, R.drawable.sns_friend_info_form_add_ico, btnBottomRight);
            this.btnBottomLeft.setText(this.$$(R.string.sns_friend_info_form_info_temporay_chat_ex));
            this.btnBottomLeft.setVisibility(View.GONE);
            layoutRemark.setVisibility(View.GONE);

            this.findViewById(R.id.sns_friend_info_form_btns_seperator).setVisibility(View.GONE);
            // An admin uid shows the fixed text "管理员" in place of the guest flag.
            this.viewGuestFlag.setText(ToolKits.isSystemAdmin(friendInfoForInit.getUser_uid())?"管理员":this.$$(R.string.sns_friend_info_form_info_guest_flag));
        }
        // A VIP level of 1 or 2 picks the badge image and the nickname colour; any other value
        // hides the badge.
        if(friendInfoForInit.getUserVip()==1){
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(R.mipmap.icon_vip_head);
            viewNickname.setTextColor(getResources().getColor(R.color.vipColor));
        }else if(friendInfoForInit.getUserVip()==2){
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(R.mipmap.icon_svip_head);
            viewNickname.setTextColor(getResources().getColor(R.color.svipColor));
        }else{
            ivVip.setVisibility(View.GONE);
        }
        // No else branch, so for any other value ivLiang keeps the visibility set in the layout.
        if(friendInfoForInit.getUserGoodNumber()==1){
            ivLiang.setVisibility(View.VISIBLE);
        }
        // 主标题栏标题文字
        this.setTitle(R.string.sns_friend_info_form_title);
        // 禁止数据载入
        this.setLoadDataOnCreate(false);

        // 使用传过来的数据来初始化界面显示
        this.refreshToView(friendInfoForInit);

        //************************************************************************ 从网络上加载“相册”的预览数据
        PreviewPhotosAsyncTask previewPhotosTask = new PreviewPhotosAsyncTask(this);
        // The server query runs off the main thread, and the previews are filled in onPostExecute.
        previewPhotosTask.execute();

        // Set before the listener is attached, so the initial state sends no request.
        ckBlock.setChecked(friendInfoForInit.getIsBlackmail().equals("1"));
        // The isPressed check drops changes made by code, so only a user tap sends a request.
        ckBlock.setOnCheckedChangeListener((view, b) -> {
            // 只处理用户手动点击引起的变化
            if (!view.isPressed())
                return;
            // Checked sends isBlackmail "1" and unchecked sends "2"; uids identify the friend and
            // the local user.
            JSONObject params = new JSONObject();
            params.put("friendUserUid", friendInfoForInit.getUser_uid());
            params.put("localUserUid", u.getUser_uid());
            params.put("isBlackmail", b ? "1" : "2");
            // Only onSuccess is handled, and the local flag is updated only there, after the
            // server accepts the change.
            HttpUtil.blackmailFriends(params.toJSONString(), Tag, new HttpCallback() {
                @Override
                public void onSuccess(int code, String desc, String data) {
                    ToastUtils.showShort("操作成功");
                    friendInfoForInit.setIsBlackmail(b ? "1" : "2");
                }
            });
        });
    }

    /**
     * The listeners use widgets and data prepared in initViews, so this must run after it.
     */
    @Override
    protected void initListeners() {
        // === 主标题栏更多操作起button
        if (isFriend()) {
            // Guarded like its assignment, because btnMore is null for non-friends.
            this.btnMore.setOnClickListener(view -> showMenuWindow());
        }

        // === 底部右边的“视频聊天”、“添加好友”按钮
        this.btnBottomRight.setOnClickListener(view -> {
            // Only the self check is enabled, so tapping on your own profile shows a toast and
            // does nothing else.
            if (!checkValidForTempChat(true, false)) return;

            // 已是好友的处理流程
            if (isFriend()) {
                // Friends: starts a realtime video call using the uid and the nickname.
                FriendChattingActivity.gotoRealtimeVideoChatCall(FriendInfoActivity.this, friendInfoForInit.getUser_uid(), friendInfoForInit.getNickname());
            }
            // 非好友的处理流程
            else {
                // Non-friends: the add-friend dialog also receives the local account's friend
                // limit.
                RosterElementEntityNew account = imc().getLocalUserInfo();
                // With no local user info the limit string falls back to "1" before it is
                // converted to an int.
                int maxFriend=CommonUtils.getIntValue(account==null?"1":account.getMaxFriend());
                SendFriendReqUIWrapper.sendAddFriendRequestWidthDialog(FriendInfoActivity.this, friendInfoForInit.getUser_uid(), friendInfoForInit.getNickname(),maxFriend);
            }
        });

        this.btnBottomLeft.setOnClickListener(view -> {
            if (!checkValidForTempChat(true, false)) return;
            if (isFriend()) {
                // A friend opens the normal chat by uid, and any other user opens a temporary chat
                // that also needs the nickname.
                startActivity(IntentFactory.createChatIntent(self(), friendInfoForInit.getUser_uid()));
            } else {
                startActivity(IntentFactory.createTempChatIntent(self(), friendInfoForInit.getUser_uid(), friendInfoForInit.getNickname()));
            }
        });

        // === 主界面上右边点击后可预览的大头像按钮
        this.findViewById(R.id.sns_friend_info_form_friendAdavarImageView).setOnClickListener(view -> {
            // Admin accounts have no avatar to preview, so only a warning toast is shown.
            if (ToolKits.isSystemAdmin(friendInfoForInit.getUser_uid())) {
                WidgetUtils.showToastLong(self(), "系统账号，没有头像可看哦！", WidgetUtils.ToastType.WARN);
            } else {
                // An empty avatar file name gives a "no image" toast instead of opening the
                // viewer.
                if (!CommonUtils.isStringEmpty(friendInfoForInit.getUserAvatarFileName())) {
                    AvatarHelper.showAvatarImage(self(), friendInfoForInit.getUser_uid(), null);
                } else {
                    WidgetUtils.showToastLong(self(), FriendInfoActivity.this.$$(R.string.user_info_avatar_image_not_exists),
                            WidgetUtils.ToastType.WARN);
                }}
        });

        // Opens the photo gallery for this uid; the false flag is passed to the Intent factory
        // unchanged.
        layoutOfPhotos.setOnClickListener(view -> {
            if (friendInfoForInit != null) {
                startActivity(IntentFactory.createPhotosViewActivityIntent(self(), friendInfoForInit.getUser_uid(), false));
            }
        });

        layoutOfPVoices.setOnClickListener(view -> {
            if (friendInfoForInit != null) {
                startActivity(IntentFactory.createPVoiceViewActivityIntent(self(), friendInfoForInit.getUser_uid(), false));
            }
        });

        // ====以下代码要确保已有相关数据的初始化（过程源于initViews中的refreshToView(friendInfoForInit) 调用）
        if (isFriend()) {
            // One listener shared by the remark, phone and description buttons; the result comes
            // back with REQUEST_CODE_FOR_GO_TO_REMARK_EDIT.
            View.OnClickListener remarkEditListener = view -> startActivityForResult(IntentFactory.createFriendRemarkEditIntent(self(), friendInfoForInit.getUser_uid()), REQUEST_CODE_FOR_GO_TO_REMARK_EDIT);
            this.btnRemark.setOnClickListener(remarkEditListener);
            this.btnMobileNum.setOnClickListener(remarkEditListener);
            this.btnMoreDesc.setOnClickListener(remarkEditListener);
        }
    }

    /**
     * 检查是否“可临时聊天”的有效情况，不满足时通过Toast给出提示信息。
     *
     * @param checkSelf true则检查待聊主体是自已时返回false
     * @param checkAlreadyFriend true则检查待聊主体已是你的好友时返回false. <b>（主要用于临时聊天）</b>
     * @return true表示满足临时聊天的条件，否则不满足临时聊天条件
     */
    @SuppressWarnings("deprecation")
    private boolean checkValidForTempChat(boolean checkSelf, boolean checkAlreadyFriend) {
        // 不能是自已
        if (checkSelf && friendInfoForInit.getUser_uid().equals(this.lu() != null ? this.lu().getUser_uid() : null)) {
            // Reached when the viewed uid equals the local uid. If lu() returns null, equals(null)
            // is false and the check passes.
            WidgetUtils.showToastLong(self(), this.$$(R.string.sns_friend_info_form_tempchat_self_tip), WidgetUtils.ToastType.WARN);
            return false;
        }

        // 不能是已添加的好友
        if (checkAlreadyFriend && isFriend()) {
            // The toast text is built from a string resource with the nickname filled in.
            WidgetUtils.showToastLong(self(),
                    com.selsatec.android.ToolKits.i18n(this, R.string.sns_friend_info_form_tempchat_hasadd_tip, this.friendInfoForInit.getNickname()),
                    WidgetUtils.ToastType.WARN);
            return false;
        }

        // Both enabled checks passed, or were switched off by the flags.
        return true;
    }

    /**
     * 本界面数据是否“好友”种类数据。
     *
     * @return true表示本界面的人是该用户的好友类型，否则是非好友类型（可能是陌生人，亦可能等同于陌生人的“临时好友”，
     * 因此后续代码中的一些处理要区别开来）
     */
    private boolean isFriend() {
        // Reads the roster on every call rather than caching it, so later calls reflect roster
        // changes.
        FriendsListProvider flp = this.imc().getFriendsListProvider();

        // False when the entity or the provider is null, so such cases take the non-friend paths.
        return this.friendInfoForInit != null
                && flp != null && flp.isUserInRoster2(friendInfoForInit.getUser_uid());
    }

    /**
     * Any non-entity argument, including null, skips the field filling and only shows a warning.
     */
    @Override
    protected void refreshToView(Object dataObj) {
        if (dataObj != null && dataObj instanceof RosterElementEntityNew) {
            RosterElementEntityNew reen = (RosterElementEntityNew) dataObj;

            // The title shows the remark-aware name, and the line below always shows the raw
            // nickname with a prefix.
            this.viewNickname.setText(reen.getNickNameWithRemark());
            this.viewOriginalNickname.setText("昵称：" + reen.getNickname());
            this.viewUid.setText(reen.getAccountNumber());
            this.viewRegisterTime.setText(reen.getRegister_time());
            // An empty login time shows "从未登陆"; otherwise the timestamp is reformatted to minute
            // precision.
            this.viewLatestLoginTime.setText(CommonUtils.isStringEmpty(reen.getLatest_login_time()) ? "从未登陆" : getLatestLoginTimeStr(reen.getLatest_login_time()));

            this.viewStatus.setText($$(reen.isOnline() ? R.string.sns_friend_list_form_item_status_online : R.string.sns_friend_list_form_item_status_offline));
            this.viewStatus.setTextColor(reen.isOnline() ? this.getResources().getColor(R.color.sns_friend_list_form_item_status_txt_color_online) : this.getResources().getColor(R.color.sns_friend_list_form_item_status_txt_color_offline));

            // When the status text is empty the view keeps its layout text, whereas the
            // description below falls back to "-".
            if (!CommonUtils.isStringEmpty(reen.getWhatsUp(), true))
                this.viewWhatsup.setText(reen.getWhatsUp());

            if (!CommonUtils.isStringEmpty(reen.getUserDesc(), true)) {
                this.viewOtherCaption.setText(reen.getUserDesc());
            } else {
                this.viewOtherCaption.setText("-");
            }

            // 性别图标（显示在在线状态文字的右边）
            int imgResId = reen.isMan() ? R.drawable.sns_friend_list_form_item_male_img : R.drawable.sns_friend_list_form_item_female_img;
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size before it is attached.
            Drawable statusImg = this.getResources().getDrawable(imgResId);
            statusImg.setBounds(0, 0, statusImg.getMinimumWidth(), statusImg.getMinimumHeight());
            this.viewStatus.setCompoundDrawables(null, null, statusImg, null);

            //头像处理
            if (!CommonUtils.isStringEmpty(friendInfoForInit.getUserAvatarFileName())) {
                ImageCacheLoader.loadAvatarImgWithGlide(this, friendInfoForInit.getUser_uid(),
                        friendInfoForInit.getUserAvatarFileName(), viewAvadar, 6,
                        R.drawable.default_avatar_yuan_70_3x, true, true);
            }
            // Remark fields are refreshed through the same method that onActivityResult calls
            // after an edit.
            refreshToViewForRemark(reen);
        } else {
            // Logs and shows the unexpected value, e.g. "dateToView=null".
            Log.w(TAG, "dateToView=" + dataObj);
            WidgetUtils.showToast(this, "dateToView=" + dataObj, WidgetUtils.ToastType.WARN);
        }

        // Without an entity there is no uid for the count query, so an alert is shown and the
        // method returns here.
        if (this.friendInfoForInit == null) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("APP出现了未知异常，请退出后再重新启动应用！")
                    .setPositiveButton($$(R.string.general_ok), null)
                    .show();
            return;
        }
        //==================== 照片数量处理
        new ProfileHelper.QueryPhotosAndPVoiceCountAsyncTask(FriendInfoActivity.this, friendInfoForInit.getUser_uid())
        {
            // A count of zero or below hides the number. The row itself is made visible only for a
            // positive count, e.g. 3 shows "3".
            @Override
            protected void onPostExecute_findPhotoCount(int result)
            {
                // 有值表示查询成功
                if (result > 0) {
                    layoutOfPhotos.setVisibility(View.VISIBLE);
                    viewPhotosCount.setVisibility(View.VISIBLE);
                    // 如果照片总数大于0，显示并刷新其文本值。
                    viewPhotosCount.setText(String.valueOf(result));
                }else {
                    viewPhotosCount.setVisibility(View.GONE);
                }
            }
            // Same rule as the photo count, applied to the voice row.
            @Override
            protected void onPostExecute_findPVoiceCount(int result)
            {
                // 有值表示查询成功
                if (result > 0) {
                    layoutOfPVoices.setVisibility(View.VISIBLE);
                    viewPVoicesCount.setVisibility(View.VISIBLE);
                    // 如果语音总数大于0，显示并刷新其文本值。
                    viewPVoicesCount.setText(String.valueOf(result));
                }else {
                    viewPVoicesCount.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * refreshToView方法中调用的关于众备注信息显示的代码。
     *
     * @param reen 当前好友的实体对象
     */
    private void refreshToViewForRemark(RosterElementEntityNew reen) {
        // The nickname is always refreshed, but the remark details below are touched only for
        // friends.
        this.viewNickname.setText(reen.getNickNameWithRemark());
        if (isFriend()) {
            //------------原始昵称. 有备注时才显示，没有备注时隐藏起来
            if (!CommonUtils.isStringEmpty(reen.getFriendRemark()))
                this.viewOriginalNickname.setVisibility(View.VISIBLE);
            else
                this.viewOriginalNickname.setVisibility(View.GONE);

            //------------好友备注信息：手机号码等
            this.viewMobileNum.setText(reen.getFriendMobileNum());
            // The text is filled before the visibility checks, so an empty value leaves an empty,
            // hidden row.
            this.viewMoreDesc.setText(reen.getFriendMoreDesc());
            // 用户备注：手机号码等显示
            if (CommonUtils.isStringEmpty(reen.getFriendMobileNum(), true)) {
                // A phone remark that is empty (checked with the true flag) hides both the row and
                // its separator.
                this.layoutMobileNum.setVisibility(View.GONE);
                this.viewMobileNumHSeperator.setVisibility(View.GONE);
            } else {
                this.layoutMobileNum.setVisibility(View.VISIBLE);
                this.viewMobileNumHSeperator.setVisibility(View.VISIBLE);
            }

            // 详情信息显示
            if (CommonUtils.isStringEmpty(reen.getFriendMoreDesc(), true)) {
                // A description remark is shown or hidden by the same rule as the phone remark.
                this.layoutMoreDesc.setVisibility(View.GONE);
                this.viewMoreDescHSeperator.setVisibility(View.GONE);
            } else {
                this.layoutMoreDesc.setVisibility(View.VISIBLE);
                this.viewMoreDescHSeperator.setVisibility(View.VISIBLE);
            }
        }
    }

    //-------------------------------------------------------------------------------------------------ChoiceItemPopWindow定制类实现：“更多操作”菜单
    private class MorePopWindow extends ChoiceItemPopWindow {
        /**
         * Buttons from the popup layout, bound in initContentViewComponents.
         */
        private Button btnDelete, btnCancel, btnReport;

        /**
         * itemsOnClick comes from showMenuWindow and is attached only to the delete button.
         */
        public MorePopWindow(Activity context, View.OnClickListener itemsOnClick) {
            super(context, itemsOnClick,
                    R.layout.sns_friend_info_popmenu_dialog, R.id.sns_friend_info_popmenu_dialog_pop_layout);
        }

        @Override
        protected void initContentViewComponents(View initedContentView) {
            // Cancel uses the base class's own closing listener, delete uses the outer listener,
            // and report is handled here.
            btnDelete = initedContentView.findViewById(R.id.sns_friend_info_popmenu_dialog_btn_delete);
            btnCancel = initedContentView.findViewById(R.id.sns_friend_info_popmenu_dialog_btn_cancel);
            btnReport = initedContentView.findViewById(R.id.sns_friend_info_popmenu_dialog_btn_report);
            // 取消按钮
            btnCancel.setOnClickListener(this.createCancelClickListener());
            // 删除按钮
            btnDelete.setOnClickListener(this.mItemsOnClick);
            // 举报按钮
            btnReport.setOnClickListener(v -> {
                // Opens the report screen with the viewed uid under the extra "id", then closes
                // the menu.
                Intent intent=new Intent(FriendInfoActivity.this,Report1Activity.class);
                intent.putExtra("id",friendInfoForInit.getUser_uid());
                startActivity(intent);
                this.dismiss();
            });
        }
    }

    /**
     * 可预览相册图片预览Task.
     */
    public class PreviewPhotosAsyncTask extends AsyncTask<Object, Integer, DataFromServer> {
        /**
         * Used only as the context for loading preview images.
         */
        private Context parentActivity = null;

        public PreviewPhotosAsyncTask(Context parentActivity) {
            this.parentActivity = parentActivity;
        }

        @Override
        protected DataFromServer doInBackground(Object... params) {
            // Runs on a background thread and reads friendInfoForInit's uid.
            return HttpRestHelper.queryPhotosPreviewListFromServer(friendInfoForInit.getUser_uid());
        }

        @Override
        protected void onPostExecute(DataFromServer dataFromServer) {
            // A null or unsuccessful response leaves the preview area as the layout defines it.
            if (dataFromServer != null && dataFromServer.isSuccess()) {
                try {
                    Gson gson = new Gson();
                    // The return value is a JSON string read as a list of lists, where element 0
                    // of each inner list is a photo file name.
                    Vector<Vector> photoFileNames = gson.fromJson(((String) dataFromServer.getReturnValue())
                            , new TypeToken<Vector<Vector>>() {
                            }.getType());
                    if (photoFileNames.size() > 0) {
                        // 获得最多4个照片预览的实际控件
                        ViewGroup layoutPreview = findViewById(R.id.sns_friend_list_form_item_photos_previewLL);
                        // There are four preview slots, filled in server order.
                        ImageView previewViews[] = new ImageView[]{
                                (ImageView) findViewById(R.id.sns_friend_list_form_item_photos_preview1View)
                                , (ImageView) findViewById(R.id.sns_friend_list_form_item_photos_preview2View)
                                , (ImageView) findViewById(R.id.sns_friend_list_form_item_photos_preview3View)
                                , (ImageView) findViewById(R.id.sns_friend_list_form_item_photos_preview4View)};

                        layoutPreview.setVisibility(View.VISIBLE);

                        // Advances by one per photo, so the n-th photo goes into slot n.
                        int pi = 0;
                        for (Vector photoInfo : photoFileNames) {
                            String photoFileName = (String) photoInfo.elementAt(0);
                            ImageView currentPreView = previewViews[pi++];
                            // Each preview loads the thumbnail name, e.g. "a.jpg" becomes
                            // "th_a.jpg" in the download URL.
                            currentPreView.setVisibility(View.VISIBLE);

                            // 加载图片预览
                            ImageCacheLoader.loadImgWithGlide(this.parentActivity,
                                    UploadPhotoHelper.getPhotoDownloadURL(parentActivity, "th_" + photoFileName),
                                    null,
                                    currentPreView, 6,
                                    R.drawable.common_default_img_no_border_50dp_3x_r18px, -1,
                                    false, false);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or load error is only logged, leaving whatever previews were
                    // already set.
                    Log.w(PreviewPhotosAsyncTask.class.getSimpleName(), e.getMessage(), e);
                }
            }
        }
    }


    /**
     * 格式化为默认时区的时间：1999-11-26 13:53:00.0 --> “1999-11-26 13:53”
     */
    private static String getLatestLoginTimeStr(String latestLoginTimestamp) {
        // Called only with a non-empty timestamp; formatting is delegated to TimeToolKit with a
        // minute-precision pattern.
        return TimeToolKit.convertTimstampToDefaultTimeZone(latestLoginTimestamp, "yyyy-MM-dd HH:mm");
    }

    /**
     * Returning null is consistent with initViews turning off loading on create; the screen uses
     * only the Intent data and its own tasks.
     */
    @Override
    protected DataFromServer queryData(String... params) {
        // 本界面不通过此方法载入数据
        return null;
    }


    /**
     * Any result other than RESULT_OK is ignored, and the method returns before reaching super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataCarrier) {
        // 操作失败，则直接无需显示要改的信息了
        if (resultCode != Activity.RESULT_OK) return;

        // ### 好友备注修改后返回后，刷新界面
        if (requestCode == REQUEST_CODE_FOR_GO_TO_REMARK_EDIT && this.friendInfoForInit != null) {
            // The editor saves to the roster, so the updated entry is read back from the provider
            // by uid; nothing changes if it is not found.
            RosterElementEntityNew recomment = this.imc()
                    .getFriendsListProvider().getFriendInfoByUid2(this.friendInfoForInit.getUser_uid());
            if (recomment != null)
                this.refreshToViewForRemark(recomment);
        }
        // Called only for RESULT_OK, after any remark refresh.
        super.onActivityResult(requestCode, resultCode, dataCarrier);
    }


    /**
     * Reachable only from btnMore, which exists only for friends.
     */
    public void showMenuWindow() {
        // Dismisses the menu first; only the delete id leads on, to a confirmation dialog.
        View.OnClickListener itemsOnClick = v -> {
            menuWindow.dismiss();
            // 删除好友
            if (v.getId() == R.id.sns_friend_info_popmenu_dialog_btn_delete)
                new AlertDialog.Builder(self())
                        .setTitle(R.string.roster_list_delete_title)
                        .setMessage(MessageFormat
                                .format($$(R.string.roster_list_delete_confirm_message),
                                        FriendInfoActivity.this.friendInfoForInit.getNickNameWithRemark()))
                        .setPositiveButton(R.string.general_yes,
                                (dialog, whichButton) -> new DeleteFriendAsync(self()).execute(FriendInfoActivity.this.friendInfoForInit)
                        )
                        .setNegativeButton(R.string.general_no, null).show();
        };
        // A fresh popup for each call, anchored at the bottom centre of the main layout.
        menuWindow = new MorePopWindow(FriendInfoActivity.this, itemsOnClick);
        menuWindow.showAtLocation((View) findViewById(R.id.sns_friend_info_MainLL),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
