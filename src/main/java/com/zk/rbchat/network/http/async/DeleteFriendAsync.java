/*
 * Removes a friend: it sends a delete request for the local user and the chosen friend, then, from
 * the success callback, clears that friend's chat alarm, drops the friend from the cached roster,
 * shows a toast and starts the main screen. execute runs doInBackground on the caller's thread,
 * and the later steps run from the HttpCallback, so the friend is kept in a field between the two.
 */
package com.zk.rbchat.network.http.async;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.FriendsListProvider;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.text.MessageFormat;

public class DeleteFriendAsync {

    private static final String TAG = DeleteFriendAsync.class.getSimpleName();

    /**
     * Set by doInBackground and read by onPostExecute. It is null until execute is called, so
     * onPostExecute depends on doInBackground having run first.
     */
    private RosterElementEntity selectedFriend = null;
    private final Context context;

    public DeleteFriendAsync(Context context) {
        this.context = context;
    }

    public void execute(RosterElementEntity selectedFriend) {
        doInBackground(selectedFriend);
    }

    protected void doInBackground(RosterElementEntity selectedFriend) {
        this.selectedFriend = selectedFriend;
        String deleteFriend = new Gson().toJson(HttpRestHelper.submitDeleteFriendToServer(
                MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getUser_uid(),
                this.selectedFriend.getUser_uid()));

        // The JSON built above is the request body; the local cleanup starts only when onSuccess
        // hands over the response data.
        HttpUtil.deleteFriend(deleteFriend, "delFreind", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                onPostExecute(data);
            }
        });
    }

    protected void onPostExecute(String resp) {
        // Any exception thrown during cleanup is logged as a warning, and every step after it,
        // including the navigation, is skipped.
        try {
            // 4 = alarm type of a friend chat
            int itemIndex = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().getAlarmIndex(
                    4, selectedFriend.getUser_uid());
            MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().removeAlarm(context, itemIndex, true, true, true);

            final FriendsListProvider rfa_local =  MyApplication.getInstance(context).getIMClientManager()
                    .getFriendsListProvider();
            if (rfa_local != null) {
                // The success toast appears only when the roster held this uid and remove returns
                // true.
                if(rfa_local.remove(selectedFriend.getUser_uid())) {
                    WidgetUtils.showToast(context, MessageFormat.format(
                            context.getString(R.string.roster_list_delete_return_success)
                            , selectedFriend.getNickNameWithRemark()), WidgetUtils.ToastType.OK);
                }
            }
            // Starts the activity that answers the action formed from the package name plus
            // ".main", even when the roster had no entry to remove.
            Intent intent = new Intent(context.getPackageName() + ".main");
            context.startActivity(intent);

        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }
}
