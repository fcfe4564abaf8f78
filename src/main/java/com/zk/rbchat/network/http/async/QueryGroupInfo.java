/*
 * Fetches a group's details for the local user and opens the group info screen with request code
 * 1007 while that user is still a member. execute stores gid, the user id and adminUid in fields,
 * sends the request, and the callback passes the response to onPostExecuteImpl. A reply showing
 * the user has left removes the group from the cached list. gotoWatchGroupInfo tries a supplied
 * entity first, then a network query, then the cached group, and finally a warning toast.
 */
package com.zk.rbchat.network.http.async;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.IntentFactory;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

public class QueryGroupInfo {

    private static final String TAG = QueryGroupInfo.class.getSimpleName();

    private String gid = null;
    private String myUserId = null;
    private String adminUid = null;
    private Context context;

    public QueryGroupInfo(final Activity context) {
        this.context = context;
    }

    public void execute(Object... params) {
        doInBackground(params);
    }

    /**
     * params must be three Strings in the order gid, myUserId, adminUid; adminUid is only passed
     * on to the info screen.
     */
    protected void doInBackground(Object... params) {
        gid = (String) params[0];
        myUserId = (String) params[1];
        adminUid = (String) params[2];

        String getGroupInfo = new Gson().toJson(HttpRestHelper.submitGetGroupInfoToServer(gid, myUserId));

        HttpUtil.queryGroupInfo(getGroupInfo, "Tag", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                onPostExecuteImpl(data);
            }
        });
    }

    protected void onPostExecuteImpl(Object o) {
        // Stays false unless the group parses and membership is confirmed. A null reply, an
        // unparsable reply and a non-member reply therefore all end in the dialog below.
        boolean ok = false;
        if (o != null) {
            final GroupEntityNew ge = HttpRestHelper.parseGetGroupInfoFromServer((String) o);
            if (ge != null) {
                if (ge.myselfIsInGroup()) {
                    ok = true;
                    Log.i(TAG, "【查询群信息】gid=" + this.gid + ", myUserId=" + this.myUserId
                            + " 【结果：YES-我在此群内】(尝试更新群列表缓存中的信息为最新）");
                    // The cache is updated before the screen opens, so the cached group matches
                    // what is displayed.
                    MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().updateGroup(ge);
                    ((Activity) context).startActivityForResult(IntentFactory.createGroupInfoIntent(context, ge, adminUid)
                            , 1007);
                } else {
                    Log.i(TAG, "【查询群信息】gid=" + this.gid + ", myUserId=" + this.myUserId
                            + " 【结果：NO-我已不在此群内！】(尝试清除群列表缓存中的记录）");
                    // Removing by the returned g_id drops the group from the cache even though
                    // nothing is shown for it.
                    MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().remove(ge.getG_id());
                }
            }
        }

        //* 进过处理后，还是没有成功
        if (!ok) {
            new AlertDialog.Builder(context).setTitle(R.string.general_tip)
                    .setMessage("没有查到该群信息，该群已解散或您已不在群内！")
                    .setNegativeButton(R.string.general_ok, null)
                    .show();
        }
    }

    public static void gotoWatchGroupInfo(Activity context, String gid, GroupEntity ge, String adminUid) {
        // 有详细信息，先显示，避免联网查询
        if (ge != null) {
            context.startActivityForResult(IntentFactory.createGroupInfoIntent(context, ge, adminUid)
                    , 1007);
        } else {
            // A network query needs both a live connection and a known local user; if either is
            // missing, control falls through to the cache block.
            if (ClientCoreSDK.getInstance().isConnectedToServer()) {
                RosterElementEntityNew currUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
                if (currUser != null) {
                    new QueryGroupInfo(context).execute(gid, currUser.getUser_uid(), adminUid);
                    return;
                }
            }
            {
                GroupsProvider gp = MyApplication.getInstance2().getIMClientManager().getGroupsProvider();
                if (gp != null) {
                    // Fallback: a cached group opens with the same request code 1007; otherwise a
                    // warning toast is shown.
                    GroupEntityNew cachedGroup = gp.getGroupInfoByGid(gid);
                    if (cachedGroup != null) {
                        context.startActivityForResult(IntentFactory.createGroupInfoIntent(context, cachedGroup, adminUid)
                                , 1007);
                        return;
                    }
                }
                WidgetUtils.showToastLong(context, context.getResources().getString(R.string.chat_message_send_error), WidgetUtils.ToastType.WARN);
            }
        }
    }
}
