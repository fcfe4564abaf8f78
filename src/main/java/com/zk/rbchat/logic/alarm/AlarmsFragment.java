package com.zk.rbchat.logic.alarm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.widget.ARecyclerViewAdapter;
import com.selsatec.android.widget.DataLoadableFragment;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.noober.floatmenu.FloatMenu;
import com.noober.floatmenu.MenuItem;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.alarm.impl.AlarmsViewModel;
import com.zk.rbchat.logic.alarm.impl.BBSAlarmUIWrapper;
import com.zk.rbchat.logic.alarm.impl.NetConnectionFaildHintWrapper;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_root.face.EmojiUtil;
import com.zk.rbchat.logic.contact.FriendListActivity;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.utils.BroadcastToolKits;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.ToolKits;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zk.rbchat.ServerSetting;

/**
 * Home conversation list. Each row is an alarm whose type decides its icon, tap target and
 * long-press menu. Rows come from the alarms provider through an activity-scoped view model.
 */
public class AlarmsFragment extends DataLoadableFragment {
	private static final String TAG = "AlarmsFragment";

	private AlarmsViewModel viewModel4Alarms = null;
	private AlarmsListAdapter listAdapter = null;
	private RecyclerView listView;
	
	/** 长按弹出上下文菜单后的id定义 */
	private final int CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW = 1;
	/**
	 * Each id is the previous one plus one, giving 1 to 5. As constant values they can be used as
	 * case labels below.
	 */
	private final int CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW = CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW+1;
	private final int CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW = CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW+1;
	private final int CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW = CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW+1;
	private final int CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW = CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW+1;
	/** 浮动菜单的显示位置坐标，当前为长按列表item时 */
	private final android.graphics.Point floatMenuShowPoint_forListView=new android.graphics.Point();
	/** 长按列表弹出上下文菜单时当前item在列表的位置 */
	private int currentLongPressedItemIndex = -1;

	private LinearLayoutManager layoutManager = null;

	/** 没有“消息”item时界面 */
	private LinearLayout llNoAlarms = null;

	private RosterElementEntityNew localUserInfo;

	/** 当网络断开时在界面上给出醒目提示有用 */
	private NetConnectionFaildHintWrapper netConnectionFaildHintWrapper = null;
	private BBSAlarmUIWrapper bbsAlarmUIWrapper = null;

	/** 好友备注变更广播接收器 */
	private BroadcastReceiver friendRemarkChangedBR = null;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// listAdapter is only set in initViews, so this skips loading when the hint arrives before
		// the views exist.
		if(this.listAdapter != null && isVisibleToUser) {
			Log.i(TAG, "@@@@ AA-setUserVisibleHint已被调用，马上开始loadAlarmsData... "+System.currentTimeMillis());
			viewModel4Alarms.loadAlarmsData();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		/** 每次界面显示时都重加载一次 */
		viewModel4Alarms.loadAlarmsData();

		if (bbsAlarmUIWrapper != null) {//在重返此页面时，更新首页论坛的讨论组信息ui
			bbsAlarmUIWrapper.onParentResume();
		}

		Log.i(TAG, "Alarms-AlarmsGragment中： onResume()被调用了！！！！！");
	}

	@Override
	public void onCreateAfter() {
		/** 使用ViewModel将UI与数据层解耦 */
		viewModel4Alarms = new ViewModelProvider(getActivity()).get(AlarmsViewModel.class);//使用Activity作用域，与同一Activity下的其它界面共享同一个ViewModel对象
	}

	@Override
	protected int contentLayout() {
		return R.layout.main_alarms_fragment;
	}


	@Override
	protected View initViews(LayoutInflater inflater, ViewGroup container) {
		View rv = super.initViews(inflater, container);

		/** 注册EventBus，接收好友列表变化通知 */
		EventBusUtil.register(this);

		llNoAlarms = rv.findViewById(R.id.main_alarms_list_noAlarmsLL);
		localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

		_initListView(rv);

		/** 首次打开首页时的数据加载 */
		_initExtraDatas();

		_initOtherUI(rv);
		_initBroadCastReciever();

		// Registered last because the callbacks use listAdapter and the hint wrappers. A LiveData
		// that already holds a value delivers it to a new observer once the fragment is started.
		_initLiveDataObserver();// 放在最后初始化
		return rv;
	}

