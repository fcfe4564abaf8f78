/*
 * Sends call-signalling messages off the main thread. Each method starts a one-shot AsyncTask
 * whose doInBackground calls a MessageHelper or GMessageHelper send method and returns its code.
 * onPostExecute ignores that code, so callers get neither a result nor an error. Tasks go through
 * execute, which runs them on AsyncTask's default executor.
 */
package com.zk.rbchat.fresh.agora;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;

public class SendCallMessageUtil {

    /**
     * The token argument is passed through as given; multiVideo supplies the whole CallBean JSON
     * here.
     */
    public static void sendRequest(Context context, String to_user_id, String token) {
        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object[] objects) {
                return MessageHelper.sendVideoAndVoiceRequest$Requestting_from$a(context, to_user_id, token);
            }

            @Override
            protected void onPostExecute(Integer code) {
            }
        }.execute();
    }

    /**
     * Passes the user and room to sendVideoAndVoiceRequest$Abort_from$a.
     */
    public static void sendHangup(Context context, String to_user_id, String room) {
        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object[] objects) {
                return MessageHelper.sendVideoAndVoiceRequest$Abort_from$a(context, to_user_id, room);
            }

            @Override
            protected void onPostExecute(Integer code) {
            }
        }.execute();
    }

    /**
     * Passes the user and room to sendVideoAndVoiceRequest$Accept_to$a.
     */
    public static void sendBusy(Context context, String to_user_id, String room) {
        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object[] objects) {
                return MessageHelper.sendVideoAndVoiceRequest$Accept_to$a(context, to_user_id, room);
            }

            @Override
            protected void onPostExecute(Integer code) {
            }
        }.execute();
    }

    /**
     * The only sender here that goes through GMessageHelper, and the only one that takes an
     * Activity.
     */
    public static void sendGroupVideo(Activity context, String to_user_id, String room) {
        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object[] objects) {
                return GMessageHelper.sendRevokeRequest$Accept_to$a(context, to_user_id);
            }

            @Override
            protected void onPostExecute(Integer code) {
            }
        }.execute();
    }
}
