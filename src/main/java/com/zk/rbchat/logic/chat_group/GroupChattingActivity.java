/*
 * Runs the group chat screen: it fills a ListView from an observable message list, sends text,
 * @-mention, reply, voice, media and emoji messages, and applies the group's mute, voice-only and
 * admin rules to the input bar. Messages come either from the local group message provider, as a
 * first page of 20 or the full world-channel list, or from paged cloud history around a
 * highlighted fingerprint, loaded older at the top and newer at the bottom. Changes to
 * chattingDatas reach the adapter through chattingDatasObserver, which also moves the unread
 * balloon. getAdmin refreshes adminUserId, memberList and rosterDataHash, then fetches group info
 * and calls setProhibit, so owner and admin checks read lists that this chain keeps current.
 * onResume registers the foreground group id and the upload observer, onPause clears both, and
 * onDestroy detaches the list observer, the mute observer and the EventBus subscription.
 */
package com.zk.rbchat.logic.chat_group;

import android.Manifest;
import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.ObserverMain;
import com.selsatec.android.ToolKits;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.noober.floatmenu.FloatMenu;
import com.noober.floatmenu.MenuItem;
import com.wang.avi.AVLoadingIndicatorView;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rbchat.R;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zk.bean.ATMessage;
import com.zk.bean.CloudMessage;
import com.zk.bean.EventBusBean;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.GroupMemberEntityNew;
import com.zk.bean.GroupMemberUser;
import com.zk.bean.ReplyBean;
import com.zk.bean.SendEmojiBean;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.fresh.activity.GroupSendRedPacketActivity;
import com.zk.rbchat.fresh.activity.MyQuestionActivity;
import com.zk.rbchat.fresh.agora.GroupMemberVideoActivity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_group.impl.GroupChattingMoreUIWrapperX;
import com.zk.rbchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.zk.rbchat.logic.chat_group.utils.GChatDataHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_group.utils.GReSendHelper;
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
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.network.http.async.QueryGroupInfo;
import com.zk.rbchat.permission2.PermissionManager;
import com.zk.rbchat.utils.AiTeEditText;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.ActivityResultCode;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.SendUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群(多人)聊天界面对象。
 */
public class GroupChattingActivity extends AbstractChattingActivity {

	private static final int INT_MAXSIZE_IMG = 9;
	private static final String MASK_STR = "@";
	/**
	 * 当前的聊天对象群聊ID字符串。
	 */
	private String gidFromIntent = null;
	/**
	 * 当前的聊天对象群名称。
	 */
	private String gnameFromIntent = null;
	/**
	 * 群实体类对象
	 */
	public GroupEntityNew ge;
	/**
	 * 显示用户群名片昵称开关
	 */
	private boolean isShowUserNick = true;

	/**
	 * ListView 对象。
	 */
	private ListView listView;
	/**
	 * Set by onScroll to whether row 0 is the first visible row; when scrolling then stops with it
	 * true, onScrollStateChanged loads an older cloud page.
	 */
	private boolean isDiv;
	/**
	 * Hold-to-talk button; it replaces the text input when the group is in voice mode or after the
	 * microphone permission is granted from btnSendVoice.
	 */
	private Button record_btn = null;
	/**
	 * 群聊天界面的标题部分的"返回"按钮。
	 */
	private Button btnBack = null;
	/**
	 * The hint, silence and silence-toggle views below are shown only for the world channel;
	 * initViews hides them for ordinary groups.
	 */
	private ViewGroup layoutUserHint = null;
	private ViewGroup layoutSilence = null;
	private CheckBox btnSilence = null;
	/**
	 * Y position from the ACTION_DOWN on record_btn; upMove measures how far the finger has moved
	 * up from it to decide between cancelling and sending.
	 */
	private int mLastY = 0;
	// >>用于"发言"功能的成员
	private AiTeEditText txtMsg;//输入框
	private Button btnSend;//发送
	private Button btnSendVoice;//语音
	private Button btnOpenFace;//表情
	private FaceBoardView faceBoardView;
	/**
	 * Shows the remaining mute seconds pushed by the group's speech checker through the observer
	 * set in initProhibitSpeechChecker.
	 */
	private TextView viewProhibit;//禁言提示(全体，私人)
	private ImageView viewSilentIco;//显示用户消息提,红圈
	private TextView viewTitle;//标题
	private ImageView mChatBgIv;
	private ImageView btnCloseReply = null;//回复关闭按钮
	/**
	 * The reply fields are filled by reply() from an EventBus event and cleared by observerReply
	 * once the reply is sent; btnCloseReply resets only isReply and the hint.
	 */
	private boolean isReply = false;//标识是否为回复
	private String strReply = "";//回复内容
	private String replyName = "";//回复消息人名称
	private String replyUserId = "";//回复消息人id
	private String replyMsgId = "";//回复消息的id
	private int replyType = 0;//回复的类型
	private LinearLayout rlBottom;
	private TextView tvReplay;
	private AVLoadingIndicatorView avi;
	private ViewGroup layoutViewGroupInfo = null;
	private Button btnViewGroupInfo = null;
	/**
	 * Its count is raised by the list observer when an incoming message is added while the last
	 * row is off screen, and reset by onScrollToBottom.
	 */
	private UnreadMessageBallonWrapper unreadMessageBallonWrapper = null;
	private Button btnKey = null;//键盘切换
	private LinearLayout layoutChattingRoot = null;
	private SendImageWrapper menuWindowForSendPic = null;
	private SendVoiceDialog sendVoiceDialog = null;
	/** ListView */
	private GroupChattingListAdapter listAdapter;
	/** "更多功能"界面 */
	private FrameLayout layoutbottomContent = null;
	/**
	 * Plus-button panel; it is hidden whenever the face board opens, the input is tapped or
	 * focused, or the list is touched.
	 */
	private AbstractMoreUIWrapper bbsMoreUIWrapper = null;
	private Button btnOpenPlusFunctions;
	/**
	 * True when the last row is visible; only used together with a highlight fingerprint to load
	 * newer cloud messages.
	 */
	private boolean isDownDiv = false;
	/** 消息列表数据，对象监听者 （底层列表大数据Model）。 */
	private ArrayListObservable<Message> chattingDatas = null;
	/** 消息列表数据Model数据更新 （ChattingDatas）Observer对象。 */
	private ObserverMain chattingDatasObserver = null;
	/** 大文件(图片\语音等)上传状态改变时的监听者。 */
	private ObserverMain fileStatusChangedObserver = createFileStatusChangedObserver();
	private LinearLayout llTxt;
	/**
	 * Rebuilt by getAdmin from members whose isAdmin is 1; owner and admin checks join it with
	 * OtherUtil.strListToString and test contains on the local uid.
	 */
	private List<String> adminUserId = new ArrayList<>();
	/**
	 * Cloud history page number; starts at 1 and is incremented before each older-page load
	 * triggered from the top of the list.
	 */
	private int currentPage = 1;
	/**
	 * 被选中的消息
	 */
	private final List<Message> selectedList = new ArrayList<>();
	//转发按钮
	private Button btnTransmit;
	private boolean isVoice = false;
	/** 是否处于多选消息状态 */
	private boolean isMulti = false;

	/**
	 * Builds the list observer. Every update refreshes the adapter; when the update carries a
	 * message, an outgoing one always scrolls to the bottom, while an incoming one scrolls only if
	 * the last row is already visible, and otherwise, for add updates, raises the unread balloon
	 * by one. Example: reading history while a new incoming message is added shows balloon count 1
	 * and keeps the scroll position.
	 */
	private ObserverMain createChattingDatasObserver() {
		return new ObserverMain() {
			@Override
			public void updateInMain(Observable observable, Object data) {
				// Refresh runs first so that showLastItem below scrolls over rows that already
				// include the change.
				listAdapter.notifyDataSetChanged();
				if (data != null) {
					ArrayListObservable.UpdateDataToObserver obj = (ArrayListObservable.UpdateDataToObserver) data;
					// Any message carried in the update gets send status 1 before the scroll
					// decision.
					if (obj != null && (Message) obj.getExtraData() != null)
						((Message) obj.getExtraData()).setSendStatus(1);

					if (obj.getExtraData() != null && ((Message) obj.getExtraData()).isOutgoing()) {
						if (listAdapter != null) {
							listAdapter.showLastItem();
						}
					} else {
						// isLastItemVisible is maintained by onScroll, so this branch depends on
						// the last reported scroll position.
						if (!listAdapter.isLastItemVisible()) {
							if (obj != null && obj.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add) {
								if (unreadMessageBallonWrapper != null)
									unreadMessageBallonWrapper.addUnreadCount(1);
							}
						} else {
							if (listAdapter != null) {
								listAdapter.showLastItem();
							}
						}
					}
				}
			}
		};
	}

	/**
	 * 大文件(图片、语音等)发送状态改变时的监听者对象。
	 * <p>
	 * 当调用 BigFileUploadManager.setFileStatusChangedObserver(ObserverMain)
	 * 传入本监听者对象后，当上传状态改变时本监听者的update()方法将被自动及时调用。
	 */
	private ObserverMain createFileStatusChangedObserver() {
		return new ObserverMain() {
			@Override
			protected void updateInMain(Observable observable, Object data) {
				// The update data is ignored and every row is redrawn, because upload progress may
				// change any visible bubble.
				listAdapter.notifyDataSetChanged();
			}
		};
	}

