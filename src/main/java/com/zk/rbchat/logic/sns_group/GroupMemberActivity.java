/*
 * Shows one group's member list, or the user's friends, as a selectable list, and submits what was
 * picked for one of eleven modes: create group, view or manage members, invite, transfer
 * ownership, @ mention, add or remove admins, unmute, pick a red envelope receiver, and add or
 * remove red envelope permission. initDataFromIntent reads the mode and group id. initViews sets
 * the title, buttons and checkbox flags for that mode, then loadData fetches rows and
 * refreshToViews filters them by mode into staticListData, which the adapter shows. Taps toggle
 * each row's selected flag. The adapter's notifyDataSetChanged then recounts selections to relabel
 * the OK button. The OK handler turns the selected rows into the request for the current mode and
 * closes the screen once the call reports success.
 */
package com.zk.rbchat.logic.sns_group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.GroupMemberEntityNew;
import com.zk.bean.GroupMemberUser;
import com.zk.bean.RosterElementEntityNew;
import com.zk.bean.SetAdminBean;
import com.zk.bean.SetProhibitBean;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.fresh.bean.JRedBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示群成员时用到的Activity.
 */
public class GroupMemberActivity extends DataLoadableActivity
{
	/**
	 * Log tag only; HTTP calls pass the separate Tag value instead.
	 */
	private static final String TAG = "GroupMemberActivity";

	/**
	 * 使用本Activity来“创建群聊”的用途码。
	 * 
	 * @see #initDataFromIntent()
	 */
	public static final int USED_FOR_CREATE_GROUP = 0;
	/**
	 * 使用本Activity来“查看群成员”的用途码。
	 * 
	 * @see #initDataFromIntent()
	 */
	public static final int USED_FOR_VIEW_OR_MANAGER_MEMBERS = 1;
	/**
	 * 使用本Activity来“邀请新朋友入群”的用途码。
	 * 
	 * @see #initDataFromIntent()
	 */
	public static final int USED_FOR_INVITE_MEMBERS = 2;
	/**
	 * Single-choice mode: ContentOnClickListener clears other rows before selecting one, and the
	 * OK label omits the count.
	 */
	public static final int USED_FOR_TRANSFER = 3;

	/**
	 * Picks a member to mention: avatar and row taps return the member at once under
	 * "selected_user" instead of toggling selection.
	 */
	public static final int USED_FOR_AITE = 4;

	/**
	 * Lists members who are neither admin nor owner; OK grants admin rights to the selected ones.
	 */
	public static final int ADD_ADMIN = 5;

	/**
	 * Lists admins other than the owner; OK revokes admin rights from the selected ones.
	 */
	public static final int ADMIN_LIST = 6;

	/**
	 * Lists muted members other than the owner; OK submits them with prohibitMsg "2".
	 */
	public static final int PROHIBITION_LIST = 7;

	/**
	 * Picks one receiver: like USED_FOR_AITE, a tap returns the member, with the local user's own
	 * row removed.
	 */
	public static final int SEND_RED = 8;
	/**
	 * Lists members other than the owner, admins and the u.getUser_uid() row; OK adds the selected
	 * ones to red envelope permission.
	 */
	public static final int ADD_RED = 9;
	/**
	 * Rows come only from getJred, because loadData has no branch for this mode; OK removes the
	 * selected ones from the permission list.
	 */
	public static final int RED_LIST = 10;

	/**
	 * When true, HeadIconOnClickListener returns the tapped member as the activity result instead
	 * of opening that user's profile.
	 */
	private boolean aiteSelection = false;

	/**
	 * Declared, but the "all members" click handler is attached through findViewById(R.id.atAll)
	 * instead of this field.
	 */
	private TextView atAll;
	/**
	 * Search box whose text changes drive the adapter's Filter.
	 */
	private EditText searchEt;
	/**
	 * Placeholder layout shown instead of the ListView whenever the adapter holds no rows.
	 */
	private ViewGroup addGroupLL = null;
	/**
	 * Right-hand title bar button; its label and enabled state follow the selection count through
	 * setOkButtonForSelected.
	 */
	private Button btnOK = null;
	private GroupMemberListAdapter groupListAdapter = null; 
	private ListView groupListView = null;
	/**
	 * Mode-filtered rows; the adapter's createListData returns this list, so it must not be null
	 * when the adapter is built.
	 */
	private ArrayList<GroupMemberEntityNew> staticListData = null;
	/** 本Activity使用的用途码，参见本类的USED_FOR_*等常量 */
	private int usedForForInit = -1;
	/** 当前要查看的群聊天信息gid（本参数用途是当显示群成员列表时，需使用者代入进来） */
	private String gidForInit = null;
	/**
	 * Cached group info for gidForInit; refreshToViews reads the owner uid from it in the admin,
	 * mute and red envelope modes.
	 */
	private GroupEntityNew ge;
	/** 仅作为：usedForForInit == {@link GroupMemberActivity#USED_FOR_VIEW_OR_MANAGER_MEMBERS}时有效。标识在查看群聊天信息时，
	 * 当前用户是否是当前群的群主，值为true表示是群主、否之表示不是 */
	private boolean isGroupOwnerForInit = false;
	/** 当进入本Activity本人时的默认选中成员（仅用于用途码为"USED_FOR_CREATE_GROUP" && "defaultUidToSelected"不为null时有效） */
	private String defaultSelectedUidForInit = null;

	/**
	 * Defaults to true, so modes that never set it (invite, transfer) also show checkboxes and use
	 * ContentOnClickListener on rows.
	 */
	private boolean showCheckBox = true;
	/**
	 * Set only for USED_FOR_TRANSFER.
	 */
	private boolean singleSelection = false;

	/**
	 * Replaced wholesale by the parsed getJred response.
	 */
	private List<JRedBean> JRedBeans = new ArrayList<>();

	/**
	 * Every list passed through refreshToViews is appended here, so entries accumulate if it runs
	 * more than once.
	 */
	private List<GroupMemberEntityNew> mOne = new ArrayList<>();

	/**
	 * Positions 0 to 3 of the parsed list are mode, gid, owner flag and default uid, in that
	 * order; initViews reads all four fields, so this must run first.
	 */
	@Override
	protected void initDataFromIntent()
	{
		ArrayList<Object> ret = IntentFactory.parseGroupMemberActivityIntent(getIntent());
		this.usedForForInit = (int)ret.get(0);
		this.gidForInit = (String)ret.get(1);
		this.isGroupOwnerForInit = (boolean)ret.get(2);
		this.defaultSelectedUidForInit = (String)ret.get(3);
		
		Log.w(TAG, "【群成员查看】Intent传进来的参数："
				+ "usedForForInit="+this.usedForForInit + ", gidForInit="+this.gidForInit + ", isGroupOwnerForInit="+this.isGroupOwnerForInit);
	}

	/**
	 * Rows are not loaded through this hook; loadData and getJred fetch them and push them into
	 * the adapter themselves.
	 */
	@Override
	protected DataFromServer queryData(String... extra)
	{
		return null;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Re-runs the adapter override so the empty-state layout and the OK button label match the
		// current data after returning from another screen.
		this.groupListAdapter.notifyDataSetChanged();
	}

	/**
	 * Left empty; refreshToViews with the typed member list does the refreshing.
	 */
	@Override
	protected void refreshToView(Object o){}
	
	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		// Set before getCustomeTitleBar() is used below to reach the OK button.
		customeTitleBarResId = R.id.groupchat_groupmember_list_view_titleBar;
		setContentView(R.layout.groupchat_groupmember_list);

		this.addGroupLL = this.findViewById(R.id.groupchat_groupmember_list_view_addGroupLL);
		atAll = this.findViewById(R.id.atAll);
		searchEt = findViewById(R.id.sns_add_friend_form_strict_uidEdit);
		this.btnOK = this.getCustomeTitleBar().getRightGeneralButton();
		this.btnOK.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

		// This forces btnOK visible, so it has to run before the mode branches below, which hide
		// it for some modes.
		setTextButtonStyleForTitle(this, btnOK);
		// Starts disabled; _resetOkButton picks the "删除" or "确定" label from the mode and owner
		// flag, both already set by initDataFromIntent.
		_setOkButtonEnable(false);

