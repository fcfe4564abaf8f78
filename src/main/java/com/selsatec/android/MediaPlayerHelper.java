/*
 * Plays raw sound resources through a lazily created singleton that keeps only the application
 * context, so it holds no activity. play creates a prepared player for each call and frees it when
 * playback completes, while createMediaPlayer hands ownership of the player to the caller.
 */
package com.selsatec.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 播放应用内置（res/raw）短音效的辅助类。
 */
public class MediaPlayerHelper
{
	private final static String TAG = "MediaPlayerHelper";

	private static MediaPlayerHelper instance = null;

	private final Context context;

	private MediaPlayerHelper(Context context)
	{
		this.context = context.getApplicationContext();
	}

	/**
	 * 单一实例（持有的是Application级的Context）。
	 */
	public static MediaPlayerHelper getInstance(Context context)
	{
		if (instance == null)
			instance = new MediaPlayerHelper(context);
		return instance;
	}

	/**
	 * 创建一个已准备好的播放器，由调用者负责启动、停止和释放它。
	 *
	 * @param rawResId res/raw中的音频资源id
	 * @return 无法创建时返回null
	 */
	public MediaPlayer createMediaPlayer(int rawResId)
	{
		return MediaPlayer.create(context, rawResId);
	}

	/**
	 * 播放一次音效，播放完毕后自动释放播放器。
	 *
	 * @param rawResId res/raw中的音频资源id
	 */
	public void play(int rawResId)
	{
		try
		{
			MediaPlayer mp = createMediaPlayer(rawResId);
			if (mp == null)
			{
				Log.w(TAG, "无法为资源" + rawResId + "创建播放器！");
				return;
			}
			// Releasing on completion frees each one-shot player, so repeated plays do not pile up
			// players.
			mp.setOnCompletionListener(MediaPlayer::release);
			mp.start();
		}
		catch (Exception e)
		{
			Log.w(TAG, "播放音效时出错了，" + e.getMessage(), e);
		}
	}
}
