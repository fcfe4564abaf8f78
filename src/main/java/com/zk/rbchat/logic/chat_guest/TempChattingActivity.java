/*
 * Runs a chat screen with a user who is not in the local friend roster. It reads the peer's uid,
 * name and an extra int from the launch intent, builds the views, then fills the list adapter from
 * the local message cache or, when a message fingerprint to highlight is set, from a server page
 * query anchored on it. An observer on the shared ArrayListObservable refreshes the list and
 * either scrolls to the end or raises an unread balloon. It is attached in initToGuest and
 * detached in onDestroy. The text button, voice button and more-panel actions first check whether
 * the peer has become a friend; if so, they offer to switch to the friend chat instead of sending.
 */
package com.zk.rbchat.logic.chat_guest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.ObserverMain;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wang.avi.AVLoadingIndicatorView;
import com.renvovan.rbchat.R;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zk.bean.CloudMessage;
import com.zk.bean.SendEmojiBean;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_guest.utils.TChatDataHelper;
import com.zk.rbchat.logic.chat_guest.utils.TMessageHelper;
import com.zk.rbchat.logic.chat_guest.utils.TReSendHelper;
import com.zk.rbchat.logic.chat_root.AbstractChattingActivity;
import com.zk.rbchat.logic.chat_root.AbstractChattingListAdapter;
import com.zk.rbchat.logic.chat_root.face.FaceBoardView;
import com.zk.rbchat.logic.chat_root.impl.AbstractMoreUIWrapper;
import com.zk.rbchat.logic.chat_root.impl.UnreadMessageBallonWrapper;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageWrapper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceDialog;
import com.zk.rbchat.logic.sns_friend.impl.SendFriendReqUIWrapper;
import com.zk.rbchat.permission2.PermissionManager;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 陌生人聊天界面的Activity
 *
 */
public class TempChattingActivity extends AbstractChattingActivity {

    /**
     * Maximum number of pictures, passed to chooseImageAndVideo when the "more" panel's picture
     * entry (function type 1) is chosen.
     */
    private static final int INT_MAXSIZE_IMG = 9;
    /**
     * 本界面列表的Adapter对象的引用.
     */
    private TempChattingListAdapter listAdapter = null;
    /**
     * 本界面的列表
     */
    private ListView listView;
    /**
     * 界面列表对应的数据模型
     */
    private ArrayListObservable<Message> chattingDatas = null;
    /**
     * 未读消息气泡提示
     */
    private UnreadMessageBallonWrapper unreadMessageBallonWrapper = null;
    /**
     * 返回按钮
     */
    private Button btnBack = null;
    /**
     * 发送按钮
     */
    private Button btnSend = null;
    /**
     * 发语音的按钮
     */
    private Button btnSendVoice = null;
    /**
     * "更多"按钮
     */
    private Button btnMore = null;
    /**
     * 输入文本框
     */
    private EditText txtMsg = null;
    /**
     * 显示昵称（标题）的TextView
     */
    private TextView viewNickName = null;
    /**
     * 隐身模式时的“名片信息来自聊天好友”的TextView
     */
    private TextView viewTitleHint = null;
    /**
     * 是否开启了消息免打扰的图标ShowView
     */
    private ImageView viewSilentIco = null;
    /**
     * Loading indicator shown while the server is queried for the locate and upward page loads,
     * but not for downward loads (queryStatus 3).
     */
    private AVLoadingIndicatorView avi;
    /**
     * 更新列表数据的Observer对象（观察者 即 ListView）
     */
    private ObserverMain chattingDatasObserver = null;
    /**
     * Created in the field initializer, before onCreate runs. It is handed to the big-file upload
     * manager in onResume and cleared in onPause, so only the resumed screen receives file status
     * changes.
     */
    private ObserverMain fileStatusChangedObserver = createFileStatusChangedObserver();
    /**
     * 本类的整个聊天界面列表的layout根布局
     */
    private LinearLayout layoutChattingRoot = null;
    /**
     * Created in initViews; it receives the picture results for request codes 1002 and 1001 when
     * the selection is not treated as a short video.
     */
    private SendImageWrapper menuWindowForSendPic = null;
    /**
     * Created lazily on the first voice-button press after the permission is granted; it is hidden
     * in onPause and dismissed in onDestroy.
     */
    private SendVoiceDialog sendVoiceDialog = null;

    /**
     * 本界面的背景图片
     */
    private ImageView mChatBgIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place when the base class's
        // creation runs; it is later passed as a string to SendShortVideoProcessor.
        super.chatType = 1;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The silent icon is shown only when the message tone for this peer is switched off, and
        // it is re-checked on every resume.
        viewSilentIco.setVisibility(!PreferencesToolkits.isChatMsgToneOpen(this, tempChatUIDForInit) ? View.VISIBLE : View.GONE);