		// Group info is read from the local groups cache by gidForInit.
		ge = MyApplication.getInstance(this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);

		this.groupListView = (ListView)findViewById(R.id.groupchat_groupmember_list_listView);

		// createListData hands this list to the adapter, so it is created before the adapter is
		// constructed.
		if(staticListData == null)
			staticListData = new ArrayList<>();
		// The adapter exists before loadData runs; both loading paths call setListData on it.
		this.groupListAdapter = new GroupMemberListAdapter(this);
		this.groupListView.setAdapter(this.groupListAdapter);

		if(this.usedForForInit == USED_FOR_CREATE_GROUP)
		{
			// 显示标题
			setTitle("创建群聊");
			// 显示确定按钮
			this.btnOK.setVisibility(View.VISIBLE);
			// 显示编辑框CheckBox
			this.showCheckBox = true;
		}
		else if(this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS)
		{
			// 仅群主有权利此管理群成员
			if(!isGroupOwnerForInit)
			{
				// 显示标题
				setTitle("查看群员");
				// 非群主用户此Activity中的“确定”按钮永远是不可见的，而无论此界面
				// 是群主还是非群主、或者是在查看还是管理群成员
				this.btnOK.setVisibility(View.GONE);
				// 不显示编辑框CheckBox
				this.showCheckBox = false;
			}
			else
			{
				// 显示标题
				setTitle("管理群员");
				// 显示确定按钮
				this.btnOK.setVisibility(View.VISIBLE);
				// 显示编辑框CheckBox
				this.showCheckBox = true;
			}
		}
		else if(this.usedForForInit == USED_FOR_INVITE_MEMBERS)
		{
			// 显示标题
			setTitle("邀请入群");
		}
		else if (this.usedForForInit == USED_FOR_TRANSFER)
		{
			setTitle("选择新群主");
			this.singleSelection = true;
		}
		else if (this.usedForForInit == USED_FOR_AITE)
		{
			setTitle("选择提醒的人");
			this.btnOK.setVisibility(View.GONE);
			this.showCheckBox = false;
			this.aiteSelection = true;
		}
		else if (this.usedForForInit == ADD_ADMIN){
			setTitle("添加管理员");
			this.showCheckBox = true;
		}
		else if (this.usedForForInit == ADMIN_LIST){
			setTitle("删除管理员");
			this.showCheckBox = true;
		}
		else if (this.usedForForInit == PROHIBITION_LIST){
			setTitle("禁言列表");
			this.showCheckBox = true;
		}
		else if (this.usedForForInit == SEND_RED){
			setTitle("指定领取人");
			this.btnOK.setVisibility(View.GONE);
			this.showCheckBox = false;
			aiteSelection = true;
		}else if (this.usedForForInit == ADD_RED){
			setTitle("添加人员");
			this.showCheckBox = true;
		} else if (this.usedForForInit == RED_LIST) {
			setTitle("删除人员");
			this.showCheckBox = true;
			// The removal list is fetched separately; loadData below has no RED_LIST branch.
			getJred();
		}
		// In create mode this fills the list synchronously from the roster; in the other modes
		// rows arrive later through an HTTP callback.
		loadData();


		// Every text change reruns the adapter filter over a snapshot of the rows, so deleting the
		// text restores the full list.
		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				groupListAdapter.getFilter().filter(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}
	
