/*
 * A screen that shows one pending request and lets the user accept or refuse it, in one of two
 * modes chosen by which intent extra is present. A RosterElementEntity under "__friendInfo__"
 * makes it a friend request, answered by IM messages sent through MessageHelper on a NewAsyncTask.
 * A GroupVerifyBean under "__groupInfo__" makes it a group join application, answered through the
 * HttpUtil agreeGroup or refuseGroup calls. Every check puts friend mode first, so the friend
 * extra wins when both are present. On success setResultImpl returns the processed uid or group id
 * under RESULT_EXTRA_IDENT_PROCESSED_UID and the screen closes.
 */
package com.zk.rbchat.logic.sns_friend;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.selsatec.android.NewAsyncTask;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.WidgetUtils.ToastType;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4ProcessFriendRequest;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupVerifyBean;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.network.http.async.QueryFriendInfo;

import java.text.MessageFormat;

/***
 * 请求处理界面。
 * 根据传入参数处理好友请求或入群申请。
 */
public class FriendReqProcessActivity extends DataLoadableActivity
{
	private static String TAG = FriendReqProcessActivity.class.getSimpleName();

	/** 本界面处理结果传给父Activity时使用的key。 */
	public static final String RESULT_EXTRA_IDENT_PROCESSED_UID = "__friendInfoForInit__";

	/** 昵称显示组件 */
	private TextView viewNickname = null;
	/** UID显示组件 */
	private TextView viewUid = null;
	/**
	 * Holds the request's note text: the friend's ex1 value in friend mode, or the application
	 * description in group mode.
	 */
	private TextView viewBz = null;
	/** 头像控件 */
	private ImageView viewFace = null;
	/** “同意”功能按钮 */
	private Button btnAgree = null;
	/** “拒绝”功能按钮 */
	private Button btnReject = null;
	/** 好友头像昵称控件 */
	private LinearLayout friendInfoLL = null;


	/** Activity传入的好友请求信息 */
	private RosterElementEntity friendInfoForInit = null;

	/**
	 * Non-null only for a group join application; its group, from and to parts supply all
	 * group-mode display and request fields.
	 */
	private GroupVerifyBean groupVerifyBean = null;

	@Override
	protected void initDataFromIntent()
	{
		//## Activity传入的待处理的请求数据
		this.friendInfoForInit = (RosterElementEntity)this.getIntent().getSerializableExtra("__friendInfo__");

		this.groupVerifyBean = (GroupVerifyBean) this.getIntent().getSerializableExtra("__groupInfo__");
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		//### 设置界面标题栏的资源ID（必须在setContentView()前设置）
		this.customeTitleBarResId = R.id.sns_friend_request_process_form_titleBar;
		setContentView(R.layout.sns_friend_request_process_form);
		
		viewNickname = (TextView)findViewById(R.id.sns_friend_request_process_form_nicknameView);
		viewUid = (TextView)findViewById(R.id.sns_friend_request_process_form_uidAndMailView);
		viewBz = (TextView)findViewById(R.id.sns_friend_request_process_form_bzView);
		btnAgree = (Button)findViewById(R.id.sns_friend_request_process_form_agreeBtn);
		btnReject = (Button)findViewById(R.id.sns_friend_request_process_form_rejectBtn);
		viewFace = (ImageView)findViewById(R.id.sns_friend_request_process_form_faceView);
		friendInfoLL = (LinearLayout) findViewById(R.id.sns_friend_request_person_info_LL);

		//### 设置界面标题文字
		setTitle(R.string.sns_friend_request_process_form_title);
		
		//### 此界面默认不需要加载数据
		this.setLoadDataOnCreate(false);
		
		//## 显示好友请求或入群申请的内容，并使用Glide加载头像
		Object temp0 = friendInfoForInit == null ? groupVerifyBean : friendInfoForInit;
		// The friend entity is preferred; when neither extra is present refreshToView receives
		// null and shows its warning toast.
		this.refreshToView(temp0);
		if (friendInfoForInit != null)
		{
			ImageCacheLoader.loadAvatarImgWithGlide(this,friendInfoForInit.getUser_uid(), friendInfoForInit.getUserAvatarFileName(), this.viewFace,6,
					R.drawable.default_avatar_yuan_60_3x, true, true);
		}

		// Checked independently of the friend branch, so if both extras are present the group
		// image load is also started on the same view.
		if (groupVerifyBean != null)
		{
			ImageCacheLoader.loadGroupImgWithGlide(Glide.with(this), groupVerifyBean.getGroup().getG_id(), this.viewFace, 7,false,
					R.drawable.groupchat_groups_icon_default_r21px);
		}
	}
	
