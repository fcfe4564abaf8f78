/*
 * Sends a big file as a chat message in two phases. doSendLogic builds a FileMeta and an outgoing
 * Message that share one fingerprint and stores the message in the local history for the chat
 * type. It then calls processBigFileUpload with an Observer that sends the real file message once
 * the upload succeeds. processBigFileUpload asks the server for resume info keyed by the MD5. A
 * retCode of "1" skips the upload, "2" resumes from the server's chunk count, and anything else
 * starts at chunk 1. FileUploadTaskListenerForChat writes status and progress onto the stored
 * Message and notifies the upload manager's status observer so the chat list redraws.
 */
package com.zk.rbchat.logic.chat_root.sendfile;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_friend.utils.ChatDataHelper;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_group.utils.GChatDataHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_guest.utils.TChatDataHelper;
import com.zk.rbchat.logic.chat_guest.utils.TMessageHelper;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.network.http.bigfile.BigFileUploadManager;
import com.zk.rbchat.network.http.bigfile.BigFileUploadTask;
import com.zk.rbchat.network.http.bigfile.BigFileUploadTaskListener;

import java.io.File;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 发送一条文件（大文件）消息：把文件消息（待上传状态）加入本地聊天记录，
 * 以分块断点续传的方式把文件上传到服务端（上传进度记录在消息中以便聊天列表显示），上传完成后发出文件消息。
 */
public class SendFileProcessor
{
	private final static String TAG = SendFileProcessor.class.getSimpleName();

	/**
	 * @param context 上下文（须为Activity）
	 * @param toId 接收者uid（群聊时为gid）
	 * @param toName 接收者昵称（临时聊天时使用，其它可为null）
	 * @param chatType 聊天类型："0" 单聊、"1" 临时聊天、"2" 群聊
	 * @param filePath 文件的完整路径
	 * @param fileMd5 文件的MD5
	 */
	public static void doSendLogic(final Context context, final String toId, final String toName, final String chatType
			, final String filePath, final String fileMd5)
	{
		File file = new File(filePath);
		if (!file.exists())
		{
			WidgetUtils.showToast(context, "文件不存在，无法发送！", WidgetUtils.ToastType.WARN);
			return;
		}

		// One fingerprint is generated here and reused by both the stored message and the later
		// send, which ties the two together.
		final String fingerPrint = Protocal.genFingerPrint();
		final FileMeta fileMeta = new FileMeta(file.getName(), fileMd5, file.length(), filePath);
		Message message = MessageExt.createChatMsgEntity_OUTGO_FILE(fileMeta, fingerPrint);

		// An unknown chat type returns before anything is stored or uploaded.
		if (Const.CHAT_TYPE_FREIDN$CHAT.equals(chatType))
			ChatDataHelper.addChatMessageData_outgoing(context, toId, message);
		else if (Const.CHAT_TYPE_GUEST$CHAT.equals(chatType))
			TChatDataHelper.addChatMessageData_outgoing(context, toId, message);
		else if (Const.CHAT_TYPE_GROUP$CHAT.equals(chatType))
			GChatDataHelper.addChatMessageData_outgoing(context, toId, message);
		else
		{
			Log.w(TAG, "【发送文件】无效的chatType=" + chatType + "，文件消息没有发送！");
			return;
		}

		// 文件上传完成后发出文件消息
		Observer uploadOkObserver = (o, arg) -> {
			if (Const.CHAT_TYPE_FREIDN$CHAT.equals(chatType))
				MessageHelper.sendFileMessageAsync((Activity) context, toId, fileMeta, fingerPrint, null);
			else if (Const.CHAT_TYPE_GUEST$CHAT.equals(chatType))
				TMessageHelper.sendFileMessageAsync((Activity) context, toId, toName, fileMeta, fingerPrint, null);
			else
				GMessageHelper.sendFileMessageAsync((Activity) context, toId, fileMeta, fingerPrint, null);
		};

		// The same Message instance that was just stored is passed on, so the listener's status
		// and progress changes show directly in the chat list.
		processBigFileUpload(context, fileMeta.getFileName(), filePath, fileMd5, message, uploadOkObserver);
	}

	/**
	 * 文件上传过程的监听者：把上传状态和进度记录到聊天列表中的文件消息上，并通知聊天界面刷新.
	 */
	private static abstract class FileUploadTaskListenerForChat implements BigFileUploadTaskListener
	{
		protected final Context context;
		/**
		 * This is the instance held in the chat history, and changes made to it are what the chat
		 * list displays.
		 */
		protected final Message entityInChatListView;

		FileUploadTaskListenerForChat(Context context, Message entityInChatListView)
		{
			this.context = context;
			this.entityInChatListView = entityInChatListView;
		}

		@Override
		public void onUploading(String fileName, String fileMd5, String path, int progress, int chunk, int chunks)
		{
			// 2：上传中
			this.entityInChatListView.setSendStatusSecondary(2);
			// The progress value is copied unchanged from the upload task's callback.
			this.entityInChatListView.setSendStatusSecondaryProgress(progress);
			notificateStatusChangedObserver(fileName, fileMd5, path);
		}

		@Override
		public void onUploadSuccess(String fileName, String fileMd5, String path, int chunk, int chunks)
		{
			Log.i(TAG, "【文件上传】" + fileName + "上传完成。");
			// 3：上传完成
			this.entityInChatListView.setSendStatusSecondaryProgress(100);
			this.entityInChatListView.setSendStatusSecondary(3);
			notificateStatusChangedObserver(fileName, fileMd5, path);
			// The status refresh comes before the success observer, so the list shows the upload
			// as complete before the file message is sent.
			notificateFileUploaedSucessObserver();
		}

