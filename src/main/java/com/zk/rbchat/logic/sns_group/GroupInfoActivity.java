/*
 * Shows one group's profile and lets the local user edit it or leave the group. The group entity
 * and admin uid come from the launching intent and are held in groupInfoForInit, which every
 * dialog reads and every successful edit updates. Name, nickname, notice, quit and dismiss actions
 * all go through BaseDataEditAsyncTask, which posts to the server and, on a "1" reply, updates the
 * shared entity and local caches, then redraws through refreshDatas. Results from the member,
 * invite and transfer screens come back through onActivityResult, which also ends in refreshDatas,
 * so owner/admin button visibility is recomputed after each change.
 */
package com.zk.rbchat.logic.sns_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.fresh.activity.Report1Activity;
import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_group.utils.GChatDataHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.sns_friend.ChatInfoActivity;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.utils.ActivityResultCode;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import com.zk.rbchat.ServerSetting;

/**
 * 群信息界面：查看和编辑群资料、群公告，以及退群、解散群等操作。
 * */
public class GroupInfoActivity extends DataLoadableActivity {
	/**
	 * Used as the log tag and also passed as the tag argument of every HttpUtil request made
	 * directly by the activity.
	 */
	private static String TAG="GroupInfoActivity";

	/**
	 * Working copy of the group, shared by all handlers; onPostExecuteImpl changes its fields in
	 * place and onActivityResult may replace it for request code 1010.
	 */
	private GroupEntityNew groupInfoForInit = null;
	/**
	 * Admin uid string taken from the intent; refreshButtonsVisible only tests whether it contains
	 * the local user's uid, and an empty value means no admin rights.
	 */
	private String adminUid = "";
	
	private Button btnClickGroupName = null;
	private TextView viewGroupName = null;
	private Button btnClickQRCode = null;
	private Button btnClickOwner = null;
	private TextView viewOwnerName = null;
	private Button btnClickNickNameInGroup = null;
	private TextView viewNickNameInGroup = null;
	private Button btnClickMsgTone = null;
	private CheckBox msgToneChkBox = null;
	private Button btnClickAlwaysTop = null;
	private CheckBox alwaysTopChkBox = null;
	private Button btnClickShowNick = null;
	private CheckBox showNickChkBox = null;
	private ViewGroup layoutNotice = null;
	private TextView viewNotice = null;
	private Button btnClickMembers = null;
	private Button btnClickInviteToGroup = null;
	private TextView viewMembers = null;
	private LinearLayout llGroupMember;
	private Button groupMember;
	
	private Button btnSearchHistory = null; 
	private Button btnClearHistory = null;
	
	// for group owner and admins
	private ViewGroup layoutOwnerBtns = null;
	// not for group owner
	private ViewGroup layoutmemberBtns = null;
	private Button btnTransferGroup;
	private Button btnDismissGroup = null;
	private Button btnExitGroup = null;
	