	/**
	 * 构造处理好友邀请请求的配置信息对象.
	 *
	 * @return 处理好友请求的数据对象
	 */
	private CMDBody4ProcessFriendRequest getProcessFriendRequestMeta()
	{
		// Needs a logged-in local user and friendInfoForInit; it is only reached from friend-mode
		// button handlers, inside their doInBackground.
		RosterElementEntity myInfo = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
		
		CMDBody4ProcessFriendRequest r = new CMDBody4ProcessFriendRequest();

		// 自已的ID
		r.setLocalUserUid(myInfo.getUser_uid());
		// 发出好友请求的用户ID
		r.setSrcUserUid(friendInfoForInit.getUser_uid());
		// 自已的昵称
		r.setLocalUserNickName(myInfo.getNickname());

		return r;
	}
	
	@Override
	protected void initListeners()
	{
		this.btnAgree.setOnClickListener(v -> {

			if(this.friendInfoForInit != null)
			{
				//检查加好友数量
				RosterElementEntity myInfo = MyApplication.getInstance(self()).getIMClientManager().getLocalUserInfo();
				// The friend limit comes from the local user's maxFriend value, with 1 passed as
				// the fallback, also used when no local user exists.
				int count = CommonUtils.getIntValue(myInfo != null ? myInfo.getMaxFriend() : "1", 1);

				//先检查是否已经是好友，再检查好友数量上限
				if (MyApplication.getInstance(self()).getIMClientManager().getFriendsListProvider().isUserInRoster(friendInfoForInit.getUser_uid()))
				{
					WidgetUtils.showToastLong(FriendReqProcessActivity.this, MessageFormat.format($$(R.string.sns_friend_request_process_form_tip), friendInfoForInit.getNickname()), ToastType.INFO);
				}
				else if (MyApplication.getInstance(self()).getIMClientManager().getFriendsListProvider().size() >= count)
				{
					new AlertDialog.Builder(self())
							.setTitle(MessageFormat.format($$(R.string.sns_friend_request_process_form_only_one_friend_tip), count))
							.setMessage(MessageFormat.format($$(R.string.sns_friend_request_process_form_only_one_friend_message), count))
							.setPositiveButton(R.string.general_ok, null)
							.show();
					return;
				}

				new NewAsyncTask<Object, Integer, Integer>()
				{
					@Override
					protected Integer doInBackground(Object... params)
					{
						// Runs off the UI thread; a return code of 0 is treated as sent.
						return MessageHelper.sendProcessAdd$Friend$Req_B$To$Server_AGREEMessage(self(), getProcessFriendRequestMeta());
					}

					@Override
					protected void onPostExecute(Integer code)
					{
						// The Integer result is unboxed here; any non-zero code leaves the screen
						// open with a warning.
						if (code == 0)
						{
							setResultImpl();
							//## 退出本界面
							finish();
						}
						else
						{
							WidgetUtils.showToast(FriendReqProcessActivity.this, $$(R.string.sns_friend_request_process_form_send_request_failure_tip), ToastType.WARN);
						}
					}

				}.execute();
			}
			else
			{
				// Group-mode approval builds a JSON body from the application's group, applicant
				// (to) and inviter (from).
				JSONObject param = new JSONObject();
				param.put("gid", groupVerifyBean.getGroup().getG_id());
				param.put("uid", groupVerifyBean.getTo().getUserUid());
				param.put("nickName", groupVerifyBean.getTo().getNickname());
				// Marks the join source "1" when the inviter's nickname-with-remark contains
				// "二维码", the same test refreshToView uses for its description, otherwise "0".
				param.put("srcFrom", groupVerifyBean.getFrom().getNickNameWithRemark().contains("二维码")? "1" : "0");
				param.put("inviteUid", groupVerifyBean.getFrom().getUserUid());
				param.put("inviteNickName", groupVerifyBean.getFrom().getNickname());
				// Only the success callback is handled, which toasts, sets the result and closes
				// the screen.
				HttpUtil.agreeGroup(param.toJSONString(),Tag,new HttpCallback() {
					@Override
					public void onSuccess(int errorCode, String targetUid, String errorMessage) {
						ToastUtils.showShort("操作成功");
						setResultImpl();
						//## 退出本界面
						finish();
					}
				});
			}
		});
		
		this.btnReject.setOnClickListener(v -> {


			if(this.friendInfoForInit != null)
			{
				//检查是否已经是好友
				if (MyApplication.getInstance(self()).getIMClientManager().getFriendsListProvider().isUserInRoster2(friendInfoForInit.getUser_uid()))
				{
					WidgetUtils.showToastLong(FriendReqProcessActivity.this, MessageFormat.format($$(R.string.sns_friend_request_process_form_tip), friendInfoForInit.getNickname()), ToastType.INFO);
				}

				new NewAsyncTask<Object, Integer, Integer>()
				{
					@Override
					protected Integer doInBackground(Object... params)
					{
						return MessageHelper.sendProcessAdd$Friend$Req_B$To$Server_REJECTMessage(self(), getProcessFriendRequestMeta());
					}

					@Override
					protected void onPostExecute(Integer code)
					{
						// Both the success and failure toasts format the requester's nickname and
						// uid into their message.
						if (code == 0)
						{
							//## 提示用户
							WidgetUtils.showToast(FriendReqProcessActivity.this
									, MessageFormat.format($$(R.string.sns_friend_request_process_form_refuse_friend_request)
											, FriendReqProcessActivity.this.friendInfoForInit.getNickname()
											, FriendReqProcessActivity.this.friendInfoForInit.getUser_uid())
									, ToastType.OK);

							setResultImpl();
							//## 退出本界面
							finish();
						}
						else
						{
							WidgetUtils.showToast(FriendReqProcessActivity.this
									, MessageFormat.format($$(R.string.sns_friend_request_process_form_refuse_friend_request_failure)
											, FriendReqProcessActivity.this.friendInfoForInit.getNickname()
											, FriendReqProcessActivity.this.friendInfoForInit.getUser_uid())
									, ToastType.WARN);
						}
					}

				}.execute();
			}
			else
			{
				// Refusing a group application sends only the group id and the applicant uid.
				JSONObject param = new JSONObject();
				param.put("gid", groupVerifyBean.getGroup().getG_id());
				param.put("uid", groupVerifyBean.getTo().getUserUid());
				HttpUtil.refuseGroup(param.toJSONString(),Tag,new HttpCallback() {
					@Override
					public void onSuccess(int errorCode, String targetUid, String errorMessage) {
						ToastUtils.showShort("操作成功");

						setResultImpl();
						//## 退出本界面
						finish();
					}
				});
			}
		});
		friendInfoLL.setOnClickListener(v->{
			// Tapping the header opens a profile only in friend mode; in group mode it does
			// nothing.
			if(friendInfoForInit == null) return;
			QueryFriendInfo.gotoWatchUserInfo(self(),friendInfoForInit.getUser_uid(),null, "");
		});
	}
	
