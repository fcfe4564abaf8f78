/*
 * Sends a short video in two stages. doSend checks that the file exists and is within the size
 * limit, computes its MD5 in an AsyncTask and, back on the UI thread, hands off to doSendLogic.
 * doSendLogic, also used for resending, names the video from MD5 and duration, saves a first-frame
 * thumbnail if none exists, stores an outgoing message in the local history for the chat type, and
 * starts the upload with an observer that sends the chat message when notified. The fingerprint
 * and FileMeta are created once and shared by the stored message and the later send.
 */
package com.zk.rbchat.logic.chat_root.sendshortvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.BitmapHelper;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.zk.rbchat.Const;
import com.zk.rbchat.logic.chat_friend.utils.ChatDataHelper;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_group.utils.GChatDataHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_guest.utils.TChatDataHelper;
import com.zk.rbchat.logic.chat_guest.utils.TMessageHelper;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;

import java.io.File;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 发送一条短视频消息：计算视频的MD5、生成首帧预览图，把短视频消息（待上传状态）加入本地聊天记录，
 * 上传视频（及预览图，见{@link SendShortVideoHelper#processShortVideoUpload}）完成后发出短视频消息.
 * <p>
 * 短视频的文件名为"视频MD5_时长秒数.扩展名"，时长因此可从文件名读出（{@link SendVoiceHelper#getDurationFromVoiceFileName(String)}）。
 */
public class SendShortVideoProcessor
{
	private final static String TAG = SendShortVideoProcessor.class.getSimpleName();

	/**
	 * Only used by doSend; doSendLogic takes its own Context, which lets a resend call it without
	 * this object.
	 */
	private final Activity parentActivity;
	/** 聊天类型："0" 单聊、"1" 临时聊天、"2" 群聊 */
	private final String chatType;
	/** 接收者uid（群聊时为gid） */
	private final String toId;
	/** 接收者昵称（临时聊天时使用，其它可为null） */
	private final String toName;
	/** 视频文件的完整路径 */
	private final String videoPath;
	/** 视频时长（毫秒） */
	private final long duration;
	/** 录制时是否达到了最长录制时长 */
	private final boolean reachedMaxRecordTime;

	public SendShortVideoProcessor(Activity parentActivity, String chatType, String toId, String toName
			, String videoPath, long duration, boolean reachedMaxRecordTime)
	{
		this.parentActivity = parentActivity;
		this.chatType = chatType;
		this.toId = toId;
		this.toName = toName;
		this.videoPath = videoPath;
		this.duration = duration;
		this.reachedMaxRecordTime = reachedMaxRecordTime;
	}

	/**
	 * 检查视频文件后（在后台）计算其MD5，然后发送.
	 */
	public void doSend()
	{
		final File videoFile = (videoPath == null ? null : new File(videoPath));
		// A null path is treated like a missing file.
		if (videoFile == null || !videoFile.exists())
		{
			Log.w(TAG, "【发送短视频】视频文件" + videoPath + "不存在，没有发送！");
			WidgetUtils.showToast(parentActivity, "视频文件不存在，无法发送！", WidgetUtils.ToastType.WARN);
			return;
		}
		// Size is checked before hashing, so an oversized file is never read in full.
		if (videoFile.length() > Const.SEND_SHORT_VIDEO_DATA_MAX_LENGTH)
		{
			WidgetUtils.showToast(parentActivity, "视频不能超过" + CommonUtils.getConvenientFileSize(Const.SEND_SHORT_VIDEO_DATA_MAX_LENGTH, 0) + "！", WidgetUtils.ToastType.WARN);
			return;
		}
		Log.i(TAG, "【发送短视频】" + videoPath + "（时长" + duration + "ms，达到最长录制时长：" + reachedMaxRecordTime + "）准备发送。");

		// Hashing reads the whole file off the UI thread; onPostExecute runs on the UI thread, so
		// the toast and doSendLogic may touch views.
		new AsyncTask<Object, Integer, String>()
		{
			@Override
			protected String doInBackground(Object... params)
			{
				return SendFileHelper.getFileMD5(videoFile);
			}

			@Override
			protected void onPostExecute(String md5)
			{
				// A null MD5 from getFileMD5 is reported as an unreadable file and nothing is
				// sent.
				if (md5 == null)
				{
					WidgetUtils.showToast(parentActivity, "无法读取视频文件！", WidgetUtils.ToastType.WARN);
					return;
				}
				doSendLogic(parentActivity, toId, toName, chatType, videoPath, md5, duration);
			}
		}.execute();
	}

	/**
	 * 发送短视频（也用于重发）.
	 *
	 * @param context 上下文（须为Activity）
	 * @param toId 接收者uid（群聊时为gid）
	 * @param toName 接收者昵称（临时聊天时使用，其它可为null）
	 * @param chatType 聊天类型："0" 单聊、"1" 临时聊天、"2" 群聊
	 * @param filePath 视频文件的完整路径
	 * @param fileMd5 视频文件的MD5
	 * @param duration 视频时长（毫秒）
	 */
	public static void doSendLogic(final Context context, final String toId, final String toName, final String chatType
			, final String filePath, final String fileMd5, long duration)
	{
		File videoFile = new File(filePath);
		// Checked again because resends enter here directly without doSend's checks; the size
		// limit is not rechecked.
		if (!videoFile.exists())
		{
			WidgetUtils.showToast(context, "视频文件不存在，无法发送！", WidgetUtils.ToastType.WARN);
			return;
		}

		// The extension includes its dot: "clip.mov" gives ".mov", a name with no dot gets ".mp4",
		// and ".tmp" gives the whole name.
		String ext = ".mp4";
		if (videoFile.getName().lastIndexOf('.') >= 0)
			ext = videoFile.getName().substring(videoFile.getName().lastIndexOf('.'));
		// The same MD5 and duration always give the same name, so a resend finds the thumbnail
		// saved earlier.
		final String videoFileName = fileMd5 + "_" + SendVoiceHelper.getDurationFromVoiceFileName(duration) + ext;

		// 首帧预览图（上传视频后随之上传）
		String previewDir = ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash();
		// Without a save directory no thumbnail is made, but sending continues.
		if (previewDir != null)
		{
			File previewFile = new File(previewDir + ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(videoFileName));
			// An existing thumbnail, such as on a resend, is not extracted again.
			if (!previewFile.exists())
				saveFirstFrame(filePath, previewFile);
		}

		// A new fingerprint on every call, so a resend produces a new message rather than reusing
		// the old one.
		final String fingerPrint = Protocal.genFingerPrint();
		final FileMeta fileMeta = new FileMeta(videoFileName, fileMd5, videoFile.length(), filePath, duration);
		Message message = MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fingerPrint);

		// The message is stored before uploading so it appears in the chat in its waiting state
		// right away.
		if (Const.CHAT_TYPE_FREIDN$CHAT.equals(chatType))
			ChatDataHelper.addChatMessageData_outgoing(context, toId, message);
		else if (Const.CHAT_TYPE_GUEST$CHAT.equals(chatType))
			TChatDataHelper.addChatMessageData_outgoing(context, toId, message);
		else if (Const.CHAT_TYPE_GROUP$CHAT.equals(chatType))
			GChatDataHelper.addChatMessageData_outgoing(context, toId, message);
		else
		{
			// An unknown chat type returns before any upload, though a thumbnail may already have
			// been saved.
			Log.w(TAG, "【发送短视频】无效的chatType=" + chatType + "，短视频消息没有发送！");
			return;
		}

		// 视频上传完成后发出短视频消息
		Observer uploadOkObserver = (o, arg) -> {
			if (Const.CHAT_TYPE_FREIDN$CHAT.equals(chatType))
				MessageHelper.sendShortVideoMessageAsync((Activity) context, toId, fileMeta, fingerPrint, null);
			else if (Const.CHAT_TYPE_GUEST$CHAT.equals(chatType))
				TMessageHelper.sendShortVideoMessageAsync((Activity) context, toId, toName, fileMeta, fingerPrint, null);
			else
				GMessageHelper.sendShortVideoMessageAsync((Activity) context, toId, fileMeta, fingerPrint, null);
		};

		SendShortVideoHelper.processShortVideoUpload(context, videoFileName, filePath, fileMd5, message, uploadOkObserver);
	}

	/**
	 * 取视频的首帧保存为预览图.
	 */
	private static void saveFirstFrame(String videoPath, File previewFile)
	{
		// Released in finally so the retriever's resources are freed on every path, including
		// exceptions.
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try
		{
			mmr.setDataSource(videoPath);
			// Time 0 asks for the sync frame nearest the start of the video.
			Bitmap frame = mmr.getFrameAtTime(0);
			if (frame != null)
			{
				BitmapHelper.saveBitmapToFile(frame, 75, previewFile);
				// Recycled right after saving, since only the file is kept.
				frame.recycle();
			}
			else
			{
				Log.w(TAG, "【发送短视频】无法取得视频" + videoPath + "的首帧！");
			}
		}
		catch (Exception e)
		{
			// Failures are only logged; the video is still sent, without a thumbnail.
			Log.w(TAG, "【发送短视频】取视频" + videoPath + "的首帧时出错了：" + e.getMessage(), e);
		}
		finally
		{
			try
			{
				mmr.release();
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
		}
	}
}