	// for edit groups' properties
	private static final int IS_CHANGE_GROUP_NAME = 0;
	/**
	 * These action codes, 0 to 4, are passed as params[0] to BaseDataEditAsyncTask and choose both
	 * the request that is sent and the follow-up work after a successful reply.
	 */
	private static final int IS_CHANGE_MY_NICKNAME_IN_GROUP = 1;
	private static final int IS_CHANGE_GROUP_NOTICE = 2;
	private static final int OPR_QUIT_GROUP = 3;
	private static final int OPR_DISMISS_GROUP = 4;
	
	
	@Override
	protected void initDataFromIntent() {
		// The parsed list carries the group entity at index 0 and the admin uid string at index 1;
		// both casts depend on that order.
		ArrayList arrayList = IntentFactory.parseGroupInfoIntent(getIntent());
		this.groupInfoForInit = (GroupEntityNew)arrayList.get(0);
		adminUid = (String) arrayList.get(1);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		this.customeTitleBarResId = R.id.groupchat_groupinfo_title_bar;
		this.setContentView(R.layout.groupchat_groupinfo);

		btnClickGroupName = (Button)findViewById(R.id.groupchat_groupinfo_groupNameBtn);
		viewGroupName = (TextView)findViewById(R.id.groupchat_groupinfo_groupName_text);
		btnClickQRCode = (Button)findViewById(R.id.groupchat_groupinfo_qrcodeBtn);
		btnClickOwner = (Button)findViewById(R.id.groupchat_groupinfo_ownerBtn);
		viewOwnerName = (TextView)findViewById(R.id.groupchat_groupinfo_ownerName_text);
		btnClickNickNameInGroup = (Button)findViewById(R.id.groupchat_groupinfo_nickNameInGroupBtn);
		viewNickNameInGroup = (TextView)findViewById(R.id.groupchat_groupinfo_nickNameInGroup_text);
		btnClickMsgTone = (Button)findViewById(R.id.groupchat_groupinfo_msgNoPromtBtn);
		msgToneChkBox = (CheckBox)findViewById(R.id.groupchat_groupinfo_msgNoPromt_switch);
		btnClickAlwaysTop = (Button)findViewById(R.id.groupchat_groupinfo_topBtn);
		alwaysTopChkBox = (CheckBox)findViewById(R.id.groupchat_groupinfo_top_switch);
		btnClickShowNick = (Button)findViewById(R.id.groupchat_groupinfo_showNickBtn);
		showNickChkBox = (CheckBox)findViewById(R.id.groupchat_groupinfo_showNick_switch);
		layoutNotice = (ViewGroup)findViewById(R.id.groupchat_groupinfo_notice_LL);
		viewNotice = (TextView)findViewById(R.id.groupchat_groupinfo_noticeView);
		btnClickMembers = (Button)findViewById(R.id.groupchat_groupinfo_membersBtn);
		viewMembers = (TextView)findViewById(R.id.groupchat_groupinfo_members_count);
		btnClickInviteToGroup = (Button)findViewById(R.id.groupchat_groupinfo_inviteBtn);

		layoutOwnerBtns = (ViewGroup)findViewById(R.id.groupchat_groupinfo_ownerBtns_ll);
		layoutmemberBtns = (ViewGroup) findViewById(R.id.groupchat_groupinfo_memberBtns_ll);
		btnTransferGroup = findViewById(R.id.groupchat_groupinfo_invite_transferBtn);
		btnDismissGroup = (Button)findViewById(R.id.groupchat_groupinfo_invite_dismissBtn);
		btnExitGroup= (Button)findViewById(R.id.groupchat_groupinfo_invite_exitGroupBtn);
		
		btnSearchHistory = (Button)findViewById(R.id.groupchat_groupinfo_searhHistoryBtn);
		btnClearHistory = (Button)findViewById(R.id.groupchat_groupinfo_clearhHistoryBtn);

		llGroupMember = (LinearLayout) findViewById(R.id.llGroupMember);
		groupMember = findViewById(R.id.groupMember);
		
		// Runs before refreshToView so the owner, member and manage sections are shown or hidden
		// before any data is drawn.
		refreshButtonsVisible();
		// for init
		this.setTitle("群聊信息");
		// queryData returns null, so the screen is filled directly from the intent entity by the
		// refreshToView call below.
		this.setLoadDataOnCreate(false);
		this.refreshToView(this.groupInfoForInit);

		// Opens the report screen with the group id as the "id" extra.
		findViewById(R.id.groupchat_groupinfo_report).setOnClickListener(v -> {
			Intent intent = new Intent(this, Report1Activity.class);
			intent.putExtra("id", this.groupInfoForInit.getG_id());
			startActivity(intent);
		});
		findViewById(R.id.groupPan).setOnClickListener(v -> {
			Log.e("groupPan", "groupPan----------");
			// The page URL is built from the mapped base, the pan token and the group id; the same
			// token is also passed as its own extra, together with a fixed title.
			startActivity(new Intent(this, WebViewPayActivity.class)
					.putExtra("url", ServerSetting.map("http://203.0.113.10:8083/file?token=") + u.getPanToken() + "&groupId=" + this.groupInfoForInit.getG_id())
					.putExtra("token", u.getPanToken()).putExtra("title", "群云盘"));
		});

	}

	private void refreshButtonsVisible() {
		// u is reloaded from the IM client's local user info on every call, and the later
		// listeners read its uid.
		u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

		// Owner rights come from GroupsProvider; admin rights come from a plain substring test on
		// adminUid. With adminUid empty and the user not the owner, only the member buttons show
		// and the member-manage row is hidden.
		if (!localUserIsGroupOwner() && (StringUtils.isEmpty(adminUid) || !adminUid.contains(u.getUser_uid()))) {
			layoutOwnerBtns.setVisibility(View.GONE);
			layoutmemberBtns.setVisibility(View.VISIBLE);
			llGroupMember.setVisibility(View.GONE);
		}
		else {
			layoutOwnerBtns.setVisibility(View.VISIBLE);
			layoutmemberBtns.setVisibility(View.GONE);
			llGroupMember.setVisibility(View.VISIBLE);
		}
	}
	
	private boolean localUserIsGroupOwner() {
		// Compares the group's owner uid against the local user inside GroupsProvider; the result
		// follows the current groupInfoForInit, so it changes after an ownership transfer.
		return GroupsProvider.isGroupOwner(this.groupInfoForInit.getG_owner_user_uid());
	}
	