	/**
	 * 首次进入chat界面展现时系统自动调用.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// set chatting UI type
		this.chatType = 2;

		// chatType is assigned before super.onCreate so it already holds 2 during whatever the
		// base class runs there.
		super.onCreate(savedInstanceState);
	}

	/* 从界面传过来的参数并初始化 */
	@Override
	protected void initDataFromIntent() {
		super.initDataFromIntent();

		// The parsed list is read by position: index 0 is the group id and index 1 the group name.
		ArrayList<String> groupInfo = IntentFactory.parseBBSChatIntent(getIntent());
		// 群ID
		this.gidFromIntent = groupInfo.get(0);
		// 群名称
		this.gnameFromIntent = groupInfo.get(1);

		// Copied into the inherited toId and toName so base-class code addresses this group.
		this.toId = this.gidFromIntent;
		this.toName = gnameFromIntent;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the group settings or member screens reloads the
		// admin list, the mute flags and the voice mode.
		getAdmin();

		// 群昵称的开关
		boolean isShowUserNick_tmp = PreferencesToolkits.isGroupShowNick(this, this.gidFromIntent);
		// 先判断群昵称有没有经过修改，再决定是否刷新界面
		if (isShowUserNick != isShowUserNick_tmp) {
			// 需要将最新的值存起来
			isShowUserNick = isShowUserNick_tmp;
			// Redraw only when the nickname switch has flipped since the last resume, avoiding a
			// full refresh on each resume.
			listAdapter.notifyDataSetChanged();
		}

		// 显示用户消息提示
		viewSilentIco.setVisibility(PreferencesToolkits.isChatMsgToneOpen(this, this.gidFromIntent) ? View.GONE : View.VISIBLE);

		// 将自己的聊天对象id保存下来哦
		imc().setCurrentFrontGroupChattingGroupID(this.gidFromIntent);

		// ** 重新监听文件状态的改变 */
		imc().getBigFileUploadManager().setFileStatusChangedObserver(fileStatusChangedObserver);

		// The world channel clears its own BBS counters, while an ordinary group resets its alarm
		// row and also reloads ge from the local group provider to refresh the title after a
		// possible rename.
		if (isWorldChat()) {
			// 清空总未读数和总的BBS中未读的@yourname喊话未读数
			imc().getAlarmsProvider().getBBSAlarmData().resetFlagNum(true);
		} else {
			// 清空当前群聊天界面的未读人数、消息总数统计数，以及"@You"数，将之设置为"无任何未读"，同时发送广播通知最近聊天等列表
			imc().getAlarmsProvider().resetFlagNum(9, gidFromIntent, 0, true);
			// 恢复群出当前群界面的标题名称
			ge = imc().getGroupsProvider().getGroupInfoByGid(gidFromIntent);
			// A group missing from the local provider keeps the name from the intent.
			if (ge != null) {
				gnameFromIntent = ge.getG_name();
				refreshTitle();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Cleared while paused so the client no longer records this group as the chat in front;
		// onResume sets it again.
		imc().setCurrentFrontGroupChattingGroupID(null);

		// ** 注销文件状态改变监听 */
		// The upload observer is detached for both kinds, matching onResume.
		imc().getBigFileUploadManager().setFileStatusChangedObserver(null);
		// >>语音提示dialog
		if (sendVoiceDialog != null) {
			sendVoiceDialog.hide();
		}
	}

	@Override
	protected void onDestroy() {

		// 清空云消息未读数
		HttpUtil.cloudMessagesRecordClearNotReadCloudMsgNum(gidFromIntent, u.getUser_uid(), Tag, new HttpCallback() {
			@Override
			public void onError(int flag, String json) {

			}

			@Override
			public void onSuccess(int flag, String msg, String json) {

			}
		});
		//>>语音提示dialog
		if (sendVoiceDialog != null) {
			sendVoiceDialog.dismiss();
		}
		if (listAdapter != null) {
			listAdapter.forParentDestraoy();
		}
		// Detaches the list observer from the provider's list for this group before the activity
		// goes away.
		this.deInitToGroup(gidFromIntent);

		EventBusUtil.unRegister(this);
		// 注销禁言监听
		ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).setProhibitObserver(null);

		super.onDestroy();
	}

	/**
	 * 初始化视图组件。
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		// u is assigned before the layout because loadBackdrop and the group info request below
		// both read it.
		super.initViews(savedInstanceState);
		u = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
		setContentView(R.layout.groupchat_chatting_list_view);
		// Registered here and unregistered in onDestroy; reply, prohibitRef and sendEmoji receive
		// events on the main thread.
		EventBusUtil.register(this);
		btnClean = (Button) findViewById(R.id.btnClean);
		b_shots_ll = (LinearLayout) findViewById(R.id.b_shots_ll);
		b_shots_iv = (ImageView) findViewById(R.id.b_shots_iv);
		llTxt = (LinearLayout) findViewById(R.id.llTxt);
		viewTitle = (TextView) findViewById(R.id.multi_chatting_list_view_titileView);
		viewSilentIco = (ImageView) findViewById(R.id.multi_chatting_list_view_silentIconView);
		txtMsg = (AiTeEditText) findViewById(R.id.multi_chatting_list_view_msgEdit);
		btnSendVoice = (Button) findViewById(R.id.multi_chatting_list_view_sendVoiceBtn);
		btnSend = (Button) findViewById(R.id.multi_chatting_list_view_sendBtn);
		btnOpenPlusFunctions = (Button) findViewById(R.id.multi_chatting_list_view_plusBtn);
		btnBack = (Button) findViewById(R.id.multi_chatting_list_view_backBtn);
		viewProhibit = (TextView) findViewById(R.id.multi_chatting_list_view_prohibitText);
		// Must follow the lookup of viewProhibit, because the registered observer writes the
		// countdown into it.
		initProhibitSpeechChecker();
		layoutUserHint = (ViewGroup) findViewById(R.id.multi_chatting_list_view_userHintForBBS);
		layoutSilence = (ViewGroup) findViewById(R.id.multi_chatting_list_view_silenceLayout);
		btnSilence = (CheckBox) findViewById(R.id.multi_chatting_list_view_silenceBtn);
		layoutViewGroupInfo = (ViewGroup) findViewById(R.id.widget_title_viewGroupInfoLayout);
		btnViewGroupInfo = (Button) findViewById(R.id.widget_title_right_viewGroupInfoBtn);
		btnCloseReply = (ImageView) findViewById(R.id.chatting_list_view_reply);
		btnKey = (Button) findViewById(R.id.chatting_list_view_voiceRecordBtn2);//键盘切换
		record_btn = (Button) findViewById(R.id.record_btn);//长按语音
		llReplay = (LinearLayout) findViewById(R.id.llReplay);
		mChatBgIv = (ImageView) findViewById(R.id.chat_bg);
		tvReplay = (TextView) findViewById(R.id.tvReplay);
		avi = (AVLoadingIndicatorView) findViewById(R.id.avi);//转圈动画
		btnTransmit = (Button) findViewById(R.id.btn_transmit);
		rlBottom = (LinearLayout) findViewById(R.id.rl_bottom);
		// >>>群聊天相关，设置UI显示和事件
		if (isWorldChat()) {
			// ** 世界频道（不是普通群，所以没有以下信息） */
			btnClean.setVisibility(View.GONE);
			// The world channel shows the silence toggle and user hint instead of the group info
			// button; btnClean is hidden because it needs a group owner.
			layoutSilence.setVisibility(View.VISIBLE);
			layoutViewGroupInfo.setVisibility(View.GONE);
			layoutUserHint.setVisibility(View.VISIBLE);
		} else {
			// ** 普通群聊（非世界频道） */
			layoutSilence.setVisibility(View.GONE);
			layoutViewGroupInfo.setVisibility(View.VISIBLE);
			layoutUserHint.setVisibility(View.GONE);

			refreshTitle();
		}

		// >>以下是聊天UI共用部分
		listView = (ListView) findViewById(R.id.multi_chatting_list_view_listView);
		// The adapter must exist before initToGroup hands it data and before the long-click and
		// scroll listeners below use it.
		this.initListViewAndAdapter();
		layoutChattingRoot = (LinearLayout) findViewById(R.id.multi_chatting_list_view_rootLL);
		layoutbottomContent = (FrameLayout) findViewById(R.id.multi_chatting_list_view_bottomContentFL);

		// Image results from the album are passed to this wrapper in onActivityResult.
		menuWindowForSendPic = new SendImageWrapper(this, layoutChattingRoot, gidFromIntent, Const.CHAT_TYPE_GROUP$CHAT, "");

		loadBackdrop();
		this.initChatFunctionsUI();
		this.initFaceUI();
		this.initToGroup();

