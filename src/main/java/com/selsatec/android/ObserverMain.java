/*
 * Runs the handler directly when update is called on the main thread, so the notification is
 * handled before update returns; from any other thread it is queued through a handler on the main
 * looper and runs later.
 */
package com.selsatec.android;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;
import java.util.Observer;

/**
 * 在主线程中收到通知的观察者：无论{@link #update(Observable, Object)}在哪个线程被调用，
 * {@link #updateInMain(Observable, Object)}都在主（UI）线程中执行，因此子类可直接更新界面。
 */
public abstract class ObserverMain implements Observer
{
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void update(final Observable observable, final Object data)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
			updateInMain(observable, data);
		else
			mainHandler.post(() -> updateInMain(observable, data));
	}

	/**
	 * 在主线程中处理通知。
	 */
	protected abstract void updateInMain(Observable observable, Object data);
}
