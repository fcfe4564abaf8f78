/*
 * Exposes the app-wide group list to the UI as LiveData. The constructor registers an observer on
 * the shared groups data held by the IM client manager. Any change there posts null to the
 * LiveData as a refresh signal, and onCleared removes that same observer. loadGroupsData reads the
 * current list on a background thread and posts it. The UI therefore receives either a list or a
 * null change signal through one LiveData.
 */
package com.zk.rbchat.logic.sns_group.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zk.bean.GroupEntityNew;
import com.zk.rbchat.MyApplication;

import java.util.List;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor;

/**
 * “群管理-列表”ViewModel类。
 */
public class GroupsViewModel extends ViewModel {
    private final static String TAG = GroupsViewModel.class.getSimpleName();

    /**
     * 群信息列表数据LiveData
     */
    private MutableLiveData<List<GroupEntityNew>> groupsLiveData;
    /**
     * 全局群组数据变化观察者，有数据改动就需要再刷一下{@link #groupsLiveData}来通知数据变化给UI
     */
    private Observer groupDatasObserver;

    /**
     * 群信息列表正在loading时的单例锁，如果此值>0则表明正在loading
     */
    private final AtomicInteger loadingGroupsCount = new AtomicInteger(0);

    public GroupsViewModel() {
        // 初始化相关逻辑变量
        initLiveData();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        Log.i(TAG, "@@@@2【"+TAG+"】onCleared被调用了！");

        // Removes the exact lambda registered in initLiveData, because the shared provider
        // outlives this ViewModel and would otherwise keep calling into it.
        if(groupDatasObserver != null)
            MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupsListData(null, false).removeObserver(groupDatasObserver);
    }

    /**
     * 初始化相关逻辑变量。
     */
    private void initLiveData() {
        Log.i(TAG, "@@@@2【"+TAG+"】initLiveData被调用了！");
        if(groupsLiveData == null) {
            groupsLiveData = new MutableLiveData<>();
        }

        groupDatasObserver = (o, arg) -> {
            Log.i(TAG, "@@@@2【"+TAG+"】全局数据模型中数据已发生改动，马上通过postValue通知ui层！");
            // Posts null rather than a list, so observers get a change signal that differs from
            // the list posted by loadGroupsData.
            groupsLiveData.postValue(null);
        };
        MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupsListData(null, false).addObserver(groupDatasObserver);

        Log.i(TAG, "@@@@2【"+TAG+"】initLiveData中..getGroupsListData().addObserver(this.listDatasObserver)！");
    }

    /**
     * 加载群组的数据。
     */
    public void loadGroupsData() {
        Log.i(TAG, "@@@@2【"+TAG+"】loadGroupsData。。。。");
        // Skips the call while the counter is above zero, so a load already queued is not queued a
        // second time.
        if(loadingGroupsCount.get() > 0)
            return;
        loadingGroupsCount.incrementAndGet();

        // 在后台线程中加载数据并通知UI
        MBThreadPoolExecutor.runInBackground(()-> {
            final long startTime = System.currentTimeMillis();
            loadingGroupsCount.decrementAndGet();
            List<GroupEntityNew> data = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupsListData(null, false).getDataList();
            if (groupsLiveData != null) {
                // postValue is needed because this runs on a pool thread; the value reaches
                // observers later on the main thread.
                groupsLiveData.postValue(data);

                Log.i(TAG, "@@@@2【"+TAG+"】loadGroupsData完成，耗时："+(System.currentTimeMillis()-startTime)+"ms");
            }
        });
    }

    public MutableLiveData<List<GroupEntityNew>> getGroupsLiveData() {
        return this.groupsLiveData;
    }
}
