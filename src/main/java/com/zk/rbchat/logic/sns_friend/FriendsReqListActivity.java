package com.zk.rbchat.logic.sns_friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.zk.bean.AddFriendBean;
import com.zk.bean.GroupVerifyBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.sns_friend.model.FriendsReqItemValue;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.network.http.async.QueryOfflineFriendsReqAsync;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 加好友请求列表界面.
 *
 */
public class FriendsReqListActivity extends DataLoadableActivity{
	/**
	 * Request code for the friend- and group-request processing screens; onActivityResult only
	 * acts on results carrying this code.
	 */
	public static final int REQUEST_CODE_FOR_PROCESS = 1;

	private static final String TAG = FriendsReqListActivity.class.getSimpleName();
	
	/** 列表界面上显示的是否"没有通知"的UI控件 */
	private LinearLayout llNoAlarms = null;// main_verification_reminders_list_noAlarmsLL 

	/** 列表的ListView引用 */
	private ListView listView;
	/** 列表的Adapter引用 */
	private FriendsReqListAdapter listAdapter; 

	@Override
	protected void initViews(Bundle savedInstanceState) 
	{
		customeTitleBarResId = R.id.main_verification_reminders_list_titleBar;
		setContentView(R.layout.sns_friends_req_list_activity);

		llNoAlarms = (LinearLayout) findViewById(R.id.main_verification_reminders_list_noAlarmsLL);
		listView = (ListView) findViewById(R.id.main_verification_reminders_list_listView);
		listAdapter = new FriendsReqListAdapter(this);
		listView.setAdapter(listAdapter);

		setTitle(R.string.verification_reminders_title);

		//加载并显示请求列表
		loadData();
	}

	@Override
	protected void initListeners()
	{
		//--- 列表项点击事件处理 Start ---------------------------------------------------
		listView.setOnItemClickListener((parent, view, position, id) ->
		{
			FriendsReqItemValue item = (FriendsReqItemValue) listAdapter.getItem(position);
			// A friend request takes priority; a group request is used only when there is no user
			// info, and an item with neither only shows a prompt.
			if(item.getUserInfo() !=null){
				startActivityForResult(IntentFactory.createFriendReqProcessIntent(FriendsReqListActivity.this
						, item.getUserInfo()) , REQUEST_CODE_FOR_PROCESS);
			}else if(item.getGroupVerifyBean() != null){
				startActivityForResult(IntentFactory.createGroupReqProcessIntent(FriendsReqListActivity.this
						, item.getGroupVerifyBean()) , REQUEST_CODE_FOR_PROCESS);
			}else {
				new AlertDialog.Builder(this)
				.setCancelable(false)
				.setTitle($$(R.string.general_prompt))
				.setMessage($$(R.string.verification_reminders_goto_friendinfo_invalid_data))
				.setPositiveButton($$(R.string.general_got_it), null)
				.show();
			}
		});
		//--- 列表项点击事件处理 End ---------------------------------------------------

		llNoAlarms.setOnClickListener(v -> {startActivity(IntentFactory.createInviteFriendIntent(FriendsReqListActivity.this));});
	}

	/**
	 * Returns null because the data arrives through loadData's HTTP callback instead of the base
	 * class's loader.
	 */
	@Override
	protected DataFromServer queryData(String... params) {return null;}

	private void loadData(){
		// The query is serialized to JSON and sent with this activity's tag. Only onSuccess is
		// handled here, and it refills the whole list.
		HttpUtil.getFriendList(new Gson().toJson(QueryOfflineFriendsReqAsync
				.queryOfflineBeAddFriendsReq(this)), Tag, new HttpCallback() {
			@Override
			public void onSuccess(int code, String message, String data) {
				refreshToView(data);
			}
		});

	}

