// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers: only the members
// the app and the rest of this stand-in call. Runs work on a background pool or on the main thread.
package net.x52im.mobileimsdk.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MBThreadPoolExecutor {
	private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "MBThreadPoolExecutor");
		t.setDaemon(true);
		return t;
	});

	public static void runInBackground(Runnable runnable) {
		BACKGROUND.execute(runnable);
	}

	public static void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