		// Long-pressing a sender's avatar opens a float menu only for incoming messages. The owner
		// and admins get @TA, an exclusive red packet and kick (action ids 0, 1, 2); other members
		// get only the first two. menuItemList is a field because initFloat resolves the clicked
		// position against it.
		listAdapter.setOnItemHeadLongClickListener(new AbstractChattingListAdapter.OnItemHeadLongClickListener() {

			@Override
			public void onClick(int position) {
				final Message message = listAdapter.getChattingDatas().get(position);
				menuItemList = new ArrayList<>();
				FloatMenu floatMenu = new FloatMenu(GroupChattingActivity.this);
				boolean flag = GroupsProvider.isThisGroupOwner(gidFromIntent);
				if (flag) {
					// 群主显示这个
					if (!message.isOutgoing()) {
						// 添加菜单项
						menuItemList.add(new MenuItem().setItem("@TA").setItemResId(-1).setItemActionId(0));
						menuItemList.add(new MenuItem().setItem("发送专属红包").setItemResId(-1).setItemActionId(1));
						menuItemList.add(new MenuItem().setItem("踢人").setItemResId(-1).setItemActionId(2));
						floatMenu.items(menuItemList);
						initFloat(floatMenu, message);
					}

				} else {
					// An admin is found by a contains test on the joined admin id string.
					String adminUidArr = OtherUtil.strListToString(adminUserId);
					if (adminUidArr.contains(u.getUser_uid())) {
						// 管理员显示这个
						if (!message.isOutgoing()) {
							// 添加菜单项
							menuItemList.add(new MenuItem().setItem("@TA").setItemResId(-1).setItemActionId(0));
							menuItemList.add(new MenuItem().setItem("发送专属红包").setItemResId(-1).setItemActionId(1));
							menuItemList.add(new MenuItem().setItem("踢人").setItemResId(-1).setItemActionId(2));
							floatMenu.items(menuItemList);
							initFloat(floatMenu, message);
						}
					} else {
						// 普通成员显示这个
						if (!message.isOutgoing()) {
							// 添加菜单项
							menuItemList.add(new MenuItem().setItem("@TA").setItemResId(-1).setItemActionId(0));
							menuItemList.add(new MenuItem().setItem("发送专属红包").setItemResId(-1).setItemActionId(1));
							floatMenu.items(menuItemList);
							initFloat(floatMenu, message);
						}
					}
				}

			}
		});