	protected void refreshToView(Object dataFromServer)
	{
		if(dataFromServer != null)
		{
			// The HTTP callback delivers the body as a String, hence the cast.
			final ArrayList<AddFriendBean> data = HttpRestHelper.parseGetOfflineAddFriendsReqFromServer((String) dataFromServer);
			final ArrayList<FriendsReqItemValue> listData = new ArrayList<>();

			if(data.size() > 0) // 有离线的加好友请求
			{
				// Read once before the loop, so every item is compared with the value saved on the
				// previous visit. It is overwritten only after the list is built.
				long latestReqTimestampHasRead = PreferencesToolkits
						.getHasReadLatestFriendReqTimestamp(MyApplication.getInstance2());
				for (AddFriendBean lastResult : data){
					if(lastResult.getFriends() !=null)
					{	RosterElementEntityNew friends= lastResult.getFriends();
						long beTimestamp = CommonUtils.getLongValue(friends.getEx10());

						// 显示标题(即好友请求的附加文本)
						String title = friends.getEx1();
						// 标题为空时，使用默认标题
						if(CommonUtils.isStringEmpty(title, true))
							title = $$(R.string.verification_reminders_list_item_content);

						// Unread only when strictly newer than the stored timestamp. With 1000
						// stored, an item at 1500 is unread and an item at 1000 is not.
						FriendsReqItemValue fiv = new FriendsReqItemValue(title
								, beTimestamp
								, (beTimestamp > latestReqTimestampHasRead) // 其实就是：beTimestamp > 本地保存的最新一条好友通知消息的时间戳
								, friends);
						listData.add(fiv);

					}else {
						long beTimestamp = 0;
						String title;
						GroupVerifyBean groups = lastResult.getGroups();
						beTimestamp = CommonUtils.getLongValue(groups.getBeTimestamp());

						// 显示标题(即加群请求的提示文本)
						title  = getResources().getString(R.string.notification_sns_add_group_reauest_ticker_text);
						title = MessageFormat.format(title, groups.getFrom().getNickname(),
								groups.getTo().getNickname(),
								groups.getGroup().getG_name());

						//如果是二维码的申请，直接使用带备注的昵称作为标题
						if (groups.getFrom().getNickNameWithRemark().contains("二维码")){
							title = groups.getFrom().getNickNameWithRemark();
						}

						// 标题为空时，使用默认标题
						if(CommonUtils.isStringEmpty(title, true))
							title = $$(R.string.notification_sns_add_group_reauest_info_title);

						FriendsReqItemValue fiv = new FriendsReqItemValue(title
								, beTimestamp
								, (beTimestamp > latestReqTimestampHasRead)
								, groups);
						listData.add(fiv);

					}

				}
				// The first entry of the server list is taken as the latest request; its uid,
				// title and timestamp feed the merged alarm and the stored read timestamp.
				AddFriendBean lastResult = data.get(0);
				String user_uid ="";
				String title = "";
				long beTimestamp = 0;
				if(lastResult.getFriends()!=null){
					 title = lastResult.getFriends().getNickname();
					 user_uid  =lastResult.getFriends().getUser_uid();
					 beTimestamp = CommonUtils.getLongValue(lastResult.getFriends().getEx10());
				}
				// Checked after the friend branch, so when both parts are present the group's id,
				// name and timestamp win.
				if (lastResult.getGroups()!=null){
					 title  = lastResult.getGroups().getGroup().getG_name();
					 user_uid  =lastResult.getGroups().getGroup().getG_id();
					 beTimestamp = CommonUtils.getLongValue(lastResult.getGroups().getBeTimestamp());
				}
				// 此次服务器返回离线请求中第一条请求的时间戳
				final long beTimestampOfLatest = beTimestamp ;

				// 此处更新通知数据库及界面显示（刷新）好友请求通知消息，因为此Activity已被点击，消息自然算已读了
				MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider()
						.addAddFriendReqMergeAlarm(user_uid, title,
								beTimestampOfLatest, 0, true, false);
				// 其次，刷新首页好友请求Tab上的"新"标志
				MyApplication.getInstance(this).getIMClientManager().getFriendsReqProvider().setUnreadCount(0, true);
				// 把此次最新的一条好友请求消息时间存起来，供下次判断通知时用
				PreferencesToolkits.setHasReadLatestFriendReqTimestamp(this, beTimestampOfLatest);
			}
			else // 没有了新的好友请求
			{
				// 清除消息列表的"通知"消息
				MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().resetAddFriendReqAlarmFlagNum();
				// An empty server list still clears the unread badge, so stale notification counts
				// do not survive once all requests are gone.
				MyApplication.getInstance(this).getIMClientManager().getFriendsReqProvider().clearUnreadCount(true);
			}
			// 刷新向本界面数据list填充本次数据
			listAdapter.setListData(listData);
			listAdapter.notifyDataSetChanged();
		}
	}

	private void clearAddFriendReqItems(String fuid){
		// Iterates backwards so removing an item does not shift the indexes still to be visited.
		for(int i = listAdapter.getListData().size()-1; i >= 0; i--){
			FriendsReqItemValue fui = (FriendsReqItemValue) listAdapter.getListData().get(i);
			if(fui.getUserInfo()!=null){
				// The same id string is matched against friend uids here and against group ids
				// below, so a processed request of either kind is removed.
				if( fui.getUserInfo().getUser_uid().equals(fuid) ){
					listAdapter.removeItem(i);
					// 除了要移除本界面的通知列表中该行，消息列表中的"通知"项未读数也一并减少
					MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().accumulateFlagNum(
							1,
							null, -1);  // 已读，置减少未读数1
					// 刷新首页好友请求Tab上的"新"标志
					MyApplication.getInstance2().getIMClientManager().getFriendsReqProvider().addUnreadCount(-1, true);
				}
			}

			if(fui.getGroupVerifyBean()!=null){
				if( fui.getGroupVerifyBean().getGroup().getG_id().equals(fuid) ){
					listAdapter.removeItem(i);
					// 除了要移除本界面的通知列表中该行，消息列表中的"通知"项未读数也一并减少
					MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().accumulateFlagNum(
							1,
							null, -1);  // 已读，置减少未读数1
					// 刷新首页好友请求Tab上的"新"标志
					MyApplication.getInstance2().getIMClientManager().getFriendsReqProvider().addUnreadCount(-1, true);
				}
			}
		}
	}



