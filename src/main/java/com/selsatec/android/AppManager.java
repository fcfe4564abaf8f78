/*
 * Keeps a static stack of live activities that callers add and remove during their lifecycle, so
 * the app can find the newest one, finish them all at once or end its process. Every access to the
 * stack synchronizes on the stack itself, while the manager object is only a lazily created holder
 * with no state of its own.
 */
package com.selsatec.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Stack;

/**
 * 应用中Activity的堆栈管理：记录已创建且未销毁的Activity，以便统一关闭它们或退出应用。
 */
public class AppManager
{
	private final static String TAG = "AppManager";

	/** 已创建且未销毁的Activity，栈顶是最近加入的 */
	private static final Stack<Activity> activityStack = new Stack<Activity>();

	private static AppManager instance = null;

	private AppManager()
	{
	}

	/**
	 * 单一实例。
	 */
	public static AppManager getAppManager()
	{
		if (instance == null)
			instance = new AppManager();
		return instance;
	}

	/**
	 * 添加Activity到堆栈（已在堆栈中的不会重复添加，基类和子类都可能加入同一个实例）。
	 */
	public void addActivity(Activity activity)
	{
		synchronized (activityStack)
		{
			if (activity != null && !activityStack.contains(activity))
				activityStack.add(activity);
		}
	}

	/**
	 * 从堆栈中移除指定的Activity（不会关闭它）。
	 */
	public void removeActivity(Activity activity)
	{
		synchronized (activityStack)
		{
			if (activity != null)
				activityStack.remove(activity);
		}
	}

	/**
	 * 当前Activity（堆栈中最后加入的）。
	 *
	 * @return 堆栈为空时返回null
	 */
	public static Activity currentActivity()
	{
		synchronized (activityStack)
		{
			return activityStack.isEmpty() ? null : activityStack.lastElement();
		}
	}

	/**
	 * 关闭堆栈中的所有Activity并清空堆栈。
	 */
	public void finishAllActivity()
	{
		Activity[] all;
		synchronized (activityStack)
		{
			// The stack is copied and cleared under the lock and finish is called after the lock
			// is released, so removals made while activities finish find the stack already empty.
			all = activityStack.toArray(new Activity[0]);
			activityStack.clear();
		}
		for (Activity a : all)
		{
			if (a != null && !a.isFinishing())
				a.finish();
		}
	}

	/**
	 * 退出应用：关闭所有Activity后结束本进程。
	 */
	public void AppExit(Context context)
	{
		try
		{
			finishAllActivity();
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		// The process is killed even when finishing threw, because that exception is only logged.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