	/**
	 * 设置返回给启动者Activity的Intent对象.
	 */
	private void setResultImpl()
	{
		//## 准备好返回数据到intent
		Intent intent = new Intent();
		// The caller gets the requester uid in friend mode or the group id in group mode, under
		// the same key either way.
		if(friendInfoForInit!= null)
		{
			intent.putExtra(RESULT_EXTRA_IDENT_PROCESSED_UID, friendInfoForInit.getUser_uid());
		}else
		{
			intent.putExtra(RESULT_EXTRA_IDENT_PROCESSED_UID, groupVerifyBean.getGroup().getG_id());

		}
		setResult(RESULT_OK, intent);			
	}

	@Override
	protected void refreshToView(Object dateToView)
	{
		if(dateToView != null && dateToView instanceof RosterElementEntity)
		{
			RosterElementEntity fi = (RosterElementEntity)dateToView;
			
			this.viewNickname.setText(fi.getNickname());
			this.viewUid.setText(fi.getUser_uid());
            // The note is set only when ex1 is non-null and its string form is non-empty;
            // otherwise viewBz keeps whatever the layout gave it.
            if(friendInfoForInit.getEx1() != null && !CommonUtils.isStringEmpty(String.valueOf(friendInfoForInit.getEx1()))) {
                viewBz.setText(String.valueOf(friendInfoForInit.getEx1()));
            }

		}
		else if(dateToView != null && dateToView instanceof GroupVerifyBean)
		{

			GroupVerifyBean fi = (GroupVerifyBean)dateToView;
			// In group mode the nickname line shows the group name and the uid line shows the
			// group id.
			viewNickname.setText("申请加入 " + fi.getGroup().getG_name() + " 群聊");
			viewUid.setText(fi.getGroup().getG_id());
			String notiText = getResources().getString(R.string.notification_sns_add_group_reauest_ticker_text);
			// The ticker template is filled with the inviter's nickname, the applicant's nickname
			// and the group name, in that order.
			notiText = MessageFormat.format(notiText,fi.getFrom().getNickname(), fi.getTo().getNickname(), fi.getGroup().getG_name());
			//通过二维码申请入群时直接显示其说明文字
			notiText = fi.getFrom().getNickNameWithRemark().contains("二维码")? fi.getFrom().getNickNameWithRemark():notiText;
			viewBz.setText(notiText);

		}
		else
		{
			Log.w(TAG, "dateToView="+dateToView);

			WidgetUtils.showToast(this, "dateToView="+dateToView, ToastType.WARN);
		}
	}
	
	@Override
	protected DataFromServer queryData(String... loadDirection)
	{
		// No server query; all displayed data arrives through the intent extras.
		return null;
	}
}
