/*
 * Runs the one-to-one chat screen with a single friend, whose uid comes from the launching intent
 * and is stored in friendUIDForInit before initViews reads it. Messages live in one observable
 * list, chattingDatas, which the inner list adapter reads back through getChattingDatas. That list
 * is filled either from the local messages provider (first page of 20) or, when a message must be
 * highlighted, from paged cloud requests driven by scroll position; its observer refreshes the
 * list and either scrolls to the bottom or raises the unread balloon. The input bar switches
 * between text, reply, hold-to-talk voice, emoji and a "plus" panel whose numbered actions start
 * pickers, calls or other screens, and their results come back through onActivityResult by request
 * code. Observers are attached to the IM client manager in onResume and detached in onPause or
 * onDestroy, while EventBus events drive replies, blacklist changes, two-way recall,
 * burn-after-read deletion and emoji sending.
 */
package com.zk.rbchat.logic.chat_friend;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.ObserverMain;
import com.selsatec.android.ToolKits;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.request.PostRequest;
import com.wang.avi.AVLoadingIndicatorView;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zk.bean.BlackmailFriends;
import com.zk.bean.CloudMessage;
import com.zk.bean.EventBusBean;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.ReplyBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.bean.SendEmojiBean;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.fresh.activity.SendRedPacketActivity;
import com.zk.rbchat.fresh.agora.IMCallUtil;
import com.zk.rbchat.fresh.agora.TokenBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_friend.gift.GiftsToolsPopupWindow;
import com.zk.rbchat.logic.chat_friend.impl.MoreUIWrapperX;
import com.zk.rbchat.logic.chat_friend.utils.ChatDataHelper;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_friend.utils.ObserverFactory;
import com.zk.rbchat.logic.chat_friend.utils.ReSendHelper;
import com.zk.rbchat.logic.chat_friend.vv.IRealTimeVoiceWrapper;
import com.zk.rbchat.logic.chat_friend.vv.RealTimeVoiceWrapper;
import com.zk.rbchat.logic.chat_friend.vv.VoiceCallOutDialog;
import com.zk.rbchat.logic.chat_root.AbstractChattingActivity;
import com.zk.rbchat.logic.chat_root.AbstractChattingListAdapter;
import com.zk.rbchat.logic.chat_root.ChattingListViewHolder;
import com.zk.rbchat.logic.chat_root.MessageForwardMember2Activity;
import com.zk.rbchat.logic.chat_root.face.FaceBoardView;
import com.zk.rbchat.logic.chat_root.impl.AbstractMoreUIWrapper;
import com.zk.rbchat.logic.chat_root.impl.UnreadMessageBallonWrapper;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageWrapper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceDialog;
import com.zk.rbchat.permission2.PermissionManager;
import com.zk.rbchat.utils.BroadcastToolKits;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.SendUtils;

import java.io.File;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zk.rbchat.ServerSetting;

/**
 * Chat activity for chat type 0 (friend chat); the shared list, face and long-press behaviour come
 * from AbstractChattingActivity, and this class adds the friend-specific wiring.
 */
public class FriendChattingActivity extends AbstractChattingActivity {
    private static final String TAG = FriendChattingActivity.class.getSimpleName();
    /**
     * 一次最多选择的图片数量
     */
    private static final int INT_MAXSIZE_IMG = 9;
    private Button btnBackToFriends = null;
    private Button btnSeeMore = null;
    private Button btnSendVoice = null;
    private ListView listView;
    private EditText txtMsg;
    private Button btnSend;
    private Button btnOpenPlusFunctions;
    private Button btnOpenFace;
    /**
     * Reply state: filled by the reply EventBus handler, read by doSendTextMessage to build a
     * ReplyBean, and reset after a reply is sent; closing the reply bar only clears isReply.
     */
    private boolean isReply = false;
    private String strReply = "";
    private String replyName = "";
    private String replyUserId = "";
    private String replyMsgId = "";
    private int replyType = 0;
    private UnreadMessageBallonWrapper unreadMessageBallonWrapper = null;
    private SendImageWrapper menuWindowForSendPic = null;
    private ImageView mChatBgIv;
    private RosterElementEntityNew friendRee;
    private SendVoiceDialog sendVoiceDialog = null;
    private TextView tvReplay;
    private Button btnKey;
    private Button record_btn;
    private LinearLayout llReplay;
    private LinearLayout llTxt;
    private ImageView b_shots_iv;
    private LinearLayout b_shots_ll;
    private Button btnClean;
    private ImageView viewSilentIco;
    private TextView viewLiveStatus;
    private TextView viewNickName;
    private LinearLayout layoutChattingRoot = null;
    private FaceBoardView faceBoardView;
    private ImageView btnCloseReply = null;
    /**
     * Target friend uid taken from the intent; every provider lookup, observer check and outgoing
     * message in this class uses it.
     */
    private String friendUIDForInit = null;
    /**
     * Set when the screen was opened from an incoming real-time voice call; together with the call
     * time it decides in initViews whether the request is still answerable.
     */
    private boolean startupRealTimeVoiceBeCallingForInit = false;
    private long startupRealTimeVoiceBeCallingTimeForInit = 0;
    /**
     * The list the adapter displays; it starts as an empty placeholder, is replaced in
     * initToFriend, and is looked up again in deInitToFriend to detach the observer.
     */
    private ArrayListObservable<Message> chattingDatas = null;
    private ObserverMain chattingDatasObserver = null;
    private Button btnTransmit;
    private LinearLayout rlBottom;
    /**
     * Upward finger travel, in touch-event pixels, beyond which releasing the record button
     * cancels the voice message instead of sending it.
     */
    private final int UP_MOVE_CHECK_NUM = 80;
    /**
     * Y position of the ACTION_DOWN on the record button; upMove measures drag distance from it.
     */
    private int mLastY = 0;
    /**
     * Built in the field initializer; added to RosterElementEntity in onResume and removed in
     * deInitToFriend during onDestroy.
     */
    private final ObserverMain friendsLiveStatusChangeObs = createFriendsLiveStatusChangeObs();
    private FriendChattingListAdapter listAdapter;
    private BroadcastReceiver friendRemarkChangedBR = null;
    private FrameLayout layoutbottomContent = null;
    private AbstractMoreUIWrapper moreUIWrapper = null;
    private GiftsToolsPopupWindow giftsToolsPopupWindow = null;
    /**
     * Handed to the transfer-data listener in onCreate and cleared again in onDestroy.
     */
    private Observer receivedGiftObserverForCommonUI = new ObserverFactory.ReceivedGiftObserverForCommonUI(this);
    private IRealTimeVoiceWrapper realTimeVoiceWrapper = null;
    /**
     * Stays null until initViews builds it around the voice wrapper, so onResume hands the
     * listener a ready observer.
     */
    private Observer realTimeVoiceChatRequestObserver = null;
    private final Observer viodeoChatRequestObserver = new ObserverFactory.ViodeoChatRequestObserver(this);
    /**
     * Registered with the big-file upload manager in onResume and cleared in onPause.
     */
    private ObserverMain fileStatusChangedObserver = createFileStatusChangedObserver();
    /**
     * Messages picked in multi-select mode; ItemOnClickListener adds and removes entries, getView
     * clears it once multi-select ends, and the forward action sends it to the forwarding screen.
     */
    private final List<Message> selectedList = new ArrayList<>();
    /**
     * Scroll flags written by onScroll and read when scrolling stops: isDownDiv means the last
     * item is visible, isDiv means the first item is visible.
     */
    private boolean isDownDiv = false;
    private AVLoadingIndicatorView avi;
    /**
     * Page number sent with cloud paging requests; starts at 1 and grows by one each time the list
     * settles at the top.
     */
    private int currentPage = 1;
    /**
     * Permission explanation popup shown with no auto-dismiss; both the grant and deny callbacks
     * dismiss it.
     */
    PopNotification popTip = null;
    private boolean isDiv;
    /**
     * True while messages are being picked for forwarding; getView, onBackPressed and the forward
     * menu read it.
     */
    private boolean isMulti = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the chat type is already 0 for the base class's creation
        // steps.
        chatType = 0;
        super.onCreate(savedInstanceState);
        // Lets gift events received by the transfer listener reach this screen; cleared in
        // onDestroy.
        imc().getTransDataListener().setReceivedGiftObserverForCommonUI(receivedGiftObserverForCommonUI);
        if (giftsToolsPopupWindow != null) {
            giftsToolsPopupWindow.forParentResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The silent icon is shown exactly when the message tone is turned off for this friend.
        viewSilentIco.setVisibility(!PreferencesToolkits.isChatMsgToneOpen(FriendChattingActivity.this, friendUIDForInit) ? View.VISIBLE : View.GONE);
        // Tells the client manager which friend's chat is in front; onPause resets it to null.
        imc().setCurrentFrontChattingUserUID(friendUIDForInit);
        imc().getTransDataListener().setViodeoChatRequestObserver(this.viodeoChatRequestObserver);
        imc().getTransDataListener().setRealTimeVoiceChatRequestObserver(this.realTimeVoiceChatRequestObserver);
        RosterElementEntity.addLiveStatusChangeObs(friendsLiveStatusChangeObs);
        imc().getBigFileUploadManager().setFileStatusChangedObserver(fileStatusChangedObserver);
        // Resets the alarm counter for this friend to 0, using alarm type 4, the same type
        // delReCall clears.
        imc().getAlarmsProvider().resetFlagNum(4, friendUIDForInit, 0, true);
        // Re-reads the friend's online flag, since status changes while paused were not observed
        // by this screen.
        refreshLiveStatusUIAuto();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches everything onResume attached, except the live-status observer, which
        // deInitToFriend removes.
        imc().setCurrentFrontChattingUserUID(null);
        imc().getTransDataListener().setViodeoChatRequestObserver(null);
        imc().getTransDataListener().setRealTimeVoiceChatRequestObserver(null);
        imc().getBigFileUploadManager().setFileStatusChangedObserver(null);

        // Hides the recording dialog so it does not stay over the screen when the user leaves
        // mid-recording.
        if (this.sendVoiceDialog != null)
            this.sendVoiceDialog.hide();

    }