		// Scroll listener drives paging: idle at the top loads an older page with query status 2;
		// idle at the bottom in highlight mode loads a newer page with query status 3.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (isDiv) {
					// Scroll state 0 is SCROLL_STATE_IDLE, so loading happens once scrolling stops
					// rather than on every frame.
					if (scrollState == 0) {//当不滚动时
						currentPage++;
						Message message = listAdapter.getChattingDatas().getDataList().get(0);
						if (message != null) {
							// The first row's protocol fingerprint anchors the older page; when it
							// is empty, its parent fingerprint is used instead.
							String msgFingerprint = message.getFingerPrintOfProtocal();//当前消息的指纹信息
							String parentFingerprint = message.getFingerPrintOfParent();
							if (StringUtils.isEmpty(msgFingerprint))
								msgFingerprint = parentFingerprint;
							loadData(msgFingerprint, 2);
						}
					}
				}
				// 滚动到底部时加载后续消息
				if (!StringUtils.isEmpty(highlightOnceMsgFingerprint) && isDownDiv) {
					if (scrollState == 0) {//当不滚动时
						Message message = listAdapter.getChattingDatas().getDataList().get(listAdapter.getChattingDatas().getDataList().size() - 1);
						loadData(message.getFingerPrintOfProtocal(), 3);
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: 20 rows, first visible 12, 8 visible: 12 + 8 = 20 equals the total, so
				// isDownDiv is true and the last row counts as visible.
				isDiv = (firstVisibleItem == 0) ? true : false;
				isDownDiv = (firstVisibleItem + visibleItemCount == totalItemCount) ? true : false;
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					listAdapter.setLastItemVisible(true);
					listAdapter.onScrollToBottom();
				} else {
					listAdapter.setLastItemVisible(false);
				}

			}
		});
		// Fetches group info, stores it in the group provider and applies voice mode: "1" leaves
		// only the record button, and anything else, including a null ge, restores the text
		// controls. In that branch btnClean is only hidden for the world channel and otherwise
		// keeps its visibility.
		HttpUtil.queryGroupInfo(new Gson().toJson(HttpRestHelper.submitGetGroupInfoToServer(gidFromIntent, u.getUser_uid())), "Tag", new HttpCallback() {
			@Override
			public void onSuccess(int flag, String msg, String json) {
				ge = HttpRestHelper.parseGetGroupInfoFromServer(json);
				MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsProvider().updateGroup(ge);
				if (ge != null && ge.getVoiceMode().equals("1")) {
					btnSendVoice.setVisibility(View.GONE);
					record_btn.setVisibility(View.VISIBLE);
					txtMsg.setVisibility(View.GONE);
					btnOpenFace.setVisibility(View.GONE);
					btnClean.setVisibility(View.GONE);
					btnOpenPlusFunctions.setVisibility(View.GONE);
					llTxt.setVisibility(View.GONE);
				} else {
					btnSendVoice.setVisibility(View.VISIBLE);
					record_btn.setVisibility(View.GONE);
					txtMsg.setVisibility(View.VISIBLE);
					btnOpenFace.setVisibility(View.VISIBLE);
					btnOpenPlusFunctions.setVisibility(View.VISIBLE);
					llTxt.setVisibility(View.VISIBLE);
					if (isWorldChat()) {
						// ** 世界频道（不是普通群，所以没有以下信息） */
						btnClean.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	private ArrayList<MenuItem> menuItemList;

	/**
	 * Fetches a cloud page and merges it. Status 3 appends newer messages without a spinner;
	 * status 1 and 2 show the spinner, prepend the page and select the row just below it, so the
	 * old first message stays in view. Example: 15 rows prepended gives setSelection(15). Only
	 * status 1, the initial highlight load, calls doHighlightOnceMessage.
	 */
	private void loadData(final String msgFingerprint, final int queryStatus) {
		if (queryStatus != 3) {
			avi.setVisibility(View.VISIBLE);
			avi.show();
		}
		HttpUtil.cloudMessagesGetPage(currentPage, gidFromIntent, u.getUser_uid(), 2, msgFingerprint, queryStatus, Tag, new HttpCallback() {
			@Override
			public void onSuccess(int flag, String msg, String json) {
				CloudMessage cloudMessage = new Gson().fromJson(json, CloudMessage.class);
				List<Message> list = cloudMessage.getRecords();
				if (queryStatus == 3) {
					// Rows are added straight into the observable's backing list, so
					// chattingDatasObserver does not fire and the adapter is refreshed by hand.
					listAdapter.getChattingDatas().getDataList().addAll(list);
					listAdapter.notifyDataSetChanged();
				} else {
					listAdapter.getChattingDatas().getDataList().addAll(0, list);
					listAdapter.notifyDataSetChanged();
					listView.setSelection(list != null ? list.size() : 0);
				}
				avi.setVisibility(View.GONE);
				avi.hide();
				if (queryStatus == 1)
					doHighlightOnceMessage(listView, list);
			}
		});
	}

	private LinearLayout llReplay;
	private ImageView b_shots_iv;
	private Button btnClean;
	private LinearLayout b_shots_ll;

	/**
	 * 初始化监听器。
	 */
	@Override
	protected void initListeners() {
		// Forward button: the first option sends transmitType 0, the second sends 11 plus the
		// group name. Both leave multi mode and hand selectedList to
		// MessageForwardMember2Activity.
		btnTransmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BottomMenu.show(new String[] { "逐条转发", "合并转发" }, new OnMenuItemClickListener<BottomMenu>() {
					@Override
					public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
						if (index == 0) {
							isMulti = false;
							listAdapter.notifyDataSetChanged();
							Intent intent = new Intent(GroupChattingActivity.this, MessageForwardMember2Activity.class);
							intent.putExtra("transmitList", (Serializable) selectedList);
							intent.putExtra("transmitType", 0);
							startActivity(intent);
						} else if (index == 1) {
							isMulti = false;
							listAdapter.notifyDataSetChanged();
							Intent intent = new Intent(GroupChattingActivity.this, MessageForwardMember2Activity.class);
							intent.putExtra("transmitList", (Serializable) selectedList);
							for (int i = 0; i < selectedList.size(); i++) {
							}
							intent.putExtra("transmitType", 11);
							intent.putExtra("group_name", gnameFromIntent);
							startActivity(intent);
						}
						return false;
					}
				});
			}
		});
		// Closing the reply bar brings back the voice button hidden while replying and restores
		// the default hint.
		btnCloseReply.setOnClickListener(v -> {//回复按钮
			llReplay.setVisibility(View.GONE);
			btnSendVoice.setVisibility(View.VISIBLE);
			isReply = false;
			txtMsg.setHint("请输入消息");
		});
		//截屏
		b_shots_ll.setOnClickListener(v -> {//截屏
			// The screenshot preview opens the path stored under "screen_shots", the same key
			// shots() reads and resets.
			startActivity(IntentFactory.createPreviewAndSendActivityIntent(GroupChattingActivity.this, 0, SPUtils.getInstance().getString("screen_shots", "No_Shots"), gidFromIntent, Const.CHAT_TYPE_GROUP$CHAT));
		});
		//开始录音
		btnSendVoice.setOnClickListener(v -> {
			// The explanation popup is only shown when the permission is missing; both the granted
			// and the denied observer dismiss it.
			if (!XXPermissions.isGranted(GroupChattingActivity.this, Manifest.permission.RECORD_AUDIO)) {//判断是否开启录音权限
				popTip = PopNotification.show("麦克风权限使用说明\n麦克风权限用于录音。")
						.noAutoDismiss();
			}
			PermissionManager.requestPermission_RECORD_AUDIO(GroupChattingActivity.this, new Observer() {
				public void update(java.util.Observable o, Object data) {
					if (popTip != null) {
						popTip.dismiss();
					}
					// Granted: switch to hold-to-talk, with the keyboard button as the way back,
					// and scroll to the bottom.
					btnSendVoice.setVisibility(View.GONE);
					record_btn.setVisibility(View.VISIBLE);
					txtMsg.setVisibility(View.GONE);
					llTxt.setVisibility(View.GONE);
					btnKey.setVisibility(View.VISIBLE);
					listAdapter.showLastItem();
				}
			}, new Observer() {
				@Override
				public void update(Observable o, Object arg) {
					if (popTip != null) {
						popTip.dismiss();
					}
				}
			});
		});
		//键盘
		btnKey.setOnClickListener(view -> {
			btnSendVoice.setVisibility(View.VISIBLE);
			record_btn.setVisibility(View.GONE);
			txtMsg.setVisibility(View.VISIBLE);
			llTxt.setVisibility(View.VISIBLE);
			btnKey.setVisibility(View.GONE);
		});
		//发送语音
		record_btn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {//手指按住
					mLastY = (int) event.getY();
					if (sendVoiceDialog == null) {
						sendVoiceDialog = new SendVoiceDialog(GroupChattingActivity.this, gidFromIntent, Const.CHAT_TYPE_GROUP$CHAT);
					}
					sendVoiceDialog.show();
					record_btn.setText("松开发送");
				} else if (action == MotionEvent.ACTION_UP) {//手指松开
					// Example: pressed at Y 500, released at 400 gives 100 > 80, so the recording
					// is dismissed; released at 450 gives 50, so it is sent.
					if (upMove((int) event.getY())) {
						sendVoiceDialog.dismiss();
					} else {
						mLastY = 0;
						sendVoiceDialog.send();
					}
					record_btn.setText("按住说话");
				} else if (action == MotionEvent.ACTION_MOVE) {
					if (upMove((int) event.getY())) {
						sendVoiceDialog.setTip("松开手指,取消发送");
					} else {
						sendVoiceDialog.setTip("手指上滑,取消发送");
					}
				}
				return false;
			}
		});
		//发送
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A muted sender gets only a toast, and nothing is sent or cleared.
				if (ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).isProhibit()) {
					hintForProhibit();
					return;
				}
				Observer observer = new Observer() {
					@Override
					public void update(Observable o, Object arg) {
						txtMsg.setText("");
						btnSend.setClickable(true);
					}
				};
				// A mention takes precedence over a reply: when the input holds @ user ids, an AT
				// message of type 10 is sent and the reply state is not used.
				if (txtMsg.getUserIdString() != null && txtMsg.getUserIdString().length() != 0) {
					ATMessage atMessage = new ATMessage();
					atMessage.setContent(txtMsg.getText().toString());//内容
					// getUserIdString holds the mentioned ids joined by commas; splitting gives
					// one id per mentioned member.
					atMessage.setUserIds(Arrays.asList(txtMsg.getUserIdString().split(",")));//@的人id
					sendPlainATMessage(observer, atMessage, 10);
				} else {

					if (isReply) {
						//回复 ↓

						ReplyBean replyBean = new ReplyBean();
						replyBean.setMsg(txtMsg.getText().toString());//自己发的内容
						replyBean.setReply(strReply);//被回复消息内容
						replyBean.setReplyUserId(replyUserId);//被回复消息  用户id
						replyBean.setReplyName(replyName);//被回复消息 用户名
						replyBean.setReplyMsgId(replyMsgId);//被回复的消息id
						replyBean.setReplyType(replyType);//被回复消息的类型
						Observer observerReply = new Observer() {
							@Override
							public void update(Observable o, Object arg) {
								txtMsg.setText("");
								isReply = false;
								strReply = "";//回复内容
								replyType = 0;
								replyName = "";//回复名称
								replyMsgId = "";
								replyUserId = "";
								txtMsg.setHint("请输入消息");
								llReplay.setVisibility(View.GONE);
								btnSendVoice.setVisibility(View.VISIBLE);
								btnSend.setClickable(true);
							}
						};
						sendPlainTextReplyMessage(replyBean, observerReply);
					} else {
						//普通文本 ↓

						final ObserverMain watcher = new ObserverMain() {
							@Override
							public void updateInMain(Observable observable, Object data) {
								txtMsg.setText("");
								ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).updateForSend();
							}
						};
						sendPlainTextMessage(watcher);
					}
				}
			}
		});

		viewProhibit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hintForProhibit();
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//全部撤回
		btnClean.setOnClickListener(v -> {
			String content;
			String title;
			// Looks up this group in the local provider to compare its owner id with the local
			// user.
			boolean isGroupOwner = GroupsProvider.isGroupOwner(MyApplication.getInstance(this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidFromIntent).getG_owner_user_uid());
			if (isGroupOwner) {//群主
				title = "全员撤回";
				content = "执行后，永久删除该群所有群成员设备的聊天记录，并不可找回。";
			} else {//普通成员
				title = "撤回";
				content = "一键撤回自己的全部聊天记录，撤回数据多次覆盖删除，不可找回。";
			}
			MessageDialog.show(title, content, "确定", "取消")
					.setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
						@Override
						public boolean onClick(MessageDialog dialog, View v) {
							//执行操作
							delUserIds(u.getUser_uid());
							return false;
						}
					});
		});

		if (isWorldChat()) {
			// Checked means muted. The tone flag is saved under the "-1" id, which is also the one
			// read on the next line to restore the toggle.
			btnSilence.setOnCheckedChangeListener((button, checked) -> {
				if (checked) {
					PreferencesToolkits.setChatMsgToneOpen(self(), false, "-1");//关闭提示音，全局
					btnSilence.setBackgroundResource(R.drawable.multi_chatting_list_view_silence_on);
					btnSilence.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);//居右
					WidgetUtils.showToast(self(), "世界频道静音模式已开启！", WidgetUtils.ToastType.OK);
				} else {
					PreferencesToolkits.setChatMsgToneOpen(self(), true, "-1");
					btnSilence.setBackgroundResource(R.drawable.multi_chatting_list_view_silence_off);
					btnSilence.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);//居左
					WidgetUtils.showToast(self(), "世界频道静音模式已关闭！", WidgetUtils.ToastType.OK);
				}
			});
			// ** 初始化本静音模式开关的button状态 */
			btnSilence.setChecked(!PreferencesToolkits.isChatMsgToneOpen(this, "-1"));//UI显示
		} else {
			btnViewGroupInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The group info screen receives the current admin list as a joined string.
					QueryGroupInfo.gotoWatchGroupInfo(self(), gidFromIntent, null, OtherUtil.strListToString(adminUserId));
				}
			});
		}
		// 与具体UI相关
		this.initChatFunctionsLisnter();

		// Base-class list listeners are attached last, after the adapter and views above are
		// ready.
		super.initListViewListenersImpl(this, listView, listAdapter);
	}

	/**
	 * 初始化ListView和他的Adapter。
	 */
	private void initListViewAndAdapter() {
		// Creates an empty list only if none exists yet, so the adapter never sees null;
		// initToGroup replaces it with the real data.
		if (chattingDatas == null) {
			chattingDatas = new ArrayListObservable<Message>();
		}

		// 构造lastPosition泡泡包装器对象
		unreadMessageBallonWrapper = new UnreadMessageBallonWrapper(this, R.id.multi_chatting_list_view_unreadBallonBtn) {
			@Override
			protected void fireOnClickBallon() {
				if (listAdapter != null) {
					listAdapter.showLastItem();
				}
			}
		};

		listAdapter = new GroupChattingListAdapter(this, listView);
		listView.setAdapter(listAdapter);
	}

	/**
	 * 初始化聊天界面的表情和窗体等。
	 */
	private void initFaceUI() {
		this.btnOpenFace = (Button) this.findViewById(R.id.multi_chatting_list_view_openFaceBtn);

		faceBoardView = (FaceBoardView) this.findViewById(R.id.i_faceboard);
		// The face board inserts chosen emoji into the message input.
		faceBoardView.setInputEt(txtMsg);

		// 表情盘事件
		super.initFaceListenersImpl(this, faceBoardView, txtMsg);

		// Face board and more panel share the bottom area: showing the face hides the panel, and
		// the face button icon switches between keyboard and face.
		faceBoardView.setOnToolBoxListener(new FaceBoardView.OnToolBoxListener() {
			@Override
			public void onShowFace() {
				bbsMoreUIWrapper.hide();
				listAdapter.showLastItem();
				btnOpenFace.setBackgroundResource(R.drawable.bbs_chatting_keyboard_btn);
			}

			@Override
			public void onHideFace() {
				listAdapter.showLastItem();
				btnOpenFace.setBackgroundResource(R.drawable.bbs_chatting_face_btn);
			}
		});

		btnOpenFace.setOnClickListener(faceBoardView.getFunctionBtnListener(1));
	}

	/**
	 * 初始化聊天更多功能面界面。
	 */
	private void initChatFunctionsUI() {
		// Maps more-panel button numbers to actions; each action hides the panel afterwards.
		// Requests 1006, 1011 and 1013 come back through onActivityResult.
		bbsMoreUIWrapper = new GroupChattingMoreUIWrapperX(this, this.layoutbottomContent) {
			@Override
			protected void fireChatFunctionsAction(int btnActionBit) {
				switch (btnActionBit) {
				// ** 图片
					case 1:
						// ** 相册
						chooseImageAndVideo(9, true, true);

						hide();
						break;
					case 2:  //视频
						//选择视频
						chooseVideo(GroupChattingActivity.this);
						hide();
						break;
				// ** 文件
					case 3:  //文件
						SendFileHelper.openFileChooser(GroupChattingActivity.this);
						hide();
						break;
				// ** 视频
					case 4:  //实时拍摄

						PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(GroupChattingActivity.this, new Observer() {
							public void update(java.util.Observable o, Object data) {
								Intent intent = IntentFactory.createShortVideoRecordActivityIntent(self());
								ActivityCompat.startActivityForResult(self(), intent, 1006, null);
							}
						}, null);
						hide();
						break;

					case 5:  //发送联系人
						Intent intent = IntentFactory.createUserChooseActivityIntent(self(), 0, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent);
						ActivityCompat.startActivityForResult(self(), intent, 1011, null);

						hide();

						break;


					case 6:  //实时位置
						intent = IntentFactory.createGetLocationActivityIntent(self());
						ActivityCompat.startActivityForResult(self(), intent, 1013, null);

						hide();
						break;
					case 7://群红包
						Intent intentGroupSendRed = new Intent(GroupChattingActivity.this, GroupSendRedPacketActivity.class);
						intentGroupSendRed.putExtra("info", ge);
						startActivity(intentGroupSendRed);
						hide();
						break;
					case 8://实时语音视频
						MyApplication application = MyApplication.getInstance(GroupChattingActivity.this);
						// An ongoing P2P video call ends the action early, so hide() is skipped
						// and the panel stays open.
						if (application.isInP2PVideo()) {
							ToastUtils.showShort("正在通话中");
							return;
						}
						String[] str = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
						if (!XXPermissions.isGranted(GroupChattingActivity.this, str)) {//判断是否开启相机权限、麦克风权限
							popTip = PopNotification.show("相机权限、麦克风权限使用说明\n相机权限用视频通话显示视频；麦克风权限用于拨打通话。")
									.noAutoDismiss();
						}
						PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(GroupChattingActivity.this, new Observer() {
							public void update(java.util.Observable o, Object data) {
								if (popTip != null) {
									popTip.dismiss();
								}
								Intent intent = new Intent(GroupChattingActivity.this, GroupMemberVideoActivity.class);
								intent.putExtra("gId", gidFromIntent);
								startActivity(intent);
							}
						}, new Observer() {
							@Override
							public void update(Observable o, Object arg) {
								if (popTip != null) {
									popTip.dismiss();
								}
							}
						});
						hide();
						break;
					case 9:
						startActivity(new Intent(GroupChattingActivity.this, MyQuestionActivity.class).putExtra("gId", gidFromIntent));
						hide();

						break;
					default:
						break;
				}
			}

			@Override
			protected boolean isForBBS() {
				return isWorldChat();
			}
		};
	}

	/**
	 * 初始化隐藏功能按钮的事件。
	 */
	private void initChatFunctionsLisnter() {
		// The plus button hides the input method and face board, then toggles the more panel.
		btnOpenPlusFunctions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 隐藏系统输入法
				ToolKits.hideInputMethod(self(), txtMsg);
				faceBoardView.hideLayout();

				// A hidden panel is toggled 50 ms later, after the input method hide has been
				// requested; a showing panel is toggled at once.
				if (!bbsMoreUIWrapper.isShowing()) {
					// bbsMoreUIWrapper为GONE状态，则延迟显示它
					layoutbottomContent.postDelayed(new Runnable() {
						@Override
						public void run() {
							swtichBottomContent();
						}
					}, 50);
				} else {
					swtichBottomContent();
				}
				// 有截图时显示截图预览
				shots();
			}

			// 切换时需要的操作
			private void swtichBottomContent() {
				bbsMoreUIWrapper.auto();
				listAdapter.showLastItem();
			}
		});

		txtMsg.setOnClickListener(view -> {
			listAdapter.showLastItem();
			faceBoardView.hideLayout();
			bbsMoreUIWrapper.hide();
		});

		txtMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					faceBoardView.hideLayout();
					bbsMoreUIWrapper.hide();
				}
			}
		});

		// All three callbacks recompute the send/plus button, so the send button appears exactly
		// when the input is non-empty.
		txtMsg.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				autoSwitchSendAndPlusBtn();

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				autoSwitchSendAndPlusBtn();
				// A single inserted character that leaves '@' as the last character opens the
				// member picker with request 1019. Example: typing "hi@" opens it, pasting "@ab"
				// does not, because count is 3.
				if (count == 1 && charSequence.charAt(charSequence.length() - 1) == GroupChattingActivity.MASK_STR.charAt(0)) {
					ActivityCompat.startActivityForResult(GroupChattingActivity.this, IntentFactory.createGroupMemberActivityIntent(GroupChattingActivity.this, 4, gidFromIntent, GroupsProvider.isGroupOwner(ge.getG_owner_user_uid()), null),
							1019, null);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
				autoSwitchSendAndPlusBtn();
			}

			/**
			 * 根据输入多少切换发送和加号按钮显示内容。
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

		// listView
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_UP:
						// ** 隐藏系统输入法 */
						ToolKits.hideInputMethod(GroupChattingActivity.this, txtMsg);
						bbsMoreUIWrapper.hide();
						faceBoardView.hideLayout();
						break;
				}
				return false;
			}
		});

	}

	/**
	 * 注册禁言监听
	 */
	private void initProhibitSpeechChecker() {
		// The checker pushes an int pair: mode 0 starts a mute and shows 30, mode 1 ends it with a
		// toast, mode 2 shows the seconds left in the second slot. Data that is null or not
		// exactly two ints is ignored.
		ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).setProhibitObserver(new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				int[] modes = (int[]) data;
				if (modes == null || modes.length != 2) {
					return;
				}
				if (modes[0] == 0) {
					// ** 禁言生效，开始倒计时 */
					viewProhibit.setVisibility(View.VISIBLE);
					viewProhibit.setText(String.valueOf(30));
				} else if (modes[0] == 1) {
					viewProhibit.setVisibility(View.GONE);
					WidgetUtils.showToast(GroupChattingActivity.this, "发言限制已经解除，请勿继续刷屏哦！", WidgetUtils.ToastType.OK);
				} else if (modes[0] == 2) {// 倒计时中，modes[1]是剩余秒数
					if (viewProhibit.getVisibility() != View.VISIBLE)
						viewProhibit.setVisibility(View.VISIBLE);
					viewProhibit.setText(String.valueOf(modes[1]));
				}
			}
		});
	}

	/**
	 * 初始化聊天对象的消息数据及其监听。
	 *
	 */
	private void initToGroup() {
		// The observer is created before either branch so it can be attached to whichever list is
		// used.
		this.chattingDatasObserver = this.createChattingDatasObserver();
		// Without a highlight fingerprint the provider's list is shown and scrolled to the end;
		// the world channel takes the whole list, an ordinary group the first page of 20.
		if (StringUtils.isEmpty(highlightOnceMsgFingerprint)) {
			if (isWorldChat()) {
				this.chattingDatas = imc().getGroupsMessagesProvider().getMessages(this, gidFromIntent);
			} else {
				//默认查询最后20条
				this.chattingDatas = imc().getGroupsMessagesProvider().getFirstPageMessages(this, gidFromIntent, 1, 20);
			}
			chattingDatas.addObserver(chattingDatasObserver);

			this.listAdapter.setListData(chattingDatas.getDataList());
			this.listAdapter.notifyDataSetChanged();

			// 刚初始化完列表数据，自动滚到最后一个item中
			listAdapter.showLastItem();

		} else {
			// Highlight mode starts from a new empty list and lets loadData with status 1 fill it
			// from the cloud around the fingerprint.
			this.chattingDatas = new ArrayListObservable<Message>();
			chattingDatas.addObserver(chattingDatasObserver);
			this.listAdapter.setListData(chattingDatas.getDataList());
			this.listAdapter.notifyDataSetChanged();
			loadData(highlightOnceMsgFingerprint, 1);
		}
	}

	/**
	 * 释放聊天对象，即处理聊天对象从活动到非活动状态的转换。
	 *
	 */
	private void deInitToGroup(String gid) {
		// Looks up the provider's list for the group again and detaches the observer from it.
		this.chattingDatas = imc().getGroupsMessagesProvider().getMessages(this, gid);
		if (chattingDatas != null && this.chattingDatasObserver != null) {
			// ** 释放chattingDatas的监听 */
			chattingDatas.removeObserver(chattingDatasObserver);
		}
	}

	/**
	 * 发送一条普通文本消息。
	 *
	 * @param observer 数据接收方处理回调
	 * @see #sendPlainTextMessage(String, ObserverMain)
	 */
	protected void sendPlainTextMessage(final ObserverMain observer) {
		// Sends whatever the input currently holds; clearing it is left to the observer.
		String text = txtMsg.getText().toString();
		sendPlainTextMessage(text, observer);
	}

	public void sendPlainTextMessage(final String content, final ObserverMain observer) {
		GMessageHelper.sendPlainTextMessageAsync(this, gidFromIntent, content, observer);
	}

	public void sendPlainTextReplyMessage(final ReplyBean replyBean, final Observer observer) {
		GMessageHelper.sendPlainTextReplyMessageAsync(this, gidFromIntent, replyBean, observer);
	}

	public void sendPlainATMessage(final Observer observer, ATMessage message, int type) {
		GMessageHelper.sendPlainATMessageAsync(this, gidFromIntent, message, observer, type);
	}

	/**
	 * Dispatches returning requests: album (1002) and camera (1001) picks, files (1004), group
	 * settings (1007), short video (1006), contact (1011), location (1013) and the @ member picker
	 * (1019).
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// >> 相册
		if (requestCode == 1002) {
			if (data != null) {
				List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
				// 只发一个视频
				if (selectList.size() == 1 && selectList.get(0).getMimeType().contains("video/mp4")) {
					String localPath = selectList.get(0).getRealPath();
					//获得视频时长
					long second = UriToFileHelper.getLocalVideoDuration(localPath);
					//发送短视频
					SendShortVideoProcessor sendShortVideoProcessor = new SendShortVideoProcessor(this, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent, null, localPath, second, false);
					sendShortVideoProcessor.doSend();
				} else {//图片
					menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data, 0);
				}
			}
		} else if (requestCode == 1001) {
			if (data != null) {
				List<LocalFile> result = MultiMediaSetting.obtainLocalFileResult(data);
				// Only the first result's MIME type decides between a short video and images,
				// which go to the wrapper with mode 1.
				if (result.get(0).getMimeType().contains("video")) {//如果包含视频
					String localPath = result.get(0).getPath();
					//获得视频时长
					long second = UriToFileHelper.getLocalVideoDuration(localPath);
					//发送短视频
					SendShortVideoProcessor sendShortVideoProcessor = new SendShortVideoProcessor(this, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent, null, localPath, second, false);
					sendShortVideoProcessor.doSend();
				} else {//图片
					menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data, 1);
				}
			}
		}
		//发送文件
		else if (requestCode == 1004) {
			SendFileHelper.onParantActivityResult(this, requestCode, resultCode, data, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent, null);
		}
		// ** 群聊天设置页面的相关回调结果 */
		else if (requestCode == 1007) {
			// ** 来自聊天设置界面关闭等动作的返回结果 */
			if (resultCode == ActivityResultCode.RESULT_CODE_FOR_DISMISS_GROUP || resultCode == ActivityResultCode.RESULT_CODE_FOR_QUIT_GROUP) {
				// The group settings screen returns one of these when this chat must close.
				finish();
			}
		} else if (requestCode == 1006) {
			super.onActivityResult_shortVideoRecordComplete(data);

		} else if (requestCode == 1011) {
			onActivityResult_contactSelectedComplete(this, listAdapter, data);
		} else if (requestCode == 1013)
			super.onActivityResult_locationSelectedComplete(this, data);
		else if (requestCode == 1019 && data != null) {
			GroupMemberUser item = (GroupMemberUser) data.getSerializableExtra("selected_user");
			// The mention is added with a null prefix, because the '@' that opened the picker is
			// already in the input.
			this.txtMsg.addAtSpan(null, item.getNickname(), item.getUser_uid());
		}
	}

	@Override
	protected boolean messageCanBeRevoke(Message msg) {
		if (msg == null || msg.getMsgType() == 90 || msg.getMsgType() == 91) {
			return false;
		}
		boolean flag = GroupsProvider.isThisGroupOwner(gidFromIntent);
		boolean groupAdmin = false;
		if (flag) {
			// 群主
			groupAdmin = true;
		} else {
			String adminUidArr = OtherUtil.strListToString(adminUserId);
			if (adminUidArr.contains(u.getUser_uid())) {
				// 管理员
				groupAdmin = true;
			}
		}
		if (groupAdmin) {
			return true;
		} else {
			if (msg.isOutgoing()) {
				return messageIsNotTimeoutForRevoke(msg);
			} else {
				return false;
			}
		}
	}

	/**
	 * 群禁言记录
	 *
	 * @return isShow
	 */
	@Override
	protected boolean groupProhibition(Message msg) {
		if (msg != null) {
			if (msg.isOutgoing()) {
				//自己发的不显示
				return false;
			} else {
				if (msg.getMsgType() == 90 || msg.getMsgType() == 91) {
					//类型不统计
					return false;
				}
				boolean flag = GroupsProvider.isThisGroupOwner(gidFromIntent);
				boolean groupAdmin = false;
				if (flag) {
					// 群主
					groupAdmin = true;
				} else {
					String adminUidArr = OtherUtil.strListToString(adminUserId);
					if (adminUidArr.contains(u.getUser_uid())) {
						// 管理员
						groupAdmin = true;
					}
				}
				if (groupAdmin) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 刷新ListView列表数据显示
	 */
	@Override
	protected void notifyListDataSetChanged() {
		listAdapter.notifyDataSetChanged();
	}

	private void refreshTitle() {
		// A null name leaves the current title unchanged.
		if (gnameFromIntent != null)
			viewTitle.setText(gnameFromIntent);
	}

	/**
	 * 提示当前用户是受限制的发言（所谓禁言）。
	 */
	private void hintForProhibit() {
		WidgetUtils.showToast(self(), $$(R.string.bbs_send_message_prohibit_hint), WidgetUtils.ToastType.INFO);
	}

	/**
	 * Shows the stored screenshot in the preview strip for 5 seconds, then hides it and resets the
	 * key to "No_Shots", so each screenshot is offered once. Example: a stored path shows the
	 * strip, and after 5000 ms both the strip and the key are reset.
	 */
	private void shots() {
		String path = SPUtils.getInstance().getString("screen_shots", "No_Shots");
		if (!path.equals("No_Shots")) {
			try {
				File file = new File(path);
				b_shots_ll.setVisibility(View.VISIBLE);

				GlideUtil.display(this, file, b_shots_iv);


				new CountDownTimer(5 * 1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
						b_shots_ll.setVisibility(View.GONE);
						SPUtils.getInstance().put("screen_shots", "No_Shots");
					}
				}.start();

			} catch (Exception e) {
				Log.e("TAG", "截图地址异常");
			}
		}


	}

	@Override
	public void onBackPressed() {
		// In multi-select mode, Back leaves selection and restores the input bar instead of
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
	 * Fetches the member list, rebuilds adminUserId from isAdmin 1, stores memberList and puts
	 * every member into rosterDataHash for badge lookup, then redraws. Group info is requested
	 * from onFinish rather than in parallel, and its success calls setProhibit.
	 */
	private void getAdmin() {
		HttpUtil.queryGroupPersonList(new Gson().toJson(HttpRestHelper.submitGetGroupMembersListFromServer(gidFromIntent)), Tag, new HttpCallback() {
			@Override
			public void onSuccess(int flag, String msg, String json) {

				ArrayList<GroupMemberEntityNew> mel = (ArrayList<GroupMemberEntityNew>) JSONArray.parseArray(json, GroupMemberEntityNew.class);
				memberList = mel;
				adminUserId.clear();
				for (GroupMemberEntityNew gmen : mel) {
					if (gmen.getIsAdmin() == 1)
						adminUserId.add(gmen.getUser_uid());
					rosterDataHash.put(gmen.getUser_uid(), gmen);
				}
				notifyListDataSetChanged();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				HttpUtil.queryGroupInfo(new Gson().toJson(HttpRestHelper.submitGetGroupInfoToServer(gidFromIntent, u.getUser_uid())), "Tag", new HttpCallback() {
					@Override
					public void onSuccess(int flag, String msg, String json) {
						ge = HttpRestHelper.parseGetGroupInfoFromServer(json);
						MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsProvider().updateGroup(ge);
						setProhibit();
					}
				});
			}
		});

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void reply(EventBusBean eventBusBean) {
		if ("回复消息".equals(eventBusBean.getType())) {
			Message message = (Message) eventBusBean.getContent();
			llReplay.setVisibility(View.VISIBLE);
			txtMsg.setVisibility(View.VISIBLE);
			isReply = true;
			replyName = message.getSenderDisplayName();
			String msgNew = message.getText();
			if (message.getSenderDisplayName().equals("我")) {
				replyName = u.getNickname();
			}
			if (message.getMsgType() == 1) {
				msgNew = "[图片]";
			}
			strReply = message.getText();
			replyType = message.getMsgType();
			replyUserId = message.getSenderId();
			replyMsgId = message.getFingerPrintOfProtocal();
			tvReplay.setText(replyName + ":" + msgNew);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void prohibitRef(EventBusBean eventBusBean) {
		if ("禁言刷新列表".equals(eventBusBean.getType())) {
			getAdmin();
			HttpUtil.queryGroupInfo(new Gson().toJson(HttpRestHelper.submitGetGroupInfoToServer(gidFromIntent, u.getUser_uid())), "Tag", new HttpCallback() {
				@Override
				public void onSuccess(int flag, String msg, String json) {
					ge = HttpRestHelper.parseGetGroupInfoFromServer(json);
					MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsProvider().updateGroup(ge);
					setProhibit();
				}
			});
		} else if ("双向撤回".equals(eventBusBean.getType())) {
			if (gidFromIntent.equals(eventBusBean.getContent().toString())) {
				if (listAdapter != null)
					listAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void selectMsg() {
		// Entering multi-select shows the forward button disabled until a row is picked, and hides
		// the input bar.
		isMulti = true;
		btnTransmit.setVisibility(View.VISIBLE);
		btnTransmit.setClickable(false);
		rlBottom.setVisibility(View.GONE);
		super.selectMsg();
	}

	@Override
	protected boolean isProhibit(String uid) {
		if (memberList == null)
			return false;
		for (GroupMemberEntityNew gmen : memberList) {
			if (gmen.getUser_uid().equals(uid) && gmen.getProhibitMsg() == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Member data keyed by user id, filled by getAdmin and read by the adapter to set each
	 * incoming sender's badges.
	 */
	protected ConcurrentHashMap<String, GroupMemberEntityNew> rosterDataHash = new ConcurrentHashMap<>();
	/**
	 * Holds the member being kicked; its size gives the negative count passed to
	 * updateCurrentGroupMemberGroupAfterSubmit.
	 */
	ArrayList<GroupMemberEntity> beRemovedMembers = new ArrayList<>();
	/**
	 * Shared by the permission flows so the granted and denied observers can dismiss the popup
	 * they opened.
	 */
	PopNotification popTip = null;
	private ArrayList<GroupMemberEntityNew> memberList;

	/**
	 * Applies ge to the input bar. The owner and admins skip every restriction. For others, an
	 * all-member mute "1" disables input first; otherwise a personal mute from memberList disables
	 * it; otherwise input is re-enabled and focused. Voice mode "1" then switches to hold-to-talk
	 * whatever the role.
	 */
	private void setProhibit() {
		if (ge == null)
			return;
		boolean flag = GroupsProvider.isThisGroupOwner(gidFromIntent);
		boolean groupAdmin = false;
		if (flag) {
			// 群主
			groupAdmin = true;
		} else {
			String adminUidArr = OtherUtil.strListToString(adminUserId);
			if (adminUidArr.contains(u.getUser_uid())) {
				// 管理员
				groupAdmin = true;
			}
		}
		if (!groupAdmin) {
			if (ge.getAllPersonProhibitMsg().equals("1")) {
				btnSendVoice.setClickable(false);
				btnOpenFace.setClickable(false);
				txtMsg.setFocusable(false);
				btnOpenPlusFunctions.setClickable(false);//禁言
				btnSend.setClickable(false);
				txtMsg.setHint("全体禁言中");
			} else {
				if (isProhibit(u.getUser_uid())) {
					btnSendVoice.setClickable(false);
					btnOpenFace.setClickable(false);
					txtMsg.setFocusable(false);
					btnOpenPlusFunctions.setClickable(false);
					btnSend.setClickable(false);
					txtMsg.setHint("您已被禁言");
				} else {
					btnSendVoice.setClickable(true);
					btnOpenFace.setClickable(true);
					txtMsg.setFocusable(true);
					btnSend.setClickable(true);
					btnOpenPlusFunctions.setClickable(true);
					txtMsg.setFocusableInTouchMode(true);
					txtMsg.setHint("请输入消息");
					txtMsg.requestFocus();
					txtMsg.findFocus();
				}
			}
		}

		if (ge.getVoiceMode().equals("1")) {
			btnSendVoice.setVisibility(View.GONE);
			record_btn.setVisibility(View.VISIBLE);
			txtMsg.setVisibility(View.GONE);
			btnOpenFace.setVisibility(View.GONE);
			btnClean.setVisibility(View.GONE);
			btnOpenPlusFunctions.setVisibility(View.GONE);
			llTxt.setVisibility(View.GONE);
		} else {
			btnSendVoice.setVisibility(View.VISIBLE);
			record_btn.setVisibility(View.GONE);
			txtMsg.setVisibility(View.VISIBLE);
			btnOpenFace.setVisibility(View.VISIBLE);
			btnOpenPlusFunctions.setVisibility(View.VISIBLE);
			llTxt.setVisibility(View.VISIBLE);
			if (isWorldChat()) {
				// ** 世界频道（不是普通群，所以没有以下信息） */
				btnClean.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 在前两条消息中查找第一条带父消息指纹的消息
	 *
	 * @return 返回这条消息，找不到时为null
	 */
	private Message getMsgOne() {
		List<Message> list = listAdapter.getChattingDatas().getDataList();
		if (list != null && list.size() > 0) {
			// Scans at most the first two rows. Example: size 1 checks index 0 only, size 5 checks
			// indexes 0 and 1.
			for (int i = 0; i < (list.size() < 2 ? list.size() : 2); i++) {
				Message msgTest = list.get(i);
				if (!StringUtils.isEmpty(msgTest.getFingerPrintOfParent())) {
					return list.get(i);
				}
			}
		} else {
			return list.get(0);
		}
		return null;
	}

	/**
	 * 从最后一条消息往前查找第一条带父消息指纹的消息
	 *
	 * @return 返回这条消息，找不到时为null
	 */
	private Message getMsgLast() {
		List<Message> list = listAdapter.getChattingDatas().getDataList();
		if (list != null && list.size() > 0) {
			// Scans from the newest row back to the oldest and returns the first row that has a
			// parent fingerprint.
			for (int i = list.size() - 1; i >= 0; i--) {
				Message msgTest = list.get(i);
				if (!StringUtils.isEmpty(msgTest.getFingerPrintOfParent())) {
					return list.get(i);
				}
			}
		} else {
			return list.get(list.size() - 1);
		}
		return null;
	}

	/**
	 * Runs on a background task: clears this group's local history and alarm content; on success
	 * it sends the group revoke for the local user and redraws. An exception or a missing alarms
	 * provider yields FALSE and an error toast.
	 */
	private void delUserIds(final String localUserId) {
		DataLoadingAsyncTask2<Object, Integer, Boolean> excuteTask = new DataLoadingAsyncTask2<Object, Integer, Boolean>(GroupChattingActivity.this, "处理中，请稍候..") {
			@Override
			protected Boolean doInBackground(Object... params) {
				try {
					AlarmsProvider alarmsProvider = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
					if (alarmsProvider != null) {
						AlarmsProvider.clearHistoryMessages(GroupChattingActivity.this, 9, ge.getG_id(), true, true);
						alarmsProvider.updateAlarmContentAndTime(9, ge.getG_id(), null, -1L, true);
						return Boolean.TRUE;
					}
				} catch (Exception e) {
				}
				return Boolean.FALSE;
			}

			@Override
			protected void onPostExecuteImpl(Object o) {
				if (o != null && o == Boolean.TRUE) {
					SendUtils.sendGroupRevoke(GroupChattingActivity.this, ge.getG_id(), u.getUser_uid());
					listAdapter.notifyDataSetChanged();
					ToastUtils.showShort("操作成功");
				} else {
					WidgetUtils.showToastLong(GroupChattingActivity.this, "清空失败，请稍后再试！", WidgetUtils.ToastType.ERROR);
				}
			}
		};
		excuteTask.execute();
	}

	private boolean upMove(int currentY) {
		// Positive when the finger moved up, since screen Y decreases upwards; only a rise larger
		// than 80 px counts.
		return mLastY - currentY > UP_MOVE_CHECK_NUM;
	}

	private final int UP_MOVE_CHECK_NUM = 80;

	/**
	 * Binds menu actions by id: 0 adds an @ span unless the sender is the local user; 1 opens an
	 * exclusive red packet aimed at the sender with the group's member count; 2 kicks the sender
	 * and, on success, lowers the member count and adds a system notice.
	 */
	private void initFloat(FloatMenu floatMenu, Message message) {
		// 菜单项被点击的事件
		floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
			@Override
			public void onClick(View v, int position) {
				MenuItem floatMenuBean1 = menuItemList.get(position);
				if (floatMenuBean1.getItemActionId() == 0) {
					// 点击@菜单 那就是@
					if (!u.getUser_uid().equals(message.getSenderId()))
						txtMsg.addAtSpan(MASK_STR, message.getSenderDisplayName(), message.getSenderId());
				} else if (floatMenuBean1.getItemActionId() == 1) {
					GroupEntity entity = MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidFromIntent);
					Intent intentGroupSendRed = new Intent(GroupChattingActivity.this, GroupSendRedPacketActivity.class);
					intentGroupSendRed.putExtra("info", ge);
					intentGroupSendRed.putExtra("redType", 2);
					intentGroupSendRed.putExtra("toId", message.getSenderId());
					intentGroupSendRed.putExtra("toName", message.getSenderDisplayName());
					// The member count is stored as a string in the local group entity and parsed
					// here.
					intentGroupSendRed.putExtra("memberNum", Integer.parseInt(entity.getG_member_count()));
					startActivity(intentGroupSendRed);
				} else if (floatMenuBean1.getItemActionId() == 2) {
					// 踢人
					ArrayList<ArrayList> kickedOutUserInfo = new ArrayList<>();
					ArrayList<String> kickedMember = new ArrayList<>();
					kickedMember.add(gidFromIntent);
					kickedMember.add(message.getSenderId());
					kickedMember.add(message.getSenderDisplayName());
					kickedOutUserInfo.add(kickedMember);
					GroupMemberEntity me = new GroupMemberEntity();

					me.setG_id(gidFromIntent);
					me.setNickname(message.getSenderDisplayName());
					me.setUser_uid(message.getSenderId());
					beRemovedMembers.clear();
					beRemovedMembers.add(me);

					HttpUtil.deleteGroupPerson(new Gson().toJson(
							HttpRestHelper.submitDeleteOrQuitGroupToServer(u.getUser_uid(), GroupsProvider.getMyNickNameInGroupEx(GroupChattingActivity.this, gidFromIntent),
									gidFromIntent, kickedOutUserInfo, 1)), Tag, new HttpCallback() {
						@Override
						public void onSuccess(int flag, String msg, String json) {
							updateCurrentGroupMemberGroupAfterSubmit(GroupChattingActivity.this, gidFromIntent, -beRemovedMembers.size());
							// 刷新通讯录中此群的信息
							GroupEntity groupInfo = MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidFromIntent);
							if (groupInfo != null) {
								GChatDataHelper.addSystenInfo_removeMembersSucessForLocalUser(GroupChattingActivity.this, beRemovedMembers, gidFromIntent, groupInfo.getG_name());
								MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsProvider().refreshGroupImageUpdateTimestamp(groupInfo);
							}
						}
					});
				}
			}
		});
		// 最后在适当的实际 show() 就好了
		floatMenu.show(floatMenuShowPoint);
	}


	/**
	 * 提交群成员变动后，更新本地群成员数并作为界面结果返回.
	 *
	 * @param act 调用本方法的Activity
	 * @param gid 成员发生变动的群
	 * @param reducCount 成员数变化量（减少时为负数）
	 */
	public static void updateCurrentGroupMemberGroupAfterSubmit(Activity act, String gid, int reducCount) {
		// Adds reducCount to the stored member count, with 1 passed as the default, and clamps the
		// result to at least 1. Example: "5" with -1 gives 4; "1" with -1 gives 0, clamped to 1.
		// The new count is written back to the local group and returned to the caller as an OK
		// result.
		GroupEntity g = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gid);
		if (g != null) {
			int oldCount = CommonUtils.getIntValue(g.getG_member_count(), 1) + reducCount;
			oldCount = oldCount < 1 ? 1 : oldCount;
			String newGroupMemberCount = oldCount + "";

			// A.1==更新本地群列表中的此数据哦
			g.setG_member_count(newGroupMemberCount);

			// A.2==刷新界面显示
			Intent data = new Intent();
			data.putExtra("__currentGroupMemberCount__", newGroupMemberCount);
			act.setResult(Activity.RESULT_OK, data);
		}
	}

	/**
	 * 实现表情接收
	 *
	 * @param sendEmojiBean
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void sendEmoji(SendEmojiBean sendEmojiBean) {
		// One fingerprint is used both for the local outgoing row and for the async send, so send
		// results can be matched to that row.
		if (sendEmojiBean != null) {
			String fingerPrintOfProtocal = Protocal.genFingerPrint();
			Message entity = MessageExt.createChatMsgEntity_OUTGO_IMAGE(sendEmojiBean.getContent(), fingerPrintOfProtocal);
			entity.setSendStatusSecondary(3);
			GChatDataHelper.addChatMessageData_outgoing(this, gidFromIntent, entity);
			GMessageHelper.sendImageMessageAsync(this, gidFromIntent
					, sendEmojiBean.getContent(), fingerPrintOfProtocal, null);
		}
	}

	/**
	 * The backdrop path is stored per user; empty or "reset" clears the image, a path ending in
	 * gif, in any case, is loaded animated, and a missing file leaves the view unchanged.
	 */
	private void loadBackdrop() {
		String backdropPath = SPUtils.getInstance().getString("chat_background_path" + u.getUser_uid(), "reset");
		boolean isReset = TextUtils.isEmpty(backdropPath) || backdropPath.equals("reset");
		if (!isReset) {
			File file = new File(backdropPath);
			if (file.exists()) {
				if (backdropPath.toLowerCase().endsWith("gif")) {
					GlideUtil.displayGif(GroupChattingActivity.this, backdropPath, mChatBgIv);
				} else
					GlideUtil.display(this, backdropPath, mChatBgIv);
			}
		}else {
			mChatBgIv.setImageDrawable(null);
		}
	}

	// ------------------------------------------------------------------------------------------------------* adapters

	/**
	 * ListView使用的adapter(Adapter) = 群/世界频道界面adapter。
	 *
	 */
	private class GroupChattingListAdapter extends AbstractChattingListAdapter {
		/**
		 * Number of rows currently selected; it decides whether the forward button is clickable
		 * and is reset when a row is bound outside multi mode.
		 */
		private int count = 0;

		public GroupChattingListAdapter(Activity contextActivity, ListView listView) {
			super(contextActivity, listView, null, false);
		}

		@Override
		public int getItemViewType(int position) {
			// Positions outside the data return view type -1 rather than reaching the base class.
			if (this.positionValid(position))
				return super.getItemViewType(position);
			else
				return -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each bind creates a new click listener bound to this row's message, so a clicked row
			// always toggles the message it shows.
			final GroupChattingActivity.GroupChattingListAdapter.ItemOnClickListener listener = new GroupChattingActivity.GroupChattingListAdapter.ItemOnClickListener();

			// / ** 取得item内组件引用的容器对象 */
			ChattingListViewHolder holder = new ChattingListViewHolder();

			// 多选转发时的选择状态
			Message msg = getChattingDatas().get(position);
			int msgType = msg.getMsgType();
			if (convertView != null) {
				// Only these message types get a selection checkbox, and only on a reused
				// convertView.
				if (msgType == 0 || msgType == 1 || msgType == 2 || msgType == 6 || msgType == 5 || msgType == 16) {
					holder.mvSelectMsg = (CheckBox) convertView.findViewById(R.id.mvSelectMsg);
					if (isMulti) {
						holder.mvSelectMsg.setVisibility(View.VISIBLE);
						holder.mvSelectMsg.setChecked(msg.isSelected());
						convertView.setOnClickListener(listener);
					} else {
						// Outside multi mode each bind clears the row's selection, selectedList
						// and count, and restores the input bar.
						msg.setSelected(false);
						btnTransmit.setVisibility(View.GONE);
						rlBottom.setVisibility(View.VISIBLE);
						holder.mvSelectMsg.setChecked(msg.isSelected());
						holder.mvSelectMsg.setVisibility(View.GONE);
						convertView.setClickable(false);
						selectedList.clear();
						count = 0;
					}
					listener.setData(msg);
				}

				// Incoming senders found in rosterDataHash get badge data and an identity: 2 for
				// admin, 0 otherwise, overridden to 1 when the sender owns the group.
				if (!getChattingDatas().get(position).isOutgoing() && rosterDataHash != null) {
					GroupMemberEntityNew groupInfo = rosterDataHash.get(msg.getSenderId());
					if (groupInfo != null) {
						getChattingDatas().get(position).setUserGoodNumber(groupInfo.getUserGoodNumber());
						getChattingDatas().get(position).setUserVip(groupInfo.getUserVip());
						if (groupInfo.getIsAdmin() == 1) {
							getChattingDatas().get(position).setIdentity(2);
						} else {
							getChattingDatas().get(position).setIdentity(0);
						}
						if (ge != null) //群主
						{
							if (getChattingDatas().get(position).getSenderId().equals(ge.getG_owner_user_uid()))
								getChattingDatas().get(position).setIdentity(1);
						}
					}
				}
			}

			if (this.positionValid(position))
				return super.getView(position, convertView, parent);
			else
				return null;
		}

		private boolean positionValid(int position) {
			// Valid positions run from 0 to size - 1.
			if (getChattingDatas() != null && position >= 0 && position <= getChattingDatas().getDataList().size() - 1)
				return true;
			else
				return false;
		}

		@Override
		protected ArrayListObservable<Message> getChattingDatas() {
			// Returns the activity's field, so reassigning chattingDatas changes what the adapter
			// reads.
			return chattingDatas;
		}

		@Override
		protected void onScrollToBottom() {
			if (unreadMessageBallonWrapper != null)
				// 滚动到底部了就清释"气泡式lastPosition"数字hint
				unreadMessageBallonWrapper.resetUnreadCount();
		}

		@Override
		protected void reSendImpl(Message msg) {
			GReSendHelper.reSend((Activity) this.context, msg, gidFromIntent);
		}

		@Override
		protected void sendImageOrVoiceMessageAsyncImpl(int mediaType, boolean regardSuccessed, String fullFileName, String fileSizeFormated) {
			// Only sends when the upload is regarded as successful: media type 1 as an image, 2 as
			// voice.
			if (regardSuccessed) {
				if (mediaType == 1) {
					GMessageHelper.sendImageMessageAsync((Activity) context, gidFromIntent, fullFileName, fileSizeFormated, null);
				} else if (mediaType == 2) {
					GMessageHelper.sendVoiceMessageAsync((Activity) context, gidFromIntent, fullFileName, fileSizeFormated, null);
				}
			}
		}

		@Override
		protected boolean isShowNickName() {
			// Reads the nickname switch that onResume refreshes.
			return isShowUserNick;
		}

		private class ItemOnClickListener implements View.OnClickListener {

			private Message msg;

			public void setData(Message msg) {
				this.msg = msg;
			}

			@Override
			public void onClick(View view) {
				// The local user's own messages take the local nickname before being added to the
				// forward list.
				if (msg.getSenderId().equals(u.getUser_uid())) {
					msg.setSenderDisplayName(u.getNickname());
				}
				if (msg.isSelected()) {
					count--;
				} else {
					count++;
				}
				// Example: selecting two rows gives count 2; deselecting both returns it to 0 and
				// disables forwarding.
				btnTransmit.setClickable(count != 0);
				if (msg.isSelected()) {
					msg.setSelected(false);
					selectedList.remove(msg);
				} else {
					msg.setSelected(true);
					selectedList.add(msg);
				}

				notifyDataSetChanged();
			}
		}
	}
}
