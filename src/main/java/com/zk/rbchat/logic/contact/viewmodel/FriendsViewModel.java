/*
 * Feeds the friends list UI through two LiveData channels. One carries a full list of
 * FriendItemValue built from the shared roster, and one carries single-item changes. The
 * constructor registers two observers: a live-status observer that posts the friend's JID when a
 * friend goes online or offline, and a roster-list observer. The roster-list observer triggers a
 * full reload on add events and otherwise posts the update event itself. reloadFriendsData builds
 * the full list on a background thread, with an AtomicInteger keeping a burst of calls to one
 * scheduled load. onCleared unregisters both observers from the static registry and the roster
 * list.
 */
package com.zk.rbchat.logic.contact.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selsatec.android.ArrayListObservable;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.utils.ObserverFactory;
import com.zk.rbchat.logic.contact.model.FriendItemValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor;

/**
 * “我的好友”页面viewModel。
 */
public class FriendsViewModel extends ViewModel {
    private final static String TAG = "FriendsViewModel";

    // 通知ui层全量（好友）数据被重新加载
    private MutableLiveData<List<FriendItemValue>> friendsDataReloadLiveData = null;
    // 通知ui层的局部（好友）数据改变了
    private MutableLiveData<Object> friendsDataChangedLiveData = null;

    // 好友在线标识变动观察者（如上线了一个好友时，本类将能实时知晓此变动并通过本监听器来通知ui层）
    private Observer friendsLiveStatusChangeObs = null;
    // * 好友数据模型变动观察者
    private Observer friendsDataChangedObserver = null;

    // 用于标识当前是否正在加载好友数据的过程中
    private final AtomicInteger loadingFriendsCount = new AtomicInteger(0);

    /**
     * 构造方法。
     */
    public FriendsViewModel() {
        initLiveData();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.i(TAG, "@@@@\u3010FriendsViewModel\u3011onCleared\u88ab\u8c03\u7528\u4e86\uff01");

        // 移除好友在线标识变动观察者
        RosterElementEntity.removeLiveStatusChangeObs(friendsLiveStatusChangeObs);
        // The live-status observer is removed without a null check, the roster observer only if
        // created; getRosterData(null, false) must hand back the same observable list that
        // addObserver was called on in initLiveData, or the observer stays attached.
        if (friendsDataChangedObserver != null)
            MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getRosterData(null, false).removeObserver(friendsDataChangedObserver);
    }

