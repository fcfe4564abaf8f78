package com.zk.rbchat.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selsatec.android.NotificationHelper;

/**
 * IM SDK的通知栏消息帮助类二次封装。
 *
 */
public class NotificationHelperEx {

    /**
     * <p>添加一个通知栏消息（手机状态栏）.</p>
     *
     * @param notificationId 该通知的ID号（用于区分不同的通知）
     * @param context 上下文对象
     * @param intent 通知触发时的动作
     * @param smallIconResId 通知栏小图标
     * @param contentTitle 通知标题
     * @param contentText 通知内容
     * @param tickerText 通知提示文本
     * @param autoCancel 是否自动删除
     * @param iconWithAppIcon 图标是否是app的icon
     */
    public static NotificationManager addNotificaction(int notificationId, Context context, Intent intent, int smallIconResId, String contentTitle, String contentText, String tickerText, boolean autoCancel, boolean iconWithAppIcon, boolean enableApp2AppBadgeFunction) {
        // The mute flag is the inverse of the app tone setting, which is stored per logged-in
        // user; when it is unset, sound stays on.
        return NotificationHelper.addNotificaction(notificationId, context, intent, smallIconResId, contentTitle, contentText, tickerText, autoCancel, iconWithAppIcon, !PreferencesToolkits.isAPPMsgToneOpen(context), enableApp2AppBadgeFunction);
    }

}
