/*
 * Collects an optional greeting in a dialog and then sends a friend request after local checks.
 * The constructor inflates the form and sets its hint, show() displays the dialog, and the
 * positive button passes the typed text to the abstract sendRequest.
 * sendAddFriendRequestWidthDialog supplies a sendRequest that calls sendAddFriendRequest. That
 * method rejects the local user's own uid, an existing friend or a full roster, then posts the
 * request from a background task and shows a toast with the outcome.
 */
package com.zk.rbchat.logic.sns_friend.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsatec.android.NewAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.utils.ToolKits;

import java.text.MessageFormat;

/**
 * 添加好友（即 发起好友请求）的 UI 动作封装类
 */
public abstract class SendFriendReqUIWrapper {

	/**
	 * Called from the dialog's positive button with the current greeting text; the subclass
	 * decides how the request is actually sent.
	 */
	protected abstract void sendRequest(String saySomethingToHim);

	private Activity activity;
	private String nickNameOfFriend;

	private View layout = null;
	private TextView editSaySomething = null;

	public SendFriendReqUIWrapper(Activity activity, String nickNameOfFriend) {
		this.activity = activity;
		this.nickNameOfFriend = nickNameOfFriend;

		// Views are built in the constructor so the layout already exists when show() hands it to
		// the dialog.
		this.initViews();
	}

	private void initViews() {
		// 加载 EditText 的views界面布局
		this.layout = activity.getLayoutInflater().inflate(R.layout.sns_friend_request_send_form
				, (ViewGroup) activity.findViewById(R.id.sns_friend_request_send_form_LL));

		// 获得EditText组件
		this.editSaySomething = this.layout.findViewById(R.id.sns_friend_request_send_form_editSaySomthing);
		// The hint template is filled by MessageFormat, so a {0} placeholder in the string
		// resource is replaced by the friend's nickname.
		this.editSaySomething.setHint(
				MessageFormat.
					format(activity.getString(R.string.sns_friend_request_send_form_request_saysomething_hint)
							, nickNameOfFriend));
	}

	public void show(){
		// Each call builds a new dialog around the same inflated layout; the positive button reads
		// the text box at the moment it is pressed, and the negative button only dismisses.
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.sns_friend_request_send_form_title))		//设置对话框标题
				.setView(this.layout)
				.setPositiveButton(activity.getString(R.string.sns_friend_request_send_form_submit_btn_txt) // 加入好友
						,(dialog, which) -> this.sendRequest(String.valueOf(editSaySomething.getText()))
				)
				.setNegativeButton(activity.getString(R.string.general_cancel) // 取消
						, (dialog, which) -> // 点击"取消"按钮之后关闭对话框
								dialog.dismiss()
				)
				.show();// 让弹出框显示
	}

	/**
	 * 添加好友（即发起好友请求）的动作实现入口。
	 * 
	 * @param activity
	 * @param friendUserUid
	 * @param friendUserNickName
	 * @param maxFriend
	 */
	public static void sendAddFriendRequestWidthDialog(Activity activity
			, String friendUserUid, String friendUserNickName, int maxFriend){
		// An anonymous subclass binds the dialog to sendAddFriendRequest, capturing uid, nickname
		// and limit until the button is pressed.
		new SendFriendReqUIWrapper(activity, friendUserNickName) {
			@Override
			protected void sendRequest(String saySomethingToHim) {
				sendAddFriendRequest(activity, friendUserUid, friendUserNickName, maxFriend, saySomethingToHim);
			}
		}.show();
	}


	public static void sendAddFriendRequest(Activity activity
			, String friendUserUid, String friendNickName, int maxFriend, String saySomethingToHim){
		// A null uid skips every branch, so nothing is sent and no message is shown.
		if(friendUserUid != null){
			// 要添加的好友就是自已时
			if(friendUserUid.equals(MyApplication.getInstance(activity).getIMClientManager()
					.getLocalUserInfo().getUser_uid()))
			{
				WidgetUtils.showToastLong(activity, activity.getString(R.string.sns_friend_info_form_add_self_tip), WidgetUtils.ToastType.WARN);
				return;
			}
			// 要添加的好友已存在于好友列表时
			else if(MyApplication.getInstance(activity).getIMClientManager().getFriendsListProvider()
					.isUserInRoster2(friendUserUid))
			{
				WidgetUtils.showToastLong(activity,
						MessageFormat.format(activity.getString(R.string.sns_friend_info_form_has_friend_tip), friendNickName), WidgetUtils.ToastType.WARN);
				return;
			}
			// 超过最大好友数量限定时
			else if(maxFriend > 0 && MyApplication.getInstance(activity).getIMClientManager()
					.getFriendsListProvider().size() >= maxFriend)
			{
				// Reached only when maxFriend is positive and the roster already holds at least
				// that many entries, e.g. a limit of 500 with 500 friends; zero or a negative
				// limit skips this check.
				new AlertDialog.Builder(activity)
						.setTitle(MessageFormat.format(activity.getString(R.string.sns_friend_info_form_info_more_than_one_hint_title), maxFriend))
						.setMessage(MessageFormat.format(activity.getString(R.string.sns_friend_info_form_info_more_than_one_hint_msg), maxFriend))
						.setPositiveButton(R.string.general_ok, null)
						.show();
				return;
			}
			// 否则，可以发起好友请求了
			else
			{
				// 发送好友添加请求给服务端
				new NewAsyncTask<Object, Integer, Integer>(){
					@Override
					protected Integer doInBackground(Object... params) {
						// Runs off the main thread; the integer it returns picks the toast in
						// onPostExecute.
						return MessageHelper.sendAddFriendRequestToServerMessage(activity, friendUserUid, saySomethingToHim);
					}

					@Override
					protected void onPostExecute(Integer returnValue) {
						// Zero from the helper counts as success; any other value shows the
						// failure toast.
						if(returnValue == 0) {
							ToolKits.showCommonTosat(activity, true, R.string.sns_friend_info_form_request_success, 0);
						}
						else {
							ToolKits.showCommonTosat(activity, false, R.string.sns_friend_info_form_request_fialure, 0);
						}
					}
				}.execute();
			}
		}
	}
}
