/*
 * Parses group payloads sent by the server and sends the local user's group messages. Every public
 * send method picks a content type code and a fingerprint, serializes its payload to a string
 * where needed, and passes both, plus a success observer, to sendMessageAsync. That method checks
 * membership on the calling thread. It then sends on an AsyncTask worker through sendChatMessage,
 * the body builder and sendMessage down to SendDataHelper. When the return code is zero, it runs
 * the observer back on the UI thread. For text, reply, AT, typed, contact and location sends, that
 * observer writes the local history entity, so the entry appears only after a successful send.
 */
package com.zk.rbchat.logic.chat_group.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4GroupNameChangedNotification;
import com.renvovan.rainbowchat.im.dto.CMDBody4MyselfBeInvitedGroupResponse;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rbchat.R;
import com.zk.bean.ATMessage;
import com.zk.bean.MsgBody4GroupNew;
import com.zk.bean.ReplyBean;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.CourseBean;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.model.ShareVideoBean;
import com.zk.rbchat.network.im.SendDataHelper;

import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 群聊模块的通用工具方法集合。
 *
 */
public class GMessageHelper{
	private final static String TAG = "GMessageHelper";

	/**
	 * 将服务端发过来的群聊消息json字符串解析为{@link MsgBody4GroupNew}对象，方便使用。
	 *
	 * @param groupChatMsgContent_B$TO$A 服务端发过来的群聊数据
	 * @return 解析得到的{@link MsgBody4GroupNew}对象
	 * @see MsgBody4GroupNew
	 */
	public static MsgBody4GroupNew parseGroupChatMsg_SERVER$TO$B_Message(String groupChatMsgContent_B$TO$A){
		// Logs the raw payload first and leaves all parsing, including how bad input is handled,
		// to MsgBody4GroupNew.parseFromSender.
		System.out.println("!!!!!!收到服务端发过来的群聊聊天信息："+groupChatMsgContent_B$TO$A);
		return MsgBody4GroupNew.parseFromSender(groupChatMsgContent_B$TO$A);
	}

	/**
	 * 将服务端返回的be_invited的原始json内容解析为{@link CMDBody4MyselfBeInvitedGroupResponse}对象，方便使用。
	 *
	 * @param json 服务端返回的原始json响应内容
	 * @return 解析成功则返回 {@link CMDBody4MyselfBeInvitedGroupResponse}对象，否则抛出异常！
	 * @see CMDBody4MyselfBeInvitedGroupResponse
	 */
	public static CMDBody4MyselfBeInvitedGroupResponse parseResponse4GroupSysCMD4MyselfBeInvited(String json){
		System.out.println("!!!!!!收到服务端发过来的群聊指令be_invited："+json);
		// A new Gson is created per call, and malformed json surfaces to the caller as a Gson
		// exception instead of a return value.
		return new Gson().fromJson(json, CMDBody4MyselfBeInvitedGroupResponse.class);
	}

	/**
	 * 将服务端返回的gname_changed的原始json内容解析为{@link CMDBody4GroupNameChangedNotification}对象，方便使用。
	 *
	 * @param json 服务端返回的原始json响应内容
	 * @return 解析成功则返回 {@link CMDBody4GroupNameChangedNotification}对象，否则抛出异常！
	 * @see CMDBody4GroupNameChangedNotification
	 */
	public static CMDBody4GroupNameChangedNotification parseResponse4GroupSysCMD4GroupNameChanged(String json){
		System.out.println("!!!!!!收到服务端发过来的群聊指令gname_changed："+json);
		// Same pattern as the be_invited parser, mapped onto the group-name-changed notification
		// class.
		return new Gson().fromJson(json, CMDBody4GroupNameChangedNotification.class);
	}


