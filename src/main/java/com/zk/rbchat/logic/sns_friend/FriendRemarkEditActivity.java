/*
 * A form screen for editing the remark, mobile number and extra description that the local user
 * keeps on one friend. initDataFromIntent reads the friend uid, and initViews looks that friend up
 * in the in-memory friends list and fills the three inputs. A shared text watcher compares the
 * trimmed inputs with the cached entity on every keystroke and enables Save only when something
 * differs. Save sends the three values over HTTP. A "1" reply writes them back into the cached
 * friendInfo, retitles the matching alarm entry, broadcasts the change and closes with RESULT_OK.
 */
package com.zk.rbchat.logic.sns_friend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.WidgetUtils.ToastType;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.BroadcastToolKits;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 编辑好友备注表单界面。
 */
public class FriendRemarkEditActivity extends DataLoadableActivity
{
	private static final String TAG = FriendReqProcessActivity.class.getSimpleName();
	
	/*** 备注输入框 */
	private EditText editRemark = null;
	/** 手机号码输入框 */
	private EditText editMobileNum = null;
	/** 其他备注信息输入框 */
	private EditText editMoreDesc = null;
	/**********************************************/
	/*** 备注输入框字数统计显示控件 */
	private TextView viewRemarkLengthCount = null;
	/** 手机号码输入框字数统计显示控件 */
	private TextView viewMobileNumLengthCount = null;
	/** 其他备注信息输入框字数统计显示控件 */
	private TextView viewMoreDescLengthCount = null;
	/**********************************************/
	
	/** OK功能按钮 */
	private Button btnOK = null;

	/** UID标识（需要在Activity传入的uid） */
	private String friendUidForInit = null;
	/** 要修改备注的好友信息（从好友列表中获取的现有数据，修改成功后同步更新） */
	private RosterElementEntity friendInfo = null;

	@Override
	protected void initDataFromIntent()
	{
		// The parsed intent data is a list whose first element is taken as the friend uid; a
		// non-String element there throws ClassCastException.
		friendUidForInit = (String) IntentFactory.parseFriendRemarkEditIntent(getIntent()).get(0);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		//### 设置界面标题栏的资源ID（必须在setContentView()前设置）
		this.customeTitleBarResId = R.id.sns_friend_remark_edit_form_titleBar;
		setContentView(R.layout.sns_friend_remark_edit_form);
		/**********************************************/
		//### 三行文本编辑框组件的引用
		this.editRemark = (EditText)findViewById(R.id.sns_friend_remark_edit_form_remarkView);
		this.editMobileNum = (EditText)findViewById(R.id.sns_friend_remark_edit_form_mobileNumView);
		this.editMoreDesc = (EditText)findViewById(R.id.sns_friend_remark_edit_form_moreDescView);
		//### 三行文本编辑框字数计算统计显示框组件的引用
        this.viewRemarkLengthCount = (TextView)findViewById(R.id.sns_friend_remark_edit_form_remarkLengthCountView);
        this.viewMobileNumLengthCount = (TextView)findViewById(R.id.sns_friend_remark_edit_form_mobileNumLengthCountView);
        this.viewMoreDescLengthCount = (TextView)findViewById(R.id.sns_friend_remark_edit_form_moreDescLengthCountView);
        /**********************************************/
		
		//### 设置OK功能按钮
		this.btnOK = this.getCustomeTitleBar().getRightGeneralButton();
		GroupMemberActivity.setTextButtonStyleForTitle(this, this.btnOK);
		// Save starts disabled and stays so until contentHasChanged reports a difference.
		_setOkButtonEnable(false);

		setTitle(R.string.sns_friend_remark_edit_title);
		
		//### 此界面默认不需要加载数据
		this.setLoadDataOnCreate(false);
		
		//## 尝试从好友列表中取出此界面所表示的用户信息
		if(this.friendUidForInit != null)
			this.friendInfo = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(this.friendUidForInit);
		
		//### 好友列表中没有此用户时无法继续编辑
		if(this.friendInfo == null)
		{
			//## 提示用户，然后关闭本界面
			Log.w(TAG, "this.friendInfo == null！");
			// finish() only asks the activity to close, so execution continues to refreshToView
			// below with a null friendInfo, which then takes its warning branch.
			WidgetUtils.showWithDialog(this, $$(R.string.general_prompt), $$(R.string.sns_friend_remark_edit_hint_for_invalide_data));
			finish();
		}
		
		//## 刷新各控件显示内容
		this.refreshToView(friendInfo);
	}

