/*
 * Builds intents for jumping to the home screen and for two viewer activities that are started by
 * class name. Each public viewer method funnels into createViewerIntent, which always sets the
 * same seven extras, so the receiving activity can read every key even when the short overloads
 * pass null for the chat-message fields. The data type extra tells the viewer whether the source
 * string is a file path or a URL, and only the URL variants fill in the save directory.
 */
package com.selsatec.android;

import android.content.Context;
import android.content.Intent;

/**
 * 框架层通用界面的Intent构造工厂：回到桌面、图片查看、短视频播放。
 * <p>
 * 图片查看界面（{@link #IMAGE_VIEW_ACTIVITY}）和短视频播放界面（{@link #SHORT_VIDEO_PLAYER_ACTIVITY}）
 * 按类名启动，它们从Intent中按本类的EXTRA_*键读取参数。
 */
public class IntentFactory
{
	/** 图片查看界面的类名 */
	public final static String IMAGE_VIEW_ACTIVITY = "com.selsatec.android.widget.ImageViewActivity";
	/** 短视频播放界面的类名 */
	public final static String SHORT_VIDEO_PLAYER_ACTIVITY = "com.selsatec.android.widget.ShortVideoPlayerActivity";

	/** 数据来源：{@link #DATA_TYPE_FILE}表示本地文件，{@link #DATA_TYPE_URL}表示网络地址（int） */
	public final static String EXTRA_DATA_TYPE = "__dataType__";
	/** 本地文件的完整路径，或网络地址（String） */
	public final static String EXTRA_DATA_SRC = "__dataSrc__";
	/** 从网络加载时，下载后保存到的本地目录（String） */
	public final static String EXTRA_SAVE_DIR = "__saveDir__";
	/** 该内容在来源列表中的位置（String，可为null） */
	public final static String EXTRA_POSITION = "__position__";
	/** 是否为阅后即焚内容："1"是、"0"否（String，可为null） */
	public final static String EXTRA_WHISPER = "__whisper__";
	/** 发送者uid（String，可为null） */
	public final static String EXTRA_SENDER_ID = "__senderId__";
	/** 所属消息的指纹码（String，可为null） */
	public final static String EXTRA_FINGER_PRINT = "__fingerPrint__";

	/** 数据来源：本地文件 */
	public final static int DATA_TYPE_FILE = 0;
	/** 数据来源：网络地址 */
	public final static int DATA_TYPE_URL = 1;

	/**
	 * 回到系统桌面的Intent（效果同按下Home键）。
	 */
	public static Intent createPrssedHomeKeyIntent()
	{
		// ACTION_MAIN with CATEGORY_HOME resolves to the launcher, and NEW_TASK lets it be started
		// from a context that is not an activity.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * 查看本地图片文件。
	 */
	public static Intent createImageViewActivityIntent_fromFile(Context context, String filePath)
	{
		// Leaves all message fields null, so the viewer reads them as absent string extras.
		return createImageViewActivityIntent_fromFile(context, filePath, null, null, null, null);
	}

	/**
	 * 查看本地图片文件（来自聊天消息）。
	 *
	 * @param position 消息在列表中的位置
	 * @param whisper "1"表示阅后即焚消息，"0"表示普通消息
	 * @param senderId 消息发送者uid
	 * @param fingerPrint 消息指纹码
	 */
	public static Intent createImageViewActivityIntent_fromFile(Context context, String filePath
			, String position, String whisper, String senderId, String fingerPrint)
	{
		// File sources have no save directory, so null is stored under that key.
		return createViewerIntent(context, IMAGE_VIEW_ACTIVITY, DATA_TYPE_FILE, filePath, null
				, position, whisper, senderId, fingerPrint);
	}

	/**
	 * 查看网络图片，下载后保存到saveDir目录。
	 */
	public static Intent createImageViewActivityIntent_fromUrl(Context context, String url, String saveDir)
	{
		return createImageViewActivityIntent_fromUrl(context, url, saveDir, null, null, null, null);
	}

	/**
	 * 查看网络图片（来自聊天消息），下载后保存到saveDir目录。
	 *
	 * @see #createImageViewActivityIntent_fromFile(Context, String, String, String, String, String)
	 */
	public static Intent createImageViewActivityIntent_fromUrl(Context context, String url, String saveDir
			, String position, String whisper, String senderId, String fingerPrint)
	{
		return createViewerIntent(context, IMAGE_VIEW_ACTIVITY, DATA_TYPE_URL, url, saveDir
				, position, whisper, senderId, fingerPrint);
	}

	/**
	 * 播放本地短视频文件。
	 */
	public static Intent createShortVideoPlayerActivityIntent_fromFile(Context context, String filePath)
	{
		return createShortVideoPlayerActivityIntent_fromFile(context, filePath, null, null, null, null);
	}

	/**
	 * 播放本地短视频文件（来自聊天消息）。
	 *
	 * @see #createImageViewActivityIntent_fromFile(Context, String, String, String, String, String)
	 */
	public static Intent createShortVideoPlayerActivityIntent_fromFile(Context context, String filePath
			, String position, String whisper, String senderId, String fingerPrint)
	{
		// This carries the same extras as the image case and only the target class differs, so
		// both viewers share one set of keys.
		return createViewerIntent(context, SHORT_VIDEO_PLAYER_ACTIVITY, DATA_TYPE_FILE, filePath, null
				, position, whisper, senderId, fingerPrint);
	}

	/**
	 * 播放网络短视频，下载后保存到saveDir目录。
	 */
	public static Intent createShortVideoPlayerActivityIntent_fromUrl(Context context, String url, String saveDir)
	{
		return createShortVideoPlayerActivityIntent_fromUrl(context, url, saveDir, null, null, null, null);
	}

	/**
	 * 播放网络短视频（来自聊天消息），下载后保存到saveDir目录。
	 *
	 * @see #createImageViewActivityIntent_fromFile(Context, String, String, String, String, String)
	 */
	public static Intent createShortVideoPlayerActivityIntent_fromUrl(Context context, String url, String saveDir
			, String position, String whisper, String senderId, String fingerPrint)
	{
		return createViewerIntent(context, SHORT_VIDEO_PLAYER_ACTIVITY, DATA_TYPE_URL, url, saveDir
				, position, whisper, senderId, fingerPrint);
	}

	private static Intent createViewerIntent(Context context, String activityClassName, int dataType
			, String dataSrc, String saveDir, String position, String whisper, String senderId, String fingerPrint)
	{
		Intent intent = new Intent();
		// The activity is targeted by a name string, so the viewer class is not referenced here;
		// if no declared activity has that name, starting the intent throws
		// ActivityNotFoundException.
		intent.setClassName(context, activityClassName);
		// The data type is stored as an int, so the receiver must read it with getIntExtra, while
		// every other extra is a string.
		intent.putExtra(EXTRA_DATA_TYPE, dataType);
		intent.putExtra(EXTRA_DATA_SRC, dataSrc);
		intent.putExtra(EXTRA_SAVE_DIR, saveDir);
		intent.putExtra(EXTRA_POSITION, position);
		intent.putExtra(EXTRA_WHISPER, whisper);
		intent.putExtra(EXTRA_SENDER_ID, senderId);
		intent.putExtra(EXTRA_FINGER_PRINT, fingerPrint);
		return intent;
	}
}
