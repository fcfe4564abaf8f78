/*
 * Fetches the local user's offline add-friend and join-group requests and shows them as one merged
 * alarm on the "messages" tab, then sets the friend-request badge count. The first returned entry
 * supplies the nickname, id and timestamp for the alarm. calculateUnreadFriendReqCount sets the
 * unread count by comparing each entry's timestamp with the last-read timestamp kept in
 * preferences. queryOfflineBeAddFriendsReq is a separate static helper that returns the
 * DataFromClient built by HttpRestHelper for the local uid; execute does not use it.
 */
package com.zk.rbchat.network.http.async;

import android.content.Context;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromClient;
import com.google.gson.Gson;
import com.zk.bean.AddFriendBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.util.ArrayList;

/**
 * 此类通过http请求从服务器端获取离线<b>加好友请求</b>内容，拿到该内容后会即时显示到“消息”界面上。
 *
 */
public class QueryOfflineFriendsReqAsync {
    private static final String TAG = "QueryOfflineFriendsReqAsync";

    /**
     * Used to reach the IM client manager when building the request and when adding the alarm.
     */
    private Context context;

    public QueryOfflineFriendsReqAsync(Context context) {
        this.context = context;
    }

    public void execute() {
        doInBackground();
    }

    /**
     * Requires local user info to be present, because its uid is read without a null check. The
     * request is posted under the tag "list", and only success results are handled.
     */
    protected void doInBackground() {
        RosterElementEntityNew localUserInfo = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
        HttpUtil.getFriendList(new Gson().toJson(HttpRestHelper.submitGetOfflineAddFriendsReqToServers(localUserInfo.getUser_uid())),
                "list", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String message, String data) {
                        onPostExecute(data);
                    }
                });
    }

    /**
     * A null response logs an error. A null parse result or an empty list does nothing, so the
     * alarm and badge stay as they were.
     */
    protected void onPostExecute(String resultFromServer) {
        if (resultFromServer != null) {
            ArrayList<AddFriendBean> objects = HttpRestHelper.parseGetOfflineAddFriendsReqFromServer(resultFromServer);
            // 服务端返回的结果解析成功
            if (objects != null) {
                if (objects.size() > 0) {
                    Log.d(TAG, "离线好友请求读取成功，共有请求数：" + objects.size());
                    // 以第一条请求的信息作为提示内容
                    AddFriendBean temp = objects.get(0);
                    // These defaults of empty strings and 0 are what the alarm receives when the
                    // first entry has neither a friends part nor a groups part.
                    String nickname="";
                    String friend_user_uid="";
                    long history_time=0L;
                    // For a person's request, the friend's Ex10 field is parsed as the request
                    // timestamp.
                    if (temp.getFriends()!=null){
                         nickname = temp.getFriends().getNickname();
                         friend_user_uid = temp.getFriends().getUser_uid();
                         history_time = CommonUtils.getLongValue(temp.getFriends().getEx10());
                    }
                    // This is checked after the friends part, so if an entry has both parts, the
                    // group's name, group id and beTimestamp replace the friend's values.
                    if (temp.getGroups()!=null){
                         nickname = temp.getGroups().getGroup().getG_name();
                         friend_user_uid =temp.getGroups().getGroup().getG_id();
                         history_time = CommonUtils.getLongValue(temp.getGroups().getBeTimestamp());
                    }
                    // 本次对应可能为一次加好友请求，也可能是多次累加而来，需要都单独计数一遍
                    int unreadCount = calculateUnreadFriendReqCount(objects);

                    // 注入到“消息”Tab上即时显示出来
                    MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider()
                            .addAddFriendReqMergeAlarm(friend_user_uid, nickname, history_time, unreadCount,true,false);
                    // ** 同时，更新左侧菜单上好友图标的角标
                    MyApplication.getInstance2().getIMClientManager().getFriendsReqProvider().setUnreadCount(unreadCount,true);
                }
            }
        } else {
            Log.e(TAG, "离线好友请求从服务端获取失败.");
        }
    }


    /**
     * 本次对应可能为一次加好友请求，也可能是多次累加而来，所以此处需要拿到MQ中拿取的历史离线加好友请求记录，并对用户还没阅读的部分进行进行计数统计
     */
    public static int calculateUnreadFriendReqCount(ArrayList<AddFriendBean> allOfflineFriendsReq) {
        // Start time used only to report elapsed milliseconds in the log line below.
        long start = System.currentTimeMillis();
        // Stays 0 when a last-read timestamp exists but no entry is newer than it.
        int toReturn = 0;
        // 从“首选项”中获得本地记录的"用户阅读过的最后一次好友请求"时间戳
        long hasReadLatestOfflineAddFriendReqTimestamp = PreferencesToolkits.getHasReadLatestFriendReqTimestamp(MyApplication.getInstance2());
        // 如果本地还没有记录过“用户阅读过的最后一次好友请求”的时间戳，则认为本地没有阅读过任何好友请求数据，本次服务端返回的所有好友请求均为“未读”
        if (hasReadLatestOfflineAddFriendReqTimestamp > 0) {
            // 那就遍历服务端返回的所有离线好友请求记录
            for (AddFriendBean dto : allOfflineFriendsReq) {
                // Each entry's timestamp is resolved the same way as for the alarm, with the group
                // part taking precedence, and it defaults to 0 when missing or unparseable.
                long history_time = 0L;
                if (dto.getFriends() != null) {
                    history_time = CommonUtils.getLongValue(dto.getFriends().getEx10(), 0L);
                }
                if (dto.getGroups() != null) {
                    history_time = CommonUtils.getLongValue(dto.getGroups().getBeTimestamp(), 0L);
                }
                // 要排除无效请求，这里才能正确统计
                if (history_time > 0) {
                    // 好友请求的时间戳比“用户阅读过的最后一次好友请求”的时间戳晚，则认为是“未读”
                    if (history_time > hasReadLatestOfflineAddFriendReqTimestamp) {
                        // Worked example: with a last-read timestamp of 1000 and entry timestamps
                        // 1500, 0, 1200, 900, 1300, the result is 2. The 0 is skipped without
                        // stopping the loop, and the loop stops at 900, so 1300 is never counted.
                        toReturn++;
                    }
                    // 否则就认为是“已读了”，且因为数据是按“离线生成顺序（时间顺序）”排列的，所以就不用再查下去了，直接循环就可以停止了
                    else {
                        // Stopping here assumes that no entry after the first read one is newer
                        // than the last-read timestamp. If that order does not hold, later unread
                        // entries are missed.
                        break;
                    }
                }
            }
        }
        // 如果没有读取过历史好友请求，则本次云端取回的所有记录都认为是“未读”的
        else {
            // 未读数即为服务端取回的离线请求记录总数
            toReturn = allOfflineFriendsReq.size();
        }
        // The count logged here is the value used for both the merged alarm and the friend-request
        // badge.
        Log.i(TAG, "计算出的本次\"未读\"加好友请求总数是 "+toReturn+"，总耗时"+(System.currentTimeMillis() - start)+"ms !");
        return toReturn;
    }

    /**
     * 向服务端请求获得最新的服务端保存的离线好友请求。
     */
    public static DataFromClient queryOfflineBeAddFriendsReq(Context context) {
        RosterElementEntityNew localUserInfo = MyApplication.getInstance(context).getIMClientManager()
                .getLocalUserInfo();
        // Builds its request from the same local uid as doInBackground, but through
        // submitGetOfflineAddFriendsReqToServer, and returns the DataFromClient unchanged.
        DataFromClient response = HttpRestHelper.submitGetOfflineAddFriendsReqToServer(localUserInfo.getUser_uid());
        return response;
    }
}
