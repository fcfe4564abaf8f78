/*
 * Base activity for screens whose data arrives asynchronously. After super.onCreate it may call
 * queryData(true, null), which shows one reusable, non-cancelable LoadingDialog; the subclass
 * starts its own load there and later hands the DataFromServer to queryDataAfter. That method
 * hides the dialog and, through checkResultValid, either passes the return value as text to
 * refreshToView or shows an error toast. showProgress, hideProgress and onDestroy share the dialog
 * field, and onDestroy dismisses it if it is still showing.
 */
package com.selsatec.android.widget;

import android.os.Bundle;
import android.util.Log;

import com.selsatec.android.HttpServiceFactory4A;
import com.selsatec.framework.dto.DataFromServer;

/**
 * 异步（如通过ViewModel/LiveData）加载数据的Activity基类。
 * <p>
 * 创建时（{@link #isLoadDataOnCreate()}为true时）调用{@link #queryData(boolean, String)}，
 * 子类在其中发起异步加载；加载结果到达时子类调用{@link #queryDataAfter(DataFromServer)}，
 * 成功的结果会交给{@link #refreshToView(String)}显示。
 */
public abstract class DataLoadableActivity2 extends ActivityRoot
{
	private final static String TAG = "DataLoadableActivity2";

	/** 是否在创建时自动加载数据 */
	private boolean loadDataOnCreate = true;

	/** "加载中"对话框 */
	private LoadingDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The flag is read only here, after super.onCreate has returned, so changing it later has
		// no effect on this creation.
		if (isLoadDataOnCreate())
			queryData(true, null);
	}

	/**
	 * 先调用{@link #onCreateAfter()}，再按父类的顺序初始化界面。
	 */
	@Override
	protected void init(Bundle savedInstanceState)
	{
		// onCreateAfter runs before the parent's init, so anything a subclass prepares there
		// already exists when that init runs.
		onCreateAfter();
		super.init(savedInstanceState);
	}

	/**
	 * 在初始化界面之前调用，子类可在这里准备界面初始化时要用到的对象（如ViewModel）。
	 */
	protected void onCreateAfter()
	{
	}

	/**
	 * 开始加载数据。子类重写时先调用super.queryData(..)，再发起实际的异步加载，
	 * 加载完成后调用{@link #queryDataAfter(DataFromServer)}。
	 *
	 * @param first {@code true}表示首次加载，此时显示"加载中"对话框
	 * @param queryTag 本次加载的标识，可为null
	 */
	protected void queryData(boolean first, String queryTag)
	{
		// Only a first load shows the dialog; later loads (first false) leave the screen as it is.
		// The base method starts no load itself.
		if (first)
			showProgress(LoadingDialog.defaultMessage(this));
	}

	/**
	 * 处理加载结果：关闭"加载中"对话框，结果有效时把其返回值交给{@link #refreshToView(String)}。
	 */
	protected void queryDataAfter(DataFromServer dataFromServer)
	{
		// The dialog is hidden before the check, so it also closes when the result has failed.
		hideProgress();
		if (checkResultValid(dataFromServer))
		{
			Object rv = dataFromServer.getReturnValue();
			// A non-null return value of any type becomes text through String.valueOf, e.g.
			// Integer 5 arrives as "5"; a null return value reaches refreshToView as null.
			refreshToView(rv == null ? null : String.valueOf(rv));
		}
	}

	/**
	 * 把加载到的数据（服务端返回的JSON文本）显示到界面上。
	 */
	protected abstract void refreshToView(String jsonOfResult);

	/**
	 * 检查服务端的结果是否有效（成功执行）；无效时提示出错信息。
	 */
	protected boolean checkResultValid(DataFromServer dataFromServer)
	{
		if (dataFromServer != null && dataFromServer.isSuccess())
			return true;

		Object rv = dataFromServer == null ? null : dataFromServer.getReturnValue();
		// A non-empty String return value becomes the error text. An empty string, null or
		// non-String value falls back to the default failure tip, and if that is also null or
		// empty, no toast appears.
		String msg = (rv instanceof String && ((String) rv).length() > 0) ? (String) rv : HttpServiceFactory4A.defaultTipMsgIfFail;
		if (msg != null && msg.length() > 0)
			WidgetUtils.showToastLong(this, msg, WidgetUtils.ToastType.ERROR);
		Log.w(TAG, "服务端的结果无效：" + dataFromServer);
		return false;
	}

	/**
	 * 显示"加载中"对话框。
	 */
	protected void showProgress(String message)
	{
		// No dialog is shown for an activity that is already finishing.
		if (isFinishing())
			return;
		// One dialog is created on first use and then reused; later calls only change its message.
		if (progressDialog == null)
		{
			progressDialog = new LoadingDialog(this, message);
			progressDialog.setCancelable(false);
		}
		else
			progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * 关闭"加载中"对话框。
	 */
	protected void hideProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	public boolean isLoadDataOnCreate()
	{
		return loadDataOnCreate;
	}

	/**
	 * 设置是否在创建时自动加载数据，需在{@link #initViews(Bundle)}返回前设置才对本次创建有效。
	 */
	public void setLoadDataOnCreate(boolean loadDataOnCreate)
	{
		this.loadDataOnCreate = loadDataOnCreate;
	}

	@Override
	protected void onDestroy()
	{
		// Dismissed before the activity is destroyed, so the dialog is not left attached to a
		// destroyed activity.
		hideProgress();
		super.onDestroy();
	}
}
