/*
 * Builds, sends and parses temporary-chat messages. Each public send method fixes a message type
 * (0 text, 7 contact card, 8 location, 91 revoke, 1 image, 2 voice, 5 file, 6 short video), turns
 * its payload into a string and calls sendMessageAsync. That method wraps the payload with the
 * local user's uid and nickname in a MsgBody4Guest and sends it on a background task to receiver
 * "0" as command 42. On a zero result it runs the callback on the main thread before updating the
 * type-8 conversation entry. Only the text, contact and location senders store the outgoing
 * message locally, inside that callback.
 */
package com.zk.rbchat.logic.chat_guest.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.example.http.utils.AESUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.WidgetUtils;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.network.im.SendDataHelper;
import com.zk.rbchat.utils.ToolKits;

import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 临时聊天（与陌生人聊天）的消息发送与解析.
 * <p>
 * 临时聊天消息的消息体为{@link MsgBody4Guest}（含发送者昵称，因为接收者可能不认识发送者），
 * 发给服务端（"0"，指令42）后由服务端转给接收者（指令43）。
 */
public class TMessageHelper
{
	private final static String TAG = TMessageHelper.class.getSimpleName();

	/** 临时聊天消息发给服务端时的指令类型 */
	public final static int TYPEU_TEMP_CHAT_MSG_A$TO$SERVER = 42;

	/**
	 * 解析服务端转来的临时聊天消息（内容为加密的时先解密）.
	 *
	 * @return 无法解析时返回null
	 */
	public static MsgBody4Guest parseTempChatMsg_SERVER$TO$B_Message(String dataContent)
	{
		try
		{
			MsgBody4Guest msgBody = new Gson().fromJson(dataContent, MsgBody4Guest.class);
			// decrypt gets the sender uid from the same body as its second argument; when it
			// yields null or an empty string, the original m value is kept.
			String content = AESUtil.decrypt(msgBody.getM(), msgBody.getF());
			if (!StringUtils.isEmpty(content))
				msgBody.setM(content);
			return msgBody;
		}
		catch (JsonSyntaxException e)
		{
			// Only JSON syntax errors end here, and the caller gets null.
			Log.w(TAG, "无法解析的临时聊天消息：" + dataContent);
			return null;
		}
	}

	/**
	 * 构造一条临时聊天消息的消息体.
	 */
	public static MsgBody4Guest constructTempChatMsgDTO(int msgType, String fromUid, String nickName, String toUid, String content)
	{
		MsgBody4Guest body = new MsgBody4Guest();
		body.setTy(msgType);
		body.setF(fromUid);
		body.setNickName(nickName);
		body.setT(toUid);
		body.setM(content);
		return body;
	}

	/**
	 * 异步发送文本消息，发送成功后放入本地聊天记录.
	 */
	public static void sendPlainTextMessageAsync(final Activity activity, final String toUid, final String toNickName
			, final String content, final Observer sucessObsExtra)
	{
		// One fingerprint serves both the network send and the local record, so the two share an
		// identity.
		final String fp = Protocal.genFingerPrint();
		sendMessageAsync(activity, 0, toUid, toNickName, content, fp, (o, arg) -> {
			// Runs on the main thread only after a zero result, so a failed send leaves no local
			// record; the caller's extra observer is told afterwards with null arguments.
			TChatDataHelper.addChatMessageData_outgoing(activity, toUid, MessageExt.createChatMsgEntity_OUTGO_TEXT(content, fp));
			if (sucessObsExtra != null)
				sucessObsExtra.update(null, null);
		});
	}

	/**
	 * 异步发送名片消息，发送成功后放入本地聊天记录.
	 */
	public static void sendContactMessageAsync(final Activity activity, final String toUid, final String toNickName
			, final ContactMeta info, final Observer sucessObsExtra)
	{
		final String fp = Protocal.genFingerPrint();
		// The card goes out as Gson JSON, while the local record is built from the ContactMeta
		// object itself.
		sendMessageAsync(activity, 7, toUid, toNickName, new Gson().toJson(info), fp, (o, arg) -> {
			TChatDataHelper.addChatMessageData_outgoing(activity, toUid, MessageExt.createChatMsgEntity_OUTGO_CONTACT(info, fp));
			if (sucessObsExtra != null)
				sucessObsExtra.update(null, null);
		});
	}

	/**
	 * 异步发送位置消息，发送成功后放入本地聊天记录.
	 */
	public static void sendLocationMessageAsync(final Activity activity, final String toUid, final String toNickName
			, final LocationMeta info, final Observer sucessObsExtra)
	{
		final String fp = Protocal.genFingerPrint();
		sendMessageAsync(activity, 8, toUid, toNickName, new Gson().toJson(info), fp, (o, arg) -> {
			TChatDataHelper.addChatMessageData_outgoing(activity, toUid, MessageExt.createChatMsgEntity_OUTGO_LOCATION(info, fp));
			if (sucessObsExtra != null)
				sucessObsExtra.update(null, null);
		});
	}