	/**
	 * 适配器（ArrayAdapter）构造类。
	 */
	private class FriendsReqListAdapter extends AListAdapter2<FriendsReqItemValue> {
		public FriendsReqListAdapter(Activity context) {
			super(context, R.layout.sns_friends_req_list_item);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			boolean newFlag =convertView == null;

			// 当前position的数据
			final FriendsReqItemValue ai = (FriendsReqItemValue) listData.get(position); 

			if(newFlag)
			{
				// 定制item布局
				convertView = layoutInflater.inflate(itemResId, null);
			}

			//添加请求消息标题
			TextView titleView = (TextView)convertView.findViewById(R.id.main_verification_reminders_list_item_titleView);  
			//添加请求消息内容
			TextView msgView = (TextView)convertView.findViewById(R.id.main_verification_reminders_list_item_msgView); 
			//添加请求消息时间
			TextView dateView = (TextView)convertView.findViewById(R.id.main_verification_reminders_list_item_dateView);
			//添加图片
			ImageView iconView = (ImageView)convertView.findViewById(R.id.main_verification_reminders_list_item_iconView); 
			//箭头
			ImageView arrowView = (ImageView) convertView.findViewById(R.id.multi_chatting_list_view_arrowIco);
			//操作待处理
			Button agreeBtn = (Button) convertView.findViewById(R.id.multi_chatting_list_view_agreeBtn);

			// content
			msgView.setText(ai.getContent());
			// date
			dateView.setText(ai.getDateHuman());

			// Unread requests show the action button instead of the arrow and the date; read ones
			// show the reverse.
			if(ai.isUnread())
			{ agreeBtn.setVisibility(View.VISIBLE);
			  arrowView.setVisibility(View.GONE);
			  dateView.setVisibility(View.GONE);
			}else {
				agreeBtn.setVisibility(View.GONE);
				arrowView.setVisibility(View.VISIBLE);
				dateView.setVisibility(View.VISIBLE);
			}

			// Cancels any pending Glide load on the recycled view before the default avatar is
			// set, so an older request cannot overwrite this row's icon.
			Glide.with((Context) context).clear(iconView);
			iconView.setImageResource(R.drawable.default_avatar_yuan_50_3x ); // 先设置默认头像，防止滚动回收出现旧图的问题
			if(ai.getUserInfo() != null){
				titleView.setText(ai.getUserInfo().getNickname());
				// 设置用户的头像图片
				String userAvatarFileName = ai.getUserInfo().getUserAvatarFileName();
				String userUid = ai.getUserInfo().getUser_uid();
				if(!CommonUtils.isStringEmpty(userAvatarFileName))
					ImageCacheLoader.loadAvatarImgWithGlide(context,userUid, userAvatarFileName, iconView ,6,R.drawable.default_avatar_yuan_50_3x,false, false);
			}
			// Group rows load the icon by group id.
			if (ai.getGroupVerifyBean() != null){
				titleView.setText(ai.getGroupVerifyBean().getGroup().getG_name());
				// 设置群的头像图片（以群id加载）
				String userAvatarFileName = ai.getGroupVerifyBean().getGroup().getG_id();
				ImageCacheLoader.loadGroupImgWithGlide(Glide.with((Context) context),userAvatarFileName, iconView ,25,false,R.drawable.groupchat_groups_icon_default_r21px);

			}


			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			// Each data refresh also toggles between the empty-state view and the list, so the
			// empty view appears when the count reaches zero.
			super.notifyDataSetChanged();

			// 如果是内容空的就显示出"没有通知"的UI
			if(getCount() <=0)
			{
				llNoAlarms.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			else
			{
				llNoAlarms.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 处理结果返回列表界面的内部消息的处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);


		if(requestCode == REQUEST_CODE_FOR_PROCESS)
		{
			if(resultCode == RESULT_OK)
			{
				// The extra holds the uid or group id of the processed request.
				String friendUind = data.getStringExtra("__friendInfoForInit__");
				//移除已处理的请求项
				clearAddFriendReqItems(friendUind);
			}
		}
	}
}
