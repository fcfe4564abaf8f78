package com.zk.rbchat.logic.chat_root.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.BaseAdapter;

import com.lzy.okgo.OkGo;
import com.selsatec.android.VoicePlayer;
import com.zk.bean.MessageEventClickFire;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.PromtHelper;
import com.zk.rbchat.utils.SendUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 聊天列表中语音消息的播放器：播放（本地没有时先下载）语音消息，维护"正在播放"的状态以显示播放动画，
 * 一条播放完后接着播放其后收到的语音消息；阅后即焚的语音播放完后即被删除。
 * <p>
 * 当前正在播放的消息由使用者通过{@link #getCurrentVoicePlayingCME()}/{@link #setCurrentVoicePlayingCME(Message)}保存。
 */
public abstract class VoicePlayerWrapper
{
	private final static String TAG = VoicePlayerWrapper.class.getSimpleName();

	/** 当前播放的消息在列表中的位置 */
	public int pos;
	/** 当前播放的消息的阅后即焚秒数（0表示普通消息） */
	public int isReadDel;
	/** 当前播放的消息的发送者uid */
	public String uid;
	/** 当前播放的消息的指纹 */
	public String fbId;
	/** 连续播放时，下一条要检查的消息在{@link #setmList(List)}列表中的位置 */
	public int forId;

	private final Activity context;
	private final BaseAdapter listAdapter;
	private final VoicePlayer voicePlayer;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** 当前消息之后的消息（用于连续播放） */
	private List<Message> mList = new ArrayList<Message>();
	/** {@link #mList}中第一条消息在列表中的位置减1 */
	private int mListBasePos = 0;
	/** 下载语音时是否要求need_dump */
	private boolean needDump = false;

	public VoicePlayerWrapper(Activity context, BaseAdapter listAdapter)
	{
		this.context = context;
		this.listAdapter = listAdapter;
		this.voicePlayer = new VoicePlayer(context, (o, arg) -> mainHandler.post(this::onPlayCompletion));
	}

	protected abstract Message getCurrentVoicePlayingCME();

	protected abstract void setCurrentVoicePlayingCME(Message value);

	/**
	 * 给定的消息是否正在播放中.
	 */
	public boolean isEntityVoicePlaying(Message cme)
	{
		return cme != null && cme == getCurrentVoicePlayingCME();
	}

	/**
	 * 设置给定消息的播放状态（同一时间只有一条消息处于播放中）.
	 */
	public void setPlayingStatus(Message cme, boolean playing)
	{
		if (playing)
			setCurrentVoicePlayingCME(cme);
		else if (isEntityVoicePlaying(cme))
			setCurrentVoicePlayingCME(null);
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * 清除播放状态（没有消息处于播放中）.
	 *
	 * @param notify 是否刷新列表
	 */
	public void clearPlayingStatus(boolean notify)
	{
		setCurrentVoicePlayingCME(null);
		if (notify)
			listAdapter.notifyDataSetChanged();
	}

	/**
	 * 播放给定的语音消息：本地已有该语音文件时直接播放，否则先下载.
	 *
	 * @param cme 语音消息（内容为语音文件名）
	 * @param needDump 下载时URL中的need_dump参数
	 * @return false表示无法播放
	 */
	public boolean playVoice(final Message cme, boolean needDump)
	{
		this.needDump = needDump;
		String dir = SendVoiceHelper.getSendVoiceSavedDirHasSlash(context);
		if (cme == null || cme.getText() == null || dir == null)
			return false;

		File voiceFile = new File(dir + cme.getText());
		if (voiceFile.exists())
			return playFile(voiceFile);

		String url = SendVoiceHelper.getVoiceDownloadURL(context, cme.getText(), needDump);
		if (url == null)
			return false;
		downloadAndPlay(cme, url, voiceFile);
		return true;
	}

	/**
	 * 停止播放.
	 */
	public void stopVoice()
	{
		voicePlayer.stop();
		clearPlayingStatus(true);
	}

	/**
	 * 设置当前消息之后的消息，当前语音播放完后依次接着播放其中收到的语音消息.
	 */
	public void setmList(List<Message> mList)
	{
		this.mList = (mList == null ? new ArrayList<Message>() : mList);
		this.mListBasePos = this.pos;
	}

	/**
	 * 释放（界面销毁时）.
	 */
	public void release()
	{
		voicePlayer.stop();
		setCurrentVoicePlayingCME(null);
		mList = new ArrayList<Message>();
	}

	private boolean playFile(File voiceFile)
	{
		try
		{
			voicePlayer.play(voiceFile.getAbsolutePath());
			return true;
		}
		catch (Exception e)
		{
			Log.w(TAG, "播放语音" + voiceFile + "时出错了：" + e.getMessage(), e);
			return false;
		}
	}

	/**
	 * 在后台下载语音文件（下载状态和进度记录在消息中以便列表显示），下载完成后如该消息仍处于播放中则播放之.
	 */
	private void downloadAndPlay(final Message cme, String url, final File voiceFile)
	{
		cme.getDownloadStatus().setStatus(1);
		cme.getDownloadStatus().setProgress(0);
		listAdapter.notifyDataSetChanged();

		OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				Log.w(TAG, "下载语音" + voiceFile.getName() + "失败：" + e.getMessage());
				mainHandler.post(() -> downloadFinished(cme, voiceFile, false));
			}

			@Override
			public void onResponse(Call call, Response response)
			{
				boolean ok = false;
				File tempFile = new File(voiceFile.getAbsolutePath() + ".tmp");
				try
				{
					if (response.isSuccessful() && response.body() != null)
					{
						voiceFile.getParentFile().mkdirs();
						long total = response.body().contentLength();
						long received = 0;
						InputStream in = response.body().byteStream();
						OutputStream out = new FileOutputStream(tempFile);
						try
						{
							byte[] buf = new byte[8192];
							int len;
							while ((len = in.read(buf)) != -1)
							{
								out.write(buf, 0, len);
								received += len;
								if (total > 0)
								{
									final int progress = (int) (received * 100 / total);
									mainHandler.post(() -> {
										cme.getDownloadStatus().setProgress(progress);
										listAdapter.notifyDataSetChanged();
									});
								}
							}
						}
						finally
						{
							out.close();
							in.close();
						}
						ok = tempFile.renameTo(voiceFile);
					}
					else
					{
						Log.w(TAG, "下载语音" + voiceFile.getName() + "失败：HTTP " + response.code());
					}
				}
				catch (Exception e)
				{
					Log.w(TAG, "下载语音" + voiceFile.getName() + "失败：" + e.getMessage(), e);
				}
				finally
				{
					response.close();
					if (!ok)
						tempFile.delete();
				}
				final boolean downloaded = ok;
				mainHandler.post(() -> downloadFinished(cme, voiceFile, downloaded));
			}
		});
	}

	private void downloadFinished(Message cme, File voiceFile, boolean ok)
	{
		cme.getDownloadStatus().setStatus(ok ? 2 : 3);
		if (isEntityVoicePlaying(cme))
		{
			if (!ok || !playFile(voiceFile))
				clearPlayingStatus(false);
		}
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * 一条语音播放完毕：阅后即焚的（收到的）语音被删除，然后接着播放其后收到的下一条语音.
	 */
	private void onPlayCompletion()
	{
		PromtHelper.voiceStopedPromt(context);

		if (isReadDel != 0 && !MyApplication.getInstance2().getIMClientManager().isLocalUser(uid))
			EventBusUtil.post(new MessageEventClickFire("delete", pos, fbId));

		Message next = null;
		while (forId < mList.size())
		{
			Message m = mList.get(forId++);
			if (m.getMsgType() == 2 && !m.isOutgoing())
			{
				next = m;
				break;
			}
		}

		if (next == null)
		{
			clearPlayingStatus(true);
			return;
		}

		setPlayingStatus(next, true);
		pos = mListBasePos + forId;
		isReadDel = next.getWhisper();
		uid = next.getSenderId();
		fbId = next.getFingerPrintOfProtocal();
		if (!playVoice(next, needDump))
		{
			clearPlayingStatus(true);
			return;
		}
		if (next.getWhisper() != 0)
			SendUtils.sendWhisper(context, next.getSenderId(), next.getFingerPrintOfProtocal());
	}
}