    @Override
    protected void onDestroy() {
        // Asks the server to reset the unread cloud-message count for this friend; both outcomes
        // are ignored.
        if (friendRee != null) HttpUtil.cloudMessagesRecordClearNotReadCloudMsgNum(friendRee.getUser_uid(), u.getUser_uid(), Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Ends any running voice chat with no confirmation, since the screen is going away.
        realTimeVoiceWrapper.stopNoConfirm(true);
        EventBusUtil.unRegister(this);
        if (this.sendVoiceDialog != null)
            this.sendVoiceDialog.dismiss();

        if (this.listAdapter != null) {
            this.listAdapter.forParentDestraoy();
        }

        // Detaches the chat-list and live-status observers for this friend.
        deInitToFriend(this.friendUIDForInit);

        imc().getTransDataListener().setReceivedGiftObserverForCommonUI(null);
        if (giftsToolsPopupWindow != null) {
            giftsToolsPopupWindow.forParentPause();
        }

        // Unregisters the receiver created in initBroadCastReciever.
        BroadcastToolKits.friendRemarkChanged_UNREGISTER(this,
                this.friendRemarkChangedBR);

        // The base onDestroy runs last, after this class has released its own listeners.
        super.onDestroy();
    }

    @Override
    public void finish() {

        // While a voice chat is running, leaving asks first; on "yes" the chat is stopped and
        // FriendChattingActivity.super.finish is called directly so this confirmation is not shown
        // a second time.
        if (realTimeVoiceWrapper != null && realTimeVoiceWrapper.isTalking()) {
            new AlertDialog.Builder(this).setTitle(R.string.general_prompt)
                    .setMessage(getString(R.string.real_time_chat_end_chatting))
                    .setPositiveButton(R.string.general_yes,
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    realTimeVoiceWrapper.stopNoConfirm(true);
                                    FriendChattingActivity.super.finish();
                                }
                            })
                    .setNegativeButton(getString(R.string.general_no), null).show();
        } else
            super.finish();
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();

        // The parsed list is positional: index 0 is the friend uid (String), 1 the incoming-call
        // flag (Boolean), 2 the call time in milliseconds (Long); a different order fails the
        // casts below.
        ArrayList<Object> datas = IntentFactory.parseChatIntent(this.getIntent());

        this.friendUIDForInit = (String) datas.get(0);
        this.startupRealTimeVoiceBeCallingForInit = (Boolean) datas.get(1);
        this.startupRealTimeVoiceBeCallingTimeForInit = (Long) datas.get(2);

        // for super
        this.toId = this.friendUIDForInit;
        this.toName = null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The local user is needed by loadData, the reply handler, call tokens and loadBackdrop,
        // so it is read before any of them.
        u = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        setContentView(R.layout.chatting_list_view);
        // Required for the @Subscribe handlers below; onDestroy unregisters.
        EventBusUtil.register(this);
        // May be null when the uid is not in the friends list; the blacklist check below tests for
        // that.
        this.friendRee = this.imc().getFriendsListProvider().getFriendInfoByUid2(this.friendUIDForInit);

        this.btnClean = findViewById(R.id.btnClean);
        this.llTxt = findViewById(R.id.llTxt);
        this.b_shots_ll = findViewById(R.id.b_shots_ll);
        this.b_shots_iv = findViewById(R.id.b_shots_iv);
        this.txtMsg = (EditText) this.findViewById(R.id.chatting_list_view_msgEdit);
        this.btnSendVoice = (Button) this.findViewById(R.id.chatting_list_view_voiceRecordBtn);
        this.btnSend = (Button) this.findViewById(R.id.chatting_list_view_sendBtn);
        this.btnOpenPlusFunctions = (Button) this.findViewById(R.id.chatting_list_view_plusBtn);
        this.viewNickName = (TextView) this.findViewById(R.id.chatting_list_view_nickNameView);
        this.viewSilentIco = (ImageView) this.findViewById(R.id.chatting_list_view_silentIconView);
        this.viewLiveStatus = (TextView) this.findViewById(R.id.chatting_list_view_liveStatusView);
        this.btnBackToFriends = (Button) this.findViewById(R.id.chatting_list_view_backToFriendsBtn);
        this.btnSeeMore = (Button) this.findViewById(R.id.chatting_list_view_seeMoreBtn);
        this.btnCloseReply = (ImageView) this.findViewById(R.id.chatting_list_view_reply);
        this.mChatBgIv = (ImageView) this.findViewById(R.id.chat_bg);
        this.llReplay = (LinearLayout) this.findViewById(R.id.llReplay);
        this.tvReplay = (TextView) this.findViewById(R.id.tvReplay);
        this.btnKey = (Button) this.findViewById(R.id.chatting_list_view_voiceRecordBtn2);
        this.record_btn = findViewById(R.id.record_btn);
        this.avi = findViewById(R.id.avi);

        this.layoutChattingRoot = (LinearLayout) this.findViewById(R.id.chatting_list_view_rootLL);
        this.layoutbottomContent = (FrameLayout) this.findViewById(R.id.chatting_list_view_bottomContentFL);

        btnTransmit = findViewById(R.id.btn_transmit);
        rlBottom = findViewById(R.id.rl_bottom);
        this.listView = (ListView) this.findViewById(R.id.chatting_list_view_listView);
        // The adapter must exist before initToFriend, which calls setListData on it.
        this.initListViewAndAdapter();
        this.initToFriend();

        // The request observer wraps the wrapper's operation layout, so the wrapper is built
        // first.
        this.realTimeVoiceWrapper = new RealTimeVoiceWrapper(this);
        this.realTimeVoiceChatRequestObserver = new ObserverFactory.RealTimeVoiceChatRequestObserver(this,
                this.realTimeVoiceWrapper.getLayoutOfRealTimeVoiceOpr(), this.realTimeVoiceWrapper);

        if (startupRealTimeVoiceBeCallingForInit) {
            // 来电请求超过26秒视为已失效
            if ((System.currentTimeMillis() - startupRealTimeVoiceBeCallingTimeForInit) > 26000L) {
                new AlertDialog.Builder(this.self())
                        .setTitle($$(R.string.general_prompt))
                        .setMessage($$(R.string.real_time_chat_be_request_from_notification_timeout_hint))
                        .setPositiveButton($$(R.string.real_time_chat_be_request_from_notification_timeout_hint_btn),
                                (dialog, which) -> {
                                    sendPlainTextMessageImpl($$(R.string.real_time_chat_be_request_from_notification_timeout_hint_message), null);
                                })
                        .setNegativeButton($$(R.string.general_cancel), null)
                        .show();
            } else {
                if (this.realTimeVoiceChatRequestObserver != null) {
                    // For a fresh request, the stored observer is fed the friend uid as if the
                    // call request had just arrived.
                    this.realTimeVoiceChatRequestObserver.update(null,
                            this.friendUIDForInit);
                }
            }
        }

        loadBackdrop();