	@Override
	protected void initListeners() {
		btnClickOwner.setOnClickListener(v -> QueryFriendInfo.gotoWatchUserInfo(self(), groupInfoForInit.getG_owner_user_uid(), null, ""));
		btnClickQRCode.setOnClickListener(v -> startActivity(IntentFactory.createQRCodeGenerateGroupIntent(self(), groupInfoForInit.getG_id())));
		btnClickMsgTone.setOnClickListener(v -> msgToneChkBox.setChecked(!msgToneChkBox.isChecked()));
		// The checkbox means "no prompt", so the stored tone flag is its inverse: checking the box
		// saves tone as closed for this group.
		msgToneChkBox.setOnCheckedChangeListener((button, newIsMsgPromt) -> PreferencesToolkits.setChatMsgToneOpen(GroupInfoActivity.this, !newIsMsgPromt, groupInfoForInit.getG_id()));
		btnClickAlwaysTop.setOnClickListener(v -> alwaysTopChkBox.setChecked(!alwaysTopChkBox.isChecked()));
		alwaysTopChkBox.setOnCheckedChangeListener((button, newIsAlwaysTop) -> {
			// The local pin is written first, then the same state is sent to the server as 1 or 0;
			// the callback body is empty, so the screen keeps the local setting it just wrote.
			AlarmsProvider.doSetAlwaysTopNow(self(), newIsAlwaysTop, 9, groupInfoForInit.getG_id(), groupInfoForInit.getG_name());

			// 同步置顶状态到服务端
			HttpUtil.cloudMessagesRecordSetMessagesToppingStatus(groupInfoForInit.getG_id(),u.getUser_uid(),newIsAlwaysTop?1:0,TAG,new HttpCallback(){
				@Override
				public void onSuccess(int errorCode, String errorMessage, String responesString) {

				}
			});
		});
		// Rows toggle their checkbox, and the checkbox listener does the saving, so a tap on the
		// row or on the box takes the same path.
		btnClickShowNick.setOnClickListener(v -> showNickChkBox.setChecked(!showNickChkBox.isChecked()));
		showNickChkBox.setOnCheckedChangeListener((button, showNick) -> PreferencesToolkits.setGroupShowNick(GroupInfoActivity.this, showNick, groupInfoForInit.getG_id()));
		btnClickGroupName.setOnClickListener(v -> doChangeGroupName());
		btnClickNickNameInGroup.setOnClickListener(v -> doChangeMyNickname());
		layoutNotice.setOnClickListener(v -> doEditGroupNotice());
		// The view, invite and transfer buttons open the same member screen with mode 1, 2 or 3
		// and request codes 1008, 1009 or 1010, which onActivityResult uses to pick how to read
		// the result.
		btnClickMembers.setOnClickListener(v -> ActivityCompat.startActivityForResult(self(),
				IntentFactory.createGroupMemberActivityIntent(self(), 1, groupInfoForInit.getG_id(), GroupsProvider.isGroupOwner(groupInfoForInit.getG_owner_user_uid()), null),
				1008, null));
		btnClickInviteToGroup.setOnClickListener(v -> ActivityCompat.startActivityForResult(self(),
				IntentFactory.createGroupMemberActivityIntent(self(), 2, groupInfoForInit.getG_id(), GroupsProvider.isGroupOwner(groupInfoForInit.getG_owner_user_uid()), null),
				1009, null));
		btnExitGroup.setOnClickListener(v -> doExitGroup());
		btnDismissGroup.setOnClickListener(v -> doDismissGroup());
		btnTransferGroup.setOnClickListener(v -> ActivityCompat.startActivityForResult(self(),
				IntentFactory.createGroupMemberActivityIntent(self(), 3, groupInfoForInit.getG_id(), GroupsProvider.isGroupOwner(groupInfoForInit.getG_owner_user_uid()), null),
				1010, null));
		btnClearHistory.setOnClickListener(v -> doClearHistory());
		// Search and clear history reuse the static helpers in ChatInfoActivity for this group id.
		btnSearchHistory.setOnClickListener(v -> ChatInfoActivity.searhHistory(self(), 1, groupInfoForInit.getG_id()));
		groupMember.setOnClickListener(v -> startActivity(new Intent(self(), GroupManageActivity.class).putExtra("gId", groupInfoForInit.getG_id())));
	}

	private void doClearHistory()
	{
		// The server records are cleared first; local history is cleared only in the onSuccess
		// callback, so on failure the local messages stay.
		new AlertDialog.Builder(self())
		.setTitle($$(R.string.general_are_u_sure))
		.setMessage("确定清空本群的聊天记录吗？")
		.setPositiveButton($$(R.string.general_clear), (dialog, which) -> {
			//clear history record for current chat 
			HttpUtil.clearMessages(groupInfoForInit.getG_id(),u.getUser_uid() ,TAG,new HttpCallback(){
				@Override
				public void onSuccess(int errorCode, String errorMessage, String responesString) {
					ChatInfoActivity.clearHistory(GroupInfoActivity.this.self(), 9, groupInfoForInit.getG_id());
				}
			});
		}).setNegativeButton($$(R.string.general_cancel), null).show();
	}