	/**
	 * 异步无阻塞的发送文本消息数据包。
	 *
	 * @param messageContent 聊天内容
	 */
	public static void sendPlainTextMessageAsync(final Activity activity, final String toGid, String messageContent, final Observer sucessObsExtra){
		// One fingerprint is shared by the wire packet and the local history entity, so both refer
		// to the same message, and every call, resends included, gets a fresh one.
		final String fingerPrint = Protocal.genFingerPrint();
		final String message = messageContent;
		// Sent as type code 0 with the raw text, and the observer runs only when sendMessageAsync
		// sees a zero code, so a failed send leaves no local history entry.
		sendMessageAsync(activity, toGid, 0, messageContent, fingerPrint, new Observer(){
			@Override
			public void update(Observable o, Object arg){
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid, MessageExt.createChatMsgEntity_OUTGO_TEXT(message, fingerPrint));
				if (sucessObsExtra != null){
					// The caller is told after the local entity is added, with null arguments, so
					// it learns only that the send succeeded.
					sucessObsExtra.update(null, null);
				}
			}
		});
	}

	public static void sendPlainTextReplyMessageAsync(final Activity activity, final String toGid, final ReplyBean message, final Observer sucessObsExtra) {
		final String fingerPrint = Protocal.genFingerPrint();
		// The local entity is built from the ReplyBean object itself, while the wire content below
		// is its Gson json sent as type 9.
		Observer observer = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid, MessageExt.createChatMsgEntity_OUTGO_REPLY_TEXT(message, fingerPrint));
				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		};
		final String data = new Gson().toJson(message);
		sendMessageAsync(activity, toGid, 9, data, fingerPrint, observer);
	}

	/**
	 * Unlike the text and reply helpers, the type code comes from chatType, so the caller decides
	 * how the packet is classified, while the body is always Gson json of the ATMessage and the
	 * local entity is always an AT entity.
	 */
	public static void sendPlainATMessageAsync(final Activity activity, final String toGid, ATMessage message, final Observer sucessObsExtra, int chatType) {
		final String fingerPrint = Protocal.genFingerPrint();
		Observer observer = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid,
						MessageExt.createChatMsgEntity_OUTGO_AT(message, fingerPrint));
				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		};
		final String json = new Gson().toJson(message);
		sendMessageAsync(activity, toGid, chatType, json, fingerPrint, observer);
	}

	/**
	 * Sends content the caller has already encoded, under msgType, which must be 0, 1, 2, 5, 6,
	 * 11, 18 or 19, and any other value falls to default in both switches, so nothing is sent and
	 * no observer runs.
	 */
	public static void sendPlainTypeMessageAsync(final Activity activity, final String toGid, String messageContent, int msgType, final Observer sucessObsExtra, String from) {
		final String fingerPrint = Protocal.genFingerPrint();
		Observer observer = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				// Types 5, 6, 18 and 19 carry json that is parsed back into FileMeta,
				// ShareVideoBean or CourseBean to build the local entity, and that parse happens
				// only after the send has succeeded, while the other types keep messageContent as
				// a string.
				switch (msgType) {
					case 0:
						GChatDataHelper.addChatMessageData_outgoing(activity, toGid,
								MessageExt.createChatMsgEntity_OUTGO_TEXT(messageContent, fingerPrint));
						break;
					case 1:
						GChatDataHelper.addChatMessageData_outgoing(activity, toGid,
								MessageExt.createChatMsgEntity_OUTGO_IMAGE(messageContent, fingerPrint));
						break;
					case 2:
						GChatDataHelper.addChatMessageData_outgoing(activity, toGid,
								MessageExt.createChatMsgEntity_OUTGO_VOICE(messageContent, fingerPrint));
						break;
					case 5:
						FileMeta fileMeta4Video = FileMeta.fromJSON(messageContent);
						GChatDataHelper.addChatMessageData_outgoing(activity, toGid,
								MessageExt.createChatMsgEntity_OUTGO_FILE(fileMeta4Video, fingerPrint));
						break;
					case 6:
						FileMeta fileMeta4SV = FileMeta.fromJSON(messageContent);
						GChatDataHelper.addChatMessageData_outgoing(activity, toGid,
								MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta4SV, fingerPrint));
						break;
					case 11:
						GChatDataHelper.addChatMessageData_outgoing(activity, toGid,
								MessageExt.createChatMsgEntity_OUTGO_TRANSMIT_GROUP(messageContent, fingerPrint));
						break;
					case 18:
						GChatDataHelper.addChatMessageData_outgoing(activity, toGid,
								MessageExt.createChatMsgEntity_OUTGO_SHAREVIDEO(ShareVideoBean.fromJSON(messageContent), fingerPrint));
						break;
					case 19:
						GChatDataHelper.addChatMessageData_outgoing(activity, toGid,
								MessageExt.createChatMsgEntity_OUTGO_ARTICLE(CourseBean.fromJSON(messageContent), fingerPrint));
						break;
					default:
						break;
				}
				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		};
		// Each listed case forwards msgType unchanged, so this switch limits sending to the types
		// the observer can record. For example, msgType 6 sends the content as type 6 and, on
		// success, records a short-video entity.
		switch (msgType) {
			case 0:
				sendMessageAsync(activity, toGid, 0, messageContent, fingerPrint, observer);
				break;
			case 1:
				sendMessageAsync(activity, toGid, 1, messageContent, fingerPrint, observer);
				break;
			case 2:
				sendMessageAsync(activity, toGid, 2, messageContent, fingerPrint, observer);
				break;
			case 5:
				sendMessageAsync(activity, toGid, 5, messageContent, fingerPrint, observer);
				break;
			case 6:
				sendMessageAsync(activity, toGid, 6, messageContent, fingerPrint, observer);
				break;
			case 11:
				sendMessageAsync(activity, toGid, 11, messageContent, fingerPrint, observer);
				break;
			case 18:
				sendMessageAsync(activity, toGid, 18, messageContent, fingerPrint, observer);
				break;
			case 19:
				sendMessageAsync(activity, toGid, 19, messageContent, fingerPrint, observer);
				break;
			default:
				break;
		}
	}

	/**
	 * 异步无阻塞的发送图片消息数据包。
	 *
	 * @param targetRemoteFileURL 文件远程地址
	 */
	public static void sendImageMessageAsync(final Activity activity, final String toGid, final String targetRemoteFileURL, final String fileMd5, final Observer sucessObsExtra){
		// Uses the caller's fileMd5 as the packet fingerprint, adds no local history entity here,
		// and only relays success to the caller.
		sendMessageAsync(activity, toGid, 1, targetRemoteFileURL, fileMd5, new Observer(){
			@Override
			public void update(Observable o, Object arg){
				if (sucessObsExtra != null){
					sucessObsExtra.update(null, null);
				}}
		});
	}

	/**
	 * 异步无阻塞的发送语音消息数据包。
	 *
	 * @param path 文件本地地址
	 * @param length 音频长度
	 */
	public static void sendVoiceMessageAsync(final Activity activity, final String toGid, final String path, final String length, final Observer sucessObsExtra){
		// Sends path as type 2 content, and as with images no local history entity is written here
		// on success.
		sendMessageAsync(activity, toGid, 2, path, length, new Observer(){
			@Override
			public void update(Observable o, Object arg){
				if (sucessObsExtra != null){
					sucessObsExtra.update(null, null);
				}
			}
		});
	}

	/**
	 * 异步无阻塞的发送文件消息数据包。
	 *
	 * @param fileInfo 文件信息
	 */
	public static void sendFileMessageAsync(final Activity activity, final String toGid, final FileMeta fileInfo, final String fileMd5, final Observer sucessObsExtra){
		Observer observer = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		};
		// The FileMeta goes out as Gson json under type 5 with fileMd5 as fingerprint, and no
		// local entity is written by this method.
		final String data = new Gson().toJson(fileInfo);
		sendMessageAsync(activity, toGid, 5, data, fileMd5, observer);
	}

	/**
	 * 异步无阻塞的发送短视频消息数据包。
	 *
	 * @param fileInfo 视频信息
	 */
	public static void sendShortVideoMessageAsync(final Activity activity, final String toGid, final FileMeta fileInfo, final String fileMd5, final Observer sucessObsExtra){
		Observer observer = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		};
		// Same flow as the file send, but the packet is classified as type 6.
		final String data = new Gson().toJson(fileInfo);
		sendMessageAsync(activity, toGid, 6, data, fileMd5, observer);
	}

	/**
	 * 异步无阻塞的发送联系人数据包。
	 *
	 * @param content 联系人内容
	 */
	public static void sendContactMessageAsync(final Activity activity, final String toGid, final ContactMeta content, Observer sucessObsExtra){
		final String fingerPrint = Protocal.genFingerPrint();
		// Type 7 carries Gson json of the ContactMeta, and the lambda observer records a contact
		// entity under the same fingerprint once the send succeeds.
		sendMessageAsync(activity, toGid, 7, new Gson().toJson(content), fingerPrint, (o, arg) -> {
			GChatDataHelper.addChatMessageData_outgoing(activity, toGid, MessageExt.createChatMsgEntity_OUTGO_CONTACT(content, fingerPrint));
			if (sucessObsExtra != null){
				sucessObsExtra.update(null, null);
			}
		});
	}

	/**
	 * 异步无阻塞的发送地理位置数据包。
	 *
	 * @param content 位置内容
	 */
	public static void sendLocationMessageAsync(final Activity activity, final String toGid, final LocationMeta content, final Observer sucessObsExtra){
		// Generated here so the type 8 packet and the local location entity share one fingerprint.
		final String fingerPrint = Protocal.genFingerPrint();
		Observer observer = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				GChatDataHelper.addChatMessageData_outgoing(activity, toGid, MessageExt.createChatMsgEntity_OUTGO_LOCATION(content, fingerPrint));
				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		};
		final String data = new Gson().toJson(content);
		sendMessageAsync(activity, toGid, 8, data, fingerPrint, observer);
	}

	/**
	 * Uses the caller's fingerprint instead of generating one and sends the RevokedMeta json as
	 * type 91, with no local entity added, so only the caller's observer hears of success.
	 */
	public static void sendRevokeMessageAsync(final Activity activity, final String fingerPrint, final String toGid, RevokedMeta content, final Observer sucessObsExtra){
		Observer observer = new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				if (sucessObsExtra != null) {
					sucessObsExtra.update(null, null);
				}
			}
		};
		final String data = new Gson().toJson(content);
		sendMessageAsync(activity, toGid, 91, data, fingerPrint, observer);
	}

	/**
	 * 实际发送群聊消息包的实现。
	 *
	 * @param activity activity上下文
	 * @param contentType 发送内容的类型
	 * @param toGid 被发送群的gid
	 * @param content 要发送的消息内容
	 * @param fingerPrint 消息包的指纹，用于去重
	 * @param observer 异步任务onPostExecute时通过此参数返回给调用者，一般用于通知UI更新（比如消息状态的改变等）
	 */
	private static void sendMessageAsync(final Activity activity, final String toGid, final int contentType, final String content, final String fingerPrint, final Observer observer){
		// Null or empty content returns with no toast and no callback, so the caller's observer
		// never runs for it.
		if (content != null && content.length() > 0)
		{
			// 注意：本方法运行在UI主线
			final GroupEntity currentChattingGe = MyApplication.getInstance(activity).getIMClientManager().getGroupsProvider().getGroupInfoByGid(toGid);

			// The group lookup just above runs on the calling thread before the task starts, and
			// its result is captured for the alarm written in onPostExecute.
			Log.i(TAG, "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$toGid="+toGid+", GroupEntity.isWorldChat(toGid)="+GroupEntity.isWorldChat(toGid));

			// 如果非世界频道且当前群信息为空则说明当前登录用户已不在该群，无法再发消息了
			if (!GroupEntity.isWorldChat(toGid))
			{
				// Only non-world groups need a cached group entity, so a null lookup shows a
				// warning and nothing is sent, while world chat skips this check and may carry a
				// null entity.
				if (currentChattingGe == null) {
					WidgetUtils.showToastLong(activity, "您已不在该群组中，无法发送消息哦！", WidgetUtils.ToastType.WARN);
					return;
				}
			}

			// 构建异步任务
			new AsyncTask<Object, Integer, Integer>(){
				// Holds the observer passed through execute(observer), so onPostExecute can reach
				// it.
				private Observer sucessObs = null;

				// 运行在非UI线
				@Override
				protected Integer doInBackground(Object... params){
					// params holds the single observer given to execute, which is stored on the
					// worker thread and read later on the UI thread.
					if (params != null){
						sucessObs = (Observer)params[0];
					}

					// 发送群聊消息包
					return sendChatMessage(activity, contentType, toGid, content, fingerPrint);
				}

				// 运行在UI线
				@Override
				protected void onPostExecute(Integer returnValue){
					// Zero is the transport's success code, and the observer runs before the alarm
					// is saved, so the history entry is written first.
					if (returnValue == 0)
					{
						if (sucessObs != null){
							sucessObs.update(null, null);
						}

						// 非世界频道的群聊需要持久化保存提醒信息
						if (!GroupEntity.isWorldChat(toGid))
						{
							// currentChattingGe cannot be null here, because non-world sends
							// returned early when it was, and the alarm records the content type,
							// group name and content.
							AlarmsProvider.addAGroupChatMsgAlarmForLocal(activity, contentType, toGid, currentChattingGe.getG_name(), content);
						}
					}else{
						// Any non-zero code is logged and shown as a generic error toast, and the
						// observer is skipped, so no local history entry appears.
						Log.e(TAG, "网络发送数据失败，错误码：code=" + returnValue);
						WidgetUtils.showToast(activity, activity.getString(R.string.chat_message_send_error), WidgetUtils.ToastType.ERROR);
					}
				}
			}.execute(observer);
		}
	}

	/**
	 * 发送群聊消息（包括群内 、世界频道的聊天）的实现，可在非UI线程中运行.<br>
	 * 实际上发送成功与否，将由本方法的返回值的code给出.
	 *
	 * @param context context上下文
	 * @param contentType 消息类型
	 * @param toGid 目标群或世界频道的gid
	 * @param content 要发送的消息内容
	 * @param fingerPrint 消息包的指纹，用于去重
	 * @return 网络发送数据的code，0表示成功
	 */
	private static int sendChatMessage(Context context, int contentType, String toGid, String content, String fingerPrint)
	{
		// Always requests QoS and routes through the body builder and Gson serializer to
		// sendMessage with factory type 44, and the returned code, 0 on success, is what
		// onPostExecute checks.
		final int code = sendBBSChatMsg_A$TO$SERVER_Message(context, contentType, toGid, content, true, fingerPrint);
		return code;
	}

	/**
	 * 用户【在群聊中】发表一条聊天消息<br>
	 * 
	 * 构造将要发往指定群（群内）或公频（世界频道）的消息体并发送之.
	 *
	 * @param context context上下文
	 * @param messageType 消息类型
	 * @param toGid 目标群或世界频道的gid
	 * @param content 要发送的消息内容
	 * @param QoS2 是否需要QoS机制的支持（true表示消息必须保证能发送出去，false表示随网络质量而定）。建议为true。
	 * @param fingerPrint 消息包的指纹，用于去重
	 * @return 网络发送数据的code，0表示成功
	 */
	private static int sendBBSChatMsg_A$TO$SERVER_Message(Context context, int messageType, String toGid, String content, boolean QoS2, String fingerPrint)
	{
		// 构造本条群聊消息实体对象，以便发送之用
		MsgBody4Group messageBody = constructGroupChatMsgBodyForSend(context, fingerPrint, messageType, toGid, content);

		// 发送之
		return sendBBSChatMsg_A$TO$SERVER_Message(context, messageBody, QoS2, fingerPrint);
	}

	/**
	 * 实际发送群聊消息（包括群内 、世界频道的聊天）的实现，可在非UI线程中运行.<br>
	 *
	 * @param context Context上下文
	 * @param messageBody 消息body对象，具体内容请详见{@link MsgBody4Group}
	 * @param QoS2 是否需要QoS机制的支持（true表示消息必须保证能发送出去，false表示随网络质量而定）。建议为true。
	 * @param fingerPrint 消息包的指纹，用于去重
	 * @return 网络发送数据的code，0表示成功
	 * @see MsgBody4Group
	 */
	private static int sendBBSChatMsg_A$TO$SERVER_Message(Context context, MsgBody4Group messageBody, boolean QoS2, String fingerPrint)
	{
		// MsgBody4Group messageBody转【发给】服务器的信息数据包实例
		String dataContentWidthLocal = new Gson().toJson(messageBody);
		// 发送消息到服务器
		return sendMessage(context, dataContentWidthLocal, QoS2, fingerPrint, 44);
	}

	/**
	 * 用户请求撤回群聊消息
	 */
	public static int sendRevokeRequest$Accept_to$a(Context context, String toGid)
	{
		// Builds its own fingerprint and a type 92 body with empty content, then calls sendMessage
		// directly with factory type 57. This bypasses sendMessageAsync and its empty-content
		// check, and the code is returned synchronously on the calling thread.
		String fingerPrint = Protocal.genFingerPrint();
		// 构造本条群聊消息实体对象，以便发送之用
		MsgBody4Group messageBody = constructGroupChatMsgBodyForSend(context, fingerPrint, 92, toGid, "");

		String dataContentWidthLocal = new Gson().toJson(messageBody);

		return sendMessage(context, dataContentWidthLocal, true, fingerPrint, 57);
	}

	/**
	 * 开始发送消息.
	 *
	 * @return 网络发送数据的code，0表示成功
	 */
	private static int sendMessage(Context context, String dataContent, boolean QoS2, String fingerPrint, int protocalFactoryType)
	{
		// 发送消息到服务器
		return SendDataHelper.sendMessageImpl(context, "0", dataContent, QoS2, fingerPrint, protocalFactoryType);
	}

	/**
	 * 构造群聊消息对象
	 *
	 * @param context context上下文
	 * @param messageType 消息类型
	 * @param toGid 目标群或世界频道的gid
	 * @param content 要发送的消息内容
	 * @param fingerPrint 消息包的指纹，用于去重
	 * @return {@link MsgBody4Group}实例对象
	 * @see MsgBody4Group
	 */
	private static MsgBody4Group constructGroupChatMsgBodyForSend(Context context, String fingerPrint, int messageType, String toGid, String content)
	{
		// 拼装成MsgBody4Group对象
		MsgBody4Group messageBody = MsgBody4Group.constructGroupChatMsgBody(
				messageType,
				MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getUser_uid(),   // 本地用户id
				GroupsProvider.getMyNickNameInGroupEx(context, toGid),		// 本地用户在群内的昵称
				toGid,
				content,
				fingerPrint);

		// Every body built here, whether for chat sends or revoke requests, has M3 set to "0"
		// after construction.
		messageBody.setM3("0");

		return messageBody;
	}
}