	@Override
	protected void initListeners()
	{
		//### 功能OK按钮
		this.btnOK.setOnClickListener(v-> new DataAsyncTask().execute());
		
		//### 表单变数监听器
		TextWatcher watcher = new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable arg0) {}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3)
			{
				// Fires for any change in any of the three inputs, so the Save state always
				// reflects all three fields together.
				setOkButtonForChanged();
			}
		};

		// One watcher instance serves all three inputs because the check it triggers reads every
		// field anyway.
		this.editRemark.addTextChangedListener(watcher);
		this.editMobileNum.addTextChangedListener(watcher);
		this.editMoreDesc.addTextChangedListener(watcher);
		
        // Pairs each input with the TextView beside it that shows its length count.
        WidgetUtils.setTextLengthCounter(this.editRemark, this.viewRemarkLengthCount);
        WidgetUtils.setTextLengthCounter(this.editMobileNum, this.viewMobileNumLengthCount);
        WidgetUtils.setTextLengthCounter(this.editMoreDesc, this.viewMoreDescLengthCount);
	}

	@Override
	protected void refreshToView(Object dateToView)
	{
		if(dateToView != null && dateToView instanceof RosterElementEntity)
		{
			RosterElementEntity fi = (RosterElementEntity)dateToView;
			
			this.editRemark.setText(fi.getFriendRemark());
			this.editMobileNum.setText(fi.getFriendMobileNum());
			this.editMoreDesc.setText(fi.getFriendMoreDesc());
		}
		else
		{
			Log.w(TAG, "dateToView="+dateToView);
			WidgetUtils.showToast(this, "dateToView="+dateToView, ToastType.WARN);
		}
		// Puts the cursor after the last remark character so typing appends instead of inserting
		// at the start.
		if(this.editRemark.getText() != null)
			//### 光标移动到文本框末尾
			this.editRemark.setSelection(this.editRemark.getText().length());
		this.editRemark.requestFocus();
	}
	
	@Override
	protected DataFromServer queryData(String... loadDirection)
	{
		// Nothing is loaded from the server here: the friend data comes from the local friends
		// list, and setLoadDataOnCreate(false) is set in initViews.
		return null;
	}
	
	/**
	 * 检测本页面编辑的备注等内容是否已改变了（即是否和表单对应的现有数据不同了）.
	 * <p>
	 * 此方法用于添加表单中输入框的输入内容变化监听器中，一旦有用户的输入变化，则
	 * 此方法需要进行检测并通知监听器检测的结果。
	 * 
	 * @return true表示输入变化了，否则没变化
	 */
	private boolean contentHasChanged()
	{
		// 此逻辑理论上不出现
		if(this.friendInfo == null)
			return false;
		//注意，在比较的时候，统一相同的数据处理方式
		String remark = this.editRemark.getText().toString().trim();
		// Inputs are trimmed but stored values are not, so stored " Tom" against a field showing "
		// Tom" compares "Tom" with " Tom" and counts as a change.
		String mobileNum = this.editMobileNum.getText().toString().trim();
		String moreDesc = this.editMoreDesc.getText().toString().trim();
		
		String _remark = this.friendInfo.getFriendRemark();
		String _mobileNum = this.friendInfo.getFriendMobileNum();
		String _moreDesc = this.friendInfo.getFriendMoreDesc();
		
		// A non-null stored value is changed when it differs from the trimmed input, e.g. "Tom" vs
		// "Tom " is unchanged, "Tom" vs "" is changed; a null stored value counts as changed only
		// when the input is non-empty by CommonUtils.isStringEmpty.
		boolean isChangeRemark = (_remark != null && !_remark.equals(remark)) 
				|| (_remark == null && !CommonUtils.isStringEmpty(remark));
		boolean isChangeMobileNum = (_mobileNum != null && !_mobileNum.equals(mobileNum))
				|| (_mobileNum == null && !CommonUtils.isStringEmpty(mobileNum));
		boolean isChangeMoreDesc = (_moreDesc != null && !_moreDesc.equals(moreDesc)
				|| (_moreDesc == null && !CommonUtils.isStringEmpty(moreDesc)));

		// Any single changed field is enough to enable Save.
		return (isChangeRemark || isChangeMobileNum || isChangeMoreDesc);
	}
	
	/**
	 * 重置OK按钮（恢复到初始状态）.
	 * 请不要直接调用此方法，而应该通过{@link FriendRemarkEditActivity#_setOkButtonEnable(boolean)}
	 * 方法来间接达到，此方法的唯一存在是为了被{@link #_setOkButtonEnable(boolean)}调用的
	 */
	private void _resetOkButton()
	{
		// Disabling also restores the label to the general save text.
		GroupMemberActivity.setTextButtonEnableForTitle(this, this.btnOK, false);
		this.btnOK.setText($$(R.string.general_save));
	}
	
	/**
	 * 设置OK按钮状态.
	 * 如果参数enable为false则直接调用{@link #_resetOkButton()}
	 * 方法达到重新将按钮变成初始状态。
	 * 
	 * @param enable true表示设置为可用状态，否则恢复为不可用按钮
	 */
	private void _setOkButtonEnable(boolean enable)
	{
		// Enabling only switches the style; the label set by _resetOkButton is kept.
		if(enable)
			GroupMemberActivity.setTextButtonEnableForTitle(this, this.btnOK, true);
		else
			_resetOkButton();
	}
	
	/**
	 * 根据编辑表单内容是否和现有数据相同来决定OK按钮的状态.
	 * OK按钮的状态是否使可用还是不可用，将取决于用户对编辑表单的操作。
	 * 
	 * @see #contentHasChanged()
	 */
	private void setOkButtonForChanged()
	{
		_setOkButtonEnable(this.contentHasChanged());
	}
	
	/**
	 * 好友备注修改的提交处理。
	 */
	private class DataAsyncTask
	{
		/**
		 * There is no threading here: execute simply forwards its arguments to doInBackground.
		 */
		public void execute(Object... params)
		{
			DataAsyncTask.this.doInBackground(params);
		}

		protected void doInBackground(Object... params)
		{
			//### 更新好友备注信息（提交到服务端）
			RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			// With no local user nothing is sent and the form stays open without feedback.
			if(localUserInfo!=null) 
			{
				/// 封装请求数据
	            String remark = editRemark.getText().toString().trim();
	            String mobileNum = editMobileNum.getText().toString().trim();
	            String moreDesc = editMoreDesc.getText().toString().trim();
	            
	            /// 发送设置备注到服务器
	            Object friend = HttpRestHelper.submitRosterRemarkModifiyToServer(
	            		
	            		remark, mobileNum, moreDesc,
	            		localUserInfo.getUser_uid(), friendUidForInit);
	            
	            // The object returned by HttpRestHelper is serialized with Gson and sent with the
	            // "up" argument; only the success callback is handled, passing its data string on.
	            HttpUtil.updateFriendRemark(new Gson().toJson(friend), "up", new HttpCallback() 
	            {
                    @Override
                    public void onSuccess(int statusCode, String responseString, String data)
                    {
                        onPostExecuteImpl(data);
                    }
	            });
	            
	        }
			
		}

		protected void onPostExecuteImpl(Object data)
		{
            // Success is exactly the string "1"; any other value, including null, falls to the
            // failure toast.
            if("1".equals((String)data))
            {
                WidgetUtils.showToast(FriendRemarkEditActivity.this, $$(R.string.general_update_successfully), ToastType.OK);

				//同步更新内存中的好友信息，使界面显示最新的备注数据
				friendInfo.setFriendRemark(editRemark.getText().toString().trim());
				friendInfo.setFriendMobileNum(editMobileNum.getText().toString().trim());
				friendInfo.setFriendMoreDesc(editMoreDesc.getText().toString().trim());


				//## 更新对应提醒条目上显示的标题
				AlarmsProvider alarmProvider = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
				if(alarmProvider!= null)
				{
					// Retitles the alarm entry of type 4 for this friend's uid with the
					// nickname-plus-remark text, so the alarm list shows the new remark.
					alarmProvider.updateAlarmTitle(4, friendInfo.getUser_uid(), friendInfo.getNickNameWithRemark(), true);
				}

				//## 广播通知好友备注已变更
				BroadcastToolKits.friendRemarkChanged_SEND(MyApplication.getInstance2(), friendInfo.getUser_uid(), friendInfo.getNickNameWithRemark());

				// The result carries no data; the caller learns only that the edit succeeded.
				setResult(RESULT_OK);
				finish();
            }
            else
            {
                // On failure the form stays open and the cached friendInfo keeps its old values,
                // so Save remains enabled.
                WidgetUtils.showToast(FriendRemarkEditActivity.this, $$(R.string.general_update_fail), ToastType.ERROR);
            }
		}
	}
}