	@Override
	protected void refreshToView(Object dataObj) {
		// Anything that is not a GroupEntity, including null, shows an error dialog and finishes
		// the screen; no view field is touched in that case.
		if(dataObj == null || (dataObj instanceof GroupEntity) == false)
		{
			new AlertDialog.Builder(this)
			.setTitle($$(R.string.general_error))
			.setMessage($$(R.string.general_invalid_data))
			.setPositiveButton($$(R.string.general_ok), null).show();
			this.finish();
			return;
		}
		
		GroupEntity groupInfo = ((GroupEntity)dataObj);
		
		viewGroupName.setText(groupInfo.getG_name());
		viewOwnerName.setText(groupInfo.getG_owner_name());
		// The nickname shown is resolved by GroupsProvider from the stored in-group nickname, not
		// printed raw.
		viewNickNameInGroup.setText(GroupsProvider.getMyNickNameInGroup(this, groupInfo.getNickname_ingroup()));
		// Inverse of the tone preference, matching the "no prompt" meaning of this checkbox.
		msgToneChkBox.setChecked(!PreferencesToolkits.isChatMsgToneOpen(this, groupInfo.getG_id()));
		// CheckBox.setChecked notifies its listener only when the state changes, so re-applying a
		// stored value that already matches does not save or sync again.
		alwaysTopChkBox.setChecked(this.imc().getAlarmsProvider().isAlwaysTop(9, groupInfo.getG_id()));
		showNickChkBox.setChecked(PreferencesToolkits.isGroupShowNick(this, groupInfo.getG_id()));
		// needNotice is true when the notice is empty; the hint text shows instead of the notice,
		// for example when a new group has no notice.
		boolean needNotice = CommonUtils.isStringEmpty(groupInfo.getG_notice(), true);
		viewNotice.setText(needNotice?"还没有设置公告，群主可点击进行设置！":groupInfo.getG_notice());

		// The member count is stored as a string and shown with the 人 suffix, for example "12"
		// becomes "12人".
		viewMembers.setText(groupInfo.getG_member_count()+"人");
		// The label depends on the owner check only, so an admin who is not the owner still sees
		// the view label.
		btnClickMembers.setText(localUserIsGroupOwner()?"管理群员":"查看群员");
	}
	
	/**
	 * Recomputes button visibility before redrawing, because owner or admin status may have
	 * changed.
	 */
	private void refreshDatas() {
		refreshButtonsVisible();
		this.refreshToView(this.groupInfoForInit);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

    	switch (requestCode)
    	{
    		//选择群成员界面返回
    		case 1008:
    		// Both member screens return the new count as a string extra; it is stored on the
    		// shared entity so the redraw shows it.
    		case 1009:
    		{
    			if(resultCode == RESULT_OK) {
    				// update ui for members count
    				String currentGroupMemberCount = (String)data.getStringExtra("__currentGroupMemberCount__");
    				this.groupInfoForInit.setG_member_count(currentGroupMemberCount);
    				this.refreshDatas();
    			}

    			break;
    		}
			case 1010:
			{
				if(resultCode == RESULT_OK) {
					// After a transfer the member screen returns a whole updated entity; it
					// replaces the shared one, and the redraw then recomputes owner-only sections
					// from the new owner uid.
					GroupEntityNew updatedGroupInfo = (GroupEntityNew) data.getSerializableExtra("__updatedGroupInfo__");
					if(updatedGroupInfo != null)
					{
						// 更新群信息引用并刷新界面
						this.groupInfoForInit = updatedGroupInfo;
						this.refreshDatas();
					}
				}
				break;
			}
    		default:
    		{
    			// Request codes other than 1008 to 1010 are only logged.
    			Log.d(TAG, "!!! onActivityResult-> requestCode="+requestCode);
    			break;
    		}
    	}
	}
	
