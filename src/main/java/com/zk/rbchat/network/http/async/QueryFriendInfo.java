/*
 * Looks up one user's profile on the server by mail or uid and shows it, or shows a not-found
 * dialog. execute stores the positional arguments in fields and sends the request, and the
 * HttpCallback passes the response data to onPostExecuteImpl. That method reads the same fields to
 * decide what to refresh and which dialog to show. A parsed profile refreshes either the roster
 * entry or the add-friend alarm, then opens the friend info screen. gotoWatchUserInfo chooses
 * between the local profile screen, data already in hand, a network query and the cached roster.
 */
package com.zk.rbchat.network.http.async;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.cache.FriendsListProvider;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.UserActivity;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.IntentFactory;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

public class QueryFriendInfo {

    /**
     * These are filled from execute's arguments and read again when the reply arrives; useMail
     * also selects the failure dialog.
     */
    private boolean useMail = false;
    private String mailOfFriend = null;
    private String uidOfFriend = null;
    /**
     * Stays empty unless a fourth argument is passed.
     */
    private String gid = "";
    private Context context;

    public QueryFriendInfo(final Activity context) {
        this.context = context;
    }

    public void execute(Object... params) {
        doInBackground(params);
    }

    /**
     * Expects params in the order Boolean useMail, String mail, String uid, then an optional
     * String gid. Fewer than three elements or other types throw from the array access or the
     * cast.
     */
    protected void doInBackground(Object... params) {
        useMail = (Boolean) params[0];
        mailOfFriend = (String) params[1];
        uidOfFriend = (String) params[2];
        if (params.length == 4) {
            gid = (String) params[3];
        }
        String getFriendInfo = new Gson().toJson(
                HttpRestHelper.submitGetFriendInfoToServer(useMail, mailOfFriend, uidOfFriend, gid));

        HttpUtil.getFriendDetail(getFriendInfo, "f", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                onPostExecuteImpl(data);
            }
        });
    }

    protected void onPostExecuteImpl(Object o) {
        if (o != null) {
            // A null parse result falls through to the same not-found handling as a null response.
            final RosterElementEntityNew reen = HttpRestHelper.parseGetFriendInfoFromServer((String) o);
            if (reen != null) {
                FriendsListProvider flp = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider();
                // A known friend gets the cached entry replaced with the fresh data. Anyone else
                // only has a matching add-friend alarm updated with the new nickname and avatar.
                if (flp != null && flp.isUserInRoster2(reen.getUser_uid()))
                    flp.putFriend(reen);
                else {
                    AlarmsProvider akp = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
                    // 8 = alarm type of an add-friend request
                    if (akp != null)
                        akp.updateAlarmTitleAndExtra1(8, reen.getUser_uid()
                                , reen.getNickname(), reen.getUserAvatarFileName(), true);
                }

                if (context != null)
                    context.startActivity(IntentFactory.createFriendInfoIntent(context, reen));
                return;
            }
        }

        // 查询失败处理（没有查询到该用户的朋友信息）
        if (context != null) {
            // A mail lookup offers an invite action that carries mailOfFriend; a uid lookup shows
            // only a tip with an OK button.
            if (useMail == true) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.sns_find_firend_form_mail_not_exist)
                        .setMessage(R.string.sns_find_firend_form_mail_not_exist_tip)
                        .setPositiveButton(R.string.sns_find_firend_form_invite_uid
                                , (dialog, which) -> context.startActivity(IntentFactory.createInviteFriendIntent((Activity) context, mailOfFriend)))
                        .setNegativeButton(R.string.general_back, null)
                        .show();
            } else {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.general_tip)
                        .setMessage(R.string.sns_find_firend_form_uid_not_exist_tip)
                        .setNegativeButton(R.string.general_ok, null)
                        .show();
            }
        }
    }

    /**
     * For the local user's own uid, opens UserActivity with request code 1. For anyone else, a
     * supplied reen skips the network, and a live connection starts a uid query with useMail false
     * and no mail. With no connection, it tries the roster cache before showing a warning toast.
     */
    public static void gotoWatchUserInfo(Activity context, String uid, RosterElementEntityNew reen, String gid) {
        if (MyApplication.getInstance2().getIMClientManager().isLocalUser(uid)) {
            context.startActivityForResult(new Intent(context, UserActivity.class), 1);
        } else {
            // 有详细信息，先直接跳过，避免联网查询
            if (reen != null) {
                context.startActivity(IntentFactory.createFriendInfoIntent(context, reen));
            } else {
                if (ClientCoreSDK.getInstance().isConnectedToServer()) {
                    new QueryFriendInfo(context).execute(false, null, uid, gid);
                } else {
                    // With no connection, only roster friends that have cached details can be
                    // shown.
                    FriendsListProvider flp = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider();
                    if (flp.isUserInRoster2(uid)) {
                        reen = flp.getFriendInfoByUid2(uid);
                        if (reen != null) {
                            context.startActivity(IntentFactory.createFriendInfoIntent(context, reen));
                            return;
                        }
                    }
                    WidgetUtils.showToastLong(context, context.getResources().getString(R.string.chat_message_send_error), WidgetUtils.ToastType.WARN);
                }
            }
        }
    }
}