        // Marks this peer as the temp chat currently in front. onPause resets it to null, so the
        // mark holds only while this screen is resumed.
        imc().setCurrentFrontTempChattingUserUID(this.tempChatUIDForInit);
        imc().getBigFileUploadManager().setFileStatusChangedObserver(fileStatusChangedObserver);
        // Calls the alarms provider's resetFlagNum for this peer with 0 each time the screen comes
        // back to the front.
        imc().getAlarmsProvider().resetFlagNum(8, tempChatUIDForInit, 0, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        imc().setCurrentFrontTempChattingUserUID(null);
        imc().getBigFileUploadManager().setFileStatusChangedObserver(null);
        if (sendVoiceDialog != null) {
            sendVoiceDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // Asks the server to clear the unread cloud-message count for the pair (peer, local user).
        // Both callbacks are empty, so success or failure does not change anything on this screen.
        HttpUtil.cloudMessagesRecordClearNotReadCloudMsgNum(tempChatUIDForInit, u.getUser_uid(), Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        if (sendVoiceDialog != null) {
            sendVoiceDialog.dismiss();
        }
        if (listAdapter != null) {
            // The adapter is told about the parent's destruction before the data observer is
            // detached below.
            listAdapter.forParentDestraoy();
        }
        // Detaches the list observer; after this, changes to the cached messages no longer refresh
        // this screen.
        deInitToGuest(this.tempChatUIDForInit);

        // Pairs with the registration in initViews; without it, sendEmoji events would keep
        // reaching a destroyed activity.
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    /**
     * 界面所关联的对方的信息uid.
     */
    private String tempChatUIDForInit = null;
    /**
     * 界面所关联的对方的信息nickName.
     */
    private String tempChatFriendName = null;
    /**
     * 界面所关联的对方的附加信息.
     */
    private int tempChatMaxFriendForInit = 0;

    /**
     * Reads the launch arguments before the views are built.
     */
    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();

        // parseTempChatIntent returns a list in which index 0 is the peer uid, index 1 the peer
        // name and index 2 an int. The casts below throw if the types differ.
        ArrayList<Object> intentExtArgs = IntentFactory.parseTempChatIntent(this.getIntent());
        tempChatUIDForInit = (String) intentExtArgs.get(0);
        tempChatFriendName = (String) intentExtArgs.get(1);
        // Unboxing with (int) throws if the stored value is null. This value is only passed on to
        // the add-friend request dialog.
        tempChatMaxFriendForInit = (int) intentExtArgs.get(2);

        // toId and toName are base-class fields; the short-video sends in onActivityResult read
        // them.
        toId = tempChatUIDForInit;
        toName = tempChatFriendName;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The order of steps matters. u is set before loadBackdrop, which reads its uid. The
        // adapter is created before initToGuest and the scroll listener use it. txtMsg is found
        // before initFaceUI binds it. layoutbottomContent is assigned before initChatFunctionsUI
        // passes it to the panel wrapper.
        super.initViews(savedInstanceState);

        // 全局变量保存
        this.u = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();

        setContentView(R.layout.temp_chatting_list_view);
        // Registers for EventBus events so that sendEmoji receives SendEmojiBean posts; onDestroy
        // unregisters.
        EventBusUtil.register(this);

        txtMsg = ((EditText) findViewById(R.id.temp_chatting_list_view_msgEdit));
        btnSendVoice = ((Button) findViewById(R.id.temp_chatting_list_view_sendVoiceBtn));
        btnSend = ((Button) findViewById(R.id.temp_chatting_list_view_sendBtn));
        btnOpenPlusFunctions = ((Button) findViewById(R.id.temp_chatting_list_view_plusBtn));
        viewNickName = ((TextView) findViewById(R.id.temp_chatting_list_view_nickNameView));

        btnBack = ((Button) findViewById(R.id.temp_chatting_list_view_backBtn));
        btnMore = ((Button) findViewById(R.id.temp_chatting_list_view_seeMoreBtn));
        viewTitleHint = ((TextView) findViewById(R.id.temp_chatting_list_view_titleHintView));
        viewSilentIco = ((ImageView) findViewById(R.id.temp_chatting_list_view_silentIconView));

        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);

        mChatBgIv = (ImageView) findViewById(R.id.chat_bg);
        loadBackdrop();

        listView = ((ListView) findViewById(R.id.temp_chatting_list_view_listView));
        initListViewAndAdapter();

        // For a system admin peer, hides the title hint, the tip bar with the add-friend button
        // and the right title button layout, so the info screen and friend request cannot be
        // reached from the title.
        if (ToolKits.isSystemAdmin(tempChatUIDForInit)) {
            viewTitleHint.setVisibility(View.GONE);
            findViewById(R.id.llTip).setVisibility(View.GONE);
            findViewById(R.id.widget_title_rightBtnLayout).setVisibility(View.GONE);
        }

        layoutChattingRoot = (LinearLayout) findViewById(R.id.chatting_list_view_rootLL);
        layoutbottomContent = (FrameLayout) findViewById(R.id.temp_chatting_list_view_bottomContentFL);

        // SendImageWrapper对象的创建和初始化
        menuWindowForSendPic = new SendImageWrapper(this, layoutChattingRoot, tempChatUIDForInit, Const.CHAT_TYPE_GUEST$CHAT, tempChatFriendName);

        // 聊天界面-"更多"界面的图标初始化
        initChatFunctionsUI();
        // 聊天界面-表情输入界面的初始化
        initFaceUI();

        // 聊天界面对方的信息标题按钮初始化
        initToGuest();

        // Paging on scroll. onScroll records whether the list touches its top or bottom. When
        // scrolling settles (state 0), the list loads older messages at the top or newer messages
        // at the bottom, each anchored on the fingerprint of the edge message.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isDiv && scrollState == 0) {
                    currentPage++;
                    // Uses the first item's fingerprint as the anchor for older records, after
                    // currentPage has been incremented.
                    Message message = listAdapter.getChattingDatas().getDataList().get(0);
                    loadData(message.getFingerPrintOfProtocal(), 2);
                }

                if (isDownDiv && scrollState == 0) {
                    // Uses the last item's fingerprint as the anchor for newer records;
                    // currentPage is not changed for this direction.
                    Message message = listAdapter.getChattingDatas().getDataList().get(listAdapter.getChattingDatas().getDataList().size() - 1);
                    loadData(message.getFingerPrintOfProtocal(), 3);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Both flags are re-derived on every scroll callback. Example: with 40 items,
                // first visible index 30 and 10 visible items, 30+10 equals 40, so isDownDiv is
                // true and isDiv is false. When every item fits on screen, both are true, and
                // settling triggers both loads.
                isDiv = true;
                isDownDiv = true;
                if (firstVisibleItem != 0) {
                    isDiv = false;
                }
                if (firstVisibleItem + visibleItemCount != totalItemCount) {
                    isDownDiv = false;
                }
            }
        });
    }


    /**
     * Starts at 1. It serves as the page number for the first local load of 20 messages and as the
     * page argument of each server query. Only upward loads increase it.
     */
    private int currentPage = 1;
    private boolean isDiv;
    private boolean isDownDiv = false;

    /**
     * 从服务端分页加载消息记录.
     *
     * @param queryStatus 1表示定位消息，2表示向上加载，3表示向下加载
     */
    private void loadData(String fingerPrintOfProtocal, int queryStatus) {
        // 开始动画
        if (queryStatus != 3) {
            avi.setVisibility(View.VISIBLE);
            avi.show();
        }
        // Server query with the page, the peer uid, the local uid, 0, the anchor fingerprint and
        // the query status, tagged with Tag. Only onSuccess is overridden here.
        HttpUtil.cloudMessagesGetPage(currentPage, tempChatUIDForInit, u.getUser_uid(), 0, fingerPrintOfProtocal, queryStatus, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The JSON data is parsed with Gson into a CloudMessage, whose records hold the
                // page of messages.
                CloudMessage cloudMessage = new Gson().fromJson(data, CloudMessage.class);
                List<Message> records = cloudMessage.getRecords();
                if (queryStatus == 3) {
                    // Downward loads append at the end and leave the selection alone, so the
                    // visible position does not jump.
                    listAdapter.getChattingDatas().getDataList().addAll(records);
                    listAdapter.notifyDataSetChanged();
                } else {
                    // Locate and upward loads insert at index 0 and then select index
                    // records.size(). Example: inserting 15 older messages moves the previous
                    // first item to index 15, and setSelection(15) keeps it at the top of the
                    // screen.
                    listAdapter.getChattingDatas().getDataList().addAll(0, records);
                    listAdapter.notifyDataSetChanged();
                    // 将选中位置跳到上一次的底端
                    listView.setSelection(records == null ? 0 : records.size());
                }
                // 关闭动画
                avi.setVisibility(View.GONE);
                // Hidden after every successful load, including downward loads, where it was never
                // shown.
                avi.hide();
                if (queryStatus == 1) {
                    // Only the locate query (status 1) highlights the target message among the
                    // loaded records.
                    doHighlightOnceMessage(listView, records);
                }
            }
        });
    }

    /**
     * The nickname, the title hint and the title "more" button share one listener that opens the
     * chat info screen.
     */
    @Override
    protected void initListeners() {
        // 聊天界面各按钮事件的初始化
        // 昵称textview上的点击监听事件（点击之后查看该联系人的信息界面）
        View.OnClickListener viewUserInfoListener = v -> {
            // Passes the nickname text currently shown, which initToGuest set from
            // tempChatFriendName.
            Intent temp = IntentFactory.createChatInfoIntent(self(), tempChatUIDForInit, viewNickName.getText().toString());
            startActivity(temp);
        };

        // 昵称按钮上的点击监听事件（点击之后查看该临时聊天好友的信息界面）
        viewNickName.setOnClickListener(viewUserInfoListener);
        // 标题提示点击之后查看用户信息界面
        viewTitleHint.setOnClickListener(viewUserInfoListener);

        // 标题中右侧的"更多"按钮上的点击监听器
        btnMore.setOnClickListener(viewUserInfoListener);

        // 按住说话按钮的监听器初始化
        btnSendVoice.setOnClickListener(v -> {
            // Stops here once the peer is a friend; checkIsMyFriend has already shown the
            // switch-to-friend-chat dialog.
            if (checkIsMyFriend())
                return;
            // The dialog is created and shown only from the permission-granted callback, after the
            // list scrolls to its last item.
            PermissionManager.requestPermission_RECORD_AUDIO(self(), (observable, o) -> {
                listAdapter.showLastItem();
                if (sendVoiceDialog == null) {
                    sendVoiceDialog = new SendVoiceDialog(self(), tempChatUIDForInit, Const.CHAT_TYPE_GUEST$CHAT);
                }
                sendVoiceDialog.show();
            }, null);
        });

        // "发送"按钮的监听器初始化
        btnSend.setOnClickListener(v -> {
            if (checkIsMyFriend())
                return;

            // The input is cleared from the result observer passed to the send helper, not right
            // after the call.
            sendPlainTextMessage((observable, o) -> txtMsg.setText(""));
        });

        // “返回”按钮的事件监听器初始化
        btnBack.setOnClickListener(v -> finish());

        // “加为好友”按钮的监听器初始化
        View.OnClickListener addFriendListener = v -> SendFriendReqUIWrapper.sendAddFriendRequestWidthDialog(self(), tempChatUIDForInit, tempChatFriendName, tempChatMaxFriendForInit);

        // The add-friend button in the tip bar opens the friend request dialog with the peer's
        // uid, name and the int read from the intent.
        Button btnGoUserBusiness = (Button) findViewById(R.id.temp_chatting_list_view_hint_addFriendBtn);
        btnGoUserBusiness.setOnClickListener(addFriendListener);

        // 聊天输入界面-"更多"界面的图标初始化
        initChatFunctionsLisnter();

        //** 界面列表的相关事件初始化
        super.initListViewListenersImpl(this, listView, listAdapter);
    }

    /**
     * @return true表示已经是好友了，调用该方法的发消息等方法就不用执行了，false表示不是好友，调用该方法的发消息等方法可以根据需要继续自己的业务处理
     */
    private boolean checkIsMyFriend() {
        // Returns true whenever the peer is in the roster, whatever the user then picks in the
        // dialog. The caller aborts even if the user cancels; confirming opens the friend chat and
        // closes this screen.
        if (isMyFriend()) {
            com.selsatec.android.ToolKits.hideInputMethod(self(), txtMsg);
            WidgetUtils.areYouSure(this, MessageFormat.format($$(R.string.temp_chat_has_already_be_friend_confirm), tempChatFriendName), $$(R.string.temp_chat_has_already_be_friend_confirm_title), observable -> {
                gotoFriendChatting();
                finish();
            }, null);
            return true;
        }

        return false;
    }

    /**
     * 判断当前界面对应的聊天与人是否已经是您的好友了.
     */
    private boolean isMyFriend() {
        // Roster lookup by peer uid through the friends list provider.
        return (imc().getFriendsListProvider().isUserInRoster2(this.tempChatUIDForInit));
    }

    /**
     * 此方法可以在必定是好友关系的情况下，直接跳转到与好友的聊天界面去.
     */
    private void gotoFriendChatting() {
        // Opens the normal friend chat for this peer; it is reached only from the dialog in
        // checkIsMyFriend.
        Intent intent = IntentFactory.createChatIntent(this, this.tempChatUIDForInit);
        startActivity(intent);
    }


    /**
     * Dispatches activity results by request code after the base class has handled them. Codes
     * 1006, 1011 and 1013 match the recorder, contact chooser and location picker started from the
     * more panel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for 1002 are read with PictureSelector and handed to the image wrapper with mode
        // 0, unless the selection is a single mp4.
        if (requestCode == 1002) {
            if (data != null) {
                ArrayList<com.luck.picture.lib.entity.LocalMedia> lm = PictureSelector.obtainSelectorList(data);
                // Only a single selected item whose MIME type contains "video/mp4" goes down the
                // short-video path; several items, even videos, go to the image wrapper.
                if (lm.size() == 1 && lm.get(0).getMimeType().contains("video/mp4")) {
                    String path = lm.get(0).getRealPath();
                    // The value is the video duration from UriToFileHelper; it is logged in ms and
                    // passed to the processor, despite the variable name.
                    long fileLength = UriToFileHelper.getLocalVideoDuration(path);
                    Log.i("TAG", "【短视频录制完成回调】录制完成(时长：" + fileLength + "ms)，存放路径为：" + path);
                    SendShortVideoProcessor processor = new SendShortVideoProcessor(this, String.valueOf(chatType), toId, toName, path, fileLength, false);
                    processor.doSend();
                } else {
                    menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data, 0);
                }
            }
        } else if (requestCode == 1001) {
            // Results for 1001 are read with MultiMediaSetting. Only the first item's MIME type
            // decides: containing "video" sends a short video, anything else goes to the image
            // wrapper with mode 1.
            if (data != null) {
                List<LocalFile> lm = MultiMediaSetting.obtainLocalFileResult(data);
                if (lm.get(0).getMimeType().contains("video")) {
                    String path = lm.get(0).getPath();
                    long fileLength = (long) UriToFileHelper.getLocalVideoDuration(path);
                    SendShortVideoProcessor processor = new SendShortVideoProcessor(this, String.valueOf(chatType), toId, toName, path, fileLength, false);
                    processor.doSend();
                } else {
                    menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data, 1);
                }
            }
        }   //文件选择之后的回调
        else if (requestCode == 1004) {
            // For 1004, the file result is handed to SendFileHelper together with the guest chat
            // type, peer uid and name, with no null check here.
            SendFileHelper.onParantActivityResult(this, requestCode, resultCode, data, Const.CHAT_TYPE_GUEST$CHAT, tempChatUIDForInit, tempChatFriendName);
        } else if (requestCode == 1006) {
            // 1006 is the short-video recorder started from the more panel's camera entry
            // (function type 4).
            super.onActivityResult_shortVideoRecordComplete(data);
        } else if (requestCode == 1011) {
            // 1011 is the user chooser opened by the more panel's card entry (function type 5).
            this.onActivityResult_contactSelectedComplete(this, listAdapter, data);
        } else if (requestCode == 1013) {
            // 1013 is the location picker opened by the more panel's location entry (function type
            // 6).
            super.onActivityResult_locationSelectedComplete(this, data);
        }
    }

    /**
     * EventBus handler run on the main thread. It inserts an outgoing image message into the local
     * list and then sends it. Unlike the buttons, it does not check friendship first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendEmoji(SendEmojiBean emojiBean) {
        if (emojiBean != null) {
            // One fingerprint is generated and used for both the list entry and the async send.
            String _fp = Protocal.genFingerPrint();
            // 显示消息到列表中
            final Message _sentMessage = MessageExt.createChatMsgEntity_OUTGO_IMAGE(emojiBean.getContent(), _fp);
            _sentMessage.setSendStatusSecondary(3);
            TChatDataHelper.addChatMessageData_outgoing(this, tempChatUIDForInit, _sentMessage);
            // 发送消息
            TMessageHelper.sendImageMessageAsync(this, tempChatUIDForInit, tempChatFriendName, emojiBean.getContent(), _fp, null);
        }
    }

    /**
     * 加载背景图片
     */
    private void loadBackdrop() {
        // The background path is stored per local user under "chat_background_path" plus the uid;
        // the default "reset" means no background.
        String path = SPUtils.getInstance().getString("chat_background_path" + u.getUser_uid(), "reset");
        // An empty or "reset" path clears the image and stops.
        if (TextUtils.isEmpty(path) || path.equals("reset")) {
            mChatBgIv.setImageDrawable(null);
            return;
        }
        // A path whose file no longer exists leaves the image view untouched.
        if (new File(path).exists()) {
            // A lower-cased path ending in "gif" goes through Glide's gif display; any other path
            // uses the plain display.
            if (path.toLowerCase().endsWith("gif")) {
                GlideUtil.displayGif(this, path, mChatBgIv);
            } else {
                GlideUtil.display(this, path, mChatBgIv);
            }
        }
    }

    /**
     * 开始界面列表、layout、数据模型等相关对象的初始化.
     */
    private void initListViewAndAdapter() {
        // Creates a placeholder list; initToGuest later replaces it with the cached or locate-mode
        // list.
        if (chattingDatas == null)
            chattingDatas = new ArrayListObservable<>();

        //* 界面-页面顶部的气泡提示UI类对象初始化
        unreadMessageBallonWrapper = new UnreadMessageBallonWrapper(this, R.id.temp_chatting_list_view_unreadBallonBtn) {
            @Override
            protected void fireOnClickBallon() {
                // 点击气泡后滚动列表到最底
                if (listAdapter != null)
                    listAdapter.showLastItem();
            }
        };

        //* 初始化列表界面的adapter
        listAdapter = new TempChattingListAdapter(this, listView, tempChatUIDForInit);
        listView.setAdapter(listAdapter);
    }

    //** 表情输入 Start--------------------
    private FaceBoardView faceBoardView;

    /**
     * Binds the face board to the text input and uses the base-class face listeners. Showing faces
     * hides the more panel and swaps the face button icon to the keyboard icon; hiding faces
     * restores it.
     */
    private void initFaceUI() {
        // 添加表情控件的layout布局文件（放在界面的最底部）
        btnOpenFace = ((Button) findViewById(R.id.temp_chatting_list_view_openFaceBtn));

        faceBoardView = (FaceBoardView) findViewById(R.id.i_faceboard);
        faceBoardView.setInputEt(txtMsg);
        // ** 表情Code，定义一些重要事件监听
        super.initFaceListenersImpl(this, faceBoardView, txtMsg);
        faceBoardView.setOnToolBoxListener(new FaceBoardView.OnToolBoxListener() {
            @Override
            public void onShowFace() {
                // tempMoreUIWrapper is already set here, because initViews calls
                // initChatFunctionsUI before initFaceUI.
                tempMoreUIWrapper.hide();
                listAdapter.showLastItem();
                btnOpenFace.setBackgroundResource(R.mipmap.chat_key_btn);
            }

            @Override
            public void onHideFace() {
                listAdapter.showLastItem();
                btnOpenFace.setBackgroundResource(R.mipmap.temp_chat_sendimg_btn);
            }
        });

        // ** 点击按钮显示/隐藏表情面板事件监听
        btnOpenFace.setOnClickListener(faceBoardView.getFunctionBtnListener(1));
    }

    //** 表情输入 End--------------------

    //** 更多功能选项 start--------------------
    // 聊天界面-"更多"界面的图标初始化
    private FrameLayout layoutbottomContent = null;
    /**
     * More-functions panel inside layoutbottomContent; several input events toggle or hide it.
     */
    private AbstractMoreUIWrapper tempMoreUIWrapper = null;

    private void initChatFunctionsUI() {
        // Each function type first returns early if the peer is now a friend. Otherwise the action
        // is started and the panel is hidden; unknown types do nothing.
        tempMoreUIWrapper = new TMoreUIWrapperX(this, layoutbottomContent) {
            @Override
            protected void fireChatFunctionsAction(int functionType) {
                if (checkIsMyFriend())
                    return;

                switch (functionType) {
                    // 图片
                    case 1:
                        chooseImageAndVideo(INT_MAXSIZE_IMG, true, true);
                        hide();
                        break;
                    // 视频
                    case 2:
                        chooseVideo(TempChattingActivity.this);
                        hide();
                        break;
                    // 文件
                    case 3:
                        SendFileHelper.openFileChooser(self());
                        hide();
                        break;
                    // 拍摄
                    case 4:
                        // The recorder opens with request code 1006 only after camera and audio
                        // permissions are granted; hide() runs right away and does not wait for
                        // the grant.
                        PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(self(),
                                (observable, o) -> ActivityCompat.startActivityForResult(self(), IntentFactory.createShortVideoRecordActivityIntent(self()), 1006, null),
                                null);
                        hide();
                        break;
                    // 名片
                    case 5: {
                        // Opens the user chooser for the guest chat type with this peer's uid; the
                        // result returns as code 1011.
                        Intent shareCard = IntentFactory.createUserChooseActivityIntent(TempChattingActivity.this, 0, Const.CHAT_TYPE_GUEST$CHAT, tempChatUIDForInit);
                        ActivityCompat.startActivityForResult(self(), shareCard, 1011, null);
                        hide();
                        break;
                    }
                    // 位置
                    case 6: {
                        Intent temp = IntentFactory.createGetLocationActivityIntent(TempChattingActivity.this);
                        ActivityCompat.startActivityForResult(self(), temp, 1013, null);
                        hide();
                        break;
                    }
                }
            }
        };
    }

    private Button btnOpenPlusFunctions;
    private Button btnOpenFace;

    /**
     * Wires the plus button, the text input and list touches so that the keyboard, face board and
     * more panel do not stay open at the same time.
     */
    private void initChatFunctionsLisnter() {
        // “+”按钮的监听器初始化
        btnOpenPlusFunctions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 隐藏输入法
                com.selsatec.android.ToolKits.hideInputMethod(self(), txtMsg);

                // 顺便把表情选择板关闭
                faceBoardView.hideLayout();
                // When the panel is closed, the switch is delayed by 50 ms so that the keyboard is
                // dismissed first; an open panel is switched at once. switchBottomContent calls
                // the panel's auto() and scrolls to the last item.
                if (!tempMoreUIWrapper.isShowing()) {
                    // 稍作延迟，待输入法关闭后再显示“更多功能”UI界面
                    layoutbottomContent.postDelayed(() -> switchBottomContent(), 50L);
                } else {
                    switchBottomContent();
                }
            }

            private void switchBottomContent() {
                tempMoreUIWrapper.auto();
                listAdapter.showLastItem();
            }
        });

        // “输入框”的单击事件监听
        txtMsg.setOnClickListener(v -> {
            // Tapping the input scrolls to the newest message and closes both the face board and
            // the more panel.
            listAdapter.showLastItem();

            // 聊天输入时，“更多功能界面” 和 faceBoardView表情输入界面应该自动关闭
            faceBoardView.hideLayout();
            tempMoreUIWrapper.hide();
        });

        // “输入框”的焦点变化监听
        txtMsg.setOnFocusChangeListener((v, hasFocus) -> {
            // Only gaining focus closes the panels; losing focus changes nothing.
            if (hasFocus) {
                // 顺便把表情选择板关闭
                faceBoardView.hideLayout();
                tempMoreUIWrapper.hide();
            }
        });

        // 监听“输入框”的文字变化，来实现“发送”按钮和“加号按钮”之间的自动切换
        txtMsg.addTextChangedListener(new TextWatcher() {
            // All three callbacks run the same check; beforeTextChanged sees the old text, so the
            // later callbacks set the final state.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoSwitchSendAndPlusBtn();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                autoSwitchSendAndPlusBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
                autoSwitchSendAndPlusBtn();
            }

            // Non-empty text shows Send and hides the plus button; empty text does the reverse.
            // Example: typing "a" shows Send, and deleting it shows the plus button again.
            private void autoSwitchSendAndPlusBtn() {
                String s = txtMsg.getText().toString();
                if (s != null && s.length() > 0) {
                    btnSend.setVisibility(View.VISIBLE);
                    btnOpenPlusFunctions.setVisibility(View.GONE);
                } else {
                    btnSend.setVisibility(View.GONE);
                    btnOpenPlusFunctions.setVisibility(View.VISIBLE);
                }
            }
        });

        // Any down, up or move touch on the list hides the keyboard and both panels. Returning
        // false lets the list still scroll and handle item clicks.
        listView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    com.selsatec.android.ToolKits.hideInputMethod(TempChattingActivity.this, txtMsg);
                    tempMoreUIWrapper.hide();
                    faceBoardView.hideLayout();
                    break;
            }
            return false;
        });
    }

    //** 更多功能选项 End--------------------

    private void initToGuest() {
        // Sets the title, creates the data observer and fills the list. The fingerprint to
        // highlight is an inherited field.
        viewNickName.setText(tempChatFriendName);

        // 聊天数据观察者
        chattingDatasObserver = createChattingDatasObserver();

        // 不定位消息，则走原流程（加载最近数据）。
        if (StringUtils.isEmpty(highlightOnceMsgFingerprint)) {
            // Without a message to locate, the first local page (page 1, 20 messages) is taken
            // from the messages provider. It is observed, given to the adapter and scrolled to the
            // end.
            chattingDatas = imc().getMessagesProvider().getFirstPageMessages(this, tempChatUIDForInit, currentPage, 20);
            chattingDatas.addObserver(chattingDatasObserver);
            listAdapter.setListData(chattingDatas.getDataList());
            listAdapter.notifyDataSetChanged();
            listAdapter.showLastItem();
        }
        // 需要定位消息，则走定位流程。
        else {
            // When locating a message, the list starts empty and is filled by the server query
            // with status 1, which inserts records at index 0 and then highlights the target.
            chattingDatas = new ArrayListObservable<>();
            chattingDatas.addObserver(chattingDatasObserver);
            listAdapter.setListData(chattingDatas.getDataList());
            listAdapter.notifyDataSetChanged();

            loadData(highlightOnceMsgFingerprint, 1);
        }
    }

    /**
     * UI刷新Obesrver：界面列表对应的数据模型的状态变更通知观察者（一旦数据有变动，将立即提示到UI层去）
     * see {@link #chattingDatas}
     */
    private ObserverMain createChattingDatasObserver() {
        // Every change refreshes the list. With a null argument, nothing else happens. An outgoing
        // message always scrolls to the end. Any other change scrolls down if the last item is
        // already visible; otherwise an add raises the unread balloon by one. Example: while
        // scrolled up, two incoming messages make the count 2.
        return new ObserverMain() {
            @Override
            public void updateInMain(Observable o, Object arg) {
                listAdapter.notifyDataSetChanged();
                // arg不为null，则表示是有新的聊天消息在列表底部添加（而不是杂如在列表中间）
                if (arg != null) {
                    ArrayListObservable.UpdateDataToObserver dataToObserver = ((ArrayListObservable.UpdateDataToObserver) arg);
                    if (dataToObserver.getExtraData() != null && (((Message) dataToObserver.getExtraData()).isOutgoing())) {
                        if (listAdapter != null)
                            listAdapter.showLastItem();
                    } else {
                        if (!listAdapter.isLastItemVisible()) {
                            if (dataToObserver != null
                                    && dataToObserver.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add) {
                                if (unreadMessageBallonWrapper != null)
                                    unreadMessageBallonWrapper.addUnreadCount(1);
                            }
                        } else {
                            // 已在底部时，有新消息自动滚动到最新pos
                            if (listAdapter != null)
                                listAdapter.showLastItem();
                        }
                    }
                }
            }
        };
    }

    /**
     * Upload status changes only redraw rows; the data list itself is not touched.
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
     * After this, the field holds whatever the provider returns for the peer; the null check skips
     * removal when no cached list or no observer exists.
     */
    private void deInitToGuest(String tempChatUserUidForInit) {
        // * 注销时需要取出最新的缓存中的对象来移除观察者，否则会一直响应消息的
        chattingDatas = imc().getMessagesProvider().getMessages(this, tempChatUserUidForInit);
        if (chattingDatas != null && chattingDatasObserver != null) {
            chattingDatas.removeObserver(chattingDatasObserver);
        }
    }


    /**
     * 为了方便调用发送消息的方法.
     *
     * @see #sendPlainTextMessage(String, Observer)
     */
    protected void sendPlainTextMessage(Observer resultObserver) {
        // Sends the input's current text as is, through the overload below.
        this.sendPlainTextMessage(txtMsg.getText().toString(), resultObserver);
    }

    /**
     * 发送临时聊天消息的快捷通道.
     *
     * @param x 要发送的文本消息内容
     */
    public void sendPlainTextMessage(String x, Observer resultObserver) {
        // Hands the text to the temp-chat message helper, which sends asynchronously and reports
        // to resultObserver.
        TMessageHelper.sendPlainTextMessageAsync(TempChattingActivity.this, tempChatUIDForInit, tempChatFriendName, x, resultObserver);

    }

    @Override
    protected void notifyListDataSetChanged() {
        // Hook used by the base class to redraw the list.
        this.listAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the shared chat list adapter to this activity's peer, data list, balloon and send
     * helpers.
     */
    private class TempChattingListAdapter extends AbstractChattingListAdapter {
        public TempChattingListAdapter(Activity _context, android.widget.ListView _actualListView, String _chatWithUserID) {
            super(_context, _actualListView, _chatWithUserID, true);
        }

        @Override
        protected void sendImageOrVoiceMessageAsyncImpl(int showType, boolean autoDisplayWhenGoBottom, String localFilePath, String newFileFingerPrint) {
            // Sends only when autoDisplayWhenGoBottom is true; show types other than 1 and 2 are
            // ignored.
            if (autoDisplayWhenGoBottom) {
                // 1为图片消息，2为语音消息
                if (showType == 1) {
                    TMessageHelper.sendImageMessageAsync((Activity) context, tempChatUIDForInit,
                            tempChatFriendName, localFilePath, newFileFingerPrint, null);
                } else if (showType == 2) {
                    TMessageHelper.sendVoiceMessageAsync((Activity) context, tempChatUIDForInit,
                            tempChatFriendName, localFilePath, newFileFingerPrint, null);
                }
            }
        }

        @Override
        protected ArrayListObservable<Message> getChattingDatas() {
            // Returns the live field, not a copy taken at construction.
            return chattingDatas;
        }

        @Override
        protected void onScrollToBottom() {
            // Reaching the bottom clears the unread balloon count.
            if (unreadMessageBallonWrapper != null) {
                unreadMessageBallonWrapper.resetUnreadCount();
            }
        }

        @Override
        protected void reSendImpl(Message lm) {
            // Resending a failed message goes through TReSendHelper with the peer's uid and name.
            TReSendHelper.reSend((Activity) context, lm, tempChatUIDForInit, tempChatFriendName);
        }

    }
}
