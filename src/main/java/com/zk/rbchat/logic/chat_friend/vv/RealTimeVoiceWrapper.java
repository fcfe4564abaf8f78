/*
 * Drives the in-call bar on the chat screen. start shows the bar and runs a once-a-second timer
 * from a monotonic start time. The end button asks for confirmation, and stopNoConfirm hides the
 * bar, stops the timer and can tell the friend the call ended. Every method checks or sets the
 * talking flag, which lets ObserverFactory ignore a second incoming request through isTalking.
 */
package com.zk.rbchat.logic.chat_friend.vv;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.alert.AlertDialog;
import com.zk.rbchat.logic.chat_friend.utils.RealTimeVoiceMessageHelper;

/**
 * 好友聊天界面（chatting_list_view）中的实时语音聊天：聊天进行中时显示操作栏，
 * 栏中计时，点"结束"经确认后结束聊天并通知对方。
 */
public class RealTimeVoiceWrapper implements IRealTimeVoiceWrapper
{
    private final Activity activity;
    private final ViewGroup layoutOfRealTimeVoiceOpr;
    private final TextView viewTimer;
    /**
     * Bound to the main looper, so timer ticks update the view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean talking = false;
    private String friendUid = null;
    private long startTime = 0;

    // Updates the timer once a second while talking.
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            // Elapsed milliseconds divided by 1000 give whole seconds, so 75000 ms shows 01:15.
            // The task reposts itself until removeCallbacks stops it.
            viewTimer.setText(DateUtils.formatElapsedTime((SystemClock.elapsedRealtime() - startTime) / 1000));
            handler.postDelayed(this, 1000);
        }
    };

    public RealTimeVoiceWrapper(Activity activity)
    {
        this.activity = activity;
        // The views come from the activity's own layout, so the activity must already have content
        // that holds these ids.
        this.layoutOfRealTimeVoiceOpr = activity.findViewById(R.id.chatting_list_view_realtime_voice_opr_sublayout);
        this.viewTimer = activity.findViewById(R.id.chatting_list_view_realtime_voice_timerView);
        activity.findViewById(R.id.chatting_list_view_realtime_voice_endBtn).setOnClickListener(v -> stop());
    }

    @Override
    public ViewGroup getLayoutOfRealTimeVoiceOpr()
    {
        return layoutOfRealTimeVoiceOpr;
    }

    @Override
    public void start(boolean isRequester, String friendUid, int reserved)
    {
        this.friendUid = friendUid;
        this.talking = true;
        // elapsedRealtime isn't affected by wall-clock changes, so the timer stays right if the
        // device time is changed during a call.
        this.startTime = SystemClock.elapsedRealtime();
        layoutOfRealTimeVoiceOpr.setVisibility(View.VISIBLE);
        // Removing pending ticks first stops a repeated start from running two chains that would
        // tick twice a second.
        handler.removeCallbacks(timerTick);
        timerTick.run();
    }

    /**
     * 经用户确认后结束实时语音聊天并通知对方。
     */
    private void stop()
    {
        new AlertDialog.Builder(activity).setTitle(R.string.general_prompt)
                .setMessage(activity.getString(R.string.real_time_chat_end_chatting))
                .setPositiveButton(R.string.general_yes, (dialog, which) -> stopNoConfirm(true))
                .setNegativeButton(activity.getString(R.string.general_no), null).show();
    }

    @Override
    public void stopNoConfirm(boolean notifyFriend)
    {
        // The guard makes a second stop harmless and keeps a second end message from being sent.
        if(!talking)
            return;
        talking = false;
        handler.removeCallbacks(timerTick);
        layoutOfRealTimeVoiceOpr.setVisibility(View.GONE);
        if(notifyFriend)
        {
            // The uid is captured for the background task, which sends the end message off the
            // main thread.
            final String toUid = friendUid;
            new AsyncTask<Object, Integer, Integer>() {
                @Override
                protected Integer doInBackground(Object[] objects) {
                    return RealTimeVoiceMessageHelper.sendRealTimeVoice$EndChatting_from$a(activity, toUid);
                }
            }.execute();
        }
    }

    @Override
    public boolean isTalking()
    {
        return talking;
    }
}
