/*
 * Plays one local audio file at a time through MediaPlayer, routed either to the earpiece in
 * communication mode or to the media stream. play stops any current player first, and every player
 * ends in release. release clears the shared mediaPlayer field and, in earpiece mode, restores the
 * audio mode saved when playback started. Only natural completion notifies the observer, with the
 * file path as the argument; stop, errors and failed starts do not.
 */
package com.selsatec.android;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Observer;

/**
 * 语音文件播放器：一次播放一个本地语音文件，播放完毕时通知观察者。
 */
public class VoicePlayer
{
	private final static String TAG = "VoicePlayer";

	private final Context context;
	/** {@code true}表示使用听筒播放（通话音频通道），否则用扬声器 */
	private final boolean audioModeEarPhoneEnable;
	/** 播放完毕时被通知的观察者，可为null */
	private final Observer obsAfterCompletion;

	private MediaPlayer mediaPlayer = null;
	/** 使用听筒播放前的音频模式，播放结束后恢复 */
	private int audioModeBefore = AudioManager.MODE_NORMAL;

	public VoicePlayer(Context context, Observer obsAfterCompletion)
	{
		this(context, false, obsAfterCompletion);
	}

	/**
	 * @param audioModeEarPhoneEnable {@code true}表示使用听筒播放
	 * @param obsAfterCompletion 播放完毕时被通知的观察者，可为null
	 */
	public VoicePlayer(Context context, boolean audioModeEarPhoneEnable, Observer obsAfterCompletion)
	{
		this.context = context.getApplicationContext();
		this.audioModeEarPhoneEnable = audioModeEarPhoneEnable;
		this.obsAfterCompletion = obsAfterCompletion;
	}

	/**
	 * 播放指定的语音文件（正在播放的会先被停止）。
	 *
	 * @param filePath 语音文件的完整路径
	 */
	public void play(String filePath) throws Exception
	{
		// stop runs first so that the previous player's release restores the audio mode before it
		// is saved again below.
		stop();

		MediaPlayer mp = new MediaPlayer();
		mediaPlayer = mp;
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audioModeEarPhoneEnable)
		{
			audioModeBefore = am.getMode();
			am.setMode(AudioManager.MODE_IN_COMMUNICATION);
			am.setSpeakerphoneOn(false);
			mp.setAudioAttributes(new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
					.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
		}
		else
		{
			mp.setAudioAttributes(new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
		}

		// Completion releases the player before telling the observer, so the observer may start a
		// new play at once.
		mp.setOnCompletionListener(p -> {
			release(p);
			if (obsAfterCompletion != null)
				obsAfterCompletion.update(null, filePath);
		});
		mp.setOnErrorListener((p, what, extra) -> {
			Log.w(TAG, "播放" + filePath + "出错了：what=" + what + ", extra=" + extra);
			release(p);
			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// completion listener, and the observer is not notified.
			return true;
		});
		try
		{
			mp.setDataSource(filePath);
			mp.prepare();
			mp.start();
		}
		catch (Exception e)
		{
			// The player is released and the audio mode restored before the exception reaches the
			// caller.
			release(mp);
			throw e;
		}
	}

	/**
	 * 停止正在进行的播放（不通知观察者）。
	 */
	public void stop()
	{
		MediaPlayer mp = mediaPlayer;
		if (mp != null)
		{
			try
			{
				if (mp.isPlaying())
					mp.stop();
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			release(mp);
		}
	}

	private void release(MediaPlayer mp)
	{
		mp.release();
		// A late callback from an older player must not clear the field that now holds a newer
		// one.
		if (mediaPlayer == mp)
			mediaPlayer = null;
		if (audioModeEarPhoneEnable)
		{
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			am.setMode(audioModeBefore);
		}
	}
}
