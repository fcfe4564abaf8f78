/*
 * Base Fragment whose onCreateView fixes the order of setup: the subclass inflates the view, then
 * loads data, then binds widgets against the inflated view.
 */
package com.selsatec.android.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类：创建视图时依次调用{@link #inflaterView(LayoutInflater, ViewGroup, Bundle)}、
 * {@link #initData()}、{@link #initWidget(View)}。
 */
public abstract class AFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflaterView(inflater, container, savedInstanceState);
		// initData runs between inflation and widget setup, so initWidget can rely on data loaded
		// here. The view is not passed to it.
		initData();
		initWidget(view);
		return view;
	}

	/**
	 * 加载本Fragment的视图。
	 */
	protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 初始化数据（在initWidget之前调用）。
	 */
	protected void initData()
	{
	}

	/**
	 * 初始化视图中的各控件。
	 *
	 * @param parentView inflaterView返回的视图
	 */
	protected void initWidget(View parentView)
	{
	}
}
