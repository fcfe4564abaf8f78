package com.selsatec.android.widget;

import android.os.Bundle;

import com.selsatec.framework.dto.DataFromServer;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;

/**
 * 继承自本类的Activity对象默认会在{@link #onCreate(Bundle)}时自动加载数据
 * （在启动对应Activity时显示一个菊花提示符，后台加载数据），
 * 因而子类在重写方法时只需分别实现子类的具体业务即可。具体加载过程的执行实现{@link #loadData(String...)}方法即可。
 * </p>
 * 继承自本类的子类需要重写{@link #queryData(String...)}、{@link #refreshToView(Object)}等方法来 具体实现业务相关的数据获取和界面现实逻辑，
 * 至于数据加载这一底层类包含的逻辑，子类无须处理，如数据加载菊花提示符的显示等。
 * 
 * @see QueryDataWorder
 */
public abstract class DataLoadableActivity extends ActivityRoot
{
	public String Tag;
	/** 本地用户信息 */
	public RosterElementEntityNew u = null;

	/** 是否在{@link #onCreate(Bundle)}时自动加载数据 */
	private boolean loadDataOnCreate = true;

	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.Tag = getClass().getSimpleName();
		// The local user is read before the automatic load, so queryData may use u.
		this.u = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
		/** 加载数据 */
		if (isLoadDataOnCreate())
			loadData();
		
	}

	/**
	 * 将加载数据（显示进度条）加载到本Activity上。
	 * 
	 * @param params
	 *            后台数据加载过程中可能传入的数据，以方便启动的后台线程使用
	 * @see #queryData(String...)
	 */
	public void loadData(String... params)
	{
		// Defaults to showing the loading dialog.
		loadData(true, params);
	}

	/**
	 * 将加载数据加载到本Activity上。
	 * 
	 * @param params
	 *            后台数据加载过程中可能传入的数据，以方便启动的后台线程使用
	 * @param showLoadingDialog
	 *            {@code true}，表示显示进度条，否则表示不显示
	 * @see #queryData(String...)
	 */
	public void loadData(boolean showLoadingDialog, String... params)
	{
		// A new task is made per call because an AsyncTask instance can only be executed once.
		new QueryDataWorder(showLoadingDialog).execute(params);
	}

	/**
	 * 由子类实现具体的数据获取逻辑。
	 * <p>
	 * <b>请注意，此方法是在后台线程中被调用执行的，因此在它里面不可直接更新UI组件。</b>
	 * 
	 * @param params
	 *            后台数据加载过程中可能传入的数据，以方便启动的后台线程使用
	 * @return 数据请求的结果
	 * @see #loadData(String...)
	 * @see QueryDataWorder#doInBackground(String...)
	 * @see DataFromServer
	 */
	protected abstract DataFromServer queryData(String... params);

	/**
	 * 数据请求完成后的View界面数据刷新。
	 * <p>
	 * 子类应该根据具体的业务数据和界面数据展示需要，在本方法中将<code>obj</code>参数所携带的数据 刷新到Activity的View界面上。
	 * 
	 * 
	 * @param obj
	 *            数据请求的返回结果
	 */
	protected abstract void refreshToView(Object obj);

	/**
	 * 数据请求结果为非成功时的后续处理。
	 * <p>
	 * 本方法可在子类中被重写实现。
	 * 
	 * @param obj
	 *            数据请求的执行结果
	 */
	protected void noSucessOnPostExecuteImpl(Object obj)
	{
		//! 默认实现的功能：
		//! 1、如果加载数据失败时，默认关闭本Activity。
		finish();
	}

	
	/**
	 * 异步数据加载后台工作线程。
	 */
	private class QueryDataWorder extends DataLoadingAsyncTask<String, Integer, DataFromServer>
	{
		public QueryDataWorder(boolean showLoadingDialog)
		{
			super(DataLoadableActivity.this);
			this.setShowProgress(showLoadingDialog);
		}

		@Override
		protected DataFromServer doInBackground(String... params)
		{
			// 获取具体相应业务的数据
			return DataLoadableActivity.this.queryData(params);
		}

		@Override
		protected void onPostExecuteImpl(Object output)
		{
			// A failed result goes to the failure handler and is then still passed to
			// refreshToView, even when the default handler has already called finish(). A null
			// result or one of another type skips the failure handler but still reaches
			// refreshToView.
			if (output != null && output instanceof DataFromServer
					/** 结果为非成功时进行失败处理 */
					&& !((DataFromServer) output).isSuccess())
				noSucessOnPostExecuteImpl(output);

			//! 执行【把数据填充到界面上】的操作
			refreshToView(output);
		}
	}

	public boolean isLoadDataOnCreate()
	{
		return loadDataOnCreate;
	}

	/**
	 * This only affects the automatic load if it is set before onCreate reaches the check.
	 */
	public void setLoadDataOnCreate(boolean loadDataOnCreate)
	{
		this.loadDataOnCreate = loadDataOnCreate;
	}
	
}
