/*
 * Abstract base that requests the group list from the server and hands the parsed groups to a
 * subclass through postData. execute calls doInBackground, which builds the request body with
 * GroupsProvider.getGroupsListFromServer and submits it through HttpUtil under the tag "list". The
 * success callback passes the response to onPostExecute for parsing.
 */
package com.zk.rbchat.network.http.async;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zk.bean.GroupEntityNew;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.util.ArrayList;

/**
 * 刷新群组列表的异步实现类。
 *
 */
public abstract class RefreshGroupsAsync {
    private static final String TAG = "RefreshRosterAsync";
    /**
     * Needed to build the request body through GroupsProvider.
     */
    private Context context;

    public RefreshGroupsAsync(Context context) {
        this.context = context;
    }

    public void execute() {
        doInBackground();
    }

    /**
     * Runs on the caller's thread and only submits the request; the varargs parameter is not read.
     */
    protected void doInBackground(String... params) {
        HttpUtil.queryGroupList(new Gson().toJson(GroupsProvider.getGroupsListFromServer(context)),
                "list", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String message, String data) {
                        onPostExecute(data);
                    }
                });
    }

    /**
     * The subclass receives the parsed list through postData before the group count is logged. A
     * null response skips postData and only logs an error.
     */
    protected void onPostExecute(String resultFromServer) {
        if (resultFromServer != null) {
            ArrayList<GroupEntityNew> currentServerGroups = HttpRestHelper.parseGetGroupsListFromServer(resultFromServer);
            postData(currentServerGroups);
            Log.d(TAG, "群组列表读取成功，共有群组数：" + currentServerGroups.size());
        } else {
            Log.e(TAG, "群组列表从服务端获取失败.");
        }
    }

    // 由子类处理从服务端读取到的群组列表
    protected abstract void postData(ArrayList<GroupEntityNew> currentServerFriends);
}
