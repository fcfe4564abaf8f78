/*
 * Shows the chat-settings screen for one single-chat peer whose uid and nickname come from the
 * launching intent. Every onResume re-reads the roster, preferences and alarms provider into the
 * views. The switch listeners write changes back: mute and whisper go to preferences, and pin goes
 * to the local alarms provider and then to the server. Clearing history asks the server first, and
 * only on its success clears local messages and the conversation entry in a background task. A
 * successful create-group result is passed on to this screen's caller, and then the screen closes.
 */
package com.zk.rbchat.logic.sns_friend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.search.content.MsgSummaryContent;
import com.zk.rbchat.logic.search.model.MsgSummaryContentDTO;
import com.zk.rbchat.logic.sns_group.GroupsFragment;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.utils.ActivityRequestCode;
import com.zk.rbchat.utils.ActivityResultCode;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 聊天信息界面：显示该User的昵称、头像，并提供免打扰、私密模式、置顶、
 * 查找和清空聊天记录等设置，同时提供为该User创建群聊的入口。
 */
public class ChatInfoActivity extends ActivityRoot {
	/**
	 * Used both as the log tag and as the tag for the HTTP requests sent from this screen.
	 */
	private static String TAG = ChatInfoActivity.class.getSimpleName();
	
	private TextView viewNickname = null;
	private ImageView viewAvadar = null;
	private TextView viewGuestFlag = null;
	private ImageView btnCreateGroup = null;
	private Button btnSearchHistory = null;
	private Button btnClearHistory = null;
	private Button btnClickMsgTone = null;
	private Button btnClickAlwaysTop = null;
	private CheckBox msgToneChkBox = null;
	private CheckBox alwaysTopChkBox = null;
	private CheckBox whisperChkBox = null;

	/**
	 * Fetched once in initViews; its uid is sent with the pin and clear-history requests.
	 */
	private RosterElementEntityNew localUserInfo = null;

	/**
	 * The peer's uid; if it or the nickname is null, refreshToView shows an error and finishes the
	 * activity.
	 */
	private String uidFromIntent = null;
	private String nicknameFromIntent = null;
	
	@Override
    protected void onResume() {
		super.onResume();
		refreshToView();
	}

	@Override
	protected void initDataFromIntent() {
		// Expects at least two entries: index 0 is the uid and index 1 is the nickname.
		ArrayList<String> info = IntentFactory.parseChatInfoIntent(getIntent());
		uidFromIntent = info.get(0);
		nicknameFromIntent = info.get(1);
    }
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		this.customeTitleBarResId = R.id.sns_chat_info_activity_titleBar;
		setContentView(R.layout.sns_chat_info_activity);

		localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

		viewNickname = (TextView)this.findViewById(R.id.sns_chat_info_activity_nickNameView);
		viewAvadar = (ImageView)this.findViewById(R.id.sns_chat_info_activity_adavarImageView);
		viewGuestFlag = (TextView)this.findViewById(R.id.sns_chat_info_activity_guestFlagView);
		btnSearchHistory = (Button) this.findViewById(R.id.sns_chat_info_activity_searhMsgHistoryBtn);
		btnClearHistory = (Button) this.findViewById(R.id.sns_chat_info_activity_clearMsgHistoryBtn);
		btnCreateGroup = (ImageView) this.findViewById(R.id.sns_chat_info_activity_createGroupImageView);
		btnClickMsgTone = this.findViewById(R.id.sns_chat_info_activity_msgNoPromtBtn);
		msgToneChkBox = this.findViewById(R.id.sns_chat_info_activity_msgNoPromt_switch);
		whisperChkBox = this.findViewById(R.id.sns_chat_info_activity_whisper_switch);
		btnClickAlwaysTop = this.findViewById(R.id.sns_chat_info_activity_topBtn);
		alwaysTopChkBox = this.findViewById(R.id.sns_chat_info_activity_top_switch);

