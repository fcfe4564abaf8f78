/*
 * AsyncTask base that wraps a background load in a LoadingDialog. onPreExecute shows the dialog,
 * and onPostExecute or onCancelled closes it through dismissProgress, which clears the field so a
 * second dismissal does nothing. onPostExecute then unwraps DataFromServer results. For a failed
 * result it shows a toast through showFailed and passes the failed object on, so onPostExecuteImpl
 * must check the type of its argument.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.HttpServiceFactory4A;
import com.selsatec.framework.dto.DataFromServer;

/**
 * 带"加载中"提示的异步数据加载任务：执行期间显示一个加载对话框
 * （不可取消），完成后把结果交给{@link #onPostExecuteImpl(Object)}。
 * <p>
 * 结果是{@link DataFromServer}时：成功则交给onPostExecuteImpl的是它的返回值
 * （{@link DataFromServer#getReturnValue()}）；未成功则先提示出错信息，再把这个DataFromServer本身交给onPostExecuteImpl。
 * 其它类型的结果原样交给onPostExecuteImpl。
 *
 * @param <Params> 传给doInBackground的参数类型
 * @param <Progress> 进度类型
 * @param <Result> doInBackground的结果类型
 */
public abstract class DataLoadingAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
	private final static String TAG = "DataLoadingAsyncTask";

	protected Context context;
	/** 加载时显示的提示文字 */
	private String loadingMessage;
	/** 执行期间是否显示加载对话框，默认显示 */
	private boolean showProgress = true;

	private LoadingDialog progressDialog = null;

	/**
	 * 使用默认的提示文字。
	 */
	public DataLoadingAsyncTask(Context context)
	{
		this(context, LoadingDialog.defaultMessage(context));
	}

	/**
	 * @param loadingMessage 加载时显示的提示文字
	 */
	public DataLoadingAsyncTask(Context context, String loadingMessage)
	{
		this.context = context;
		this.loadingMessage = loadingMessage;
	}

	/**
	 * 设置执行期间是否显示加载对话框（需在execute之前调用）。
	 *
	 * @return 本任务
	 */
	public DataLoadingAsyncTask<Params, Progress, Result> setShowProgress(boolean showProgress)
	{
		this.showProgress = showProgress;
		return this;
	}

	public boolean isShowProgress()
	{
		return showProgress;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// 对话框只能依附于一个未关闭的Activity显示
		if (showProgress && context instanceof Activity && !((Activity) context).isFinishing())
		{
			progressDialog = new LoadingDialog(context, loadingMessage);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	@Override
	protected void onPostExecute(Result result)
	{
		dismissProgress();

		// A null result is not an instance of DataFromServer, so it reaches onPostExecuteImpl as
		// null.
		if (result instanceof DataFromServer)
		{
			DataFromServer dfs = (DataFromServer) result;
			if (dfs.isSuccess())
			{
				// On success the unwrapped return value is passed, and it may itself be null.
				onPostExecuteImpl(dfs.getReturnValue());
			}
			else
			{
				showFailed(dfs);
				onPostExecuteImpl(dfs);
			}
		}
		else
		{
			onPostExecuteImpl(result);
		}
	}

	@Override
	protected void onCancelled()
	{
		// AsyncTask calls onCancelled instead of onPostExecute after a cancel, so the dialog must
		// also be closed here.
		dismissProgress();
		super.onCancelled();
	}

	private void dismissProgress()
	{
		if (progressDialog != null)
		{
			try
			{
				progressDialog.dismiss();
			}
			catch (Exception e)
			{
				// 所依附的Activity已被销毁时关闭对话框会出错，此时对话框已不可见
				Log.w(TAG, e);
			}
			progressDialog = null;
		}
	}

	/**
	 * 提示服务端未成功执行：返回值是文本时显示它，否则显示默认的失败提示。
	 */
	private void showFailed(DataFromServer dfs)
	{
		Object rv = dfs.getReturnValue();
		// A non-empty String return value is shown; otherwise the default tip is used. When both
		// are empty, no toast appears.
		String msg = (rv instanceof String && ((String) rv).length() > 0) ? (String) rv : HttpServiceFactory4A.defaultTipMsgIfFail;
		if (msg != null && msg.length() > 0)
			WidgetUtils.showToastLong(context, msg, WidgetUtils.ToastType.ERROR);
		Log.w(TAG, "数据加载未成功：" + dfs);
	}

	/**
	 * 在主线程中处理加载结果（见类说明）。
	 */
	protected abstract void onPostExecuteImpl(Object result);
}