        //初始化发送图片
        this.menuWindowForSendPic = new SendImageWrapper(this, this.layoutChattingRoot, this.friendUIDForInit, Const.CHAT_TYPE_FREIDN$CHAT, "");
        //初始化more
        initChatFunctionsUI();
        //初始化表情布局
        initFaceUI();
        // An oppositeBlackmail value of "1" means the friend has blocked this user; input, face,
        // plus and send controls are disabled and a toast explains why.
        if (friendRee != null && "1".equals(friendRee.getOppositeBlackmail())) {
            //被对方拉入黑名单
            this.btnSendVoice.setClickable(false);
            this.txtMsg.setFocusable(false);
            this.btnOpenFace.setClickable(false);
            this.btnOpenPlusFunctions.setClickable(false);
            this.btnSend.setClickable(false);
            txtMsg.setHint("你已被对方拉入黑名单");
            ToastUtils.showShort("你已被对方拉入黑名单");

        }

        // Paging by scroll: stopping with the first item visible loads an older page before it; in
        // highlight mode, stopping with the last item visible loads newer messages after it.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isDiv) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        //滚动到顶部，加载数据
                        currentPage++;
                        // The oldest loaded message's fingerprint anchors the request for the page
                        // before it (mode 2).
                        Message message = listAdapter.getChattingDatas().getDataList().get(0);
                        loadData(message.getFingerPrintOfProtocal(), 2);
                    }
                }
                //定位消息
                if (!StringUtils.isEmpty(highlightOnceMsgFingerprint)) {
                    if (isDownDiv) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            //滚动到底部，加载数据
                            Message message = listAdapter.getChattingDatas().getDataList().get(listAdapter.getChattingDatas().getDataList().size() - 1);
                            loadData(message.getFingerPrintOfProtocal(), 3);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only visibility is recorded here; loading waits until scrolling stops, so one
                // fling triggers a single request.
                if (firstVisibleItem == 0) {
                    //滚动到顶部
                    isDiv = true;
                } else {
                    //未滚动到顶部
                    isDiv = false;
                }

                //定位消息 滚动到底部判断
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    isDownDiv = true;
                } else {
                    isDownDiv = false;
                }
            }
        });
    }

    /**
     * Fetches one cloud page around a fingerprint. Mode 3 appends newer records without a spinner;
     * other modes prepend older records, and mode 1 also highlights the target message. After a
     * prepend, setSelection(records.size()) keeps the former first row in view: with 20 records
     * prepended it selects index 20, the row that was at the top.
     */
    private void loadData(String fingerprint, int statusS) {
        if (statusS != 3) {
            avi.setVisibility(View.VISIBLE);
            avi.show();
        }
        // Both the friend and local uids are sent, with chat type 0 and the current page number.
        HttpUtil.cloudMessagesGetPage(currentPage, friendRee.getUser_uid(), u.getUser_uid(), 0, fingerprint, statusS, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                List<Message> records = new Gson().fromJson(data, CloudMessage.class).getRecords();
                if (statusS == 3) {
                    listAdapter.getChattingDatas().getDataList().addAll(records);
                    listAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.getChattingDatas().getDataList().addAll(0, records);
                    listAdapter.notifyDataSetChanged();
                    // Without this the list would jump to the new top rows after a prepend.
                    listView.setSelection(records != null ? records.size() : 0);
                }
                avi.setVisibility(View.GONE);
                avi.hide();
                if (statusS == 1) {
                    doHighlightOnceMessage(listView, records);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // Tapping the live status, the nickname or the more button opens the chat info screen with
        // request code 1015, whose result can close this chat.
        View.OnClickListener aclChatInfo = view -> gotoChatInfoActivity(self(), friendUIDForInit, viewNickName.getText().toString());
        this.viewLiveStatus.setOnClickListener(aclChatInfo);
        this.viewNickName.setOnClickListener(aclChatInfo);
        this.btnSeeMore.setOnClickListener(aclChatInfo);

        b_shots_ll.setOnClickListener(v -> {
            // Opens the preview-and-send screen for the stored screenshot path; "No_Shots" is the
            // marker for no pending screenshot.
            startActivity(IntentFactory.createPreviewAndSendActivityIntent(this, 0, SPUtils.getInstance().getString("screen_shots", "No_Shots"), friendUIDForInit, Const.CHAT_TYPE_FREIDN$CHAT));
        });
        // 添加发送功能
        this.btnSend.setOnClickListener(v -> doSendTextMessage());

        // Leaves reply mode: hides the bar, brings back the voice button and restores the normal
        // hint; the reply fields are overwritten by the next reply event.
        btnCloseReply.setOnClickListener(v -> {
            llReplay.setVisibility(View.GONE);
            btnSendVoice.setVisibility(View.VISIBLE);
            llReplay.setVisibility(View.GONE);
            isReply = false;
            txtMsg.setHint("请输入消息");
        });

        this.btnBackToFriends.setOnClickListener(view -> finish());
        // Shows a usage note only when the microphone is not yet granted, then asks; on grant the
        // bar switches to hold-to-talk mode.
        btnSendVoice.setOnClickListener(v -> {
            if (!XXPermissions.isGranted(FriendChattingActivity.this, Manifest.permission.RECORD_AUDIO)) {
                popTip = PopNotification.show("麦克风权限使用说明\n麦克风权限用于录音。").noAutoDismiss();
            }

            PermissionManager.requestPermission_RECORD_AUDIO(self(), new java.util.Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    if (popTip != null) {
                        popTip.dismiss();
                    }
                    FriendChattingActivity.this.btnSendVoice.setVisibility(View.GONE);
                    record_btn.setVisibility(View.VISIBLE);
                    txtMsg.setVisibility(View.GONE);
                    llTxt.setVisibility(View.GONE);
                    btnKey.setVisibility(View.VISIBLE);
                    listAdapter.showLastItem();
                }
            }, new java.util.Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    if (popTip != null) {
                        popTip.dismiss();
                    }
                }
            });

        });

        // Returns from hold-to-talk to keyboard input, the reverse of the grant callback above.
        btnKey.setOnClickListener(v -> {
            FriendChattingActivity.this.btnSendVoice.setVisibility(View.VISIBLE);
            record_btn.setVisibility(View.GONE);
            txtMsg.setVisibility(View.VISIBLE);
            llTxt.setVisibility(View.VISIBLE);
            btnKey.setVisibility(View.GONE);
        });

        // Hold-to-talk: DOWN records Y, creates the dialog once and shows it; MOVE updates the tip
        // depending on whether the finger is past the cancel distance; UP sends or dismisses.
        // Returning false leaves the button's own touch handling in place.
        record_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    mLastY = (int) event.getY();// 获取触摸事件触摸位置的Y坐标
                    if (sendVoiceDialog == null) {
                        sendVoiceDialog = new SendVoiceDialog(FriendChattingActivity.this, FriendChattingActivity.this.friendUIDForInit, Const.CHAT_TYPE_FREIDN$CHAT);
                    }
                    sendVoiceDialog.show();
                    record_btn.setText("松开发送");
                } else if (action == MotionEvent.ACTION_UP) {
                    // upMove compares this Y with the DOWN position: released 90 px above the
                    // start gives 90 > 80, so the recording is dismissed rather than sent.
                    if (upMove((int) event.getY()) == false) {
                        // Cleared after sending so a stale start position is not reused.
                        mLastY = 0;
                        sendVoiceDialog.send();
                    } else {
                        sendVoiceDialog.dismiss();
                    }
                    record_btn.setText("按住说话");
                } else if (action == MotionEvent.ACTION_MOVE) {
                    boolean slide = upMove((int) event.getY());
                    if (slide) {
                        sendVoiceDialog.setTip("松开手指,取消发送");
                    } else {
                        sendVoiceDialog.setTip("手指上滑,取消发送");
                    }

                }
                return false;
            }
        });

        //转发
        btnTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 0 forwards the selected messages one by one (transmitType 0); option 1
                // forwards them merged (transmitType 11) and also passes the friend's nickname.
                BottomMenu.show(new String[]{"逐条转发", "合并转发"}, new OnMenuItemClickListener<BottomMenu>() {
                    @Override
                    public boolean onClick(BottomMenu dialog, CharSequence text, int which) {
                        if (which == 0) {
                            isMulti = false;
                            // Leaving multi-select and refreshing makes getView, on its next pass,
                            // hide the checkboxes and clear selectedList.
                            listAdapter.notifyDataSetChanged();
                            Intent intent = new Intent(FriendChattingActivity.this, MessageForwardMember2Activity.class);
                            intent.putExtra("transmitList", (Serializable) selectedList);
                            intent.putExtra("transmitType", 0);
                            startActivity(intent);
                        } else {
                            isMulti = false;
                            listAdapter.notifyDataSetChanged();
                            Intent intent = new Intent(FriendChattingActivity.this, MessageForwardMember2Activity.class);
                            intent.putExtra("transmitList", (Serializable) selectedList);
                            intent.putExtra("transmitType", 11);
                            intent.putExtra("friend_name", friendRee.getNickname());
                            startActivity(intent);
                        }
                        return false;
                    }
                });
            }
        });

        // Two-way recall: re-reads the friend record, stops with a toast if the user is not a
        // friend, otherwise asks for confirmation and runs delReCall.
        btnClean.setOnClickListener(v -> {
            //获取朋友信息
            friendRee = MyApplication.getInstance(this).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(friendUIDForInit);
            //好友关系验证
            if (friendRee == null) {
                ToastUtils.showShort("不是好友关系，无法发送消息");
                return;
            }
            MessageDialog.show("双向撤回", "聊天记录一键双向撤回，同时删除你和对方设备上的聊天记录，撤回数据多次覆盖删除，不可找回。", "确定", "取消").setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                @Override
                public boolean onClick(MessageDialog baseDialog, View v) {
                    delReCall();
                    return false;
                }
            });
        });

        this.initChatFunctionsLisnter();

        // 初始化长按列表的监听
        super.initListViewListenersImpl(FriendChattingActivity.this, listView, listAdapter);
    }

    /**
     * A placeholder list is created when none exists, so the adapter has a non-null source until
     * initToFriend supplies the real one.
     */
    private void initListViewAndAdapter() {
        if (this.chattingDatas == null) {
            this.chattingDatas = new ArrayListObservable<>();
        }

        // 设置“回到底部”bt
        unreadMessageBallonWrapper = new UnreadMessageBallonWrapper(this, R.id.chatting_list_view_unreadBallonBtn) {
            @Override
            protected void fireOnClickBallon() {
                if (listAdapter != null) {
                    listAdapter.showLastItem();
                }
            }
        };

        //获取adapter
        this.listAdapter = new FriendChattingListAdapter(this, listView, friendUIDForInit);
        this.listView.setAdapter(this.listAdapter);


    }

    private void initFaceUI() {
        this.btnOpenFace = (Button) this.findViewById(R.id.chatting_list_view_openFaceBtn);
        //表情点击的
        this.faceBoardView = (FaceBoardView) this.findViewById(R.id.i_faceboard);// 表情输入面板
        // The face board inserts chosen emoji into the message box.
        this.faceBoardView.setInputEt(txtMsg);

        // 让EditText里面的内容响应表情的插入
        super.initFaceListenersImpl(FriendChattingActivity.this, faceBoardView, txtMsg);
        this.faceBoardView.setOnToolBoxListener(new FaceBoardView.OnToolBoxListener() {
            @Override
            public void onShowFace() {
                // 显示表情布局前要把“+更多”窗口关闭
                moreUIWrapper.hide();
                listAdapter.showLastItem();
                // While the face board is open the button shows the keyboard icon, and on hide it
                // returns to the face icon.
                btnOpenFace.setBackgroundResource(R.mipmap.chat_key_btn);
            }

            @Override
            public void onHideFace() {
                listAdapter.showLastItem();
                btnOpenFace.setBackgroundResource(R.mipmap.temp_chat_sendimg_btn);
            }
        });
        // 开启关闭表情按钮的监听
        this.btnOpenFace.setOnClickListener(this.faceBoardView.getFunctionBtnListener(1));
    }

    /**
     * Maps plus-panel item indexes 1 to 10 to actions: media chooser, video, two kinds of call,
     * gifts, file, short video, contact card, location and red packet. Each case hides the panel
     * once it has started its action, and any other index does nothing.
     */
    private void initChatFunctionsUI() {
        this.moreUIWrapper = new MoreUIWrapperX(this, layoutbottomContent) {
            @Override
            protected void fireChatFunctionsAction(int indexInCurrentView) {
                switch (indexInCurrentView) {
                    case 1: {// 自带相册
                        chooseImageAndVideo(INT_MAXSIZE_IMG, true, true);
                        hide();
                        break;
                    }
                    case 2: {// 录制视频
                        FriendChattingActivity.this.chooseVideo(FriendChattingActivity.this);
                        hide();
                        break;
                    }
                    case 3: {
                        // Call options 3 and 4 share one flow: explain if camera or microphone is
                        // missing, request both, then POST for a call token and start a P2P call.
                        // Option 3 passes call type 1 and option 4 passes 0.
                        String[] permissions2 = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                        // 判断是否有该权限
                        boolean shouquan2 = XXPermissions.isGranted(FriendChattingActivity.this, permissions2);
                        if (!shouquan2) {
                            popTip = PopNotification.show("相机权限、麦克风权限使用说明\n相机权限用视频通话显示视频；麦克风权限用于拨打通话。").noAutoDismiss();
                        }
                        PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(FriendChattingActivity.this, new java.util.Observer() {
                            @Override
                            public void update(Observable o, Object arg) {
                                if (popTip != null) {
                                    popTip.dismiss();
                                }
                                JSONObject postData = new JSONObject();
                                //房间号
                                postData.put("room", u.getUser_uid() + "-" + friendUIDForInit);
                                JSONObject identity = new JSONObject();
                                identity.put("userId", u.getUser_uid());
                                identity.put("userName", u.getNickname());
                                // identity is stored as a JSON string inside the request body, not
                                // as a nested object.
                                postData.put("identity", identity.toJSONString());
                                PostRequest<String> request = HttpClient.getInstance().postIM(ServerSetting.map("http://203.0.113.10:50001/im/getToken"), Tag);
                                request.upJson(postData.toJSONString()).execute(new HttpCallback() {

                                    @Override
                                    public void onSuccess(int code, String msg, String data) {
                                        TokenBean bean = new Gson().fromJson(data, TokenBean.class);
                                           IMCallUtil.toCallP2P(FriendChattingActivity.this, 1, friendUIDForInit,
                                                   friendRee.getNickname(), bean.getToken(), bean.getClientUrl());
                                    }
                                });
                            }
                        }, new java.util.Observer() {
                            @Override
                            public void update(Observable o, Object arg) {
                                if (popTip != null) {
                                    popTip.dismiss();
                                }
                            }
                        });
                        // The panel closes at once, without waiting for the permission result or
                        // the token response.
                        hide();
                        break;
                    }
                    case 4: {
                        String[] permissions1 = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                        // 判断是否有该权限
                        boolean shouquan1 = XXPermissions.isGranted(FriendChattingActivity.this, permissions1);
                        if (!shouquan1) {
                            popTip = PopNotification.show("相机权限、麦克风权限使用说明\n相机权限用视频通话显示视频；麦克风权限用于拨打通话。").noAutoDismiss();
                        }

                        PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(FriendChattingActivity.this, new java.util.Observer() {
                            @Override
                            public void update(Observable o, Object arg) {
                                if (popTip != null) {
                                    popTip.dismiss();
                                }
                                JSONObject postData = new JSONObject();
                                //房间号
                                postData.put("room", u.getUser_uid() + "-" + friendUIDForInit);
                                JSONObject identity = new JSONObject();
                                identity.put("userId", u.getUser_uid());
                                identity.put("userName", u.getNickname());
                                postData.put("identity", identity.toJSONString());
                                PostRequest<String> request = HttpClient.getInstance().postIM(ServerSetting.map("http://203.0.113.10:50001/im/getToken"), Tag);
                                request.upJson(postData.toJSONString()).execute(new HttpCallback() {

                                    @Override
                                    public void onSuccess(int code, String msg, String data) {
                                        TokenBean bean = new Gson().fromJson(data, TokenBean.class);

                                            IMCallUtil.toCallP2P(FriendChattingActivity.this, 0, friendUIDForInit,
                                                    friendRee.getNickname(), bean.getToken(), bean.getClientUrl());
                                    }
                                });
                            }
                        }, new java.util.Observer() {
                            @Override
                            public void update(Observable o, Object arg) {
                                if (popTip != null) {
                                    popTip.dismiss();
                                }
                            }
                        });
                        hide();
                        break;
                    }
                    case 5: {// 礼物
                        FriendChattingActivity.this.doShowGiftsToolsPopupWindow();
                        hide();
                        break;
                    }
                    case 6: {// 文件
                        SendFileHelper.openFileChooser(FriendChattingActivity.this);
                        hide();
                        break;
                    }
                    case 7: {
                        // Short-video recording; the result comes back with request code 1006 and
                        // is handled by the base class.
                        PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(FriendChattingActivity.this, new java.util.Observer() {
                            @Override
                            public void update(Observable o, Object arg) {
                                // 请求开启小视频录制功能
                                ActivityCompat.startActivityForResult(FriendChattingActivity.this.self(),
                                        IntentFactory.createShortVideoRecordActivityIntent(FriendChattingActivity.this),
                                        1006, null);

                            }
                        }, null);
                        hide();
                        break;
                    }
                    case 8: {// 个人名片
                        // Contact-card picker; its result arrives as request code 1011.
                        Intent intent = IntentFactory.createUserChooseActivityIntent(FriendChattingActivity.this, 0, Const.CHAT_TYPE_FREIDN$CHAT, FriendChattingActivity.this.friendUIDForInit);
                        ActivityCompat.startActivityForResult(FriendChattingActivity.this.self(), intent, 1011, null);
                        hide();
                        break;
                    }
                    case 9: {// 位置
                        // Location picker; its result arrives as request code 1013.
                        Intent intent = IntentFactory.createGetLocationActivityIntent(FriendChattingActivity.this);
                        ActivityCompat.startActivityForResult(FriendChattingActivity.this.self(), intent, 1013, null);
                        hide();
                        break;
                    }
                    case 10: {
                        // 打开发红包的界面
                        Intent intent = new Intent(FriendChattingActivity.this, SendRedPacketActivity.class);
                        intent.putExtra("destUid", friendUIDForInit);
                        startActivity(intent);
                        hide();
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    private void initChatFunctionsLisnter() {
        // 开启关闭“+更多”按钮的监听
        this.btnOpenPlusFunctions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard and face board are closed first so only one bottom panel is
                // animating at a time.
                ToolKits.hideInputMethod(FriendChattingActivity.this.self(), txtMsg);
                faceBoardView.hideLayout();

                // “功能钮”和“表情钮”的显示和隐藏过程排队执行，不然两个过程掺和在一起的话，显示或隐藏的动画效果会很不流程
                if (!FriendChattingActivity.this.moreUIWrapper.isShowing()) {
                    // Opening is delayed by 50 ms after the keyboard and face board close; when
                    // the panel is already showing, the toggle runs at once and closes it.
                    FriendChattingActivity.this.layoutbottomContent.postDelayed(() -> switchBottomContent(), 50L);
                } else {
                    switchBottomContent();
                }

                // Each tap on the plus button also shows any pending screenshot thumbnail.
                shots();
            }

            private void switchBottomContent() {
                FriendChattingActivity.this.moreUIWrapper.auto();
                listAdapter.showLastItem();
            }
        });

        // 聊天输入框的监听
        this.txtMsg.setOnClickListener(v -> {
            listAdapter.showLastItem();
            faceBoardView.hideLayout();
            moreUIWrapper.hide();
        });
        this.txtMsg.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                faceBoardView.hideLayout();
                moreUIWrapper.hide();
            }
        });

        // 监听文本框内容改变事件
        txtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoSwitchSendAndPlusBtn();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                autoSwitchSendAndPlusBtn();
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                autoSwitchSendAndPlusBtn();
            }

            /**
             * 根据输入框里是否有内容，自动切换加号按钮和发送按钮
             */
            private void autoSwitchSendAndPlusBtn() {
                String msg = txtMsg.getText().toString();
                if (msg != null && msg.length() > 0) {
                    btnSend.setVisibility(View.VISIBLE);
                    btnOpenPlusFunctions.setVisibility(View.GONE);
                } else {
                    btnSend.setVisibility(View.GONE);
                    btnOpenPlusFunctions.setVisibility(View.VISIBLE);
                }
            }
        });
        // Any touch on the list closes the keyboard and both panels; returning false lets the list
        // still scroll.
        listView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN
                    || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_MOVE) {
                // 必须隐藏软键盘
                ToolKits.hideInputMethod(FriendChattingActivity.this, txtMsg);
                moreUIWrapper.hide();
                faceBoardView.hideLayout();
            }
            return false;
        });
    }

    @Override
    protected void initBroadCastReciever() {
        super.initBroadCastReciever();

        // Reacts only to remark changes for this friend and updates the title, and with it toName.
        this.friendRemarkChangedBR = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 提取好友uid
                String friendUid = intent.getStringExtra("friend_uid");
                // 提取备注后的昵称
                String friendNicknameWithRemark = intent.getStringExtra("friend_nickname_with_remark");
                Log.i(TAG, "【好友备注更新】收到 (" + "friendUid=" + friendUid + "，" +
                        "friendNicknameWithRemark=" + friendNicknameWithRemark + ") 已修改完成的广播通知！");

                // 描述的备注目标是当前好友？
                if (friendUid != null) {
                    if (friendUid.equals(friendUIDForInit)) {
                        // 更新标题
                        updateTitle(friendNicknameWithRemark);
                        Log.i(TAG, "【好友备注更新】当前聊天界面标题更新成功！");
                    }
                }
            }
        };
        BroadcastToolKits.friendRemarkChanged_REGISTER(this,
                this.friendRemarkChangedBR);
    }


    /**
     * Called from a field initializer; the callbacks only update the status view when the uid is
     * this chat's friend, because refreshLiveStatusUI ignores other uids.
     */
    private ObserverMain createFriendsLiveStatusChangeObs() {
        return new ObserverFactory.FriendLiveStatusChangeObs() {
            @Override
            protected void fireOnline(String nickName, String uid) {
                refreshLiveStatusUI(uid, true);
                Log.i(FriendChattingActivity.TAG, MessageFormat.format($$(R.string.chat_friend_on_line), nickName));
            }

            @Override
            protected void fireOffline(String nickName, String uid) {
                refreshLiveStatusUI(uid, false);
                Log.d(FriendChattingActivity.TAG, MessageFormat.format($$(R.string.chat_friend_off_line), nickName));
            }
        };
    }

    /**
     * Created during field initialization while listAdapter is still null; it is only registered
     * in onResume, after initViews has set the adapter.
     */
    private ObserverMain createFileStatusChangedObserver() {
        return new ObserverMain() {
            @Override
            public void updateInMain(Observable o, Object arg) {
                listAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Refuses while a voice chat is already running. If the friend is online it opens an
     * outgoing-call dialog that starts the voice wrapper when the friend accepts; otherwise it
     * shows an offline toast naming the friend.
     */
    private void doRealtimeVoiceChat() {
        RosterElementEntity friendRee = this.imc().getFriendsListProvider().getFriendInfoByUid2(this.friendUIDForInit);
        // 正在实时语音中判断
        if (this.realTimeVoiceWrapper != null && this.realTimeVoiceWrapper.isTalking()) {
            new AlertDialog.Builder(this.self()).setTitle($$(R.string.general_faild)).setMessage($$(R.string.real_time_chat_request_at_real_time_voice_chating_for_source))
                    .setPositiveButton($$(R.string.general_got_it), null).show();
            return;
        } else {
            // 目标离线判断
            if ((friendRee != null && friendRee.isOnline())) {
                VoiceCallOutDialog voiceCallOutd = new VoiceCallOutDialog(self(), friendUIDForInit) {
                    @Override
                    protected void fireWhenFriendAccept() {
                        realTimeVoiceWrapper.start(true, friendUIDForInit, -1);
                    }

                    @Override
                    protected void fireEndExtra() {
                    }

                };
                voiceCallOutd.show();
            } else {
                WidgetUtils.showToast(self(), MessageFormat.format(
                        $$(R.string.general_lover_offline), String.valueOf(viewNickName.getText())), WidgetUtils.ToastType.WARN);
            }
        }
    }

    /**
     * Same busy check as the voice flow, then hands the call to gotoRealtimeVideoChatCall with the
     * displayed nickname.
     */
    private void doRealtimeVideoChat() {
        if (this.realTimeVoiceWrapper != null && this.realTimeVoiceWrapper.isTalking()) {
            new AlertDialog.Builder(this.self()).setTitle($$(R.string.general_faild)).setMessage($$(R.string.real_time_chat_request_at_real_time_voice_chating_for_source))
                    .setPositiveButton($$(R.string.general_got_it), null).show();
            return;
        } else {
            FriendChattingActivity.gotoRealtimeVideoChatCall(this, this.friendUIDForInit, String.valueOf(this.viewNickName.getText()));
        }
    }

    /**
     * In reply mode the draft and stored reply fields form a ReplyBean; the finish callback clears
     * the draft and resets every reply field and the reply bar. Otherwise it sends plain text and
     * only clears the draft.
     */
    private void doSendTextMessage() {
        if (isReply) {
            ReplyBean replyBean = new ReplyBean();
            replyBean.setMsg(txtMsg.getText().toString());
            replyBean.setReply(strReply);
            replyBean.setReplyType(replyType);
            replyBean.setReplyName(replyName);
            replyBean.setReplyMsgId(replyMsgId);
            replyBean.setReplyUserId(replyUserId);
            sendPlainTextReplyMessageImpl(replyBean, new java.util.Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    txtMsg.setText("");
                    isReply = false;
                    strReply = "";
                    replyType = 0;
                    replyName = "";
                    replyMsgId = "";
                    replyUserId = "";
                    txtMsg.setHint("请输入消息");
                    llReplay.setVisibility(View.GONE);
                    btnSendVoice.setVisibility(View.VISIBLE);
                }
            });
        } else {
            this.sendPlainTextMessageImpl(new java.util.Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    txtMsg.setText("");
                }
            });
        }
    }

    /**
     * The popup is created, resumed and loaded only once, then reused; it is shown anchored at the
     * bottom centre, using the plus button's window.
     */
    public void doShowGiftsToolsPopupWindow() {
        // 初始化礼物窗口的实例
        if (this.giftsToolsPopupWindow == null) {
            this.giftsToolsPopupWindow = new GiftsToolsPopupWindow(false, this, friendUIDForInit);
            this.giftsToolsPopupWindow.forParentResume();
            this.giftsToolsPopupWindow.loadGiftsData();
        }
        giftsToolsPopupWindow.showAtLocation(btnOpenPlusFunctions, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    protected void sendPlainTextMessageImpl(java.util.Observer finishObserver) {
        this.sendPlainTextMessageImpl(txtMsg.getText().toString(), finishObserver);
    }

    /**
     * Public so fixed text, such as the expired-call message in initViews, can be sent without
     * touching the message box.
     */
    public void sendPlainTextMessageImpl(String txt, java.util.Observer finishObserver) {
        MessageHelper.sendPlainTextMessageAsync(this, this.friendUIDForInit, txt, finishObserver);
    }

    public void sendPlainTextReplyMessageImpl(ReplyBean replyBean, java.util.Observer finishObserver) {
        MessageHelper.sendPlainTextReplyMessageAsync(this, this.friendUIDForInit, replyBean, finishObserver);
    }

    /**
     * A missing friend gets a dialog that closes the screen. Otherwise the title and status are
     * filled, then the list comes either from the local first page (page 1, size 20) with a scroll
     * to the bottom, or starts empty and is loaded from the cloud around the highlighted
     * fingerprint in mode 1.
     */
    private void initToFriend() {
        RosterElementEntity toFriend = this.imc().getFriendsListProvider().getFriendInfoByUid2(this.friendUIDForInit);
        // 好友已不存在时的处理
        if (toFriend == null) {
            new AlertDialog.Builder(self()).setTitle($$(R.string.general_prompt))
                    .setMessage(ToolKits.i18n(FriendChattingActivity.this, R.string.chat_has_been_not_lover_hint, this.friendUIDForInit))
                    .setPositiveButton($$(R.string.general_got_it), (dialog, which) -> {
                        finish();
                    }).show();
        } else {

            // 友好：设置对方的昵称
            this.updateTitle(toFriend.getNickNameWithRemark());
            // 根据好友的在线状态，更新界面
            this.refreshLiveStatusUI(friendUIDForInit, toFriend.isOnline());
            this.chattingDatasObserver = this.createChattingDatasObserver();

            if (StringUtils.isEmpty(highlightOnceMsgFingerprint)) {
                this.chattingDatas = this.imc()
                        .getMessagesProvider().getFirstPageMessages(this, toFriend.getUser_uid(), 1, 20);
                // 注册观察者
                this.chattingDatas.addObserver(this.chattingDatasObserver);
                // The adapter is pointed at the new list; its getChattingDatas also returns this
                // field, so both views of the data agree.
                this.listAdapter.setListData(chattingDatas.getDataList());
                this.listAdapter.notifyDataSetChanged();
                this.listAdapter.showLastItem();
            } else {
                this.chattingDatas = new ArrayListObservable<>();
                this.chattingDatas.addObserver(this.chattingDatasObserver);
                this.listAdapter.setListData(this.chattingDatas.getDataList());
                this.listAdapter.notifyDataSetChanged();
                //通过 fingerprint 刷新定位
                loadData(highlightOnceMsgFingerprint, 1);
            }

        }
    }

    /**
     * Every change refreshes the list. A change carrying a message marks it with send status 1,
     * and outgoing messages always scroll to the bottom. An incoming add while the last row is
     * hidden raises the balloon by one: with the user scrolled up, each new message adds 1. If the
     * last row is visible, the list scrolls instead.
     */
    private ObserverMain createChattingDatasObserver() {
        return new ObserverMain() {
            @Override
            protected void updateInMain(Observable observable, Object data) {
                listAdapter.notifyDataSetChanged();

                if (data != null) {
                    ArrayListObservable.UpdateDataToObserver udto = (ArrayListObservable.UpdateDataToObserver) data;

                    if (udto != null && udto.getExtraData() != null) {
                        ((Message) udto.getExtraData()).setSendStatus(1);
                    }

                    if (!(udto.getExtraData() != null && ((Message) udto.getExtraData()).isOutgoing())) {
                        if (!listAdapter.isLastItemVisible()) {

                            if (udto != null && udto.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add && unreadMessageBallonWrapper != null) {
                                unreadMessageBallonWrapper.addUnreadCount(1);
                            }
                        } else {
                            if (listAdapter != null) {
                                listAdapter.showLastItem();
                            }
                        }
                    } else {
                        if (listAdapter != null) {
                            listAdapter.showLastItem();
                        }
                    }

                }
            }
        };
    }

    /**
     * toName is kept in step with the title because the base class sends with it.
     */
    private void updateTitle(String nickName) {
        this.viewNickName.setText(nickName);
        this.toName = nickName;

    }

    /**
     * Gets the provider's list for this friend and removes the chat observer from it, then drops
     * the live-status observer added in onResume.
     */
    private void deInitToFriend(String friendUid) {
        this.chattingDatas = this.imc().getMessagesProvider().getMessages(this, friendUid);
        if (this.chattingDatas != null) {
            if (this.chattingDatasObserver != null)
                this.chattingDatas.removeObserver(this.chattingDatasObserver);
        }
        RosterElementEntity.removeLiveStatusChangeObs(this.friendsLiveStatusChangeObs);
    }

    /**
     * A friend no longer in the list is shown as offline.
     */
    private void refreshLiveStatusUIAuto() {
        RosterElementEntity friend = this.imc().getFriendsListProvider().getFriendInfoByUid2(this.friendUIDForInit);
        if (friend != null) {
            this.refreshLiveStatusUI(this.friendUIDForInit, friend.isOnline());
        } else {
            this.refreshLiveStatusUI(this.friendUIDForInit, false);
        }
    }

    /**
     * Events for any other uid are ignored, so one shared status observer can serve every friend.
     */
    private void refreshLiveStatusUI(String userUid, boolean isOnline) {
        if (userUid != null) {
            // 判断fromId就是正在聊天的好友时
            if (userUid.equals(this.friendUIDForInit)) {
                if (isOnline) {
                    this.viewLiveStatus.setText(R.string.chat_activity_livestatus_onlie_desc);
                    WidgetUtils.setDrawLeft(self(), R.drawable.sns_friend_list_form_item_status_online_ico2, this.viewLiveStatus);
                } else {
                    this.viewLiveStatus.setText(R.string.chat_activity_livestatus_offline_desc);
                    WidgetUtils.setDrawLeft(self(), R.drawable.sns_friend_list_form_item_status_offline_ico2, this.viewLiveStatus);
                }
            }
        }
    }

    /**
     * Dispatches by request code: 1002 and 1001 are media pickers, 1003 gifts, 1004 files, 1006
     * recorded short video, 1011 contact card, 1013 location, and 1015 the chat info screen, whose
     * result 2002 closes this chat.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1002) {
            if (data != null) {
                //图片列表
                List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
                if (images == null) {
                    return;
                }
                // A single mp4 pick is sent as a short video after its duration is measured; any
                // other selection goes to the image sender with mode 0.
                if (images.size() == 1 && images.get(0).getMimeType().contains("video/mp4")) {
                    //视频
                    String path = images.get(0).getRealPath();
                    long mVideoDuration = UriToFileHelper.getLocalVideoDuration(path);
                    Log.i(TAG, "【短视频录制完成回调】录制完成(时长：" + mVideoDuration + "ms)，存放路径为：" + path);

                    new SendShortVideoProcessor(this, String.valueOf(chatType), toId, toName, path, mVideoDuration, false).doSend();
                } else {
                    //图片
                    this.menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data, 0);
                }
            }
        } else if (requestCode == 1001) {
            if (data != null) {
                List<LocalFile> mSelected = MultiMediaSetting.obtainLocalFileResult(data);
                // Only the first picked file's mime type decides: a video is sent as a short
                // video, anything else goes to the image sender with mode 1.
                if (mSelected.get(0).getMimeType().contains("video")) {
                    //视频
                    String path = mSelected.get(0).getPath();
                    long mVideoDuration = UriToFileHelper.getLocalVideoDuration(path);
                    new SendShortVideoProcessor(this, Const.CHAT_TYPE_FREIDN$CHAT, friendUIDForInit, null, path, mVideoDuration, false).doSend();
                } else {
                    //图片
                    this.menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data, 1);
                }
            }
        } else if (requestCode == 1003) {
            if (this.giftsToolsPopupWindow != null) {
                this.giftsToolsPopupWindow.forParentAvtivityResult();
            }
        } else if (requestCode == 1004) {// 好友、群聊通用
            SendFileHelper.onParantActivityResult(this, requestCode, resultCode, data, Const.CHAT_TYPE_FREIDN$CHAT, friendUIDForInit, null);
        } else if (requestCode == 1006) {// 好友、群聊通用
            // 录制完成回调
            super.onActivityResult_shortVideoRecordComplete(data);
        } else if (requestCode == 1011) {
            // 好友、群聊通用
            super.onActivityResult_contactSelectedComplete(this,
                    this.listAdapter, data);
        } else if (requestCode == 1013) {
            // 好友、群聊通用
            super.onActivityResult_locationSelectedComplete(this, data);
        } else if (requestCode == 1015) {
            // 好友已被删除时关闭聊天界面
            if (resultCode == 2002) {
                finish();
            }
        }
    }

    @Override
    protected void notifyListDataSetChanged() {
        // Lets the base class refresh the list without knowing the adapter type.
        this.listAdapter.notifyDataSetChanged();
    }

    /**
     * 启动实时视频的呼叫界面（对方不在线时仅提示）。
     *
     * @param rootCxt     当前Activity
     * @param friendUid   对方用户uid
     * @param friendNickName 对方用户昵称（仅界面显示用哟）
     */
    public static void gotoRealtimeVideoChatCall(Activity rootCxt, String friendUid, String friendNickName)
    {
        // Looks up the friend in the shared friends list; the passed nickname is only used in the
        // offline toast, while the call itself uses the stored nickname.
        RosterElementEntity friend = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(friendUid);
        // 目标不在线判断
        // 呼叫界面是CallActivity（主叫），与聊天界面的“视频通话”（功能4）一样先取得通话token
        if(friend.isOnline()) {
            RosterElementEntityNew me = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
            JSONObject postData = new JSONObject();
            // Same room format and token request as plus-panel option 4, including call type 0
            // below.
            postData.put("room", me.getUser_uid() + "-" + friendUid);
            JSONObject identity = new JSONObject();
            identity.put("userId", me.getUser_uid());
            identity.put("userName", me.getNickname());
            postData.put("identity", identity.toJSONString());
            HttpClient.getInstance().postIM(ServerSetting.map("http://203.0.113.10:50001/im/getToken"), TAG).upJson(postData.toJSONString()).execute(new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    TokenBean bean = new Gson().fromJson(data, TokenBean.class);
                    // rootCxt is cast to AppCompatActivity, so callers must pass one.
                    IMCallUtil.toCallP2P((androidx.appcompat.app.AppCompatActivity) rootCxt, 0, friendUid, friend.getNickname(), bean.getToken(), bean.getClientUrl());
                }
            });
        }
        else
            WidgetUtils.showToast(rootCxt, ToolKits.i18n(rootCxt, R.string.general_lover_offline, friendNickName), WidgetUtils.ToastType.WARN);
    }


    /**
     * 打开聊天信息界面。
     *
     * @param rootCxt 当前Activity
     * @param friendUid 对方用户uid
     * @param friendNickName 对方用户昵称（仅界面显示用哟）
     */
    public static void gotoChatInfoActivity(Activity rootCxt, String friendUid, String friendNickName)
    {
        // Request code 1015 is what lets onActivityResult close the chat when the friend has been
        // deleted (result 2002).
        rootCxt.startActivityForResult(IntentFactory.createChatInfoIntent(rootCxt, friendUid, friendNickName), 1015);
    }

    @Override
    public void onBackPressed() {
        // In multi-select mode, back leaves selection mode and restores the input bar instead of
        // closing the screen.
        if (!isMulti) {
            super.onBackPressed();
        } else {
            isMulti = false;
            listAdapter.notifyDataSetChanged();
            btnTransmit.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 截屏
     */
    private void shots() {
        String shot_path = SPUtils.getInstance().getString("screen_shots", "No_Shots");
        if (!shot_path.equals("No_Shots")) {
            try {
                File file = new File(shot_path);
                //设置可见
                b_shots_ll.setVisibility(View.VISIBLE);

                GlideUtil.display(this, file, b_shots_iv);

                CountDownTimer timer = new CountDownTimer(5 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        //不可见
                        b_shots_ll.setVisibility(View.GONE);
                        //释放sp
                        SPUtils.getInstance().put("screen_shots", "No_Shots");
                    }

                };
                timer.start();
            } catch (Exception e) {
                Log.e("TAG", "截图地址异常");
            }
        }
    }


    /**
     * Enters reply mode for the message in the event. A sender shown as "我" (me) is replaced by
     * the local nickname, and an image (type 1) is previewed as a placeholder while strReply keeps
     * the raw text. Replying to one's own image shows "nickname:[图片]".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reply(EventBusBean eventBusBean) {
        if ("回复消息".equals(eventBusBean.getType())) {
            Message message = (Message) eventBusBean.getContent();
            llReplay.setVisibility(View.VISIBLE);
            txtMsg.setVisibility(View.VISIBLE);
            llTxt.setVisibility(View.VISIBLE);
            isReply = true;
            replyName = message.getSenderDisplayName();
            String strReplyMssg = message.getText();
            if (message.getSenderDisplayName().equals("我"))
                replyName = u.getNickname();


            if (message.getMsgType() == 1) {
                strReplyMssg = "[图片]";
            }
            strReply = message.getText();
            replyType = message.getMsgType();
            replyUserId = message.getSenderId();
            replyMsgId = message.getFingerPrintOfProtocal();
            tvReplay.setText(replyName + ":" + strReplyMssg);
        }
    }


    /**
     * Blacklist events act only when the payload's localUserUid equals this friend's uid. A value
     * of "1" disables input and clears the draft; any other value re-enables input. Two-way recall
     * events refresh the list when their uid matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blackRefresh(EventBusBean eventBusBean) {
        if ("黑名单刷新".equals(eventBusBean.getType())) {
            BlackmailFriends blackmailFriends = (new Gson()).fromJson(eventBusBean.getContent().toString(), BlackmailFriends.class);
            if (friendUIDForInit.equals(blackmailFriends.getLocalUserUid())) {
                if (blackmailFriends.getIsBlackmail().equals("1")) {
                    //被对方拉入黑名单
                    this.btnSendVoice.setClickable(false);
                    this.txtMsg.setFocusable(false);
                    this.btnOpenPlusFunctions.setClickable(false);
                    this.btnSend.setClickable(false);
                    this.btnOpenFace.setClickable(false);
                    txtMsg.setText("");
                    txtMsg.setHint("你已被对方拉入黑名单");
                    ToastUtils.showShort("你已被对方拉入黑名单");
                } else {
                    this.btnSendVoice.setClickable(true);
                    this.txtMsg.setFocusable(true);
                    this.btnOpenPlusFunctions.setClickable(true);
                    this.btnOpenFace.setClickable(true);
                    this.btnSend.setClickable(true);
                    txtMsg.setHint("请输入消息");
                }
            }
        } else if ("双向撤回".equals(eventBusBean.getType())) {
            String destUid = eventBusBean.getContent().toString();
            if (friendUIDForInit.equals(destUid)) {
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void selectMsg() {
        // Forwarding stays unclickable until ItemOnClickListener counts at least one selected
        // message.
        isMulti = true;
        btnTransmit.setVisibility(View.VISIBLE);
        btnTransmit.setClickable(false);
        rlBottom.setVisibility(View.GONE);
        super.selectMsg();
    }

    /**
     * Sticky, so a deletion posted before this screen registered is still delivered. The message
     * is removed from the provider; if it is still loaded, a text message (type 0) keeps its row
     * with the whisper flag cleared and its text replaced by a tip, while other types are removed
     * from the adapter. A pos of -1 picks the "seen by the other side" tip, any other value the
     * "deleted" tip.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void messageDel(MessageEventClickFire fire) {
        if ("delete".equals(fire.event)) {

            MyApplication.getInstance(FriendChattingActivity.this)
                    .getIMClientManager().getMessagesProvider().removeMessage(FriendChattingActivity.this,
                            friendUIDForInit, fire.fbId, true);

            String tip = "";
            if (fire.pos == -1) {
                tip = "对方已查看";
            } else {
                tip = "已删除";
            }
            for (int i = 0; i < listAdapter.getChattingDatas().getDataList().size(); i++) {
                if (listAdapter.getChattingDatas().getDataList().get(i).getFingerPrintOfProtocal().equals(fire.fbId)) {
                    if (listAdapter.getChattingDatas().get(i).getMsgType() == 0) {
                        listAdapter.getChattingDatas().getDataList().get(i).setWhisper(0);
                        listAdapter.getChattingDatas().getDataList().get(i).setText(tip);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter.removeItem(i);
                    }
                }
            }
        }

    }

    /**
     * Clears local history and resets the alarm entry in the background; the result is TRUE only
     * when the alarms provider exists and no exception occurred. Only on success is the recall
     * sent to the friend and the list refreshed.
     */
    private void delReCall() {
        new DataLoadingAsyncTask2<Object, Integer, Boolean>(this, "处理中，请稍候..") {
            @Override
            protected Boolean doInBackground(Object... params) {
                try {
                    // alarm数据清空
                    AlarmsProvider alarmP = MyApplication.getInstance2().getIMClientManager()
                            .getAlarmsProvider();
                    if (alarmP != null) {
                        AlarmsProvider.clearHistoryMessages(FriendChattingActivity.this, 4, friendUIDForInit, true, true);
                        alarmP.updateAlarmContentAndTime(4, friendUIDForInit, null, -1L, true);
                        return Boolean.TRUE;
                    }
                } catch (Exception e) {
                    Log.w(TAG, e);
                }

                return Boolean.FALSE;
            }

            @Override
            protected void onPostExecuteImpl(Object result) {
                // Comparing by reference works because doInBackground only returns the
                // Boolean.TRUE and Boolean.FALSE constants.
                if (result != null && result == Boolean.TRUE) { // 操作成功
                    // 通知对方撤回
                    SendUtils.sendFriendRevoke(FriendChattingActivity.this, friendUIDForInit, u.getUser_uid());
                    listAdapter.notifyDataSetChanged();
                    ToastUtils.showShort("操作成功");
                } else {
                    WidgetUtils.showToastLong(FriendChattingActivity.this, "清空失败，请稍后再试！", WidgetUtils.ToastType.ERROR);
                }
            }
        }.execute();
    }

    private boolean upMove(int y) {
        // Positive means the finger moved up from the DOWN point: mLastY 500 and y 410 gives 90 >
        // 80, so it counts as a cancel gesture.
        return ((mLastY - y) > UP_MOVE_CHECK_NUM);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendEmoji(SendEmojiBean sendEmojiBean) {
        if (sendEmojiBean != null) {
            // One fingerprint is given both to the local entry and to the async send, so the
            // stored row and the sent message share one id.
            String fingerPrint = Protocal.genFingerPrint();
            Message message = MessageExt.createChatMsgEntity_OUTGO_IMAGE(sendEmojiBean.getContent(), fingerPrint);
            message.setSendStatusSecondary(3);
            // 添加到数据库并更新到UI界面
            ChatDataHelper.addChatMessageData_outgoing(this, friendUIDForInit, message);
            MessageHelper.sendImageMessageAsync(this, friendUIDForInit, sendEmojiBean.getContent(), fingerPrint, null);
        }
    }

    /**
     * 加载聊天背景
     */
    private void loadBackdrop() {
        // The background path is stored per local user; an empty value or "reset" clears the
        // image, and a path whose file is missing leaves the view unchanged.
        String path = SPUtils.getInstance().getString("chat_background_path" + u.getUser_uid(), "reset");
        if (TextUtils.isEmpty(path) || path.equals("reset")) {
            this.mChatBgIv.setImageDrawable(null);
        } else {
            if (new File(path).exists()) {
                // GIF backgrounds are recognised only by a "gif" file ending, checked
                // case-insensitively, and loaded as animations.
                boolean gif = path.toLowerCase().endsWith("gif");
                if (gif) {
                    GlideUtil.displayGif(this, path, this.mChatBgIv);
                } else {
                    GlideUtil.display(this, path, this.mChatBgIv);
                }
            }
        }
    }

    private class FriendChattingListAdapter extends AbstractChattingListAdapter {
        /**
         * Number of currently selected messages; forwarding is clickable only while it is nonzero,
         * and getView resets it to 0 outside multi-select.
         */
        private int count = 0;

        public FriendChattingListAdapter(Activity context,
                                         ListView listView, String chatToUid) {
            super(context, listView, chatToUid, true);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //初始化 点击，布局，数据
            ItemOnClickListener itemOnClickListener = new ItemOnClickListener();
            ChattingListViewHolder viewHolder = new ChattingListViewHolder();
            Message item = (Message) getChattingDatas().get(position);
            int messageType = item.getMsgType();
            // Selection handling applies only to a reused view for message types 0, 1, 2, 5, 6 and
            // 16; other rows go straight to the base getView.
            if (convertView != null && (messageType == 0 ||
                    messageType == 1 ||
                    messageType == 2 ||
                    messageType == 6 ||
                    messageType == 5
                    || messageType == 16)) {
                viewHolder.mvSelectMsg = (CheckBox) convertView.findViewById(R.id.mvSelectMsg);
                if (isMulti) {
                    viewHolder.mvSelectMsg.setVisibility(View.VISIBLE);
                    viewHolder.mvSelectMsg.setChecked(item.isSelected());
                    convertView.setOnClickListener(itemOnClickListener);
                } else {
                    // Outside multi-select every such row clears its own selection, hides the
                    // forward button, empties selectedList and resets count, so leaving the mode
                    // leaves nothing selected.
                    item.setSelected(false);
                    btnTransmit.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    viewHolder.mvSelectMsg.setChecked(item.isSelected());
                    viewHolder.mvSelectMsg.setVisibility(View.GONE);
                    convertView.setClickable(false);
                    selectedList.clear();
                    count = 0;
                }
                itemOnClickListener.setData(item);
            }
            return super.getView(position, convertView, parent);
        }

        private class ItemOnClickListener implements View.OnClickListener {

            private Message data;

            public void setData(Message message) {
                data = message;
            }

            @Override
            public void onClick(View v) {
                // Own messages get the local nickname as display name before they can be
                // forwarded.
                if (data.getSenderId().equals(u.getUser_uid())) {
                    data.setSenderDisplayName(u.getNickname());
                }
                // count is changed before the flag flips: picking two messages gives 2, unpicking
                // one gives 1 (still clickable), unpicking the last gives 0 and disables
                // forwarding.
                if (data.isSelected()) {
                    count--;
                } else {
                    count++;
                }
                btnTransmit.setClickable(count != 0);
                if (data.isSelected()) {
                    data.setSelected(false);
                    selectedList.remove(data);
                } else {
                    data.setSelected(true);
                    selectedList.add(data);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        protected ArrayListObservable<Message> getChattingDatas() {
            // Returns the outer field itself, so the replacements made in initToFriend and
            // deInitToFriend are what the adapter reads.
            return chattingDatas;
        }

        @Override
        protected void sendImageOrVoiceMessageAsyncImpl(int bodyOfMsgType, boolean hasSuccess, String localRelativePath, String description) {
            // Called once an image or voice file is ready; nothing is sent unless it succeeded,
            // and only type 1 (image) and type 2 (voice) are sent.
            if (hasSuccess == true) {
                if (bodyOfMsgType == 1) {
                    MessageHelper.sendImageMessageAsync((Activity) this.context, friendUIDForInit, localRelativePath, description, null);
                } else if (bodyOfMsgType == 2) {
                    MessageHelper.sendVoiceMessageAsync((Activity) this.context, friendUIDForInit, localRelativePath, description, null);
                }
            }
        }

        @Override
        protected void onScrollToBottom() {
            // Reaching the bottom means every new message has been seen, so the balloon counter
            // goes back to zero.
            if (unreadMessageBallonWrapper != null) {
                unreadMessageBallonWrapper.resetUnreadCount();
            }
        }

        @Override
        protected void reSendImpl(Message messageForReSend) {
            ReSendHelper.reSend((Activity) this.context, messageForReSend, this.friendUID);
        }
    }
}