	/**
	 *  初始化LiveData观察者
	 * 
	 * @see AlarmsViewModel
	 */
	private void _initLiveDataObserver() {
		Log.i(TAG, "@@@@3【AlarmsViewModel】AlarmsFragment中的_initLiveDataObserver，被调用了？？？？？？");

		viewModel4Alarms.getAlarmsLiveData().observe(this, alarmsViewModel -> {
			/** 数据有变动时刷新列表 */
			showContent();
			listAdapter.notifyDataSetChanged();

			Log.i(TAG, "@@@ XX位置AlarmsFragment中的viewModel4Alarms.getAlarmsLiveData()观察者被通知了，viewModel4Alarms.hash="+viewModel4Alarms.hashCode());
		});

		/** 用于网络在断开和恢复时的界面刷新 */
		viewModel4Alarms.getNetConnectionChangeLiveData().observe(this, isNetAvailable -> {
			if(netConnectionFaildHintWrapper != null)
				netConnectionFaildHintWrapper.refreshUI();

			Log.i(TAG, "@@@@3【AlarmsViewModel】AlarmsFragment中的getNetConnectionChangeLiveData.observe，被调用了？？？？？？");
		});

		//获取BBS提示条目数据
		viewModel4Alarms.getBbsAlarmLiveData().observe(this, bbsAlarmInfo -> {
			if (bbsAlarmInfo != null && bbsAlarmUIWrapper != null) {
				bbsAlarmUIWrapper.refreshData(bbsAlarmInfo);
			}

			Log.i(TAG, "@@@@3【AlarmsViewModel】AlarmsFragment中的getBbsAlarmLiveData.observe，被调用了？？？？？？");

		});
	}

	private void _initListView(View rootView) {
		listView = rootView.findViewById(R.id.main_alarms_list_listView);

		/** 好友、客服、群聊入口点击事件 */
		rootView.findViewById(R.id.friend_layout).setOnClickListener(v -> startActivity(new Intent(getActivity(), FriendListActivity.class)));
		// When the local profile has no kefu value, the fixed uid here is used instead.
		rootView.findViewById(R.id.customer_layout).setOnClickListener(v -> gotoSingleChattingActivity(getActivity(), StringUtils.isEmpty(localUserInfo.getKefu())?"10010":localUserInfo.getKefu(),"在线客服",null));
		rootView.findViewById(R.id.crowd_layout).setOnClickListener(v -> startActivity(IntentFactory.createGroupsIntent(getContext(),false)));

		/** 固定大小，即内部视图变化不会引起recyclerView视图变化 */
		listView.setHasFixedSize(true);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(c(),DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(c(),R.drawable.main_alarms_listview_divider));
		listView.addItemDecoration(dividerItemDecoration);
		listView.setLayoutManager(layoutManager = new LinearLayoutManager(c()));
		listAdapter = new AlarmsListAdapter(a(), createOnItemClickListener(),creteOnLongClickListener());
		listView.setAdapter(listAdapter);
	}

	private void _initOtherUI(View rootView) {
		netConnectionFaildHintWrapper = new NetConnectionFaildHintWrapper(this, rootView);
	}

	/** 首次打开首页时的数据加载 */
	protected void _initExtraDatas() {
		viewModel4Alarms.loadAlarmsDataOnce();
	}

