/*
 * Subclass of DataLoadingAsyncTask that adds a constructor taking the dialog flag with the default
 * message, and a covariant setShowProgress so chained calls keep this type.
 */
package com.selsatec.android.widget;

import android.content.Context;

/**
 * 同{@link DataLoadingAsyncTask}，另可在构造时直接指定是否显示加载对话框
 * （不显示时可以在非Activity的Context中使用）。
 */
public abstract class DataLoadingAsyncTask2<Params, Progress, Result> extends DataLoadingAsyncTask<Params, Progress, Result>
{
	/**
	 * @param loadingMessage 加载时显示的提示文字
	 */
	public DataLoadingAsyncTask2(Context context, String loadingMessage)
	{
		super(context, loadingMessage);
	}

	/**
	 * 使用默认的提示文字。
	 *
	 * @param showProgress 执行期间是否显示加载对话框
	 */
	public DataLoadingAsyncTask2(Context context, boolean showProgress)
	{
		super(context);
		// The flag is stored in the constructor, before execute can run, so onPreExecute sees it.
		setShowProgress(showProgress);
	}

	@Override
	public DataLoadingAsyncTask2<Params, Progress, Result> setShowProgress(boolean showProgress)
	{
		super.setShowProgress(showProgress);
		return this;
	}
}