	private void doChangeGroupName() {
		// Only the owner gets the edit dialog; admins and members get a warning toast.
		if(!GroupsProvider.isGroupOwner(groupInfoForInit.getG_owner_user_uid()))
		{
			WidgetUtils.showToast(this, "只有群主可以修改群名称!", WidgetUtils.ToastType.WARN);
		}
		// 群主可修改群名称
		else
		{
	    	LayoutInflater factory = getLayoutInflater();
	        View textEntryView = factory.inflate(R.layout.groupchat_groupinfo_edit_gname, (ViewGroup) findViewById(R.id.groupchat_groupinfo_edit_gname_LL));
	        final EditText text = (EditText) textEntryView.findViewById(R.id.groupchat_groupinfo_edit_gnameView);
	        text.setText(groupInfoForInit.getG_name());
	        new AlertDialog.Builder(this)
			.setTitle("群聊名称")
			.setView(textEntryView).setPositiveButton($$(R.string.general_save),
					(dialog, whichButton) -> {
						// Empty input shows a toast; input that equals the current name after
						// trimming sends nothing and the dialog just closes. The untrimmed text is
						// what gets sent.
						if(!CommonUtils.isStringEmpty(text.getText().toString())) {
							// 和原来的名称相比是有实质性修改（不包含先后空格之差哦）
							if (!groupInfoForInit.getG_name().equals(text.getText().toString().trim())) {
								// Parameter order here is name, group id, uid, nickname, and
								// doInBackground reads params[1] to params[4] in that order.
								new BaseDataEditAsyncTask().execute(GroupInfoActivity.IS_CHANGE_GROUP_NAME, text.getText().toString(),
										groupInfoForInit.getG_id(), lu().getUser_uid(), GroupsProvider.getMyNickNameInGroupEx(GroupInfoActivity.this, groupInfoForInit.getG_id()));
							}
						}
						else {
							Toast.makeText(GroupInfoActivity.this, "群名称不能为空!", Toast.LENGTH_LONG).show();
						}
					}).setNegativeButton($$(R.string.general_cancel), null).show();
		}
	}
	
	private void doChangeMyNickname() {
    	LayoutInflater factory = getLayoutInflater();
        View textEntryView = factory.inflate(R.layout.groupchat_groupinfo_edit_nickname_in_group, (ViewGroup) findViewById(R.id.groupchat_groupinfo_edit_nickname_in_group_LL));
        final EditText text = (EditText) textEntryView.findViewById(R.id.groupchat_groupinfo_edit_nickname_in_groupView);
        // Any member may change their own nickname, and no empty check is made before sending.
        text.setText(groupInfoForInit.getNickname_ingroup());
        new AlertDialog.Builder(this)
		.setTitle("\"我\"的群昵称")
		.setView(textEntryView).setPositiveButton($$(R.string.general_save),
				(dialog, whichButton) -> {
					RosterElementEntityNew lu = imc().getLocalUserInfo();
					if(lu != null)
					{
						// Parameter order is nickname, group id, uid, which is the order
						// submitGroupNickNameModifiyToServer receives.
						new BaseDataEditAsyncTask().execute(GroupInfoActivity.IS_CHANGE_MY_NICKNAME_IN_GROUP
								, text.getText().toString(), groupInfoForInit.getG_id(), lu.getUser_uid());
					}
				}).setNegativeButton($$(R.string.general_cancel), null).show();
	}
	
	private void doEditGroupNotice() {
		// A non-owner is blocked only when there is no notice yet; with a notice present, a
		// non-owner still gets a read-only view of it.
		if(!GroupsProvider.isGroupOwner(groupInfoForInit.getG_owner_user_uid()) && CommonUtils.isStringEmpty(groupInfoForInit.getG_notice()))
		{
			WidgetUtils.showToast(this, "只有群主可以编辑群公告!", WidgetUtils.ToastType.WARN);
		}
		else
		{
	    	LayoutInflater factory = getLayoutInflater();
	        View textEntryView = factory.inflate(R.layout.groupchat_groupinfo_edit_notice
	        		, (ViewGroup) findViewById(R.id.groupchat_groupinfo_edit_notice_LL));
	        
	        ViewGroup lastEditUserInfoLL = (ViewGroup)textEntryView.findViewById(R.id.groupchat_groupinfo_edit_notice_updateUserInfo_LL);
	        ImageView lastEditAvatarView = (ImageView)textEntryView.findViewById(R.id.groupchat_groupinfo_edit_notice_lastEditAvatarView);
	        TextView lastEditNameView = (TextView)textEntryView.findViewById(R.id.groupchat_groupinfo_edit_notice_lastEditNameView);
	        TextView lastEditTimeView = (TextView)textEntryView.findViewById(R.id.groupchat_groupinfo_edit_notice_lastEditTimeView);

	        final EditText noticeEdit = (EditText) textEntryView.findViewById(R.id.groupchat_groupinfo_edit_noticeView);

	        // 最后更新公告的用户信息
	        boolean isLocalUserGroupOwner = GroupsProvider.isGroupOwner(groupInfoForInit.getG_owner_user_uid());
	        // Without a last-editor uid the editor row is hidden; otherwise it shows that user's
	        // avatar, nickname and time as stored on the entity.
	        boolean noUpdateInfo = CommonUtils.isStringEmpty(groupInfoForInit.getG_notice_updateuid());
        	if(noUpdateInfo) {
        		lastEditUserInfoLL.setVisibility(View.GONE);// set invisble
        	}
        	else {
        		RosterElementEntityNew friendInfo = imc().getFriendsListProvider().getFriendInfoByUid2(groupInfoForInit.getG_notice_updateuid());
        		// The editor may not be in the friend list, in which case the avatar file name is
        		// null and the default avatar drawable serves as the fallback argument.
        		String _avatarFileName = friendInfo == null?null:friendInfo.getUserAvatarFileName();
        		ImageCacheLoader.loadAvatarImgWithGlide(self()
						, groupInfoForInit.getG_notice_updateuid(), _avatarFileName
						, lastEditAvatarView, 6, R.drawable.default_avatar_yuan_50_3x, false, false);
        		lastEditNameView.setText(groupInfoForInit.getG_notice_updatenick());
        		lastEditTimeView.setText(groupInfoForInit.getG_notice_updatetime());
        	}

        	// Only the owner can type in the notice box; others see it disabled.
        	noticeEdit.setEnabled(isLocalUserGroupOwner);
        	noticeEdit.setText(groupInfoForInit.getG_notice());
					
        	if(isLocalUserGroupOwner) {
				// 本地用户是群主（可直接保存）
	            new AlertDialog.Builder(self())
				.setTitle("群公告")
				.setView(textEntryView).setPositiveButton($$(R.string.general_save),
						(dialog, whichButton) -> {
							if (lu() != null) {
								// Notice parameters come in the order notice, uid, group id,
								// unlike the nickname request, where group id precedes uid.
								new BaseDataEditAsyncTask().execute(GroupInfoActivity.IS_CHANGE_GROUP_NOTICE
										, noticeEdit.getText().toString()
										, lu().getUser_uid(), groupInfoForInit.getG_id());
							}
						}).setNegativeButton($$(R.string.general_cancel), null).show();
			}
	        else {
	        	// 本地用户是普通群员（只能看看）
	            new AlertDialog.Builder(self())
				.setTitle("群公告")
				.setView(textEntryView)
				.setPositiveButton(null, null)
				.setNegativeButton($$(R.string.general_cancel), null)
				.show();
	        }
        	
		}
	}
	
