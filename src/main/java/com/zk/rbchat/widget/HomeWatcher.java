/*
 * Registers a receiver for the system dialog close broadcast while watching, and reads its reason
 * extra to tell a Home press from a recent apps press. The receiver exists only between startWatch
 * and stopWatch on the same instance. The listener is read each time a broadcast arrives, so it
 * may be set or replaced at any time.
 */
package com.zk.rbchat.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * 监听Home键：系统在用户按Home键（或打开最近任务）要收起系统对话框时发出
 * {@link Intent#ACTION_CLOSE_SYSTEM_DIALOGS}广播，其"reason"说明原因。
 * 在{@link #startWatch()}与{@link #stopWatch()}之间，短按Home通知
 * {@link OnHomePressedListener#onHomePressed()}，长按Home（最近任务）通知
 * {@link OnHomePressedListener#onHomeLongPressed()}。
 */
public class HomeWatcher {
    private static final String TAG = "HomeWatcher";

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    /**
     * Home键的回调。
     */
    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context mContext;
    private final IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerReceiver mReceiver;

    public HomeWatcher(Context context) {
        mContext = context;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    /**
     * 开始监听（重复调用时只注册一次）。
     */
    public void startWatch() {
        if (mReceiver == null) {
            mReceiver = new InnerReceiver();
            // Registered on the context given to the constructor; stopWatch unregisters it from
            // that same context.
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    /**
     * 停止监听（未开始时什么也不做）。
     */
    public void stopWatch() {
        if (mReceiver != null) {
            try {
                // An IllegalArgumentException here means the receiver was not registered with this
                // context. It is logged, and the receiver is dropped anyway.
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, e);
            }
            mReceiver = null;
        }
    }

    private class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                return;
            }
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Broadcasts without a reason, or that arrive while no listener is set, are dropped.
            if (reason == null || mListener == null) {
                return;
            }
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                mListener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                mListener.onHomeLongPressed();
            }
        }
    }
}