	/**
	 * 异步发送撤回指令（消息类型91），指纹由调用者给出，不放入本地聊天记录.
	 */
	public static void sendRevokeMessageAsync(Activity activity, String fpForRevokeCmd, String toUid, String toNickName
			, RevokedMeta meta, final Observer sucessObsExtra)
	{
		// On success the conversation entry shows this RevokedMeta JSON as its content, because
		// sendMessageAsync passes the sent content along.
		sendMessageAsync(activity, 91, toUid, toNickName, new Gson().toJson(meta), fpForRevokeCmd, (o, arg) -> {
			if (sucessObsExtra != null)
				sucessObsExtra.update(null, null);
		});
	}

	/**
	 * 异步发送图片消息（内容为图片文件名），指纹由调用者给出，不放入本地聊天记录.
	 */
	public static void sendImageMessageAsync(Activity activity, String toUid, String toNickName
			, String fileName, String fp, final Observer sucessObsExtra)
	{
		// The caller keeps control of fp, so a record it stores under the same fingerprint matches
		// what was sent.
		sendMessageAsync(activity, 1, toUid, toNickName, fileName, fp, (o, arg) -> {
			if (sucessObsExtra != null)
				sucessObsExtra.update(null, null);
		});
	}

	/**
	 * 异步发送语音消息（内容为语音文件名），指纹由调用者给出，不放入本地聊天记录.
	 */
	public static void sendVoiceMessageAsync(Activity activity, String toUid, String toNickName
			, String fileName, String fp, final Observer sucessObsExtra)
	{
		sendMessageAsync(activity, 2, toUid, toNickName, fileName, fp, (o, arg) -> {
			if (sucessObsExtra != null)
				sucessObsExtra.update(null, null);
		});
	}

	/**
	 * 异步发送文件消息（内容为文件元信息JSON），指纹由调用者给出，不放入本地聊天记录.
	 */
	public static void sendFileMessageAsync(Activity activity, String toUid, String toNickName
			, FileMeta fileMeta, String fp, final Observer sucessObsExtra)
	{
		sendMessageAsync(activity, 5, toUid, toNickName, new Gson().toJson(fileMeta), fp, (o, arg) -> {
			if (sucessObsExtra != null)
				sucessObsExtra.update(null, null);
		});
	}

	/**
	 * 异步发送短视频消息（内容为视频元信息JSON），指纹由调用者给出，不放入本地聊天记录.
	 */
	public static void sendShortVideoMessageAsync(Activity activity, String toUid, String toNickName
			, FileMeta fileMeta, String fp, final Observer sucessObsExtra)
	{
		sendMessageAsync(activity, 6, toUid, toNickName, new Gson().toJson(fileMeta), fp, (o, arg) -> {
			if (sucessObsExtra != null)
				sucessObsExtra.update(null, null);
		});
	}

	/**
	 * 在后台发送一条临时聊天消息，成功（code为0）时在主线程中通知observer并更新会话列表，失败时提示.
	 *
	 * @param messageType 消息类型
	 * @param toUid 接收者uid
	 * @param toNickName 接收者昵称（会话列表中显示）
	 * @param content 消息内容
	 * @param fp 消息指纹
	 * @param observer 发送成功后的观察者
	 */
	private static void sendMessageAsync(final Activity activity, final int messageType, final String toUid
			, final String toNickName, final String content, final String fp, final Observer observer)
	{
		// 内容为空时不发送
		if (content == null || content.length() <= 0)
			return;

		// As with empty content, a missing local user returns silently: no task, no callback and
		// no error toast.
		final RosterElementEntityNew localUser = MyApplication.getInstance(activity).getIMClientManager().getLocalUserInfo();
		if (localUser == null)
			return;

		new AsyncTask<Object, Integer, Integer>()
		{
			@Override
			protected Integer doInBackground(Object... params)
			{
				// The local user was read on the calling thread; only building and sending happen
				// in the background.
				MsgBody4Guest body = constructTempChatMsgDTO(messageType, localUser.getUser_uid(), localUser.getNickname(), toUid, content);
				return sendTempChatMessage(activity, body, fp);
			}

			@Override
			protected void onPostExecute(Integer code)
			{
				// Example: code 0 runs observer, then rewrites the entry with unread change 0 and
				// the current local time; any other code is logged and shows the send-error toast.
				if (code == 0)
				{
					if (observer != null)
						observer.update(null, null);
					// The unread change is 0 because one's own message never adds unread; the
					// local clock is used, not a server time.
					TChatDataHelper.addTempChatMsgAlarm(activity, messageType, toUid, toNickName, content, ToolKits.getTimeStamp(), 0);
				}
				else
				{
					Log.e(TAG, "网络发送数据失败，错误码：code=" + code);
					WidgetUtils.showToast(activity, activity.getString(R.string.chat_message_send_error), WidgetUtils.ToastType.ERROR);
				}
			}
		}.execute();
	}

	/**
	 * 发送临时聊天消息（可在非UI线程中调用）.
	 *
	 * @return 0表示成功
	 */
	private static int sendTempChatMessage(Context context, MsgBody4Guest body, String fp)
	{
		// The body is serialised with Gson here; fp and the true flag are passed through to
		// sendMessageImpl unchanged.
		return SendDataHelper.sendMessageImpl(context, "0", new Gson().toJson(body), true, fp, TYPEU_TEMP_CHAT_MSG_A$TO$SERVER);
	}
}
