/*
 * Posts a status-bar notification in one call. It makes sure a channel matching the mute and badge
 * choices exists, wraps the intent in a pending intent keyed by the notification id, builds the
 * notification with NotificationCompat and shows it.
 */
package com.selsatec.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 手机状态栏通知的辅助类。
 */
public class NotificationHelper
{
	/**
	 * 添加（或用同一id替换）一个状态栏通知。
	 *
	 * @param notificationId 通知id，相同id的通知会被替换
	 * @param context 上下文
	 * @param intent 点击通知时启动的Activity
	 * @param smallIconResId 状态栏小图标
	 * @param contentTitle 标题
	 * @param contentText 内容
	 * @param tickerText 通知到达时的提示文本
	 * @param autoCancel {@code true}表示点击后自动清除
	 * @param iconWithAppIcon {@code true}表示以应用图标作为通知的大图标
	 * @param mute {@code true}表示静音（无提示音和振动）
	 * @param enableBadge {@code true}表示允许在桌面图标上显示角标
	 * @return 系统的通知管理器
	 */
	public static NotificationManager addNotificaction(int notificationId, Context context, Intent intent
			, int smallIconResId, String contentTitle, String contentText, String tickerText
			, boolean autoCancel, boolean iconWithAppIcon, boolean mute, boolean enableBadge)
	{
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// 静音和角标属于通知渠道的属性，按组合分别使用不同的渠道
		String channelId = "notify_" + (mute ? "mute" : "sound") + (enableBadge ? "_badge" : "");
		// A channel is created only when none with this id exists yet, since the system keeps a
		// channel's first sound and importance settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(channelId) == null)
		{
			NotificationChannel channel = new NotificationChannel(channelId, channelId
					, mute ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT);
			channel.setShowBadge(enableBadge);
			if (mute)
			{
				channel.setSound(null, null);
				channel.enableVibration(false);
			}
			nm.createNotificationChannel(channel);
		}

		// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
		// request code. FLAG_IMMUTABLE is added on API 23 and above.
		int piFlags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			piFlags |= PendingIntent.FLAG_IMMUTABLE;
		// Using the notification id as the request code keeps the pending intents of different
		// notifications apart.
		PendingIntent pi = PendingIntent.getActivity(context, notificationId, intent, piFlags);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
				.setSmallIcon(smallIconResId)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setTicker(tickerText)
				.setAutoCancel(autoCancel)
				.setContentIntent(pi)
				.setWhen(System.currentTimeMillis());
		// setSilent suppresses sound and vibration on older systems too, where channels do not
		// exist.
		if (mute)
			builder.setSilent(true);
		else
			builder.setDefaults(Notification.DEFAULT_ALL);
		if (enableBadge)
			builder.setNumber(1);
		if (iconWithAppIcon)
		{
			Drawable appIcon = context.getApplicationInfo().loadIcon(context.getPackageManager());
			// Only an app icon backed by a bitmap becomes the large icon; other icon types are
			// skipped, and the notification shows without one.
			if (appIcon instanceof BitmapDrawable)
			{
				Bitmap b = ((BitmapDrawable) appIcon).getBitmap();
				builder.setLargeIcon(b);
			}
		}

		nm.notify(notificationId, builder.build());
		return nm;
	}
}
