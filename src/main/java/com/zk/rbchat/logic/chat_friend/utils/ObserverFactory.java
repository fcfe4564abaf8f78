/*
 * Groups observers that turn IM notifications into UI actions for friend chat: online and offline
 * callbacks, a received-gift toast, opening the chat screen for a video or voice request, and an
 * accept-or-reject dialog for a voice request. Each observer extends ObserverMain and works in
 * updateInMain, so its activity is touched from the main thread. Each one casts data directly, so
 * the sender must pass the shape its doc names.
 */
package com.zk.rbchat.logic.chat_friend.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;

import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.selsatec.android.ObserverMain;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.gift.GiftsProvider;
import com.zk.rbchat.logic.chat_friend.gift.model.Gift;
import com.zk.rbchat.logic.chat_friend.vv.IRealTimeVoiceWrapper;
import com.zk.rbchat.utils.IntentFactory;

import java.util.Observable;

/**
 * 好友聊天相关的各种观察者（由IM事件通知到界面）.
 */
public class ObserverFactory
{
	private final static String TAG = ObserverFactory.class.getSimpleName();

	/**
	 * 好友上线/下线的观察者（通知数据为状态改变的好友{@link RosterElementEntity}），在主线程中回调.
	 */
	public static abstract class FriendLiveStatusChangeObs extends ObserverMain
	{
		@Override
		protected void updateInMain(Observable observable, Object data)
		{
			// Routes on isOnline to one of two abstract callbacks with the nickname and uid, so
			// subclasses never handle the entity itself.
			RosterElementEntity friend = (RosterElementEntity) data;
			if (friend.isOnline())
				fireOnline(friend.getNickname(), friend.getUser_uid());
			else
				fireOffline(friend.getNickname(), friend.getUser_uid());
		}

		/**
		 * 好友上线了.
		 */
		protected abstract void fireOnline(String nickName, String uid);

		/**
		 * 好友下线了.
		 */
		protected abstract void fireOffline(String nickName, String uid);
	}

	/**
	 * 聊天界面、好友列表界面收到了好友送的礼物（通知数据为[礼物标识, 礼物包]）：提示收到了什么礼物.
	 */
	public static class ReceivedGiftObserverForCommonUI extends ObserverMain
	{
		private final Activity parentActivity;

		public ReceivedGiftObserverForCommonUI(Activity parentActivity)
		{
			this.parentActivity = parentActivity;
		}

		@Override
		protected void updateInMain(Observable observable, Object data)
		{
			// The identifier at index 0 is looked up in the cached gift list; an identifier
			// missing from that list logs a warning instead of showing a toast.
			String giftIdent = (String) ((Object[]) data)[0];
			Gift gift = GiftsProvider.getIntance().getGiftsMeta(false).getGift(giftIdent);
			if (gift != null)
				WidgetUtils.showToast(parentActivity, "收到礼物：" + gift.getName(), WidgetUtils.ToastType.OK);
			else
				Log.w(TAG, "收到了礼物" + giftIdent + "，但礼物列表中没有它！");
		}
	}

	/**
	 * 收到好友的视频聊天请求（通知数据为好友uid）：打开与该好友的聊天界面.
	 */
	public static class ViodeoChatRequestObserver extends ObserverMain
	{
		private final Activity parentActivity;

		public ViodeoChatRequestObserver(Activity parentActivity)
		{
			this.parentActivity = parentActivity;
		}

		@Override
		protected void updateInMain(Observable observable, Object data)
		{
			String friendUid = (String) data;
			Log.i(TAG, "收到了好友" + friendUid + "的视频聊天请求，打开与其聊天的界面。");
			// Opens the chat screen for that friend rather than answering the request here.
			parentActivity.startActivity(IntentFactory.createChatIntent(parentActivity, friendUid));
		}
	}

	/**
	 * 在与好友的聊天界面中收到了该好友的实时语音聊天请求（通知数据为好友uid）：询问是否接听，接听则开始实时语音聊天.
	 */
	public static class RealTimeVoiceChatRequestObserver extends ObserverMain
	{
		private final Activity parentActivity;
		private final IRealTimeVoiceWrapper realTimeVoiceWrapper;

		/**
		 * @param layoutOfRealTimeVoiceOpr 实时语音聊天进行中时显示的操作栏（由realTimeVoiceWrapper负责显示）
		 */
		public RealTimeVoiceChatRequestObserver(Activity parentActivity, ViewGroup layoutOfRealTimeVoiceOpr
				, IRealTimeVoiceWrapper realTimeVoiceWrapper)
		{
			this.parentActivity = parentActivity;
			this.realTimeVoiceWrapper = realTimeVoiceWrapper;
		}

		@Override
		protected void updateInMain(Observable observable, Object data)
		{
			final String friendUid = (String) data;
			// A second request during a call is dropped without any reply, and a closing activity
			// gets no dialog.
			if (realTimeVoiceWrapper.isTalking())
			{
				Log.w(TAG, "收到了好友" + friendUid + "的实时语音聊天请求，但已在实时语音聊天中，请求被忽略。");
				return;
			}
			if (parentActivity.isFinishing())
				return;

			// The dialog shows the nickname with remark when the friend is in the local friend
			// list, and the raw uid otherwise.
			RosterElementEntityNew friend = MyApplication.getInstance(parentActivity).getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(friendUid);
			String name = (friend != null ? friend.getNickNameWithRemark() : friendUid);
			// Accepting starts the call as the non-requesting side, with -1 as the reserved
			// argument. Rejecting sends the reject message from an AsyncTask, which keeps the send
			// off the main thread.
			new AlertDialog.Builder(parentActivity)
					.setTitle("实时语音聊天")
					.setMessage(name + " 邀请你语音通话，是否接听？")
					.setPositiveButton("接听", (dialog, which) -> realTimeVoiceWrapper.start(false, friendUid, -1))
					.setNegativeButton("拒绝", (dialog, which) -> new AsyncTask<Object, Integer, Integer>() {
						@Override
						protected Integer doInBackground(Object[] objects) {
							return RealTimeVoiceMessageHelper.sendRealTimeVoiceRequest$Reject_to$a(parentActivity, friendUid);
						}
					}.execute())
					.show();
		}
	}

	/**
	 * 不在与该好友的聊天界面时收到了好友的实时语音聊天请求（通知数据为好友uid）：打开与该好友的聊天界面（由其提示是否接听）.
	 */
	public static class RealTimeVoiceChatRequestForNotIntChatUIObserver extends ObserverMain
	{
		private final Activity parentActivity;

		public RealTimeVoiceChatRequestForNotIntChatUIObserver(Activity parentActivity)
		{
			this.parentActivity = parentActivity;
		}

		@Override
		protected void updateInMain(Observable observable, Object data)
		{
			String friendUid = (String) data;
			// The uid, true and the current time go to IntentFactory.createChatIntent; no dialog
			// is shown from here.
			parentActivity.startActivity(IntentFactory.createChatIntent(parentActivity, friendUid, true, System.currentTimeMillis()));
		}
	}
}