	protected void _initBroadCastReciever() {
		this.friendRemarkChangedBR = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				final String friendUid = intent.getStringExtra("friend_uid");
				final String friendNicknameWithRemark = intent.getStringExtra("friend_nickname_with_remark");
				Log.i(TAG, "【好友备注更新】收到 (friendUid="+friendUid+"，friendNicknameWithRemark="+friendNicknameWithRemark+") 已修改完成的广播通知！");

				// 更新该好友聊天item的显示UI（类型4：好友聊天会话）
				int alarmIndex = imc().getAlarmsProvider().getAlarmIndex(4, friendUid);
				if (alarmIndex != -1) {
					listAdapter.notifyItemChanged(alarmIndex);
					Log.i(TAG, "【好友备注更新】当前列表item ui显示刷新成功！");
				}
			}
		};
		// Registered when the view is created and unregistered in onDestroyView, so the receiver
		// lives exactly as long as the view.
		BroadcastToolKits.friendRemarkChanged_REGISTER(c(), friendRemarkChangedBR);
	}

	@Override
	public void onDestroyView() {
		// Unregisters the receiver and the EventBus subscription from initViews before the view is
		// torn down.
		BroadcastToolKits.friendRemarkChanged_UNREGISTER(c(), friendRemarkChangedBR);

		/** 解注册EventBus，不接收好友列表变化通知 */
		EventBusUtil.unRegister(this);
		Log.i(TAG, "Alarms-AlarmsGragment中： onDestroyView()被调用了！！！！！");
		super.onDestroyView();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			/** 处理浮动菜单显示的位置准备 */
			floatMenuShowPoint_forListView.x=(int)ev.getRawX();
			floatMenuShowPoint_forListView.y=(int)ev.getRawY();
		}

		return super.dispatchTouchEvent(ev);
	}

	/** --------------------------------------------------------------------------------- UI events begin */
	/**
	 * 长按弹出浮动上下文菜单创建监听器。
	 */
	private ARecyclerViewAdapter.OnLongClickListener creteOnLongClickListener()
    {
        return (int position) -> {
            // Invalid positions show no menu, yet the long press is still reported as handled.
            if (listAdapter.checkIndexValid(position))
            {
                /** 用于菜单项选中时使用 */
                currentLongPressedItemIndex = position;

                /** 取出要显示item的实体 */
                AlarmDto itemEntity = listAdapter.getListData().get(currentLongPressedItemIndex);

                ArrayList<MenuItem> itemDatas = new ArrayList<>();
                /** 添加上下文popup对应的MenuItem */
                addContextMenuItems_forListView(itemDatas, itemEntity);

                FloatMenu menu = new FloatMenu(a(), 130);
                menu.items(itemDatas);
                menu.setOnItemClickListener((v, listPosition) ->
                {
                    // listPosition indexes itemDatas, in the order addContextMenuItems_forListView
                    // added them.
                    MenuItem method = itemDatas.get(listPosition);
                    if (method != null) {
                        fireContextMenuItemSelected_forListView(method);
                    }
                });

                menu.show(floatMenuShowPoint_forListView);
            }

            return true;
        };
	}

	private ARecyclerViewAdapter.OnItemClickListener createOnItemClickListener() {
		return (position) -> {
            AlarmDto dto = listAdapter.getItem(position);
            if(dto == null)
                return;

            // 验证提醒
            if(dto.getAlarmType() == 1) {
                startActivity(IntentFactory.createVerificationRemindersActivityIntent(a()));
            }

            /** 陌生人临时聊天 */
            else if(dto.getAlarmType() == 8) {
                final String talkTo = dto.getDataId();
                final String title = dto.getTitle();

                // A stranger chat whose user is now a friend: the leftover row is removed first.
                // The chat then opens through gotoSingleChattingActivity, which picks the friend
                // chat because the user is in the roster.
                boolean userInRoster = imc().getFriendsListProvider().isUserInRoster2(talkTo);
                if(userInRoster) {
                    new AlertDialog.Builder(c())
                            .setTitle($$(R.string.general_prompt))
                            .setMessage("\""+title+"\"已经是你的好友了，将自动删除遗留的陌生人聊天信息后进入好友聊天界面。")
                            .setPositiveButton($$(R.string.general_got_it),
                                    (dialog, which) -> {
                                        /** 删除该条消息，因为已经不是陌生人了 */
                                        imc().getAlarmsProvider()
                                                .removeAlarm(c(), position, true);

                                        /** 进入好友聊天界面 */
                                        gotoSingleChattingActivity(a()
                                                , talkTo, title, null);
                                    }).show();
                }
                else {
                    /** 进入临时聊天界面 */
                    gotoSingleChattingActivity(a(), talkTo, title, null);
                }
            }
            // 好友聊天
            else if(dto.getAlarmType() == 4) {
                final String talkTo = dto.getDataId();
                final String title = dto.getTitle();

                /** 进入聊天界面 */
                gotoSingleChattingActivity(a(), talkTo, title, null);
            }
            /** 点击可以打开用户信息查看界面 */
            else if(dto.getAlarmType() == 2)
                QueryFriendInfo.gotoWatchUserInfo(a(), dto.getDataId(), null, "");
            /** 点击群聊item将导致跳转到该群聊天界面 */
            else if(dto.getAlarmType() == 9) {
                final String gid = dto.getDataId();
                final String gname = dto.getTitle();
                Log.i(TAG, "从首页点击进入群聊：gid="+gid+", gname="+gname);

                // The group chat opens only when both id and title are present. Otherwise the tap
                // does nothing.
                if(gid != null && gname != null)
                    startActivity(IntentFactory.createGroupChatIntent(a(), gid, gname));
            }
            // 帮助
            else if(dto.getAlarmType() == 6) {
                startActivity(IntentFactory.createHelpActivityIntent(a(), 0, true));
            }
            // 常见问题
            else if(dto.getAlarmType() == 7) {
                // The page language follows the simplified Chinese check.
                startActivity(IntentFactory.createCommonWebActivity2Intent(a()
                        , (ToolKits.isChinese_SimplifiedChinese()?ServerSetting.map("http://203.0.113.10:8081/clause/qna_cn.html"):ServerSetting.map("http://203.0.113.10:8081/clause/qna.html"))
                        , $$(R.string.main_alarms_list_view_qna_title)
                        , true));
            }
            else {
                WidgetUtils.showToast(a(), "无效的会话类型！");
            }
        };
    }

	/**
	 * 长按弹出浮动上下文菜单的内容项构建。
	 *
	 * @param itemDatas
	 * @param itemEntity 要显示的item的实体，以方便提供完整数据作依据
	 */
	protected void addContextMenuItems_forListView(ArrayList<MenuItem> itemDatas, AlarmDto itemEntity)
	{
		if(itemDatas == null)
			return;

		// 群聊、好友聊天、临时聊天会话
		if(itemEntity.getAlarmType() == 9
				|| itemEntity.getAlarmType() == 4
				|| itemEntity.getAlarmType() == 8)
		{
			/** 置顶 */
			if(itemEntity.isAlwaysTop())
				itemDatas.add(new MenuItem().setItem("取消置顶").setItemResId(R.drawable.main_alarms_menu_item_uptop_ico).setItemActionId(CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW));
			else
				itemDatas.add(new MenuItem().setItem("置顶聊天").setItemResId(R.drawable.main_alarms_menu_item_uptop_ico).setItemActionId(CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW));

			/** 已读未读 */
			if(CommonUtils.getIntValue(itemEntity.getFlagNum(), 0) > 0)
				itemDatas.add(new MenuItem().setItem("设为已读").setItemResId(R.drawable.main_alarms_menu_item_read_ico).setItemActionId(CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW));
			else
				itemDatas.add(new MenuItem().setItem("设为未读").setItemResId(R.drawable.main_alarms_menu_item_read_ico).setItemActionId(CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW));
		}

		itemDatas.add(new MenuItem().setItem(this.$$(R.string.general_delete))
				.setItemResId(R.drawable.main_alarms_menu_item_del_ico)
				.setItemActionId(CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW));
	}

	/**
	 * 长按弹出浮动上下文菜单的选中项处理。
	 *
	 * @param item 选中的菜单项
	 */
	protected void fireContextMenuItemSelected_forListView(MenuItem item)
	{
		/** 根据长按item时存下的position从数据List中找到该记录实体 */
		AlarmsProvider alarmsProvider = imc().getAlarmsProvider();
		ArrayListObservable<AlarmDto> data = alarmsProvider.getAlarmsData();
		// The index saved on long press is used directly on the provider's list. This works only
		// because the adapter shares that list (see createListData).
		AlarmDto alarmMessageEntity = data.getDataList().get(currentLongPressedItemIndex);
		switch (item.getItemActionId())
		{
			case CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW:
				/** 系统关键消息条目不允许删除 */
				if(alarmMessageEntity != null && AlarmsProvider.isSystemDefineAlarm(alarmMessageEntity.getAlarmType()))
				{
					WidgetUtils.showToast(c(), $$(R.string.main_alarms_list_view_cant_delete_systemdefine), WidgetUtils.ToastType.INFO);
					return;
				}

				new AlertDialog.Builder(c())
						.setTitle($$(R.string.general_are_u_sure))
						.setMessage($$(R.string.main_alarms_list_view_delete_item_hint))
						.setPositiveButton($$(R.string.general_ok),
								(dialog, which) -> {
									// 将当前指定的alarm删除
									imc().getAlarmsProvider().removeAlarm(c(), currentLongPressedItemIndex, true);

									/** 告知服务器，置空当前用户某条消息记录 */
									HttpUtil.cloudMessagesRecordSetMessagesDeletedStatus(alarmMessageEntity.getDataId(), localUserInfo.getUser_uid()
											, 1, TAG, new HttpCallback() {
												@Override
												public void onSuccess(int code, String msg, String data) {}
											});
								})
						.setNegativeButton($$(R.string.general_cancel), null)
						.show();

				break;

			case CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW:
				alarmsProvider.setAlwaysTop(c(), true, alarmMessageEntity);
				// The row is refreshed at the same index. This call does not move the item after
				// its pin state changes.
				listAdapter.notifyItemChanged(currentLongPressedItemIndex);
				HttpUtil.cloudMessagesRecordSetMessagesToppingStatus(alarmMessageEntity.getDataId(), localUserInfo.getUser_uid()
						, 1, TAG, new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {}
				});
				break;

			case CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW:
				alarmsProvider.setAlwaysTop(c(), false, alarmMessageEntity);
				listAdapter.notifyItemChanged(currentLongPressedItemIndex);
				HttpUtil.cloudMessagesRecordSetMessagesToppingStatus(alarmMessageEntity.getDataId(), localUserInfo.getUser_uid()
						, 0, TAG, new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {}
				});
				break;

			case CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW:
				alarmsProvider.setupReadOrUnread(c(), alarmMessageEntity, true);
				// postValue(null) only signals a change. The observer ignores the value and
				// redraws the whole list.
				viewModel4Alarms.getAlarmsLiveData().postValue(null);

				// The read-status value is 0 for read and 1 for unread, the reverse of the topping
				// value, where 1 pins and 0 unpins.
				HttpUtil.cloudMessagesRecordSetMessagesReadStatus(alarmMessageEntity.getDataId(), localUserInfo.getUser_uid()
						, 0, TAG, new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {}
				});
				break;
			case CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW:
				alarmsProvider.setupReadOrUnread(c(), alarmMessageEntity, false);
				viewModel4Alarms.getAlarmsLiveData().postValue(null);

				HttpUtil.cloudMessagesRecordSetMessagesReadStatus(alarmMessageEntity.getDataId(), localUserInfo.getUser_uid()
						, 1, TAG, new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {}
				});
				break;
			default:
				break;
		}
	}
	/** ----------------------------------------------------------------------------------------- UI events end */

	/** --------------------------------------------------------------------------------- 辅助方法 begin */
	/**
	 * 进入单聊界面。此方法先根据userUid判断要进入正常好友聊天界面还是临时聊天界面。
	 * <p>
	 * 注意：本方法判断是否是好友时，是同本地的好友列表数据进行比较匹配的，本地好友列表尚未加载时
	 * 将进入临时聊天界面。
	 * 
	 * @param ctx
	 * @param userUid
	 * @param nickName
	 * @param highlightFp
	 */
	public static void gotoSingleChattingActivity(Context ctx, String userUid, String nickName
			, String highlightFp) {
		// A null uid starts nothing. Friend or temporary chat is chosen from the local roster
		// only, so an unloaded roster leads to the temporary chat.
		if(userUid != null)
		{
			/** 根据当前用户跟本聊天对象userUid的关系，决定是“好友聊天”还是“陌生人临时聊天” */
			boolean isUserInRoster = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster2(userUid);
			Intent intent = isUserInRoster?IntentFactory.createChatIntent(ctx, userUid):IntentFactory.createTempChatIntent(ctx, userUid, nickName);
			
			/** 告诉下个界面，当前用户想要定位到的目标记录的指纹 */
			intent.putExtra("__highlight_msg_fp__", highlightFp);
			ctx.startActivity(intent);
		}
	}

	public static void gotoGroupChattingActivity(Context ctx, String gid, GroupEntity ai
			, String highlightFp) {
		/** 如果未传入ai，就尝试用gid从本地查找群信息实体对象 */
		if(ai == null)
			ai = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gid);
		
		if(ai != null) {
			String gname = ai.getG_name();
			if(gid != null && gname != null) {
				Intent intent = IntentFactory.createGroupChatIntent(ctx, gid, gname);
				
				/** 告诉下个界面，当前用户想要定位到的目标记录的指纹 */
				intent.putExtra("__highlight_msg_fp__", highlightFp);
				ctx.startActivity(intent);
			}
		}
	}

	//EventBus接收以刷新列表，如好友列表刷新
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void refresh(String msgInfo) {
		if("好友刷新".equals(msgInfo)) {
			if(null != listAdapter) {
				listAdapter.notifyDataSetChanged();
			}
		}
	}

    /**
     * Binds AlarmDto rows from the provider's shared list. Each row's look and badges depend on
     * its alarm type, unread count and mute state.
     */
    private class AlarmsListAdapter extends ARecyclerViewAdapter<AlarmDto> {
		public AlarmsListAdapter(Activity context, OnItemClickListener listener, OnLongClickListener longClickListener) {
			super(context, R.layout.main_alarms_fragment_list_item, listener,longClickListener);
		}

		@Override
		protected List<AlarmDto> createListData() {
			ArrayListObservable<AlarmDto> alarmsData = imc().getAlarmsProvider().getAlarmsData();
			// The adapter's list is the provider's own alarm list, not a copy, so adapter
			// positions and provider indexes always match. Clearing it here drops any rows loaded
			// earlier; they come back through the view model's load calls.
			alarmsData.getDataList().clear();
			return alarmsData.getDataList();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new LinearViewHolder(layoutInflater.inflate(itemResId,parent,false));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
			super.onBindViewHolder(holder, pos);

			LinearViewHolder viewHolder = (LinearViewHolder) holder;
			AlarmDto dto = listData.get(pos);
			boolean isSilent = isSilent(dto.getAlarmType(),dto.getDataId());
			// The badge is hidden when the count is blank or not above zero. For example, "0"
			// hides it and "3" shows it.
			boolean isHiddenFlagNum =
					CommonUtils.isStringEmpty(dto.getFlagNum(), true)
							|| CommonUtils.getIntValue(dto.getFlagNum(), 0) <= 0;
			viewHolder.viewTitle.setText(dto.getTitle());
			viewHolder.viewDate.setText(dto.getDateHuman());
			// Title colour, VIP and special-number badges are reset on every bind. Holders are
			// reused, so a previous VIP row's colour would otherwise carry over.
			viewHolder.viewTitle.setTextColor(getResources().getColor(R.color.gray_dark_for_title));
			viewHolder.ivVip.setVisibility(View.GONE);
			viewHolder.ivLiang.setVisibility(View.GONE);
			if (dto.getAiteTpye() != null && dto.getAiteTpye().equals("1")){
				viewHolder.tvAt.setVisibility(View.VISIBLE);
			}else {
				viewHolder.tvAt.setVisibility(View.GONE);
			}
			/** 支持表情emoji */
			String content = dto.getAlarmContent();
			if(!CommonUtils.isStringEmpty(content, true)) {
				// Emoji are drawn at 1.2 times the text size, truncated to int. For example, 14px
				// text gives 16px emoji.
				int emojiDrawableWH = (int)(viewHolder.viewMsgContent.getTextSize() * 1.2d);// 放大倍数
				SpannableString contentSpannableString = EmojiUtil.replaceEmoticons(this.context, content, emojiDrawableWH, emojiDrawableWH, ImageSpan.ALIGN_BOTTOM);
				viewHolder.viewMsgContent.setText(contentSpannableString);
			}
			else
				viewHolder.viewMsgContent.setText(content==null?"":content);

			if(isHiddenFlagNum) {
				viewHolder.viewFlagNum.setVisibility(View.GONE);
				viewHolder.viewFlagDot.setVisibility(View.GONE);
				viewHolder.viewMsgPrefix.setVisibility(View.GONE);
				viewHolder.viewMsgPrefix.setText("");
			}
			else {
				//消息免打扰
				if (isSilent) {
					viewHolder.viewFlagNum.setVisibility(View.GONE);
					viewHolder.viewFlagDot.setVisibility(View.VISIBLE);
					viewHolder.viewMsgPrefix.setVisibility(View.VISIBLE);
					viewHolder.viewMsgPrefix.setText("[" + dto.getFlagNum() + "条消息]");
				} else {
					viewHolder.viewFlagNum.setVisibility(View.VISIBLE);
					viewHolder.viewFlagDot.setVisibility(View.GONE);
					viewHolder.viewMsgPrefix.setVisibility(View.GONE);
					viewHolder.viewMsgPrefix.setText("");
				}
				viewHolder.viewFlagNum.setText(dto.getFlagNum());
			}
			viewHolder.viewIsAlwaysTop.setVisibility(dto.isAlwaysTop() ? View.VISIBLE : View.GONE);

			// 会话标题左侧标识默认不显示，仅对临时聊天数据才显示为"访客"标签
			viewHolder.viewTitleLeftFlag.setVisibility(View.GONE);
			viewHolder.viewSilentIcon.setVisibility(isSilent?View.VISIBLE:View.GONE);

			/** 先清除因item复用而可能残留的图片加载 */
			Glide.with((Context) this.context).clear(viewHolder.viewIcon);

			// 某些会话的头像是根据类型固定的
			if(dto.getAlarmType() == 2)
			{
				viewHolder.viewIcon.setImageResource(R.drawable.main_alarms_sns_addfriendreject2r_message_icon);
			}
			// 好友聊天会话
			else if(dto.getAlarmType() == 4)
			{
				viewHolder.viewIcon.setImageResource(R.drawable.main_alarms_chat_message_icon);
				// 从好友列表中查头像和昵称
				String fPk = dto.getDataId();
				if(fPk != null)
				{
					RosterElementEntityNew uInfo = imc().getFriendsListProvider().getFriendInfoByUid2(fPk);
					String avatarFileName = null;
					if(uInfo != null)
					{
						avatarFileName = uInfo.getUserAvatarFileName();
						viewHolder.viewTitle.setText(uInfo.getNickNameWithRemark());

						// vip 设置
						if (uInfo.getUserVip() == 1){
							viewHolder.ivVip.setVisibility(View.VISIBLE);
							viewHolder.ivVip.setImageResource(R.mipmap.icon_vip_head);
							viewHolder.viewTitle.setTextColor(getResources().getColor(R.color.vipColor));
						}else if(uInfo.getUserVip() == 2){
							viewHolder.ivVip.setVisibility(View.VISIBLE);
							viewHolder.ivVip.setImageResource(R.mipmap.icon_svip_head);
							viewHolder.viewTitle.setTextColor(getResources().getColor(R.color.svipColor));
						}
						//如果为靓号
						if(uInfo != null && uInfo.getUserGoodNumber() == 1)
							viewHolder.ivLiang.setVisibility(View.VISIBLE);
					}

					// No bound avatar when the friend is missing from the roster or has no avatar
					// file name. In both cases avatarFileName is still null or empty.
					boolean noBind = CommonUtils.isStringEmpty(avatarFileName, true);
					ImageCacheLoader.loadAvatarImgWithGlide(getContext(), fPk, avatarFileName
							, viewHolder.viewIcon, 7, R.drawable.main_alarms_chat_message_icon, noBind, false);
				}
			}
			// 陌生人临时聊天会话
			else if(dto.getAlarmType() == 8)
			{
				String fPk = dto.getDataId();
				// Temporary chats with the system admin get no guest tag. Their avatar is loaded
				// with a null file name.
				if (!ToolKits.isSystemAdmin(fPk)) {
					viewHolder.viewTitleLeftFlag.setVisibility(View.VISIBLE);
					viewHolder.viewTitleLeftFlag.setText(AlarmsFragment.this.$$(R.string.main_alarms_list_view_item_title_flag_guest));
					viewHolder.viewTitleLeftFlag.setBackgroundResource(R.drawable.main_alarms_item_flag_guest_bg_ico);
					viewHolder.viewIcon.setImageResource(R.drawable.main_alarms_tenpchat_message_icon);
					if (fPk != null) {
						String avatarFileName = dto.getExtraString1();
						ImageCacheLoader.loadAvatarImgWithGlide(getContext(), fPk, avatarFileName
								, viewHolder.viewIcon, 7, R.drawable.main_alarms_tenpchat_message_icon, true, false);
					}
				} else {
					// 系统管理员不显示访客标识
					ImageCacheLoader.loadAvatarImgWithGlide(getContext(), fPk, null
							, viewHolder.viewIcon, 7, R.drawable.main_alarms_tenpchat_message_icon, true, false);
				}

			}
			// 群聊会话
			else if(dto.getAlarmType() == 9)
			{
				String fPk = dto.getDataId();

				// 是靓号
				GroupEntityNew groupEntity = imc().getGroupsProvider().getGroupInfoByUid(fPk);
				if (groupEntity != null && groupEntity.isBeautifulAccount()) {
					viewHolder.ivLiang.setVisibility(View.VISIBLE);
				}

				viewHolder.viewIcon.setImageResource(R.drawable.groupchat_groups_icon_default);
				if(fPk != null)
				{
					RequestManager reqManager = Glide.with(getContext());
					ImageCacheLoader.loadGroupImgWithGlide(reqManager, fPk, viewHolder.viewIcon,
							7, false , -1);
				}
			}
			// 验证提醒
			else if(dto.getAlarmType() == 1) {
				viewHolder.viewIcon.setImageResource(R.drawable.main_alarms_sns_addfriendrequest_message_icon);
			}
			// 帮助
			else if(dto.getAlarmType() == 6) {
				viewHolder.viewIcon.setImageResource(R.mipmap.icon);
			}
			// 常见问题
			else if(dto.getAlarmType() == 7) {
				viewHolder.viewIcon.setImageResource(R.mipmap.icon);
			}
			/** 系统信息 */
			else
				viewHolder.viewIcon.setImageResource(R.drawable.main_alarms_system_message_icon);
		}

		private boolean isSilent(int type,String id) {
			// An empty id never counts as muted. Only temporary, friend and group chats (types 8,
			// 4, 9) can be muted, and muted means the chat tone is switched off for that id.
			if (CommonUtils.isStringEmpty(id)) return false;
			boolean isSilent = false;
			// 临时聊天、好友聊天、群聊会话
			if (type == 8
					|| type == 4
					|| type == 9){
				isSilent = !PreferencesToolkits.isChatMsgToneOpen(c(),id);
			}

			return isSilent;
		}

		@Override
		protected void dataSetChanged() {
			// Shows the empty-state layout instead of the list when there are no rows.
			boolean hasData = getListData().size() > 0;
			llNoAlarms.setVisibility(hasData ? View.GONE : View.VISIBLE);
			listView.setVisibility(hasData ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Holds the views of one list row. Holders are reused, so every bind must set or reset each of
	 * these views.
	 */
	private class LinearViewHolder extends RecyclerView.ViewHolder {
		TextView viewTitle = null;
		TextView viewMsgPrefix = null;
		TextView viewMsgContent = null;
		TextView viewDate = null;
		TextView viewFlagNum = null;
		TextView viewFlagDot = null;
		ImageView viewIcon = null;
		ImageView viewSilentIcon = null;
		ImageView viewIsAlwaysTop = null;
		TextView viewTitleLeftFlag = null;
		TextView tvAt;
		ImageView ivLiang;
		ImageView ivVip;

		public LinearViewHolder(View rootView) {
			super(rootView);
			viewTitle = (TextView) rootView.findViewById(R.id.main_alarms_list_item_titleView);
			viewMsgPrefix = (TextView) rootView.findViewById(R.id.main_alarms_list_item_msgPrefixView);
			viewMsgContent = (TextView) rootView.findViewById(R.id.main_alarms_list_item_msgView);
			viewDate = (TextView) rootView.findViewById(R.id.main_alarms_list_item_dateView);
			viewFlagNum = (TextView) rootView.findViewById(R.id.main_alarms_list_item_flagNumView);
			viewFlagDot = (TextView)rootView.findViewById(R.id.main_alarms_list_item_flagDotView);
			viewIcon = (ImageView) rootView.findViewById(R.id.main_alarms_list_item_iconView);
			viewSilentIcon = (ImageView)rootView.findViewById(R.id.main_alarms_list_item_silentIconView);
			viewIsAlwaysTop = (ImageView) rootView.findViewById(R.id.main_alarms_list_item_alwayTopIconView);
			viewTitleLeftFlag = (TextView)rootView.findViewById(R.id.main_alarms_list_item_titleLeftFlagView);
			tvAt = rootView.findViewById(R.id.tvAt);
			ivLiang = rootView.findViewById(R.id.ivLiang);
			ivVip = rootView.findViewById(R.id.ivVip);
		}
	}

}