	private void doExitGroup() {
		new AlertDialog.Builder(self())
			.setTitle($$(R.string.general_prompt))
			.setMessage("一旦退群，与此群有关的聊天记录都会被删除，确认退群吗？")
			.setPositiveButton($$(R.string.general_ok), (dialog, which) -> {
				// The owner check is made again at confirm time; the owner is sent to dismiss
				// instead of quitting.
				if(!localUserIsGroupOwner())
				{
					// call asyn task
					new BaseDataEditAsyncTask().execute(GroupInfoActivity.OPR_QUIT_GROUP);
				}
				else {
					WidgetUtils.showToast(self(), "您是本群群主，请使用\"解散本群\"!", WidgetUtils.ToastType.WARN);
				}
			}).setNegativeButton($$(R.string.general_cancel), null).show();
	}
	
	private void doDismissGroup()
	{
		// Non-owners get a warning. For the owner, the confirm dialog sends uid, in-group nickname
		// and group id as params[1] to params[3].
		if(!localUserIsGroupOwner())
		{
			WidgetUtils.showToast(self(), "只有群主才能解散群!", WidgetUtils.ToastType.WARN);
		}
		else {
			if (lu() != null)
			{
				new AlertDialog.Builder(self())
					.setTitle($$(R.string.general_prompt))
					.setMessage("一旦解散群，所有与此群有关的记录都会被删除，确认解散吗？")
					.setPositiveButton($$(R.string.general_ok), (dialog, which) -> new BaseDataEditAsyncTask().execute(GroupInfoActivity.OPR_DISMISS_GROUP, lu().getUser_uid()
							, GroupsProvider.getMyNickNameInGroup(self(), groupInfoForInit.getNickname_ingroup()), groupInfoForInit.getG_id())).setNegativeButton($$(R.string.general_cancel), null).show();
			}
		}
	}
	
	/**
	 * 异步编辑动作（含信息的保存）AsyncTask器.
	 */
	protected class BaseDataEditAsyncTask {
		/**
		 * Holds the action code from params[0]; onPostExecuteImpl reads it again to choose the
		 * success and failure handling.
		 */
		private int sysActionConst = 0;
		private Context context = GroupInfoActivity.this;
		/**
		 * Kept so onPostExecuteImpl can reuse the submitted values, such as the new name or notice
		 * in params[1].
		 */
		private Object[] params = null;
		/**
		 * Captured at construction; the quit request and the notice-editor fields read the uid
		 * from it.
		 */
		private RosterElementEntity localUser = null;
		
		public BaseDataEditAsyncTask(){
			this.localUser = imc().getLocalUserInfo();
		}
		
		public void execute(Object... params)
		{
			// Runs doInBackground on the caller's thread; the result comes back only through each
			// request's HttpCallback.onSuccess.
			doInBackground(params);
		}

