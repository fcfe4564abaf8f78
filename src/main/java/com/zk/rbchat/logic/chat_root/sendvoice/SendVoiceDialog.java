/*
 * Records an AMR-NB voice clip into a temporary "recording_" file while a code-built dialog shows
 * elapsed seconds. The recorder field doubles as the recording flag: show creates it and
 * stopRecorder or releaseRecorder set it back to null, so send, dismiss and the cancel listener
 * leave the file alone once it is null. On send the clip is timed, rejected if stop failed or it
 * lasted under one second, renamed through SendVoiceHelper.constructVoiceFileName from the user
 * uid and rounded seconds, then passed to SendVoiceProcessor.doSendLogic. A main-thread handler
 * ticks every second and calls send at the 60-second limit.
 */
package com.zk.rbchat.logic.chat_root.sendvoice;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.android.widget.WidgetUtils;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.utils.PromtHelper;

import java.io.File;

/**
 * 录制并发送语音消息的对话框：{@link #show()}时开始录音，{@link #send()}时结束录音并发出语音消息，
 * {@link #dismiss()}或{@link #hide()}时放弃本次录音。录音达到{@link #MAX_RECORD_SECONDS}秒时自动发送。
 * <p>
 * 既可配合"按住说话"按钮使用（按下时show，松开时send，上滑取消时dismiss），
 * 也可直接点击对话框上的"发送"、"取消"按钮。
 */
public class SendVoiceDialog
{
	private final static String TAG = SendVoiceDialog.class.getSimpleName();

	/** 最长录音时长（秒） */
	public final static int MAX_RECORD_SECONDS = 60;
	/** 最短录音时长（毫秒） */
	private final static long MIN_RECORD_MILLIS = 1000;

	private final Activity parentActivity;
	/** 接收者uid（群聊时为gid） */
	private final String toId;
	/** 聊天类型："0" 单聊、"1" 临时聊天、"2" 群聊 */
	private final String chatType;

	/**
	 * Created on the first show and reused for later recordings.
	 */
	private Dialog dialog = null;
	private TextView viewTime = null;
	private TextView viewTip = null;

