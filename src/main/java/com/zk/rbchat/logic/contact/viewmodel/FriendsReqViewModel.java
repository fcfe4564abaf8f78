/*
 * Carries the unread count of friend requests from the app-wide friend-request provider to the UI
 * through one LiveData. The constructor registers an observer with the provider. Each change the
 * provider reports is posted to the LiveData, and onCleared removes that same observer again. The
 * UI can also pull the count: reloadUnreadCountData reads it from the provider and posts it.
 * clearUnreadCountData clears it in the provider and then reposts the count the provider now
 * reports.
 */
package com.zk.rbchat.logic.contact.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zk.rbchat.MyApplication;

import java.util.Observer;

/**
 * “好友请求”页面viewModel。
 */
public class FriendsReqViewModel extends ViewModel {
    private final static String TAG = "FriendsReqViewModel";

    /**
     * Written only with postValue, so it can be updated from any thread and observers get the
     * value on the main thread; if several posts land before delivery, only the last is seen.
     */
    private MutableLiveData<Integer> unreadCountChangedLiveData = null;
    private Observer unreadCountChangedObserver = null;

    /**
     * 构造方法。
     */
    public FriendsReqViewModel() {
        initLiveData();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.i(TAG, "@@@@5\u3010FriendsReqModel\u3011onCleared\u88ab\u8c03\u7528\u4e86\uff01");

        // The exact instance registered in initLiveData must be passed here so the provider drops
        // it and no longer holds a reference into this ViewModel after it is cleared.
        if (unreadCountChangedObserver != null)
            MyApplication.getInstance2().getIMClientManager().getFriendsReqProvider().removeUnreadChangedObserver(unreadCountChangedObserver);
    }

    private void initLiveData() {
        Log.i(TAG, "@@@@5\u3010FriendsReqModel\u3011initLiveData\u88ab\u8c03\u7528\u4e86\uff01");


        // Both null guards make initLiveData safe to run again: a second call neither replaces the
        // LiveData the UI already observes nor registers a second observer.
        if (unreadCountChangedLiveData == null)
            unreadCountChangedLiveData = new MutableLiveData<>();

        if (unreadCountChangedObserver == null) {
            // A null argument counts as zero unread; any other argument must be an Integer, or the
            // cast throws ClassCastException inside the provider's notification.
            unreadCountChangedObserver = (o, arg) -> {
                // 通知ui层新好友请求未读数有变动了（具体由ui层自行可决定是否界面展示出来）
                int unreadCount = arg != null ? (int) arg : 0;
                Log.i(TAG, "@@@@5\u3010FriendsReqModel\u3011\u597d\u53cb\u8bf7\u6c42\u6570\u6709\u53d8\u52a8\uff08unreadCount=" + unreadCount + "\uff09\uff0c\u9a6c\u4e0a\u901a\u8fc7postValue\u901a\u77e5ui\uff01");
                unreadCountChangedLiveData.postValue(unreadCount);
            };

            // * 好友请求数数据模型变化观察者
            MyApplication.getInstance2().getIMClientManager().getFriendsReqProvider().addUnreadChangedObserver(unreadCountChangedObserver);
            Log.i(TAG, "@@@@5\u3010FriendsReqModel\u3011initLiveData\u4e2d.addUnreadChangedObserver(this.unreadCountChangedObserver)\uff01");
        }
    }

    /**
     * 通知ui层重新加载新好友请求未读数。
     */
    public void reloadUnreadCountData() {
        Log.i(TAG, "@@@@\u3010FriendsReqViewModel\u3011reloadUnreadCountData\u6b63\u5728\u88ab\u8c03\u7528\u3002\u3002\u3002\u3002");
        int unreadCount = getUnreadCount();
        // Posting here does not wait for a provider notification, so the UI gets the count even if
        // nothing changed in the provider.
        if (unreadCountChangedLiveData != null) {
            unreadCountChangedLiveData.postValue(unreadCount);
        }
    }

    /**
     * 清除未读标识。<br>
     * 本方法被调用后将触发unreadCountChangedLiveData的更新.
     */
    public void clearUnreadCountData() {
        Log.i(TAG, "@@@@\u3010FriendsReqViewModel\u3011clearUnreadCountData\u6b63\u5728\u88ab\u8c03\u7528\u3002\u3002\u3002\u3002");
        // After clearing, the provider may or may not notify the observer; the explicit reload
        // below makes sure the UI receives the new count either way.
        MyApplication.getInstance2().getIMClientManager().getFriendsReqProvider().clearUnreadCount(false);

        // 通知更新
        reloadUnreadCountData();
    }

    // ---------------------------------------------- 以下只负责实时响应数据的变动和show到ui层的功能

    /**
     * 获取未读数跟变动时观察者的被观察通知对象。
     *
     * @return 被观察通知对象
     */
    public MutableLiveData<Integer> getUnreadCountChangedLiveData() {
        return unreadCountChangedLiveData;
    }

    /**
     * Reads the provider directly rather than the LiveData, so while a postValue is still pending
     * it can differ from the value the UI last received.
     */
    public int getUnreadCount() {
        // 从数据模型中直接加载
        return MyApplication.getInstance2().getIMClientManager().getFriendsReqProvider().getUnreadCount();
    }
}