		protected void doInBackground(Object... params) {
			this.params = params;
			
			// params[0] must be one of the boxed action constants, or this cast fails; values that
			// match no branch send nothing.
			this.sysActionConst = (Integer)params[0];
			if(this.sysActionConst == GroupInfoActivity.IS_CHANGE_GROUP_NAME)
			{
				HttpUtil.updateGroupName(new Gson().toJson(HttpRestHelper.submitGroupNameModifiyToServer((String)params[1]
						, (String)params[2],(String)params[3],(String)params[4])),Tag,new HttpCallback(){
					@Override
					public void onSuccess(int errorCode, String errorMessage, String responesString) {
						onPostExecuteImpl(responesString);
					}
				});
			}
			else if(this.sysActionConst == GroupInfoActivity.IS_CHANGE_MY_NICKNAME_IN_GROUP)
			{
				HttpUtil.updateGroupUserNickName(new Gson().toJson(HttpRestHelper.submitGroupNickNameModifiyToServer((String)params[1]
						, (String)params[2],(String)params[3])),Tag,new HttpCallback(){
					@Override
					public void onSuccess(int errorCode, String errorMessage, String responesString) {
						onPostExecuteImpl(responesString);
					}
				});
			}
			else if(this.sysActionConst == GroupInfoActivity.IS_CHANGE_GROUP_NOTICE)
			{

				HttpUtil.updateGroupNotice(new Gson().toJson(HttpRestHelper.submitGroupNoticeModifiyToServer((String)params[1]
						, (String)params[2],(String)params[3])),Tag,new HttpCallback(){
					@Override
					public void onSuccess(int errorCode, String errorMessage, String responesString) {
						onPostExecuteImpl(responesString);
					}
				});
			}
			else if(this.sysActionConst == GroupInfoActivity.OPR_QUIT_GROUP)
			{
				// Quit reads its data from fields rather than params; it sends a one-entry list of
				// [group id, uid, nickname], and the request is skipped for the owner or when
				// localUser is null.
				if(!localUserIsGroupOwner() && localUser != null)
				{
					ArrayList<ArrayList> mlist = new ArrayList<>();
					ArrayList<String> l = new ArrayList<>();
					l.add(groupInfoForInit.getG_id());
					l.add(localUser.getUser_uid());
					l.add(GroupsProvider.getMyNickNameInGroupEx(GroupInfoActivity.this,  groupInfoForInit.getG_id()));
					mlist.add(l);
					HttpUtil.deleteGroupPerson(new Gson().toJson(HttpRestHelper.submitDeleteOrQuitGroupToServer(localUser.getUser_uid()
							, GroupsProvider.getMyNickNameInGroupEx(GroupInfoActivity.this,  groupInfoForInit.getG_id())
							, groupInfoForInit.getG_id(),mlist,0)),Tag,new HttpCallback(){
						@Override
						public void onSuccess(int errorCode, String errorMessage, String responesString) {
							onPostExecuteImpl(responesString);
						}
					});
				}
			}
			else if(this.sysActionConst == GroupInfoActivity.OPR_DISMISS_GROUP)
			{
				// Dismiss is sent only while the local user is still seen as owner; otherwise
				// nothing is sent and no callback follows.
				if(localUserIsGroupOwner())
				{

					HttpUtil.dismissGroup(new Gson().toJson(HttpRestHelper.submitDismissGroupToServer((String)params[1],
							(String)params[2],(String)params[3])),Tag,new HttpCallback(){
						@Override
						public void onSuccess(int errorCode, String errorMessage, String responesString) {
							onPostExecuteImpl(responesString);
						}
					});
				}
			}
		}

