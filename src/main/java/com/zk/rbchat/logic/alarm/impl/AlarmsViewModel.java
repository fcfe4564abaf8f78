package com.zk.rbchat.logic.alarm.impl;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selsatec.android.ArrayListObservable;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.logic.alarm.model.AlarmDto;

import java.util.List;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor;

/**
 * 消息中心的ViewModel.
 */
public class AlarmsViewModel extends ViewModel {
	
	private static final String TAG = "AlarmsViewModel";

	/** 会话列表数据LiveData */
	private MutableLiveData<List<AlarmDto>> alarmsLiveData = null;
	/** 未读消息总数的LiveData */
	private MutableLiveData<Integer> alarmsUnreadLoadedLiveData = null;
	/** BBS新内容提醒LiveData */
	private MutableLiveData<AlarmDto> bbsAlarmLiveData = null;
	/** 网络连接状态变化LiveData：可用于通知UI控件 */
	private MutableLiveData<?> netConnectionChangeLiveData = null;

	/** 会话列表数据的observer */
	private Observer listDatasObserver = null;

	private final AtomicInteger loadingAlarmsCounter  = new AtomicInteger(0);
	private final AtomicInteger clearAllAlarmsUnreadCounter  = new AtomicInteger(0);

	/**
	 * Registers observers on shared providers as soon as the ViewModel exists. They are removed
	 * again in onCleared.
	 */
	public AlarmsViewModel() {
		initLiveData();
	}

	/**
	 * ViewModel对象将要被销毁时调用，在此释放各回调引用。
	 */
	@Override
	protected void onCleared() {
		super.onCleared();
		Log.i(TAG, "@@@@3【AlarmsViewModel】onCleared被调用了！");

		// 销毁时去掉回调引用，以免内存泄漏
		MyApplication.getInstance2().getIMClientManager().getBaseEventListener().setNetworkStatusObserver(null);
		// 销毁时去掉回调引用，以免内存泄漏
		ArrayListObservable<AlarmDto> dataObservable = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getAlarmsData();
		// The list data uses addObserver and can hold several observers, so only this instance's
		// own observer is removed.
		if(dataObservable != null && this.listDatasObserver != null)
			dataObservable.removeObserver(this.listDatasObserver);

		// The BBS and network hooks hold a single observer each, set by setObserver. Setting null
		// clears whichever observer was registered last, and a newer ViewModel's registration
		// replaces this one's.
		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getBBSAlarmData().setObserver(null);
	}

	/**
	 * 初始化LiveData域对象.
	 * <p>
	 * 注册的回调引用在{@link #onCleared()}中释放.
	 */
	private void initLiveData() {
		Log.i(TAG, "@@@@3【AlarmsViewModel】initLiveData被调用了！");

		if(alarmsLiveData == null) {
			alarmsLiveData = new MutableLiveData<>();
		}

		if(alarmsUnreadLoadedLiveData == null) {
			alarmsUnreadLoadedLiveData = new MutableLiveData<>();
		}

		if(bbsAlarmLiveData == null) {
			bbsAlarmLiveData = new MutableLiveData<>();
		}

		if(netConnectionChangeLiveData == null) {
			netConnectionChangeLiveData = new MutableLiveData<>();
		}

		// 会话信息数据变更时触发本observer以通知UI部分刷新
		this.listDatasObserver = (observable, data) -> {
			// 发出会话列表数据已发生变更的通知：UI可监听此通知并做相应展示
			alarmsLiveData.postValue(null);
		};
		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getAlarmsData().addObserver(this.listDatasObserver);

		// BBS提醒数据变更时通知UI
		Observer liveData4BBSNotifier = (observable, alarmDto)-> {
			bbsAlarmLiveData.postValue((AlarmDto)alarmDto);
		};
		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getBBSAlarmData().setObserver(liveData4BBSNotifier);

		// 监听网络连接状态变化的回调
		Observer networkObserver = (observable, data) -> {
			// 发出网络连接状态已发生变化的通知：UI可监听此通知并做相应展示
			netConnectionChangeLiveData.postValue(null);
		};
		MyApplication.getInstance2().getIMClientManager().getBaseEventListener().setNetworkStatusObserver(networkObserver);
	}

