/*
 * Sends whisper and message-revoke requests without waiting for them. Each runs the MessageHelper
 * or GMessageHelper call inside an AsyncTask's doInBackground, so the calling thread is not held
 * up. The returned code reaches onPostExecute, which does nothing with it, so callers receive no
 * result.
 */
package com.zk.rbchat.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;

public class SendUtils {

    public static void sendWhisper(Activity context,String toUserId,String fbId){
        new AsyncTask<Object, Integer, Integer>()
        {
            @Override
            protected Integer doInBackground(Object... params)
            {
                // Runs on the AsyncTask worker thread; the code is only passed through to
                // onPostExecute.
                int code= MessageHelper.sendWhisperRequest$Accept_to$a(context, toUserId, fbId);
                return code;
            }

            @Override
            protected void onPostExecute(Integer returnValue)
            {
            }
        }.execute();
    }

    /**
     * Same pattern as sendWhisper, forwarding both ids to the friend revoke request.
     */
    public static void sendFriendRevoke(Activity context,String toUserId,String userId){
        new AsyncTask<Object, Integer, Integer>()
        {
            @Override
            protected Integer doInBackground(Object... params)
            {
                int code=MessageHelper.sendRevokeRequest$Accept_to$a(context, toUserId, userId);
                return code;
            }

            @Override
            protected void onPostExecute(Integer returnValue)
            {
            }
        }.execute();
    }

    public static void sendGroupRevoke(Activity context,String gid,String tuId){
        new AsyncTask<Object, Integer, Integer>()
        {
            @Override
            protected Integer doInBackground(Object... params)
            {
                int code = GMessageHelper.sendRevokeRequest$Accept_to$a(context, gid);//群消息撤回
                return code;
            }

            @Override
            protected void onPostExecute(Integer returnValue)
            {
            }
        }.execute();
    }
}