    private void initLiveData() {
        Log.i(TAG, "@@@@\u3010FriendsViewModel\u3011initLiveData\u88ab\u8c03\u7528\u4e86\uff01");

        if (friendsDataReloadLiveData == null) {
            friendsDataReloadLiveData = new MutableLiveData<>();
        }
        if (friendsDataChangedLiveData == null) {
            friendsDataChangedLiveData = new MutableLiveData<>();
        }

        // * 好友在线标识变动观察者：好友上线或下线时，把变动的好友通知给ui层
        if (friendsLiveStatusChangeObs == null) {
            // Online and offline are handled alike: each posts the friend's JID string, not an
            // entity, so the adapter must find the matching item by JID itself.
            friendsLiveStatusChangeObs = new ObserverFactory.FriendLiveStatusChangeObs() {
                @Override
                protected void fireOnline(String friendUid, String friendJid) {
                    Log.i(TAG, "@@@@\u3010FriendsViewModel\u3011" + friendUid + "\u4e0a\u7ebf\u4e86->\uff0c\u9a6c\u4e0a\u901a\u8fc7postValue\u901a\u77e5ui\uff01");
                    // 为 adapter 通知出指定item的data对象，而adapter层收到它后就知道该更新哪个item了
                    FriendsViewModel.this.friendsDataChangedLiveData.postValue(friendJid);
                }

                @Override
                protected void fireOffline(String friendUid, String friendJid) {
                    Log.i(TAG, "@@@@\u3010FriendsViewModel\u3011" + friendUid + "\u4e0b\u7ebf\u4e86<-\uff0c\u9a6c\u4e0a\u901a\u8fc7postValue\u901a\u77e5ui\uff01");
                    // 为 adapter 通知出指定item的data对象，而adapter层收到它后就知道该更新哪个item了
                    FriendsViewModel.this.friendsDataChangedLiveData.postValue(friendJid);
                }
            };
            // * 好友在线标识变动Observer
            RosterElementEntity.addLiveStatusChangeObs(friendsLiveStatusChangeObs);
            Log.i(TAG, "@@@@\u3010FriendsViewModel\u3011initLiveData\u4e2d.setLiveStatusChangeObs(this.friendsLiveStatusChangeObs)\uff01");
        }

        if (friendsDataChangedObserver == null) {
            // Any non-null argument must be an UpdateDataToObserver or the cast throws. An add
            // event starts a full reload, since a new row changes the list length. Every other
            // event, including a null argument, is posted as-is to friendsDataChangedLiveData. Its
            // observer can therefore receive a JID String, an UpdateDataToObserver, or null.
            friendsDataChangedObserver = (o, arg) -> {
                ArrayListObservable.UpdateDataToObserver eventObject = arg != null ? (ArrayListObservable.UpdateDataToObserver) arg : null;
                // 全局数据模型中有数据add了时，就需要重新加载好友列表
                if (eventObject != null && eventObject.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add) {
                    Log.i(TAG, "@@@@\u3010FriendsViewModel\u3011\u5168\u5c40\u6570\u636e\u6a21\u578b\u4e2d\u5df2add\u4e86\u4e00\u6761\u6570\u636e\uff0c\u9a6c\u4e0areloadFriendsData(..)\uff01");
                    // 全量重新加载数据
                    reloadFriendsData();
                    // Returning here keeps an add event from also being posted as a single-item
                    // change.
                    return;
                }

                // 通知更新
                Log.i(TAG, "@@@@\u3010FriendsViewModel\u3011\u5168\u5c40\u6570\u636e\u6a21\u578b\u4e2d\u6570\u636e\u5df2\u53d1\u751f\u6539\u52a8\uff0c\u9a6c\u4e0a\u901a\u8fc7postValue\u901a\u77e5ui\u5c42\uff01");
                FriendsViewModel.this.friendsDataChangedLiveData.postValue(eventObject);
            };

            // The observer runs on whatever thread modifies the roster list, which is why every
            // result goes out through postValue rather than setValue.
            MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getRosterData(null, false).addObserver(friendsDataChangedObserver);

            Log.i(TAG, "@@@@\u3010FriendsViewModel\u3011initLiveData\u4e2d..getRosterData().addObserver(this.listDatasObserver)\uff01");
        }
    }

    /**
     * 获取全量数据重新加载时的被观察通知对象。<br>
     * 调用{@link #reloadFriendsData()}后，重新加载的列表数据将通过本对象通知ui层。
     *
     * @return 被观察的整个列表数据
     */
    public MutableLiveData<List<FriendItemValue>> getFriendsDataReloadLiveData() {
        return friendsDataReloadLiveData;
    }

    /**
     * 获取局部数据会变动时的被观察通知对象。<br>
     * 好友上线、下线或数据模型中数据有改动时，变动的对象将通过本对象通知ui层。
     *
     * @return 被观察通知对象
     */
    public MutableLiveData<Object> getFriendsDataChangedLiveData() {
        return friendsDataChangedLiveData;
    }

    /**
     * 重新加载好友数据，并通知ui层界面进行刷新。
     * 本方法耗时操作部分将放在独立线程中执行。
     */
    public void reloadFriendsData() {
        Log.i(TAG, "@@@@\u3010FriendsViewModel\u3011reloadFriendsData\u6b63\u5728\u88ab\u8c03\u7528\u3002\u3002\u3002\u3002");

        // 确保本方法被频繁重复调用下只能有一个独立线程在执行回调处理
        if (loadingFriendsCount.get() > 0) return;

        loadingFriendsCount.incrementAndGet();

        // 在后台线程中加载数据
        MBThreadPoolExecutor.runInBackground(() -> {
            final long s = System.currentTimeMillis();
            // 更新标识（避免同时间被重复执行）
            loadingFriendsCount.decrementAndGet();

            // Reads the roster list when the task runs, so changes made between scheduling and
            // execution are already included.
            ArrayList<RosterElementEntityNew> dataList = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getRosterData(null, false).getDataList();
            if (friendsDataReloadLiveData != null) {
                // FriendItemValue.fromUserInfos converts roster entries into the item type the UI
                // list uses; the whole list replaces what the UI showed before.
                friendsDataReloadLiveData.postValue(FriendItemValue.fromUserInfos(dataList));
                // Logs the elapsed milliseconds from task start to the post, covering the list
                // read and conversion.
                Log.i(TAG, "@@@@\u3010FriendsViewModel\u3011reloadContact\u5b8c\u6210\uff0c\u8017\u65f6\uff1a" + (System.currentTimeMillis() - s) + "ms");
            }
        });
    }
}