	/**
	 * 加载最新的会话列表内容.
	 * <p>
	 * 本方法调用后将会触发{@link #alarmsLiveData} 的通知从而通知到UI。
	 */
	public void loadAlarmsData(){
		Log.i(TAG, "@@@@3【AlarmsViewModel】loadAlarmsData。。。。");
		alarmsLiveData.postValue(null);
    }

	/**
	 * 加载一次最新的会话数据，完成后通过{@link #alarmsLiveData}的通知机制通知到UI部分.
	 */
	public void loadAlarmsDataOnce(){
		Log.i(TAG, "@@@@3【AlarmsViewModel】loadAlarmsDataOnce。。。。");
		// A non-zero counter makes later calls return at once. Here it is raised and lowered in
		// the same call, so it never stays above zero after the method returns.
		if(loadingAlarmsCounter.get() > 0) {
			return;
		}
		loadingAlarmsCounter.incrementAndGet();

		System.currentTimeMillis();
		loadingAlarmsCounter.decrementAndGet();

		MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().loadDatasOnce();

		loadAlarmsData();
    }
	
	public void loadAlarmsUnread(){
		// The unread total is read on a pool thread, and postValue hands the result to observers
		// on the main thread.
		MBThreadPoolExecutor.runInBackground(() -> {
			// 未读数获取
			int totalFlagNum = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getTotalFlagNum();
			alarmsUnreadLoadedLiveData.postValue(totalFlagNum);
		});
	}

	/**
	 * 清零所有会话的未读数.<p>
	 *
	 * 注意：方法本方通过线程池在后台执行，因此方法本身没有返回值，方法内的真正代码执行完成时，UI的刷新将通过{@link #alarmsLiveData}
	 * 的通知机制显式地通知到UI部分.
	 */
	public void clearAllAlarmsAndBBSUnread(){
		Log.i(TAG, "@@@@3【AlarmsViewModel】clearAllAlarmsAndBBSUnread。。。。");

		// 消息中心
		if(clearAllAlarmsUnreadCounter.get() > 0) {
			return;
		}
		clearAllAlarmsUnreadCounter.incrementAndGet();

		MBThreadPoolExecutor.runInBackground(() -> {
			long cur = System.currentTimeMillis();
			clearAllAlarmsUnreadCounter.decrementAndGet();

			//>>>>>>>>>>>>>>>>>>>>>>> 消息中心 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
			AlarmsProvider dataProvider = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();

			// Message-center counts are cleared before the BBS count. Each part posts its own
			// LiveData signal right after its reset.
			dataProvider.resetAllFlagNum(MyApplication.getInstance2(), true);
			// 发出会话列表数据已发生变更的通知：UI可监听此通知并做相应展示
			alarmsLiveData.postValue(null);

			//>>>>>>>>>>>>>>>>>>>>>>> BBS群 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
			dataProvider.getBBSAlarmData().resetFlagNum(false);
			// 发出BBS提醒数据已发生变更的通知：UI可监听此通知并做相应展示
			bbsAlarmLiveData.postValue(MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getBBSAlarmData().getData());
			Log.i(TAG, "@@@@3【AlarmsViewModel】clearAllAlarmsAndBBSUnread完成，耗时："
					+(System.currentTimeMillis() - cur)+"ms");
		});
	}


	public MutableLiveData<List<AlarmDto>> getAlarmsLiveData() {
		return alarmsLiveData;
	}

	public MutableLiveData<Integer> getAlarmsUnreadLoadedLiveData() {
		return alarmsUnreadLoadedLiveData;
	}

	public MutableLiveData<AlarmDto> getBbsAlarmLiveData() {
		return bbsAlarmLiveData;
	}

	public MutableLiveData<?> getNetConnectionChangeLiveData() {
		return netConnectionChangeLiveData;
	}
}
