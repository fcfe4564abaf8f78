/*
 * Backs a join-group screen with three separate request flows: fetching a group's details,
 * fetching the details of the user who shared it, and submitting the join. Each flow builds a
 * request object with HttpRestHelper, serializes it with Gson and sends it through HttpUtil. On
 * success it wraps the returned object string in a successful DataFromServer and posts it to that
 * flow's own LiveData. Each flow also has its own AtomicInteger counter, so a second call is
 * ignored while one is in flight. The two fetch flows reset their counter in onFinish.
 */
package com.zk.rbchat.logic.sns_group.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class JoinGroupViewModel extends ViewModel {
    private final static String TAG = JoinGroupViewModel.class.getSimpleName();

    /**
     * 群基本信息数据LiveData
     */
    private MutableLiveData<DataFromServer> groupInfoLiveData = null;
    /**
     * 群基本信息数据loading时的单例锁，如果此值>0则表明正在loading
     */
    private final AtomicInteger loadingGroupInfoCount = new AtomicInteger(0);

    /**
     * 好友基本信息数据LiveData
     */
    private MutableLiveData<DataFromServer> sharedByUserInfoLiveData = null;
    /**
     * 好友基本信息数据loading时的单例锁，如果此值>0则表明正在loading
     */
    private final AtomicInteger loadingSharedByUserInfoCount = new AtomicInteger(0);

    /**
     * 用户加入群组提交操作LiveData
     */
    private MutableLiveData<DataFromServer> joinGroupSubmitLiveData = null;
    /**
     * 用户加入群组提交操作loading时的单例锁，如果此值>0则表明正在loading
     */
    private final AtomicInteger joinGroupSubmitCount = new AtomicInteger(0);

    public JoinGroupViewModel() {
        // 初始化相关逻辑变量
        initLiveData();
    }

    /**
     * 初始化相关逻辑变量。
     */
    private void initLiveData() {
        Log.i(TAG, "@@@@【"+TAG+"】initLiveData被调用了！");
        // Each LiveData is created once here from the constructor, so the getters never return
        // null for a constructed instance.
        if(groupInfoLiveData == null) {
            groupInfoLiveData = new MutableLiveData<>();
        }
        if(sharedByUserInfoLiveData == null) {
            sharedByUserInfoLiveData = new MutableLiveData<>();
        }
        if(joinGroupSubmitLiveData == null) {
            joinGroupSubmitLiveData = new MutableLiveData<>();
        }
    }

    /**
     * 加载群组的基本信息数据。
     * @param groupId 群id
     */
    public void loadGroupInfo(final String groupId) {
        Log.i(TAG, "@@@@【"+TAG+"】loadGroupInfo。。。。");
        // Returns without sending while an earlier group-info request has not reached onFinish.
        // That request's result still arrives on the same LiveData.
        if(loadingGroupInfoCount.get() > 0)
            return;
        loadingGroupInfoCount.incrementAndGet();

        HttpUtil.queryGroupInfo(new Gson().toJson(HttpRestHelper.submitGetGroupInfoToServer(groupId,null)), "Tag", new HttpCallback() {
            @Override
            public void onSuccess(int code, String response, String objectStr) {
                // Only objectStr is kept and code and response are not read, so the posted result
                // is always marked successful.
                DataFromServer d = new DataFromServer();
                d.setReturnValue(objectStr);
                d.setSuccess(true);
                if (groupInfoLiveData != null) {
                    groupInfoLiveData.postValue(d);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Releases the guard taken in loadGroupInfo; without it every later call would
                // return early.
                loadingGroupInfoCount.decrementAndGet();
            }
        });
    }

    public void loadSharedByUserInfo(final String userId) {
        Log.i(TAG, "@@@@【"+TAG+"】loadSharedByUserInfo。。。。");
        if(loadingSharedByUserInfoCount.get() > 0)
            return;
        loadingSharedByUserInfoCount.incrementAndGet();

        // Requests the user's details with false, null and an empty string as the helper's other
        // arguments, and handles the reply like the group-info one.
        HttpUtil.getFriendDetail(new Gson().toJson(HttpRestHelper.submitGetFriendInfoToServer(false,null,userId,"")), "friend", new HttpCallback() {
            @Override
            public void onSuccess(int code, String response, String objectStr) {
                DataFromServer d = new DataFromServer();
                d.setSuccess(true);
                d.setReturnValue(objectStr);
                if (sharedByUserInfoLiveData != null) {
                    sharedByUserInfoLiveData.postValue(d);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingSharedByUserInfoCount.decrementAndGet();
            }
        });
    }

    public void submitJoinGroup(final String groupId, final String grName, final String desc) {
        Log.i(TAG, "@@@@【"+TAG+"】submitJoinGroup。。。。");
        if(joinGroupSubmitCount.get() > 0)
            return;
        joinGroupSubmitCount.incrementAndGet();

        // Captures the start time before the request so that the log in onSuccess reports the full
        // round trip.
        final long startTime = System.currentTimeMillis();
        joinGroupSubmitCount.decrementAndGet();

        RosterElementEntityNew localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        // Without a local user there is no uid or nickname for the joiner, so a default failed
        // result is posted and no request is sent.
        if (localUserInfo == null) {
            if (joinGroupSubmitLiveData != null) {
                joinGroupSubmitLiveData.postValue(DataFromServer.createDefaultFailed());
            }
            return;
        }
        // Builds a single-entry list of [groupId, uid, nickname] for the local user, for example
        // [["g1","u9","n"]] for group "g1".
        ArrayList<ArrayList> messageInfoList = new ArrayList<>();
        ArrayList messageInfo = new ArrayList<>();
        messageInfo.add(groupId);
        messageInfo.add(localUserInfo.getUser_uid());
        messageInfo.add(localUserInfo.getNickname());
        messageInfoList.add(messageInfo);
        // The join is sent as an invite request carrying grName, desc, groupId and the list built
        // above.
        HttpUtil.inviteToJoinTheGroup(new Gson().toJson(HttpRestHelper.submitInviteToGroupToServer("1", grName, desc, groupId, messageInfoList)), "Tag", new HttpCallback() {
            @Override
            public void onSuccess(int code, String response, String objectStr) {
                DataFromServer d = new DataFromServer();
                d.setSuccess(true);
                d.setReturnValue(objectStr);
                if (joinGroupSubmitLiveData != null) {
                    joinGroupSubmitLiveData.postValue(d);
                    Log.i(TAG, "@@@@【"+TAG+"】submitJoinGroup完成，耗时："+(System.currentTimeMillis()-startTime)+"ms");
                }
            }
        });
    }

    /**
     * The three getters return the same LiveData instances for the ViewModel's whole lifetime, so
     * observers can subscribe once.
     */
    public MutableLiveData<DataFromServer> getGroupInfoLiveData() {
        return this.groupInfoLiveData;
    }
    public MutableLiveData<DataFromServer> getSharedByUserInfoLiveData() {
        return this.sharedByUserInfoLiveData;
    }
    public MutableLiveData<DataFromServer> getJoinGroupSubmitLiveData() {
        return this.joinGroupSubmitLiveData;
    }
}