		protected void onPostExecuteImpl(Object returnValue) {
			String returnString = (String)returnValue;
			// Only the exact reply "1" counts as success; any other reply, including null, takes
			// the failure branch.
			boolean opok = "1".equals(returnString);
			String resultMessage = opok ? $$(R.string.user_info_update_success): $$(R.string.general_faild);

			if(opok) {
				// Each edit branch copies the submitted value into the shared entity so the redraw
				// and the cache update below use the new data; a name change also adds a local
				// system message to the chat.
				if(this.sysActionConst == GroupInfoActivity.IS_CHANGE_GROUP_NAME)	// 更新群名称
				{
					// 更新引用后的含义
					groupInfoForInit.setG_name((String)params[1]);

					// 本地用户修改群名称后，生成一条系统信息
					GChatDataHelper.addSystemInfo_groupNameChangedForLocalUser(GroupInfoActivity.this,groupInfoForInit.getG_id(), groupInfoForInit.getG_name());
				}
				else if(this.sysActionConst == GroupInfoActivity.IS_CHANGE_MY_NICKNAME_IN_GROUP)	// 更新群内昵称
				{
					// 更新引用后的含义
					groupInfoForInit.setNickname_ingroup((String)params[1]);
				}
				else if(this.sysActionConst == GroupInfoActivity.IS_CHANGE_GROUP_NOTICE)	// 更新群公告
				{
					// 更新引用后的含义
					groupInfoForInit.setG_notice((String)params[1]);
					
					// 记录最后更新人相关信息
					groupInfoForInit.setG_notice_updateuid(localUser.getUser_uid());
					groupInfoForInit.setG_notice_updatenick(GroupsProvider.getMyNickNameInGroupEx(this.context, groupInfoForInit.getG_id()));
					// The notice time is the local clock, formatted to minutes in the yyyy-MM-dd
					// HH:mm pattern.
					groupInfoForInit.setG_notice_updatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				}
				else if(this.sysActionConst == GroupInfoActivity.OPR_DISMISS_GROUP
						|| this.sysActionConst == GroupInfoActivity.OPR_QUIT_GROUP)	// 解散群或退群
				{
					// For quit or dismiss, the group's alarm entry and its GroupsProvider entry
					// are removed before the shared cache update and redraw that follow.
					IMClientManager im = imc();
					//删除本地相关信息
					im.getAlarmsProvider().removeGroupChatMessageAlarm(groupInfoForInit.getG_id());
					im.getGroupsProvider().remove(im.getGroupsProvider().getIndex(groupInfoForInit.getG_id()), true);
				}

				// 修改成功后，更新本地缓存
				imc().getGroupsProvider().updateGroup(groupInfoForInit);

				// 刷新UI显示
				refreshDatas();

				// 特殊情况下的提示处理
				if(this.sysActionConst == GroupInfoActivity.OPR_DISMISS_GROUP) {
					// The result code tells the caller the group was dismissed or left, and the
					// screen closes; the toast text is replaced to match.
					setResult(ActivityResultCode.RESULT_CODE_FOR_DISMISS_GROUP);
					activityFinish();

					resultMessage = "此群已被您成功解散！";
				}
				else if(this.sysActionConst == GroupInfoActivity.OPR_QUIT_GROUP){
					setResult(ActivityResultCode.RESULT_CODE_FOR_QUIT_GROUP);
					activityFinish();

					resultMessage = "您已退出此群！";
				}
				else if(this.sysActionConst == GroupInfoActivity.IS_CHANGE_GROUP_NOTICE) {
					// A non-empty notice leads to an offer to broadcast it; a blank notice skips
					// the offer and the usual success toast shows.
					final String notice = (String)params[1];
					if(!CommonUtils.isStringEmpty(notice, true))
					{
						new AlertDialog.Builder(GroupInfoActivity.this)
						.setTitle("通知确认")
						.setMessage("该公告已修改成功，是否通知全部群成员？")
						.setPositiveButton("通知", (dialog, which) -> {
							// The broadcast text is an @-all line followed by the notice, cut by
							// truncString with a limit of 450.
							String fixedContent = "@所有人"+"\n"
									+"【群公告】"+ CommonUtils.truncString(notice, 450);

							// The screen closes only after the send callback runs; choosing No
							// keeps the screen open.
							GMessageHelper.sendPlainTextMessageAsync(GroupInfoActivity.this, groupInfoForInit.getG_id(), fixedContent
									, (observable, data) -> activityFinish());
						}).setNegativeButton($$(R.string.general_no), null)
						.show();

						// A null message suppresses the toast, since the confirm dialog takes its
						// place.
						resultMessage = null;
					}
				}
			}
			else {
				// A reply of "2" to a notice edit or a dismiss means the user is no longer owner;
				// for example, a notice edit answered "2" shows the not-owner warning instead of
				// the general failure text.
				if(this.sysActionConst == GroupInfoActivity.IS_CHANGE_GROUP_NOTICE)
				{
					if("2".equals(returnString))
						resultMessage = "您已不是群主，本次修改失败！";
				}
				else if(this.sysActionConst == GroupInfoActivity.OPR_DISMISS_GROUP)
				{
					if("2".equals(returnString))
						resultMessage = "您已不是群主，本次解散群失败！";
				}
			}
				
			// A null message means no toast; otherwise the toast style follows opok.
			if(resultMessage != null)
			{
				WidgetUtils.showToast(GroupInfoActivity.this, resultMessage, opok?WidgetUtils.ToastType.OK:WidgetUtils.ToastType.WARN);
			}
		}
		
		private void activityFinish()
		{
			// Finishes the outer activity, not just this helper.
			GroupInfoActivity.this.finish();
		}
	}

	@Override
	protected DataFromServer queryData(String... params)
	{
		// Returns null because this screen loads nothing from the server on its own; it draws from
		// the intent entity and the results returned by child screens.
		return null;
	}

}