		this.setTitle("聊天信息");
	}

	@Override
	protected void initListeners() {
		// 点击头像时跳转到这个user的infoActivity中去
		viewAvadar.setOnClickListener((v)->{
			QueryFriendInfo.gotoWatchUserInfo(ChatInfoActivity.this, uidFromIntent, null, "");
		});

		// 设置聊天消息免打扰
		btnClickMsgTone.setOnClickListener((view)->{
			// Toggling the box fires its change listener, so tapping the row and tapping the
			// switch share one save path.
			msgToneChkBox.setChecked(!msgToneChkBox.isChecked());
		});
		// 设置聊天消息提示音打开或关闭时的监听
		msgToneChkBox.setOnCheckedChangeListener((buttonView, isChecked)->{
            PreferencesToolkits.setChatMsgToneOpen(ChatInfoActivity.this, !isChecked, uidFromIntent);
		});

		// 设置私密模式
		whisperChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				PreferencesToolkits.setWhisperOpen(ChatInfoActivity.this, isChecked, uidFromIntent);
			}
		});
		
		// 设置聊天消息置顶
		btnClickAlwaysTop.setOnClickListener((view)->{
			alwaysTopChkBox.setChecked(!alwaysTopChkBox.isChecked());
		});
		// Besides user taps, this also fires each time refreshToView sets the box from the
		// provider on resume.
		alwaysTopChkBox.setOnCheckedChangeListener((buttonView, isChecked)->{
			// If the requested state already matches the stored one, return; otherwise every
			// resume would re-pin and send a server request.
			if(isChecked == imc().getAlarmsProvider().isAlwaysTop4Single(uidFromIntent))
				return;
			// 本地有逻辑
            AlarmsProvider.doSetAlwaysTopNow(ChatInfoActivity.this, isChecked
                    , isFriend()?4:8, uidFromIntent, viewNickname.getText().toString());

			//云端记录user消息置顶状态
			HttpUtil.cloudMessagesRecordSetMessagesToppingStatus(uidFromIntent, localUserInfo.getUser_uid(), isChecked?1:0, TAG, new HttpCallback() {
				@Override
				public void onSuccess(int code, String responseBody, String toastPrompt) {
					// do nothing here
				}
			});
		});
				
		
		btnCreateGroup.setOnClickListener((view)->{
			this.doCreateGroup();
        });
		btnClearHistory.setOnClickListener((view)->{
			this.doClearHistory();
		});
		btnSearchHistory.setOnClickListener((view)->{
			// Opens the search screen with chat type 0 and this uid as the conversation id.
			searhHistory(ChatInfoActivity.this, 0, uidFromIntent);
        });
	}

	/**
	 * 进来后和从用户资料上返回时都需要刷新数据
	 */
	protected void refreshToView()
	{
		// Both intent values are required; if either is missing, the error is shown, the activity
		// finishes, and no view is filled.
		if(uidFromIntent == null || nicknameFromIntent == null)
		{
			// 显示错误dialog
			WidgetUtils.showWithDialog(ChatInfoActivity.this, $$(R.string.general_error)
					, $$(R.string.general_invalid_data));
			// finish 本activity
			Log.w(TAG, "无效的数据：uidFromIntent=" + uidFromIntent
					+ ", nicknameFromIntent=" + nicknameFromIntent);

			finish();
		}
		else
		{
			// Returns null for a stranger and also when the lookup throws, so both cases take the
			// non-friend branch.
			RosterElementEntityNew friendFromRoster = getFriendInfo();

			String avadarFileName;
			String nickName = nicknameFromIntent;
			boolean isFriend = friendFromRoster != null;

			// For a friend, the avatar and the nickname with remark come from the roster, and the
			// guest flag is hidden.
			if(isFriend)
			{
				avadarFileName = friendFromRoster.getUserAvatarFileName();
				nickName = friendFromRoster.getNickNameWithRemark();

				viewGuestFlag.setVisibility(View.GONE);
			}
			else
			{
				// For a stranger, the avatar file name is read from the conversation extra stored
				// under type 8, and the guest flag shows unless the uid is a system admin.
				AlarmsProvider alarmsProvider = this.imc().getAlarmsProvider();
				avadarFileName = alarmsProvider.getExtra1String(8, uidFromIntent);

				viewGuestFlag.setVisibility(ToolKits.isSystemAdmin(uidFromIntent)?View.GONE:View.VISIBLE);
			}

			viewNickname.setText(nickName);

			msgToneChkBox.setChecked(!PreferencesToolkits.isChatMsgToneOpen(this, uidFromIntent));

			whisperChkBox.setChecked(PreferencesToolkits.isWhisperOpen(this, uidFromIntent));
			
			alwaysTopChkBox.setChecked(imc().getAlarmsProvider().isAlwaysTop4Single(uidFromIntent));
			
			// The avatar load is skipped only for a friend with an empty avatar name; for a
			// stranger it always runs, even with an empty name, and passes the default drawable.
			if(!CommonUtils.isStringEmpty(avadarFileName) || !isFriend) {
				ImageCacheLoader.loadAvatarImgWithGlide(this, uidFromIntent, avadarFileName, viewAvadar, 6, R.drawable.default_avatar_yuan_60_3x, true, false);
			}
		}
	}
	
	private RosterElementEntityNew getFriendInfo()
	{
		try
		{
			return imc().getFriendsListProvider().getFriendInfoByUid2(uidFromIntent);
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		return null;
	}
	
	/**
	 * Any exception counts as "not a friend", which sends such users down the type-8 paths.
	 */
	private boolean isFriend()
	{
		try
		{
			return imc().getFriendsListProvider().isUserInRoster2(uidFromIntent);
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		return false;
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// When the create-group request returns RESULT_OK, this screen also closes and hands its result to
		// its own caller.
		if(requestCode == ActivityRequestCode.REQUEST_CODE_FOR_CREATE_GROUP)
		{
			if(resultCode == Activity.RESULT_OK)
			{
				// 结束自己
				this.setResult(ActivityResultCode.RESULT_CODE_FOR_CREATE_GROUP_SUCESS);
				this.finish();
			}
		}
		else
		{
			// Other request codes are only logged.
			Log.d(TAG, "!!! onActivityResult-> requestCode="+requestCode);
		}
	}
 	
	private void doCreateGroup()
	{
		// Only roster friends can start a group directly; anyone else gets a prompt that leads to
		// their profile.
		if(isFriend())
		{
			// 发起群聊的user和ta已是好友了，可以直接拉群
			GroupsFragment.gotoCreateGroup(this, uidFromIntent);
		}
		else
		{
			// OK opens the user's profile, where a friend request can be made; Cancel does
			// nothing.
			WidgetUtils.areYouSure(ChatInfoActivity.this
					, "对方还不是你的好友，无法创建群聊。点击\""+$$(R.string.general_ok)+"\"按钮进入用户资料页面，可进行加好友操作！"
					, $$(R.string.general_prompt)
					, (dialog1)-> {
						// 此时加好友需要拉取user的好友申请验证信息等，故要跳转到user的资料页面
						QueryFriendInfo.gotoWatchUserInfo(ChatInfoActivity.this, uidFromIntent, null, "");
					}
					, (dialog1)->{});
		}
	}

	private void doClearHistory()
	{
		new AlertDialog.Builder(ChatInfoActivity.this).setTitle($$(R.string.general_are_u_sure))
				.setMessage("确定清空和\""+nicknameFromIntent+"\"的所有聊天记录吗？")
				.setPositiveButton($$(R.string.general_clear), (DialogInterface dialog, int which) -> {
					// The server is cleared first; the local clear runs only from onSuccess.
					HttpUtil.clearMessages(uidFromIntent, localUserInfo.getUser_uid(), TAG, new HttpCallback() {
						@Override
						public void onSuccess(int code, String responseBody, String toastPrompt) {
							// Friendship is checked again when the callback runs, to pick type 4
							// or 8.
							clearHistory(ChatInfoActivity.this, isFriend()?4:8, uidFromIntent);
						}
					});
				})
				.setNegativeButton($$(R.string.general_cancel), null).show();
	}

	/**
	 * Runs the local clear off the UI thread with a progress prompt. The result is true only when
	 * the alarms provider exists and both calls finish without throwing; a null provider or an
	 * exception gives false.
	 */
	public static void clearHistory(Context context, final int alarmType, final String dataId)
	{
		new DataLoadingAsyncTask2<Object, Integer, Boolean>(context, "处理中，请稍候..")
		{
			@Override
			protected Boolean doInBackground(Object... params)
			{
				try
				{
					AlarmsProvider ap = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
					if (ap != null){
						// 清除本会话的聊天记录
						AlarmsProvider.clearHistoryMessages(context, alarmType, dataId, true, true);

						// 更新会话列表中该条目的内容和时间
						ap.updateAlarmContentAndTime(alarmType, dataId, null, -1, true);

						return true;
					}
				}
				catch (Exception e)
				{
					Log.w(TAG, e);
				}

				return false;
			}

			@Override
			protected void onPostExecuteImpl(Object result)
			{
				// A null or false result shows the failure toast.
				if (result != null && (Boolean) result == true){
					WidgetUtils.showToastLong(context, "聊天记录清空成功！", WidgetUtils.ToastType.OK);
				} else {
					WidgetUtils.showToastLong(context, "清空失败，请稍后再试！", WidgetUtils.ToastType.ERROR);
				}
			}

		}.execute();
	}

	public static void searhHistory(Context context, int chatType, String dataId)
	{
		// 打开指定会话的聊天记录搜索界面
		MsgSummaryContentDTO searchDTO = new MsgSummaryContentDTO();
		searchDTO.setChatType(chatType);
		searchDTO.setDataId(dataId);
		context.startActivity(MsgSummaryContent.createSearhMsgDetailIntent(context, null, searchDTO));
	}
}
