/*
 * Runs doInBackground on a cached thread pool shared by every task and posts the result to
 * onPostExecute through a handler bound to the main looper.
 */
package com.selsatec.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 轻量的异步任务：{@link #doInBackground(Object[])}在后台线程中执行，
 * 其结果交给在主线程中执行的{@link #onPostExecute(Object)}。
 *
 * @param <Params> 传给doInBackground的参数类型
 * @param <Progress> 进度类型（保留，未使用）
 * @param <Result> 结果类型
 */
public abstract class NewAsyncTask<Params, Progress, Result>
{
	private final static String TAG = "NewAsyncTask";

	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 开始执行：立即返回，后台完成后在主线程回调onPostExecute。
	 */
	@SafeVarargs
	public final NewAsyncTask<Params, Progress, Result> execute(final Params... params)
	{
		executor.execute(() -> {
			Result result = null;
			try
			{
				// An exception is caught and logged, and onPostExecute still runs with a null
				// result, so null there can mean either a failure or a genuine null result.
				result = doInBackground(params);
			}
			catch (Exception e)
			{
				Log.w(TAG, "后台任务执行出错了，" + e.getMessage(), e);
			}
			// result is reassigned above, so a final copy is needed for the lambda to capture it.
			final Result r = result;
			mainHandler.post(() -> onPostExecute(r));
		});
		return this;
	}

	/**
	 * 在后台线程中执行的任务逻辑。
	 */
	protected abstract Result doInBackground(Params... params);

	/**
	 * 在主线程中收到任务结果（doInBackground抛出异常时结果为null）。
	 */
	protected void onPostExecute(Result result)
	{
	}
}