		@Override
		public void onError(String fileName, String fileMd5, String path, int errorCode, int chunk, int chunks)
		{
			Log.w(TAG, "【文件上传】" + fileName + "上传出错，errorCode=" + errorCode + "，chunk/chunks=" + (chunk - 1) + "/" + chunks);
			// 4：上传出错；2：发送失败
			this.entityInChatListView.setSendStatusSecondary(4);
			// No success observer is called on this path, so the file message is not sent for this
			// attempt.
			this.entityInChatListView.setSendStatus(2);
			notificateStatusChangedObserver(fileName, fileMd5, path);
		}

		@Override
		public void onPause(String fileName, String fileMd5, String path, int chunk, int chunks)
		{
			// A pause is only logged, and the message keeps its last uploading status and
			// progress.
			Log.i(TAG, "【文件上传】" + fileName + "上传暂停，chunk/chunks=" + (chunk - 1) + "/" + chunks);
		}

		/**
		 * 通知聊天界面（文件状态观察者）刷新.
		 */
		private void notificateStatusChangedObserver(String fileName, String fileMd5, String path)
		{
			// The observer is null when none is registered. It receives a null Observable and an
			// array of name, MD5 and path.
			Observer obs = MyApplication.getInstance(context).getIMClientManager().getBigFileUploadManager().getFileStatusChangedObserver();
			if (obs != null)
				obs.update(null, new Object[]{fileName, fileMd5, path});
		}

		/**
		 * 文件上传完成后的处理.
		 */
		protected abstract void notificateFileUploaedSucessObserver();
	}

	/**
	 * 上传文件：先向服务端查询该文件的断点续传信息，服务端已有该文件时不再上传，否则从断点（或从头）开始分块上传.
	 */
	private static void processBigFileUpload(final Context context, final String fileName, final String path, final String fileMd5
			, final Message entityInChatListView, final Observer observerForFileUploadProcessOK)
	{
		final FileUploadTaskListenerForChat listener = new FileUploadTaskListenerForChat(context, entityInChatListView)
		{
			@Override
			protected void notificateFileUploaedSucessObserver()
			{
				// The observer is optional, and a null one means nothing is sent after upload.
				if (observerForFileUploadProcessOK != null)
					observerForFileUploadProcessOK.update(null, null);
			}
		};

		final BigFileUploadManager uploadManager = MyApplication.getInstance(context).getIMClientManager().getBigFileUploadManager();
		RosterElementEntityNew localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		// Without the manager or the local user, the message is marked failed at once through the
		// shared error path, with -1 codes.
		if (uploadManager == null || localUser == null)
		{
			listener.onError(fileName, fileMd5, path, -1, -1, -1);
			return;
		}
		// The check is keyed by MD5. Sending the same file twice while the first upload runs fails
		// the second message at once and leaves the first running.
		if (uploadManager.isUploading(fileMd5))
		{
			Log.w(TAG, "【文件上传】" + path + "已在上传中，本次上传没有继续！");
			listener.onError(fileName, fileMd5, path, -1, -1, -1);
			return;
		}

		String json = new Gson().toJson(HttpRestHelper.queryBigFileInfoFromServer(fileMd5, localUser.getUser_uid(), 0));
		// The reply arrives through the HttpCallback, so everything below runs later, after
		// doSendLogic has returned.
		HttpUtil.getBigFileUploadInfo(json, "up", new HttpCallback()
		{
			@Override
			public void onSuccess(int code, String msg, String data)
			{
				// An empty reply body is treated as a failed query.
				if (StringUtils.isEmpty(data))
				{
					Log.w(TAG, "【文件上传】查询断点续传信息的返回结果为空，上传没有继续！");
					listener.onError(fileName, fileMd5, path, -1, -1, -1);
					return;
				}

				JSONObject jsObj = HttpRestHelper.parseBigFileInfoFromServer(data);
				String retCode = jsObj.getString("retCode");
				String chunkCountInServer = jsObj.getString("chunkCount");
				// 1：服务端已有该文件
				if ("1".equals(retCode))
				{
					Log.i(TAG, "【文件上传】" + path + "已存在于服务端，不需要重复上传。");
					listener.onUploadSuccess(fileName, fileMd5, path, -1, -1);
					return;
				}

				// 2：从服务端已有的分块续传，否则从第1块开始上传
				int pos = 1;
				if ("2".equals(retCode))
					pos = CommonUtils.getIntValue(chunkCountInServer, pos);

				BigFileUploadTask.Builder builder = new BigFileUploadTask.Builder();
				builder.setFileName(fileName);
				// The task id is the MD5, the same key isUploading is queried with above, so a
				// running task blocks a duplicate.
				builder.setId(fileMd5);
				builder.setUrl(Const.BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT);
				builder.setFilePath(path);
				builder.setChunck(pos);
				builder.setFileMd5(fileMd5);
				builder.setListener(listener);
				uploadManager.addUploadTask(builder.build());
			}

			@Override
			public void onError(int code, String msg)
			{
				// A failed resume query also marks the message failed through the listener.
				Log.w(TAG, "【文件上传】查询断点续传信息失败：code=" + code + "，msg=" + msg);
				listener.onError(fileName, fileMd5, path, -1, -1, -1);
			}
		});
	}
}