	@Override
	protected void initListeners()
	{
		// Builds one pseudo-member standing for everyone and returns it as "selected_user", so the
		// caller can handle it like a single pick.
		findViewById(R.id.atAll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 获取所有群成员，拼接
				GroupMemberUser gmu = new GroupMemberUser();

				// 获取当前所有群成员
				List<String> ids = new ArrayList<>();
				// The g_id, nickname_ingroup and avatar are taken from element 0, so an empty list
				// must return before indexing it.
				if (staticListData.isEmpty())
					return;
				for (GroupMemberEntity res : staticListData) {
					ids.add(res.getUser_uid());
				}
				gmu.setG_id(staticListData.get(0).getG_id());
				// All member uids are joined into a single string by OtherUtil.strListToString and
				// stored as this pseudo-member's uid.
				gmu.setUser_uid(OtherUtil.strListToString(ids));
				gmu.setNickname("所有人");
				gmu.setNickname_ingroup(staticListData.get(0).getNickname_ingroup());
				gmu.setUserAvatarFileName(staticListData.get(0).getUserAvatarFileName());
				Intent it = new Intent();
				it.putExtra("selected_user", gmu);

				setResult(Activity.RESULT_OK, it);
				finish();
			}
		});

		// Dispatches on the mode fixed at startup; most branches close the screen only from their
		// onSuccess callback.
		this.btnOK.setOnClickListener((v) -> {
			if(usedForForInit == USED_FOR_CREATE_GROUP)
			{
				// 只有选了1个以上群成员才允许点击“创建群”按钮
				if(getSelectedItems().size() > 0)
				{
					// The selection is read again inside the task, when the members for the
					// request are built.
					new SubmitCreateGroupAsyncTask().execute();
				}
				else
				{
					// 选择好友为0个时不允许点击
					WidgetUtils.showToast(GroupMemberActivity.this, "请选择要加入群聊的好友！", WidgetUtils.ToastType.WARN);
				}
			}
			else if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS)
			{
				// 非群主用户此Activity中的“确定”按钮永远是不可见的，而无论此界面
				// 是群主还是非群主、或者是在查看还是管理群成员
				if(this.isGroupOwnerForInit)
				{
					// 没有意义的按钮时，就不应执行提交流程
					ArrayList<ArrayList> selectMems = getSelectedItemsSimple();
					// Owners only: the selected [g_id, uid, nickname] triples are submitted for
					// removal.
					if(selectMems != null && selectMems.size() > 0)
					{
						// 提交删除群成员操作
						new OperationsAsyncTask().execute(OperationsAsyncTask.REMOVE_GROUP_MEMBERS, selectMems);
					}
				}
			}
			else if(usedForForInit == USED_FOR_INVITE_MEMBERS)
			{
				// The selection is submitted without a size check; the enabled state of the button
				// is what gates this path.
				ArrayList<ArrayList> selectMems = getSelectedItemsSimple();
				// 提交邀请进群的操作
				new OperationsAsyncTask().execute(OperationsAsyncTask.INVITE_MEMBERS, selectMems);
			}
			else if (usedForForInit == USED_FOR_TRANSFER)
			{
				// No payload is passed; the task reads the new owner itself through
				// getSingleSelectedUser.
				new OperationsAsyncTask().execute(OperationsAsyncTask.TRANSFERENCE);
				}else if (usedForForInit == ADD_ADMIN){
					// Grant request built with isAdmin "1"; only onSuccess is overridden, so the
					// screen closes only on that path.
					HttpUtil.groupSetAdminPerson(new Gson().toJson(getSelectedItemsSimpleSetAdmin()), Tag, new HttpCallback() {
						@Override
						public void onSuccess(int code, String msg, String res) {
							finish();
						}

					});
				}else if (usedForForInit == ADMIN_LIST){
						// Same endpoint as granting, but the body carries isAdmin "2".
						HttpUtil.groupSetAdminPerson(new Gson().toJson(getSelectedItemsSimpleDelAdmin()), Tag, new HttpCallback() {

							@Override
							public void onSuccess(int code, String msg, String res) {
								finish();
							}
						});
			} else if (usedForForInit == PROHIBITION_LIST) {
				// Unmute request for the selected rows; the screen closes on success.
				HttpUtil.groupSetProhibitMsg(new Gson().toJson(getSelectedItemsSimpleDelProhibit()), Tag, new HttpCallback() {

					@Override
					public void onSuccess(int code, String msg, String res) {
						finish();
					}
				});
			} else if (usedForForInit == SEND_RED) {
			// Copies the selected row's fields into gmu. If several rows are selected, the last
			// one in list order wins; if none is, an empty gmu is returned.
			GroupMemberUser gmu = new GroupMemberUser();
			for (GroupMemberEntityNew vo : groupListAdapter.getListData()) {
				if (vo.isSelected()) {
					gmu.setG_id(vo.getG_id());
					gmu.setUser_uid(vo.getUser_uid());
					gmu.setNickname(vo.getNickname());
					gmu.setNickname_ingroup(vo.getNickname_ingroup());
					gmu.setUserAvatarFileName(vo.getUserAvatarFileName());
				}
			}
			Intent it = new Intent();
			it.putExtra("selected_user", gmu);

			setResult(Activity.RESULT_OK, it);
			finish();
		} else if (usedForForInit == ADD_RED) {
			// Sends the selected entities together with u.getUser_uid() and the group id.
			ArrayList<GroupMemberEntity> arrayList = getSelectedItems();
			HttpUtil.redEnvelopeGroupPermissionAddPersons(u.getUser_uid(),gidForInit,arrayList,Tag,
					new HttpCallback() {
						@Override
						public void onSuccess(int code, String msg, String res) {
							finish();
						}
					});
		} else if (usedForForInit == RED_LIST) {
			// Mirrors ADD_RED, but calls the removal endpoint.
			ArrayList<GroupMemberEntity> arrayList = getSelectedItems();
			HttpUtil.redEnvelopeGroupPermissionDelPersons(u.getUser_uid(),gidForInit,arrayList,Tag,
					new HttpCallback() {
						@Override
						public void onSuccess(int code, String msg, String res) {
							finish();
						}
					});
		}
		});
	}

	/**
	 * Returns the first selected row in adapter order, or null when nothing is selected; transfer
	 * mode relies on single selection so that this is the chosen member.
	 */
	private GroupMemberEntity getSingleSelectedUser()
	{
		GroupMemberEntity toUserInfo = null;
		for(GroupMemberEntity vo : this.groupListAdapter.getListData())
		{
			if(vo.isSelected())
			{
				toUserInfo = vo;
				break;
			}
		}
		return toUserInfo;
	}
	/**
	 * 获取当前选中的成员（简化版，每个成员只装载提交所需的少量数据）.
	 *
	 * @return 每项为[g_id, user_uid, nickname]
	 */
	private ArrayList<ArrayList> getSelectedItemsSimple()
	{
		// Empty when nothing is selected; each inner list keeps the documented [g_id, user_uid,
		// nickname] order.
		ArrayList<ArrayList> selected = new ArrayList<ArrayList>();
		for(GroupMemberEntity vo : this.groupListAdapter.getListData())
		{
			if(vo.isSelected())
			{
				ArrayList one = new ArrayList();
				one.add(vo.getG_id());
				one.add(vo.getUser_uid());
				one.add(vo.getNickname());
				selected.add(one);
			}
		}
		return selected;
	}

	/**
	 * Grant payload: isAdmin "1", the group id, u.getUser_uid() as ownerUid, and one Persons entry
	 * (uid, nickname) for each selected row.
	 */
	private SetAdminBean getSelectedItemsSimpleSetAdmin(){
		SetAdminBean setAdminBean = new SetAdminBean();
		setAdminBean.setIsAdmin("1");
		setAdminBean.setGroupId(gidForInit);
		setAdminBean.setOwnerUid(u.getUser_uid());
		List<SetAdminBean.Persons> listPersons = new ArrayList<>();
		for(GroupMemberEntity vo : this.groupListAdapter.getListData())
		{
			if(vo.isSelected())
			{
				SetAdminBean.Persons persons = new SetAdminBean.Persons();
				persons.setUserId(vo.getUser_uid());
				persons.setUserName(vo.getNickname());
				listPersons.add(persons);
			}
		}
		setAdminBean.setPersons(listPersons);
		return setAdminBean;
	}

	/**
	 * Same shape as the grant payload, except isAdmin is "2".
	 */
	private SetAdminBean getSelectedItemsSimpleDelAdmin(){
		SetAdminBean setAdminBean = new SetAdminBean();
		setAdminBean.setIsAdmin("2");
		setAdminBean.setGroupId(gidForInit);
		setAdminBean.setOwnerUid(u.getUser_uid());
		List<SetAdminBean.Persons> listPersons = new ArrayList<>();
		for(GroupMemberEntity vo : this.groupListAdapter.getListData())
		{
			if(vo.isSelected())
			{
				SetAdminBean.Persons persons = new SetAdminBean.Persons();
				persons.setUserId(vo.getUser_uid());
				persons.setUserName(vo.getNickname());
				listPersons.add(persons);
			}
		}
		setAdminBean.setPersons(listPersons);
		return setAdminBean;
	}

	/**
	 * Unmute payload: prohibitMsg "2", an empty allPersonProhibitMsg, and one Persons entry for
	 * each selected row.
	 */
	private SetProhibitBean getSelectedItemsSimpleDelProhibit(){
		SetProhibitBean setAdminBean = new SetProhibitBean();
		setAdminBean.setAllPersonProhibitMsg("");
		setAdminBean.setGroupId(gidForInit);
		setAdminBean.setOwnerUid(u.getUser_uid());
		setAdminBean.setProhibitMsg("2");
		List<SetProhibitBean.Persons> listPersons = new ArrayList<>();
		for(GroupMemberEntity vo : this.groupListAdapter.getListData())
		{
			if(vo.isSelected())
			{
				SetProhibitBean.Persons persons = new SetProhibitBean.Persons();
				persons.setUserId(vo.getUser_uid());
				persons.setUserName(vo.getNickname());
				listPersons.add(persons);
			}
		}
		setAdminBean.setPersons(listPersons);
		return setAdminBean;
	}

	/**
	 * Returns the adapter's own entity objects in a new list, so the caller may append to the list
	 * without changing the adapter.
	 */
	private ArrayList<GroupMemberEntity> getSelectedItems()
	{
	ArrayList<GroupMemberEntity> selected = new ArrayList<>();
	for(GroupMemberEntity vo : this.groupListAdapter.getListData())
	{
		if(vo.isSelected())
		{
			selected.add(vo);
		}
	}
	return selected;
	}
	
	/**
	 * Counts over getListData(), the rows the adapter currently holds; the adapter's
	 * notifyDataSetChanged uses this count to relabel the OK button.
	 */
	public int getSelectedCount()
	{
		int count = 0;
	    for(GroupMemberEntity vo : this.groupListAdapter.getListData())
	    {
	      if(vo.isSelected())
	      {
	        count ++;
	      }
	    }
	    return count;
	}
	
	/**
	 * Disables the button and restores its label without a count; only the owner managing members
	 * sees "删除".
	 */
	private void _resetOkButton()
	{
		setTextButtonEnableForTitle(this, this.btnOK, false);

		// 群主管理群员时按钮显示为“删除”，其它情况显示为“确定”
		if(!(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS && this.isGroupOwnerForInit))
		{
			this.btnOK.setText("确定");
		}
		else
		{
			this.btnOK.setText("删除");
		}
	}
	
	/**
	 * Enabling changes only the style; the label is then written by setOkButtonForSelected.
	 */
	private void _setOkButtonEnable(boolean enable)
	{
		if(enable)
			setTextButtonEnableForTitle(this, this.btnOK, true);
		else
			_resetOkButton();
	}
	
	/**
	 * Example: with 3 rows selected, an owner managing members sees "删除(3)", transfer mode sees
	 * "确定", and any other mode sees "确定(3)". With 0 selected the button is reset.
	 */
	private void setOkButtonForSelected(int selectedCount)
	{
		if(selectedCount > 0)
		{
			_setOkButtonEnable(true);

			if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS && this.isGroupOwnerForInit)
			{
				this.btnOK.setText("删除("+selectedCount+")");
			}
			else if(usedForForInit == USED_FOR_TRANSFER)
			{
				this.btnOK.setText("确定");
			}
			else
				this.btnOK.setText("确定("+selectedCount+")");
		}
		else
		{
			_setOkButtonEnable(false);
		}
	}

	/**
	 * Create mode turns the local roster into rows. The listed member modes fetch the group's
	 * members from the server and pass them to refreshToViews.
	 */
	private void loadData(){
		DataFromServer dfs = new DataFromServer();
		if(usedForForInit == USED_FOR_CREATE_GROUP)
		{
			dfs.setSuccess(true);
			ArrayList<GroupMemberEntityNew> d = new ArrayList<>();
			{
				// 构造当前用户的所有好友数据
				ArrayListObservable<RosterElementEntityNew> frmp = this.imc().getFriendsListProvider().getRosterData(this, false);
				// A null or empty roster yields an empty list, which shows the placeholder layout.
				if(frmp != null && frmp.getDataList().size() > 0)
				{
					for(RosterElementEntityNew reen : frmp.getDataList())
					{
						GroupMemberEntityNew gr = constructFromRosterElement(reen);
						if(gr != null)
						{
							// 本特性只支持用于创建群聊时有默认值的情况
							if(defaultSelectedUidForInit != null
									&& defaultSelectedUidForInit.equals(gr.getUser_uid()))
							{
								// The default friend is preselected and made non-editable, so
								// ContentOnClickListener ignores taps on that row and its checkbox
								// is disabled.
								gr.setSelected(true);
								gr.setEditable(false);
							}

							d.add(gr);
						}
					}
				}
			}
			refreshToViews(d);
		}
		else if(usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS || usedForForInit == USED_FOR_INVITE_MEMBERS
				|| usedForForInit == USED_FOR_TRANSFER || usedForForInit == ADD_ADMIN || usedForForInit == ADMIN_LIST
				|| usedForForInit == USED_FOR_AITE || usedForForInit == PROHIBITION_LIST
				|| usedForForInit == SEND_RED || usedForForInit == ADD_RED) {
			// The request body is the JSON of HttpRestHelper's get-members object for gidForInit.
			HttpUtil.queryGroupPersonList(new Gson().toJson(HttpRestHelper.submitGetGroupMembersListFromServer(gidForInit))
					, Tag, new HttpCallback(){
						@Override
						public void onSuccess(int code, String msg, String res) {
							// The response string is parsed as a JSON array of
							// GroupMemberEntityNew and passed on as-is.
							ArrayList<GroupMemberEntityNew> d =  (ArrayList<GroupMemberEntityNew>) JSONArray.parseArray(res, GroupMemberEntityNew.class);
							refreshToViews(d);
						}
					});
		}
	}

	/**
	 * 按当前用途码筛选成员数据后刷新列表显示.
	 */
	protected void refreshToViews(ArrayList<GroupMemberEntityNew> members)
	{
		// Each branch replaces staticListData with that mode's subset. The tail then hands it to
		// the adapter, so every mode ends in setListData and a refresh.
		if(this.usedForForInit == USED_FOR_CREATE_GROUP)
		{
			// Create mode shows the roster-built list unchanged.
			staticListData = members;
		}
		else if(this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS)
		{
			// A null response keeps the previous list instead of clearing it.
			if(members != null)
				staticListData = members;
		}
		else if (this.usedForForInit == USED_FOR_INVITE_MEMBERS)
		{
			// Keeps only friends who are not already members; an empty or null members list yields
			// no candidates.
			ArrayList<GroupMemberEntityNew> availableMembers = new ArrayList<>(); 
			if(members != null)
			{
				// 构造当前用户的所有好友数据
				ArrayListObservable<RosterElementEntityNew> frmp = MyApplication.getInstance(this)
						.getIMClientManager().getFriendsListProvider().getRosterData(this, false);
				// The roster from the friends provider is read directly here; the loop below
				// dereferences it without a null check.
				List<RosterElementEntityNew> fs = frmp.getDataList();
				for(RosterElementEntityNew friend : fs)
				{
					// Example: members [A, B] and friends [B, C]. B matches at i=1 and breaks, so
					// it is skipped. C misses at i=0 and at i=1, and i equals size-1, so C is
					// added. A friend is added only after its last comparison misses.
					for(int i = 0 ; i < members.size(); i++)
					{
						GroupMemberEntity member = members.get(i);

						boolean equals = friend.getUser_uid().equals(member.getUser_uid());

						if(equals)
						{
							Log.i(TAG, "[i="+i+"]A正在匹配friend.getUser_uid()="+friend.getUser_uid() + "，member.getUser_uid()="+member.getUser_uid()
									+ "， 匹配了吗？"+equals);
							break;
						}
						else
						{
							Log.i(TAG, "[i="+i+"]B正在匹配friend.getUser_uid()="+friend.getUser_uid() + "，member.getUser_uid()="+member.getUser_uid()
									+ "， 匹配了吗？"+equals);

							if(i == members.size()-1)
							{
								GroupMemberEntityNew vo = constructFromRosterElement(friend);
								if(vo != null)
									// 不属于此群的才有邀请资格，所以要在这个地方添加进结果list里
									availableMembers.add(vo);
							}
						}
					}
				}
			}

			staticListData = availableMembers;
		}
		else if (this.usedForForInit == USED_FOR_TRANSFER) {
		    // If no local user is found or the list is empty, staticListData keeps its previous
		    // value.
		    RosterElementEntityNew myRee = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
			// The local user's own row is removed, since ownership cannot be transferred to
			// oneself.
			if (myRee != null && members.size() > 0) {
				// 数据源中移除对自己本人的显示哦
				int selfIndex = -1;
				for (int i = 0; i < members.size(); i++) {
		        	GroupMemberEntity member = members.get(i);
			        if (myRee.getUser_uid().equals(member.getUser_uid())) {
				        selfIndex = i;
				        break;
			        }
		        }
				// At most one row is removed: the first one whose uid matches.
				if (selfIndex != -1) {
	                members.remove(selfIndex);
                }
				this.staticListData = members;
		    }
        } else if (this.usedForForInit == USED_FOR_AITE) {
			// 不显示自己本人
			ArrayList<GroupMemberEntityNew> userlist = new ArrayList<>();
			// Every row whose uid equals u.getUser_uid() is dropped.
			for (GroupMemberEntityNew r : members) {
				if (!u.getUser_uid().equals(r.getUser_uid())) {
					userlist.add(r);
				}
			}
			staticListData = userlist;
		} else if (this.usedForForInit == ADMIN_LIST) {
			ArrayList<GroupMemberEntityNew> userlist = new ArrayList<>();
			for(GroupMemberEntityNew r:members){
				// Keeps only admins (isAdmin == 1) and always excludes the owner.
				if(r.getIsAdmin() == 1 && (!ge.getG_owner_user_uid().equals(r.getUser_uid()))){
					userlist.add(r);
				}
			}
			staticListData = userlist;
		}else if (this.usedForForInit == ADD_ADMIN){
			ArrayList<GroupMemberEntityNew> userlist = new ArrayList<>();
			for(GroupMemberEntityNew r:members){
				// Keeps only members with isAdmin other than 1, again excluding the owner.
				if(r.getIsAdmin() != 1 && (!ge.getG_owner_user_uid().equals(r.getUser_uid()))){
					userlist.add(r);
				}
			}
			staticListData =userlist;
		} else if (this.usedForForInit == PROHIBITION_LIST) {
			ArrayList<GroupMemberEntityNew> userlist = new ArrayList<>();
			for (GroupMemberEntityNew r : members) {
				// Keeps members with prohibitMsg == 1, excluding the owner.
				if (r.getProhibitMsg() == 1 && (!ge.getG_owner_user_uid().equals(r.getUser_uid()))) {
					userlist.add(r);
				}
			}
			staticListData = userlist;
		} else if (this.usedForForInit == SEND_RED) {
			staticListData = members;
			// Removes matches in place; i-- rechecks the index that now holds the next row.
			// Example: rows [X, X, Y] with uid X become [Y], with no X skipped.
			for (int i = 0; i < staticListData.size(); i++) {
				if (staticListData.get(i).getUser_uid().equals(u.getUser_uid())) {
					staticListData.remove(i);
					i--;
				}
			}
		} else if (this.usedForForInit == ADD_RED) {
			staticListData = members;
			// Removes, in place, the u.getUser_uid() row, all admins and the owner, using the same
			// i-- step so that adjacent matches are all removed.
			for (int i = 0; i < staticListData.size(); i++) {
				if (staticListData.get(i).getUser_uid().equals(u.getUser_uid()) || staticListData.get(i).getIsAdmin() == 1 || staticListData.get(i).getUser_uid().equals(ge.getG_owner_user_uid())) {
					staticListData.remove(i);
					i--;
				}
			}
		}
		// Appends rather than replaces, so mOne grows on each call.
		this.mOne.addAll(this.staticListData);
		// setListData with a refresh makes the adapter's override re-evaluate the empty layout and
		// the OK button.
		this.groupListAdapter.setListData(this.staticListData);
		this.groupListAdapter.notifyDataSetChanged();
	}


	/**
	 * A null roster entry gives null, which callers skip. Otherwise the entry starts unselected
	 * and editable by default, with g_id set to gidForInit and nickname_ingroup left unset.
	 */
	private GroupMemberEntityNew constructFromRosterElement(RosterElementEntityNew re)
	{
		if(re != null)
		{
			GroupMemberEntityNew entity = new GroupMemberEntityNew();
			entity.setG_id(this.gidForInit);
			entity.setUser_uid(re.getUser_uid());
			entity.setNickname(re.getNickname());
			entity.setSelected(false);
			entity.setUserAvatarFileName(re.getUserAvatarFileName());
			
			return entity;
		}
		return null;
	}

	
	/**
	 * Makes the button visible, with a 15dp right margin and a 32dp height; dp values are
	 * converted to pixels by WidgetUtils.dip2px.
	 */
	public static void setTextButtonStyleForTitle(Context con, Button btn)
	{
		// 按钮不存在时不做样式设置
		if(btn == null)
			return;
		
		btn.setVisibility(View.VISIBLE);
		WidgetUtils.setMargins(btn, 0,0,WidgetUtils.dip2px(con, 15),0);
		WidgetUtils.setHeight(btn, WidgetUtils.dip2px(con, 32));
	}
	
	/**
	 * Both states keep the same red background; only the text color (white or 50% white) and the
	 * enabled flag differ.
	 */
	public static void setTextButtonEnableForTitle(Context con, Button btn, boolean enable)
	{
		// 按钮不存在时不做样式设置
		if(btn == null)
			return;
		
		if(enable)
		{
			btn.setBackgroundResource(R.drawable.common_btn_red_2018);
			btn.setTextColor(con.getResources().getColor(R.color.white));
			btn.setEnabled(true);
		}
		else
		{
			btn.setBackgroundResource(R.drawable.common_btn_red_2018);
			btn.setTextColor(con.getResources().getColor(R.color.white_50transparent));
			btn.setEnabled(false);
		}
	}
	
	/**
   * 当对群聊中的成员有变更操作时的公用回调实现.
   * 
   * @param currentGroupMemberGroup
   * @param changed 本次变更的群成员个数（负整数表示删除X个群成员，正整数表示增加X个成员）
   */
	public static void updateCurrentGroupMemberGroupAfterSubmit(Activity act
			, String currentGroupMemberGroup, int changed)
	{
		// Example: a cached count of "5" with changed -2 stores "3". A count of "2" with changed
		// -3 gives -1, which is clamped to 1. An unparsable count is read as 1, the fallback
		// passed to getIntValue.
		GroupEntity ge = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(currentGroupMemberGroup);
		if(ge != null)
		{
			int oldCount = CommonUtils.getIntValue(ge.getG_member_count(), 1);
			int newCount = oldCount + changed;
			// The count never goes below 1.
			newCount = newCount >= 1?newCount:1;
			
			// Writes the new count back into the cached GroupEntity object in place.
			ge.setG_member_count(newCount+"");
			
			// The caller receives the new count as a string under "__currentGroupMemberCount__";
			// nothing is set when the group is not cached.
			Intent ret = new Intent();
			ret.putExtra("__currentGroupMemberCount__", newCount+"");
			act.setResult(Activity.RESULT_OK, ret);
		}
	}
	
	/**
   * 本异步任务用于执行：删除群成员、邀请入群、转让群主的任务.
   */
	protected class OperationsAsyncTask
  {
    // 删除群成员操作常量
    public final static int REMOVE_GROUP_MEMBERS = 1;
    // 邀请进群操作常量
    public final static int INVITE_MEMBERS = 2;

    /** 转让群主操作码 */
    public final static int TRANSFERENCE = 3;
    
    /**
     * Remembered from params[0] so that onPostExecuteImpl knows which local update and message to
     * apply.
     */
    private int sysActionConst = 0;
    private Object[] params = null;

    /**
     * Read at construction; when it is null, removal and invite send nothing and no result
     * handling follows.
     */
    private RosterElementEntityNew localUser = null;
    
    public OperationsAsyncTask()
    {
      localUser = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getLocalUserInfo();
    }

    /**
     * Runs doInBackground directly on the calling thread; the waiting happens inside the HttpUtil
     * callback.
     */
    public void execute(Object... params)
    {
        doInBackground(params);
    }

    protected void doInBackground(Object... params)
    {
      this.params = params;
      // params[0] must be an Integer operation code, and removal and invite expect the member list
      // at params[1].
      this.sysActionConst = (Integer)params[0];
       
      if(this.sysActionConst == REMOVE_GROUP_MEMBERS)
      {
        if(localUser != null)
        {
          // The body carries the local uid, the user's in-group nickname, the gid, the [g_id, uid,
          // nickname] triples and the flag 1.
          HttpUtil.deleteGroupPerson(new Gson().toJson(HttpRestHelper.submitDeleteOrQuitGroupToServer(localUser.getUser_uid()
              , GroupsProvider.getMyNickNameInGroupEx(GroupMemberActivity.this, GroupMemberActivity.this.gidForInit)
              , GroupMemberActivity.this.gidForInit
              , (ArrayList)params[1]
              , 1)), Tag, new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String res) {
						onPostExecuteImpl(res);
					}
				});
        }
      }
      else if(this.sysActionConst == INVITE_MEMBERS)
      {
        if(localUser != null)
        {
			// Invite body: "0", the local uid, the user's in-group nickname, the gid and the
			// selected triples.
			HttpUtil.inviteToJoinTheGroup(new Gson().toJson(HttpRestHelper.submitInviteToGroupToServer("0",localUser.getUser_uid()
					, GroupsProvider.getMyNickNameInGroupEx(GroupMemberActivity.this,GroupMemberActivity.this.gidForInit),
					GroupMemberActivity.this.gidForInit, (ArrayList) params[1])), Tag, new HttpCallback() {
				@Override
				public void onSuccess(int code, String msg, String res) {
					onPostExecuteImpl(res);
				}
			});
		}
 		} 
      else if(this.sysActionConst == TRANSFERENCE)
      {
          // The new owner is whichever row is currently selected; with nothing selected, or the
          // group not cached, no request is sent.
          GroupMemberEntity transferTo = getSingleSelectedUser();
          GroupEntityNew ge = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager()
              .getGroupsProvider().getGroupInfoByGid(GroupMemberActivity.this.gidForInit);
            
          Log.i(TAG, "【转让群主-DEBUG-A】gme="+transferTo+", ge="+ge
            + ", GroupsProvider.sie=" + MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getGroupsProvider().size());
          
          if(transferTo != null && ge != null)
          {
			  Log.e(TAG, "【转让群主-DEBUG-B】HTTP请求已经提交了！！！");
			  // Sends the old owner uid, the new owner uid, the new owner's display name in the
			  // group, and the gid.
			  HttpUtil.transferenceGroup(new Gson().toJson(HttpRestHelper.submitTransferGroupToServer(localUser.getUser_uid()
					  , transferTo.getUser_uid()
					  , GroupsProvider.getNickNameInGroup(transferTo.getNickname(), transferTo.getNickname_ingroup())
					  , GroupMemberActivity.this.gidForInit)), Tag, new HttpCallback() {
				  @Override
				  public void onSuccess(int code, String msg, String res) {
					  onPostExecuteImpl(res);
				  }
			  });
		}
      }
    }
    
    /**
     * The server result "1" means success. On success, local caches are updated per operation and
     * the screen closes. Otherwise a warning toast is shown.
     */
    protected void onPostExecuteImpl(Object result)
    {
      String returnValue = (String)result;
      boolean updateSucess = "1".equals(returnValue);
      
      String toastString = null;
      if(updateSucess)
      {
      	toastString = $$(R.string.user_info_update_success);
      }
      else
      {
      	toastString = $$(R.string.general_faild);
      }
      
      Log.e(TAG , "【转让群主-DEBUG-C】进onPostExecuteImpl里了，updateSucess="+updateSucess+"， result="+result);
      
      if(updateSucess)
      {
        // 处理本地数据
        if(this.sysActionConst == REMOVE_GROUP_MEMBERS)
        {
          // The current selection sets the size of the change, so it must still match what was
          // submitted.
          ArrayList<GroupMemberEntity> selectedItems = getSelectedItems();
          
          // The negative count shrinks the cached member count; for example, removing 2 members
          // from 10 stores 9.
          updateCurrentGroupMemberGroupAfterSubmit(GroupMemberActivity.this
          		, GroupMemberActivity.this.gidForInit, -selectedItems.size());

          GroupEntityNew ge = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager()
              .getGroupsProvider().getGroupInfoByGid(GroupMemberActivity.this.gidForInit);
       
          if(ge != null)
          {
            // The group image timestamp is refreshed because the membership behind it changed.
            MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getGroupsProvider().refreshGroupImageUpdateTimestamp(ge);
          }
        }
        else if(this.sysActionConst == TRANSFERENCE)
        {
        	// The selection is read again so the cached group records the new owner uid and
        	// display name.
        	GroupMemberEntity transferTo = getSingleSelectedUser(); 
        	
          Log.e(TAG, "【转让群主-DEBUG-D】transferTo="+transferTo);
          
          if(transferTo != null)
          {
            GroupEntity ge = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager()
                .getGroupsProvider().getGroupInfoByGid(GroupMemberActivity.this.gidForInit);
            
            Log.e(TAG, "【转让群主-DEBUG-E】ge="+ge);
            
            if(ge != null)
            {
              ge.setG_owner_user_uid(transferTo.getUser_uid())  ;
              ge.setG_owner_name(GroupsProvider.getNickNameInGroup(transferTo.getNickname(), transferTo.getNickname_ingroup()));
              
              // 完成本次操作后，当前用户由群主身份变成了普通成员身份
            	GroupMemberActivity.this.isGroupOwnerForInit = false;
            	// 把更新后的群信息返回给上级界面
            	Intent intent = new Intent();
            	// The updated group entity is returned to the caller under "__updatedGroupInfo__".
            	intent.putExtra("__updatedGroupInfo__", ge);
            	GroupMemberActivity.this.setResult(Activity.RESULT_OK, intent);
          	  
            	activityFinish();
            	
            	Log.e(TAG, "【转让群主-DEBUG-F】activityFinish了！");
          	}
          }
        }
        else if(this.sysActionConst == INVITE_MEMBERS)
        {
          GroupEntityNew ge = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager()
              .getGroupsProvider().getGroupInfoByGid(GroupMemberActivity.this.gidForInit);
          // When the group's verification field is "1", the invite waits for approval, so the
          // member count is left unchanged.
          if (ge != null && "1".equals(ge.getGroupingVerification())){
          	toastString = "邀请成功，等待审核";
		  } else {
			  // Otherwise the cached count grows by the number invited, for example 3 invited to 7
			  // gives 10.
			  ArrayList<GroupMemberEntity> selectedItems = getSelectedItems();
			  updateCurrentGroupMemberGroupAfterSubmit(GroupMemberActivity.this
					  , GroupMemberActivity.this.gidForInit, selectedItems.size());

			  // 有新成员加入群聊，刷新该群头像的更新时间戳
			  if (ge != null) {
				  MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getGroupsProvider().refreshGroupImageUpdateTimestamp(ge);
			  }
			  toastString = "邀请成功！";
		  }

        }

      }
      
      // Transfer-specific text that overrides the generic toast when it is not empty.
      String temp = "";
      if(this.sysActionConst == TRANSFERENCE)
      {
        // 本人已不是群主
      	if ("2".equals(returnValue))
      	{
      		// Server result "2" for a transfer: the user is no longer the owner.
      		temp = "您已不是群主，本次转让失败！";
      	}
      	else if("3".equals(returnValue))
      	{
      		// 选择的新群主不在群内
      		GroupMemberEntity tmp = getSingleSelectedUser();
      		// Server result "3": the chosen user is not in the group; the message names them with
      		// their in-group name.
      		if(tmp != null)
      			temp = GroupsProvider.getNickNameInGroup(tmp.getNickname(), tmp.getNickname_ingroup())
      			+ "不在群内，本次转让失败！";
      	}
      }
      
      
      if(updateSucess)
      {
        // A success toast is followed by closing the screen; failure keeps the screen open so the
        // user can change the selection.
        WidgetUtils.showToast(GroupMemberActivity.this, temp.length()>0?temp:toastString, WidgetUtils.ToastType.OK);
        // 操作成功后关闭本界面
        activityFinish();
      }
      else
      {
        WidgetUtils.showToast(GroupMemberActivity.this, temp.length()>0?temp:toastString, WidgetUtils.ToastType.WARN);
      }
      
    }

    private void activityFinish()
    {
    	GroupMemberActivity.this.finish();
    }
  }


	/**
	 * Renders member rows with flags for owner, admin, self, VIP and special number, and carries
	 * the text filter. Each row's click listeners are created once per inflated view and rebound
	 * to the current item on every getView call.
	 */
	private class GroupMemberListAdapter extends AListAdapter2<GroupMemberEntityNew> implements Filterable
	{
		public GroupMemberListAdapter(Activity context){
			super(context, R.layout.groupchat_groupmember_list_item);
		}

		@Override
		protected ArrayList<GroupMemberEntityNew> createListData()
		{
			// Hands over the activity's list object itself, not a copy.
			return staticListData;
		}

		@Override
		public View getView(int i, View view, ViewGroup parent)
		{
			// A null convertView means a fresh inflation; only then are listeners created and
			// stored as view tags.
			boolean needInitItemLayout = (view == null);
			GroupMemberEntityNew itemObj = listData.get(i);

			if(needInitItemLayout)
			{
				view = layoutInflater.inflate(itemResId, null);
			}

			ViewGroup contentLayout = (ViewGroup) view.findViewById(R.id.groupchat_groupmember_list_item_contentLL); 
			TextView nameTV = (TextView)view.findViewById(R.id.groupchat_groupmember_list_item_nameView);
			TextView idTV = (TextView) view.findViewById(R.id.groupchat_groupmember_list_item_idView);
			CheckBox cb = (CheckBox)view.findViewById(R.id.groupchat_groupmember_list_item_selectCb);
			ImageView image = (ImageView) view.findViewById(R.id.groupchat_groupmember_list_item_imageView); 
			TextView ownerFlagTV = (TextView) view.findViewById(R.id.groupchat_groupmember_list_item_ownerFlagView); 
			TextView myselfFlagTV = (TextView) view.findViewById(R.id.groupchat_groupmember_list_item_myselfFlagView);
			ImageView liangTV = (ImageView) view.findViewById(R.id.ivLiang);
			ImageView ivVip = (ImageView) view.findViewById(R.id.ivVip);
			TextView admin=view.findViewById(R.id.groupchat_groupmember_list_item_admin);

			// 控制“编辑框”的显示状态
			if(showCheckBox)
			{
				// 群主取消删除自己的机会
				if(isGroupOwnerCanNotDeleteHimself(itemObj))
				{
					// 群主自己的数据item不显示checkbox
					cb.setVisibility(View.GONE);
				}
				else
				{
					// 其它数据item就显示checkbox
					cb.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				cb.setVisibility(View.GONE);
			}
			// Non-editable items, such as the preselected default friend, get a disabled checkbox
			// even when it is visible.
			cb.setEnabled(itemObj.isEditable());

			// 群主标注（非群主时显示管理员标注）
			GroupEntity ge = MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);
			if(ge != null && itemObj.getUser_uid().equals(ge.getG_owner_user_uid()))
			{
				ownerFlagTV.setVisibility(View.VISIBLE);
			}
			else
			{
				ownerFlagTV.setVisibility(View.GONE);
				// The admin badge is set only for non-owner rows, so the owner row never shows it.
				if (itemObj.getIsAdmin() == 1){
					admin.setVisibility(View.VISIBLE);
				}else {
					admin.setVisibility(View.GONE);
				}
			}
			// 本人标注
			myselfFlagTV.setVisibility(isMyself(itemObj)?View.VISIBLE:View.GONE);
			
			// Listener type is fixed at inflation: ContentOnClickListener toggles selection and
			// HeadIconOnClickListener opens a profile or returns a pick. The cast at the end of
			// this method assumes showCheckBox has not changed since then.
			if(needInitItemLayout)
			{
				if(showCheckBox)
				{
					ContentOnClickListener button_ocl = new ContentOnClickListener();
					contentLayout.setOnClickListener(button_ocl);
					contentLayout.setTag(button_ocl);
				}
				else
				{
					HeadIconOnClickListener button_ocl = new HeadIconOnClickListener();
					contentLayout.setOnClickListener(button_ocl);
					contentLayout.setTag(button_ocl);
				}

				// Avatar taps always use HeadIconOnClickListener, even in checkbox modes.
				HeadIconOnClickListener button_ocl = new HeadIconOnClickListener();
				image.setOnClickListener(button_ocl);
				image.setTag(button_ocl);
			}
			
			nameTV.setText(GroupsProvider.getNickNameInGroup(itemObj.getNickname(), itemObj.getNickname_ingroup()));
			idTV.setText("ID：" + itemObj.getUser_uid());
			// 控制“编辑框”显式时的选中和未选中的显示
			cb.setChecked(itemObj.isSelected());

			((TextView) view.findViewById(R.id.groupchat_groupmember_list_item_nameView)).setTextColor(GroupMemberActivity.this.getColor(R.color.gray_dark_for_title));

			// Recycled views keep earlier state, so both badges are hidden first and shown again
			// only where they apply.
			liangTV.setVisibility(View.GONE);
			ivVip.setVisibility(View.GONE);

			if (itemObj.getUserVip()==1){
				ivVip.setVisibility(View.VISIBLE);
				ivVip.setImageResource(R.mipmap.icon_vip_head);
				nameTV.setTextColor(GroupMemberActivity.this.getResources().getColor( R.color.vipColor));
			}else if (itemObj.getUserVip() == 2){
				ivVip.setVisibility(View.VISIBLE);
				ivVip.setImageResource(R.mipmap.icon_svip_head);
				nameTV.setTextColor(GroupMemberActivity.this.getResources().getColor( R.color.svipColor));
			}else {
				ivVip.setVisibility(View.GONE);
			}
			if (itemObj.getUserGoodNumber() ==1){
				liangTV.setVisibility(View.VISIBLE);
			}

			// Cancels any Glide load still pending on this recycled ImageView, so a previous row's
			// avatar cannot land after the placeholder.
			Glide.with((Context) context).clear(image);
			image.setImageResource(R.drawable.default_avatar_yuan_50_3x);
			if (!CommonUtils.isStringEmpty(itemObj.getUserAvatarFileName(), true))
			{
				ImageCacheLoader.loadAvatarImgWithGlide(context, itemObj.getUser_uid()
						, itemObj.getUserAvatarFileName()
						, image
						, 6, R.drawable.default_avatar_yuan_50_3x
						, false, false);
			}

			// The item is rebound on every call, because the recycled listeners still point at the
			// row the view showed before.
			if(showCheckBox)
				((ContentOnClickListener)contentLayout.getTag()).setContentData(itemObj);
			else
				((HeadIconOnClickListener)contentLayout.getTag()).setContentData(itemObj);
			((HeadIconOnClickListener)image.getTag()).setContentData(itemObj);

    	return view;
		}

	  /**
	   * 判定当前浏览群成员列表的用户本人是否是群主且员列表中当前条目是自己。
	   * <p>
	   * 在查看群成员列表中时，群主是不能删除自己的。
	   * 
	   * @param itemObj 数据列表中当前的一条数据
	   * @return true表示本该条目应作为群主不可删除的数据项，否则表示应可以作为群主可删除的数据项
	   */
    private boolean isGroupOwnerCanNotDeleteHimself(GroupMemberEntity itemObj)
    {
    	// True only for the owner's own row while managing members; that row hides its checkbox
    	// and ignores taps.
    	return GroupMemberActivity.this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS 
					&& GroupMemberActivity.this.isGroupOwnerForInit 
					&& isMyself(itemObj);
    }

    /**
     * 判定当前浏览群成员列表的用户本人是否是列表中当前条目的用户。
     *
     * @param itemObj 数据列表中当前的一条数据
     * @return true表示本该条目是代表自已的、否则表示不是
     */
    private boolean isMyself(GroupMemberEntity itemObj)
    {
    	// Compares uids with the local user; a missing local user or item gives false.
    	RosterElementEntityNew re = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getLocalUserInfo();
					
    	return re != null 
						&& itemObj != null 
						&& itemObj.getUser_uid().equals(re.getUser_uid());
    }
    
    /**
     * Every selection change and data load comes through here, so the empty-state layout and the
     * OK button label stay in step with the rows.
     */
    @Override
    public void notifyDataSetChanged()
    {
      super.notifyDataSetChanged();

			// 没数据时显示专门的布局
			if(getListData().size() > 0)
			{
				GroupMemberActivity.this.addGroupLL.setVisibility(View.GONE);
				GroupMemberActivity.this.groupListView.setVisibility(View.VISIBLE);
			}
			else
			{
				GroupMemberActivity.this.addGroupLL.setVisibility(View.VISIBLE);
				GroupMemberActivity.this.groupListView.setVisibility(View.GONE);
			}
			
			// 刷新OK按钮的显示状态
			setOkButtonForSelected(GroupMemberActivity.this.getSelectedCount());
    }
    
    /**
     * 取消所有条目的选中状态.
     */
    private void deSelectedAll()
    {
      // Clears the flag on all rows in getListData(); single selection then sets one row.
      for(GroupMemberEntity vo : getListData())
      {
        vo.setSelected(false);
      }
    }

		/* ArrayFilter实现要求（@begin） */
		private ArrayList<GroupMemberEntity> mOriginalValues;// 所有的Item

		/**
		 * Created lazily and reused for every search keystroke.
		 */
		private ArrayFilter mFilter;

		/**
		 * Guards copying of the snapshot, since filtering runs off the UI thread.
		 */
		private final Object mLock = new Object();// 锁对象
		/* ArrayFilter实现要求（@end） */

		@Override
		public Filter getFilter() {
			if (mFilter == null)
			{
				mFilter = new ArrayFilter();
			}
			return (Filter) mFilter;
		}

		/**
		 * performFiltering runs on Filter's worker thread and publishResults runs on the UI
		 * thread, which is why listData is only changed in publishResults.
		 */
		private class ArrayFilter extends Filter{
			@Override
			protected FilterResults performFiltering(CharSequence prefix) {
				FilterResults results = new FilterResults();

				// The snapshot is taken from listData only on the first filter call; later queries
				// filter that same snapshot.
				if (mOriginalValues == null) {
					synchronized (mLock) {
						mOriginalValues = new ArrayList<GroupMemberEntity>(listData);
					}
				}

				// Empty or null text returns a copy of the whole snapshot.
				if (prefix == null || prefix.length() == 0) {
					ArrayList<GroupMemberEntity> list;
					synchronized (mLock) {
						list = new ArrayList<GroupMemberEntity>(mOriginalValues);
					}
					results.values = list;
					results.count = list.size();
				} else {
					// Matching ignores case by lower-casing both the query and each nickname.
					String prefixString = prefix.toString().toLowerCase();
					ArrayList<GroupMemberEntity> values;
					synchronized (mLock) {
						values = new ArrayList<GroupMemberEntity>(mOriginalValues);
					}
					final int count = values.size();// 原始数据集合
					final ArrayList<GroupMemberEntity> newValues = new ArrayList<GroupMemberEntity>();// 过滤之后的数据集合
					for (int i = 0; i < count; i++) {
						final GroupMemberEntity value = values.get(i);
						// Example: the query "li" keeps "Alice" ("alice" contains "li") and drops
						// "Bob". getNickname() must not be null here.
						final String valueText = value.getNickname().toString().toLowerCase();
						if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString)!=-1
								) {// 过滤条件:首字符匹配；首字符存在空格，空格后的首字符匹配；模糊匹配
							newValues.add(value);
						} else {
							// Falls back to matching the start of each space-separated word.
							final String[] words = valueText.split(" ");// 以空格分割内容
							final int wordCount = words.length;
							for (int k = 0; k < wordCount; k++) {
								if (words[k].startsWith(prefixString)) {
									newValues.add(value);
									break;
								}
							}
						}
					}
					results.values = newValues;
					results.count = newValues.size();
				}

				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Replaces the contents of listData in place; the entity objects are shared, so
				// their selection flags survive filtering.
				listData.clear();
				listData.addAll((ArrayList) results.values);
				// An empty result calls notifyDataSetInvalidated, which does not go through the
				// overridden notifyDataSetChanged.
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}

		}

    /**
     * 列表项内容区的点击事件监听器（用于选中/取消选中）.
     */
    private class ContentOnClickListener implements View.OnClickListener
    {
        /**
         * Rebound by getView every time the recycled row shows a new item.
         */
        private GroupMemberEntity contentData = null;

        public void setContentData(GroupMemberEntity ic)
        {
            this.contentData = ic;
        }

        @Override
        public void onClick(View v)
        {
            // A tap before any item is bound is ignored.
            if(this.contentData != null)
            {
            	// 数据item的编辑框不可点时，整个item就也不予点击
            	if(!contentData.isEditable())
            		return;
            	
            	// 检查是否符合不可操作的状态
            	if(!isGroupOwnerCanNotDeleteHimself(contentData))
            	{
            		// Multi-select flips this row's flag. Single selection clears every row first,
            		// so tapping B while A is selected leaves only B.
            		if (!singleSelection) {
						this.contentData.setSelected(!this.contentData.isSelected());
					} else {
            			deSelectedAll();
            			contentData.setSelected(true);
					}
            		// Refreshes the checkboxes and the OK button count through the adapter
            		// override.
            		GroupMemberListAdapter.this.notifyDataSetChanged();
            	}
            }
        }
    }

    /**
     * 头像的点击事件监听器.
     */
    private class HeadIconOnClickListener implements View.OnClickListener
    {
	  	/** 本item对象的数据对象 */
      private GroupMemberEntity contentData = null;
	  
      public void setContentData(GroupMemberEntity contentData)
      {
          this.contentData = contentData;
      }

      @Override
      public void onClick(View v)
      {
          // 选择人时返回所选成员，否则查看对方信息
          if (aiteSelection) {
              // Builds the same GroupMemberUser shape as the "all members" pick, but for this one
              // member, then finishes with RESULT_OK.
              GroupMemberUser gmu = new GroupMemberUser();
              gmu.setG_id(contentData.getG_id());
              gmu.setUser_uid(contentData.getUser_uid());
              gmu.setNickname(contentData.getNickname());
              gmu.setNickname_ingroup(contentData.getNickname_ingroup());
              gmu.setUserAvatarFileName(contentData.getUserAvatarFileName());

              Intent it = new Intent();
              it.putExtra("selected_user", gmu);

              setResult(Activity.RESULT_OK, it);
              finish();
          } else {
              // 查看他人个人信息面板
              if (this.contentData != null && this.contentData.getUser_uid() != null)
              {
                  // Opens the tapped user's profile, passing the group id; nothing happens when
                  // the item or its uid is null.
                  QueryFriendInfo.gotoWatchUserInfo(self(), this.contentData.getUser_uid(), null, gidForInit);
              }
          }
      }

    }
	}

    /**
     * 创建群聊提交任务.
     * <p>
     * 
     * 注意：本异步任务内用到了UI线程中的数据，所以是不能进行多线程的哦！
     * 
     */
    private class SubmitCreateGroupAsyncTask
    {
    	/**
    	 * Read at construction; doInBackground uses its uid for the group creator.
    	 */
    	private RosterElementEntityNew localUser = null;
	    
	    public SubmitCreateGroupAsyncTask()
	    {
	    	localUser = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getLocalUserInfo(); 
	    }

	    /**
	     * Runs doInBackground directly on the caller's thread; the HTTP callback supplies the
	     * result.
	     */
	    public void execute(String... params)
	    {
    		doInBackground(params);
	    }

	    protected void doInBackground(String... params)
	    {
				// The body carries the creator uid, their in-group nickname and the member list
				// from constructMembersForCreateGroup(true).
				HttpUtil.createGroup(new Gson().toJson(HttpRestHelper.submitCreateGroupToServer(localUser.getUser_uid()
								, GroupsProvider.getMyNickNameInGroupEx(GroupMemberActivity.this,GroupMemberActivity.this.gidForInit)
								, constructMembersForCreateGroup(true))),Tag , new HttpCallback(GroupMemberActivity.this, true) {
							@Override
							public void onSuccess(int code, String msg, String res) {
								onPostExecuteImpl(res);
							}
				});
	    }

	    protected void onPostExecuteImpl(Object result)
	    {
				// A null result leaves the screen as it is, with no dialog.
				if(result != null)
				{
					// A response that does not parse into a group shows an error dialog and keeps
					// the screen open so the user can retry.
					GroupEntityNew ge = HttpRestHelper.parseCreateGroupFromServer((String)result);
					if(ge == null)
					{
						AlertDialog.Builder build = new AlertDialog.Builder(GroupMemberActivity.this)
								.setTitle(R.string.general_error).setMessage("建群失败，请稍后再试！")
								.setPositiveButton(R.string.general_ok,null)
								.setNegativeButton(R.string.general_cancel, null);
						build.show();
					}
					else
					{
						// 本地缓存新建的群
						MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager()
								.getGroupsProvider().putGroup(ge);
						// 提示成功
						WidgetUtils.showToast(GroupMemberActivity.this, "建群成功了！", WidgetUtils.ToastType.OK);
						// 跳转到聊天界面
						startActivity(IntentFactory.createGroupChatIntent(GroupMemberActivity.this,ge.getG_id(),ge.getG_name()));
						// 设定提交建群后的ok状态码，以便上级界面刷新
						GroupMemberActivity.this.setResult(RESULT_OK);
						// The new group is cached before the chat screen opens, then RESULT_OK is
						// set and this screen closes.
						GroupMemberActivity.this.finish();
					}
				}
	    }

      /**
       * Example: with 2 friends selected and addMyself true, the result has 3 entries, the creator
       * last. With 0 selected, the creator is not added.
       */
      private ArrayList<GroupMemberEntity> constructMembersForCreateGroup(boolean addMyself)
      {
        // 构造要加入群组的成员的数据
        ArrayList<GroupMemberEntity> members = getSelectedItems();
        // A missing local user skips the self entry, but the selected friends are still returned.
        if(addMyself && localUser != null && members.size() > 0)
        {
            GroupMemberEntity m = new GroupMemberEntity();
        	
        	// 群昵称为群主自已的显示昵称
            m.setNickname(GroupsProvider.getMyNickNameInGroupEx(GroupMemberActivity.this, GroupMemberActivity.this.gidForInit));
            m.setUser_uid(localUser.getUser_uid());
            m.setUserAvatarFileName(localUser.getUserAvatarFileName());
            
            members.add(m);
        }

        return members;
      }
    }

	/**
	 * Loads the current red envelope permission list for gidForInit and shows it directly, without
	 * going through refreshToViews, so staticListData and mOne stay unchanged.
	 */
	private void getJred(){
		// GET request with a single "groupId" query parameter.
		HttpClient.getInstance().get("redEnvelopeGroupPermission/queryList", Tag).params("groupId", gidForInit)
				.execute(new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String res) {
						// The response is parsed as a JSON array of JRedBean, replacing the field.
						JRedBeans = JSONObject.parseArray(res, JRedBean.class);
						ArrayList<GroupMemberEntityNew> groupMemberNewArrayList = new ArrayList<>();
						for (JRedBean j : JRedBeans) {
							GroupMemberEntityNew m = new GroupMemberEntityNew();
							m.setG_id(gidForInit);
							m.setUser_uid(j.getUserUid());
							m.setNickname(j.getNickname());
							m.setUserAvatarFileName(j.getUserUid());
							groupMemberNewArrayList.add(m);
						}
						// Pushing the rows through setListData and a refresh updates the
						// empty-state layout and the OK button as well.
						groupListAdapter.setListData(groupMemberNewArrayList);
						groupListAdapter.notifyDataSetChanged();
					}

				});
	}


}
