/*
 * Process-wide Application that stores itself in a static field, initialises the utility, dialog
 * and HTTP libraries, and creates the single IM client manager. A lifecycle callback counts
 * started activities, and that count drives both the foreground check and the device lock. The
 * first activity to start from zero may show the lock screen, and the last one to stop may lock
 * the app. Each main-thread call to getIMClientManager calls initMobileIMSDK before returning the
 * manager.
 */
package com.zk.rbchat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialogx.DialogX;
import com.zk.bean.Collectiion;
import com.zk.rbchat.fresh.activity.DeviceLockActivity;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.main.SplashActivity;
import com.zk.rbchat.utils.DeviceLockHelper;

import java.util.ArrayList;

/**
 * 应用程序的Application：持有全局唯一的IM客户端管理器，并完成各公共库的初始化。
 */
public class MyApplication extends Application
{
	private final static String TAG = MyApplication.class.getSimpleName();

	/**
	 * APP健康检查标识：-1表示本进程不是从入口（闪屏界面）启动的（比如被系统回收后直接恢复了某个界面），
	 * 入口界面启动时会将它置为1。{@link com.selsatec.android.widget.BaseActivity}和
	 * {@link com.zk.rbchat.logic.main.mainimpl.AbstractMainActivity}据此判断是否需要重走启动流程。
	 */
	public static int appHearthCheckFlag = -1;

	/** 当前用户收藏的表情 */
	public static ArrayList<Collectiion> mCollection = new ArrayList<>();

	/** 全局唯一实例（在onCreate中赋值） */
	private static MyApplication self = null;

	/** IM客户端管理器 */
	private IMClientManager imClientManager = null;

	/** 是否正处在一对一的音视频通话中 */
	private boolean inP2PVideo = false;

	/** 处于已启动（可见）状态的Activity数 */
	private int startedActivityCount = 0;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// getInstance and getInstance2 return null until this assignment runs.
		self = this;

		// 公共库的初始化
		Utils.init(this);
		DialogX.init(this);
		// HTTP（OkGo）初始化：此时还没有用户登录，登录后由HttpUtil.initToken(..)设置token
		HttpUtil.init(this, null);

		// IM客户端管理器，须在主线程中创建（其中的监听器会绑定当前线程的Looper）
		imClientManager = new IMClientManager(this);

		// 统计已启动的Activity数，以得知APP是否处于前台
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStarted(Activity activity) {
				// 从后台回到APP：已上锁时先显示设备锁界面（从闪屏界面启动时不必：进入主界面时会上锁）
				if (startedActivityCount++ == 0 && DeviceLockHelper.isLocked()
						&& !(activity instanceof DeviceLockActivity) && !(activity instanceof SplashActivity))
					DeviceLockActivity.start(activity);
			}

			@Override
			public void onActivityStopped(Activity activity) {
				// APP进入后台：允许自动上锁时上锁
				if (--startedActivityCount == 0 && DeviceLockHelper.isAutoLock() && !activity.isChangingConfigurations())
					DeviceLockHelper.lock();
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	/**
	 * 返回Application实例（参数仅为兼容调用方式，不会被使用，可为null）。
	 */
	public static MyApplication getInstance(Context context)
	{
		return self;
	}

	/**
	 * 返回Application实例。
	 */
	public static MyApplication getInstance2()
	{
		return self;
	}

	/**
	 * 返回IM客户端管理器。
	 * <p>
	 * 注销时IM SDK会被释放（{@link IMClientManager#releaseMobileIMSDK()}），此后在主线程中的第一次调用会
	 * 重新初始化它（已初始化时{@link IMClientManager#initMobileIMSDK()}什么也不做），以便同一进程中可以再次登录。
	 */
	public IMClientManager getIMClientManager()
	{
		// Re-initialisation is attempted only on the main thread, where the manager was created;
		// calls from other threads get the manager as it is.
		if (Looper.myLooper() == Looper.getMainLooper())
			imClientManager.initMobileIMSDK();
		return imClientManager;
	}

	/**
	 * APP当前是否处于前台（至少有一个Activity可见）。
	 */
	public boolean isAppInForeground()
	{
		return startedActivityCount > 0;
	}

	public boolean isInP2PVideo()
	{
		return inP2PVideo;
	}

	public void setInP2PVideo(boolean inP2PVideo)
	{
		this.inP2PVideo = inP2PVideo;
	}
}