	private MediaRecorder recorder = null;
	/** 录音中的文件 */
	private File recordingFile = null;
	/** 开始录音的时间 */
	private long recordStartTime = 0;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 每秒刷新录音时长，达到最长时长时自动发送 */
	private final Runnable timeRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Integer division floors: 59 999 ms shows 59, so the auto-send fires on the first
			// tick after 60 full seconds.
			int seconds = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
			if (seconds >= MAX_RECORD_SECONDS)
			{
				send();
				return;
			}
			viewTime.setText(seconds + "''");
			// Reposts itself; stopRecorder removes it, which ends the loop.
			handler.postDelayed(this, 1000);
		}
	};

	public SendVoiceDialog(Activity parentActivity, String toId, String chatType)
	{
		this.parentActivity = parentActivity;
		this.toId = toId;
		this.chatType = chatType;
	}

	private void initDialog()
	{
		dialog = new Dialog(parentActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside are ignored, but the back key still cancels, and the cancel listener
		// discards the recording.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(d -> cancelRecord());

		int padding = WidgetUtils.dip2px(parentActivity, 16);
		LinearLayout root = new LinearLayout(parentActivity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setPadding(padding, padding, padding, padding);

		viewTime = new TextView(parentActivity);
		viewTime.setTextSize(28);
		viewTime.setGravity(Gravity.CENTER);
		root.addView(viewTime);

		viewTip = new TextView(parentActivity);
		viewTip.setGravity(Gravity.CENTER);
		viewTip.setPadding(0, padding / 2, 0, padding / 2);
		root.addView(viewTip);

		LinearLayout buttons = new LinearLayout(parentActivity);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button btnCancel = new Button(parentActivity);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(v -> dismiss());
		Button btnSend = new Button(parentActivity);
		btnSend.setText("发送");
		btnSend.setOnClickListener(v -> send());
		buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(btnSend, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);

		dialog.setContentView(root);
	}

	/**
	 * 显示对话框并开始录音（已在录音中时不重复开始）.
	 */
	public void show()
	{
		// A second show while recording, such as a repeated touch-down, is ignored.
		if (recorder != null)
			return;

		if (dialog == null)
			initDialog();

		String dir = SendVoiceHelper.getSendVoiceSavedDirHasSlash(parentActivity);
		// Without a directory nothing is recorded and the dialog is not shown.
		if (dir == null)
		{
			WidgetUtils.showToast(parentActivity, "存储不可用，无法录音！", WidgetUtils.ToastType.WARN);
			return;
		}
		new File(dir).mkdirs();
		// The timestamp keeps recordings apart; the file gets its final name only in send.
		recordingFile = new File(dir + "recording_" + System.currentTimeMillis() + SendVoiceHelper.VOICE_FILE_EXT);

		try
		{
			recorder = new MediaRecorder();
			// MediaRecorder requires this order: source, format, encoder, output file, prepare,
			// start; any other order throws IllegalStateException.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(recordingFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		}
		catch (Exception e)
		{
			Log.w(TAG, "【发送语音】开始录音时出错了：" + e.getMessage(), e);
			// Setting recorder back to null lets the next show try again.
			releaseRecorder();
			recordingFile.delete();
			WidgetUtils.showToast(parentActivity, "无法录音，请检查录音权限！", WidgetUtils.ToastType.WARN);
			return;
		}

		PromtHelper.voiceRecordingPromt(parentActivity);
		// Timing starts after start succeeds, so preparation time is not counted.
		recordStartTime = System.currentTimeMillis();
		viewTime.setText("0''");
		viewTip.setText("手指上滑,取消发送");
		// Skipped while the activity is finishing; recording and the ticker still start.
		if (!parentActivity.isFinishing())
			dialog.show();
		handler.postDelayed(timeRunnable, 1000);
	}

	/**
	 * 设置对话框上的提示文字.
	 */
	public void setTip(String tip)
	{
		// Ignored before the dialog is first built.
		if (viewTip != null)
			viewTip.setText(tip);
	}

	/**
	 * 结束录音并发出语音消息（录音太短时不发送）.
	 */
	public void send()
	{
		// No active recording, for example when the auto-send already ran and the user then
		// releases the button: only the dialog is closed.
		if (recorder == null)
		{
			closeDialog();
			return;
		}

		// Measured before stopping, so the time stop takes is not counted.
		long duration = System.currentTimeMillis() - recordStartTime;
		boolean stopped = stopRecorder();
		closeDialog();

		// A failed stop or under 1000 ms, such as an 800 ms press, deletes the file and shows the
		// too-short toast.
		if (!stopped || duration < MIN_RECORD_MILLIS)
		{
			recordingFile.delete();
			WidgetUtils.showToast(parentActivity, "说话时间太短！", WidgetUtils.ToastType.WARN);
			return;
		}

		RosterElementEntityNew localUser = MyApplication.getInstance(parentActivity).getIMClientManager().getLocalUserInfo();
		if (localUser == null)
		{
			// Without local user info there is no uid for the file name, so the clip is dropped
			// without a message.
			recordingFile.delete();
			return;
		}

		// Rounded to the nearest second and capped at 60: 1 499 ms gives 1, 1 500 ms gives 2, 60
		// 400 ms gives 60.
		int seconds = Math.min(MAX_RECORD_SECONDS, (int) ((duration + 500) / 1000));
		File voiceFile = new File(recordingFile.getParentFile(), SendVoiceHelper.constructVoiceFileName(localUser.getUser_uid(), seconds));
		// Renamed inside the same directory; if that fails the clip is deleted and nothing is
		// sent.
		if (!recordingFile.renameTo(voiceFile))
		{
			Log.w(TAG, "【发送语音】录音文件" + recordingFile + "改名为" + voiceFile + "失败，语音没有发送！");
			recordingFile.delete();
			return;
		}

		PromtHelper.voiceSendPromt(parentActivity);
		SendVoiceProcessor.doSendLogic(parentActivity, toId, chatType, voiceFile.getAbsolutePath());
	}

	/**
	 * 放弃本次录音并关闭对话框.
	 */
	public void dismiss()
	{
		cancelRecord();
		closeDialog();
	}

	/**
	 * 界面不可见时调用：放弃本次录音并关闭对话框.
	 */
	public void hide()
	{
		dismiss();
	}

	private void cancelRecord()
	{
		// Only while recording; calling it again afterwards does nothing because recorder is null.
		if (recorder != null)
		{
			stopRecorder();
			recordingFile.delete();
		}
	}

	/**
	 * @return 是否正常结束录音
	 */
	private boolean stopRecorder()
	{
		// The ticker is stopped first so it cannot call send while the recorder is being torn
		// down.
		handler.removeCallbacks(timeRunnable);
		boolean ok = true;
		try
		{
			// Callers ensure recorder is not null before calling.
			recorder.stop();
		}
		catch (Exception e)
		{
			// 录音时间极短时stop会出错，此时录音文件无效
			Log.w(TAG, "【发送语音】结束录音时出错了：" + e.getMessage());
			ok = false;
		}
		// Released on both paths so the microphone is freed.
		releaseRecorder();
		return ok;
	}

	private void releaseRecorder()
	{
		if (recorder != null)
		{
			try
			{
				recorder.release();
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			// Set to null even when release threw, marking the recording as over.
			recorder = null;
		}
	}

	private void closeDialog()
	{
		// The isShowing check lets this run when the dialog was never shown; errors from dismiss
		// are only logged.
		if (dialog != null && dialog.isShowing())
		{
			try
			{
				dialog.dismiss();
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
		}
	}
}
