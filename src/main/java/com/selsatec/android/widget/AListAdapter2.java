/*
 * Base adapter for ListView-style lists that owns an ArrayList of items and answers count, item
 * and id from it, leaving getView to subclasses.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView等列表控件使用的Adapter基类：持有列表数据，子类只需实现getView。
 *
 * @param <T> 列表项数据的类型
 */
public abstract class AListAdapter2<T> extends BaseAdapter
{
	protected Activity context;
	protected LayoutInflater layoutInflater;
	/** 列表项的布局 */
	protected int itemResId;
	/** 列表数据 */
	protected ArrayList<T> listData;

	/**
	 * @param itemResId 列表项的布局（子类自行加载布局时可传-1）
	 */
	public AListAdapter2(Activity context, int itemResId)
	{
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.itemResId = itemResId;
		// createListData is called from the constructor, before subclass field initializers run,
		// so an override must not depend on subclass fields.
		this.listData = createListData();
	}

	/**
	 * 创建列表数据（在构造时调用），默认是一个空列表。
	 */
	protected ArrayList<T> createListData()
	{
		return new ArrayList<T>();
	}

	public Activity getContext()
	{
		return context;
	}

	/**
	 * 给定位置是否在列表数据的范围内。
	 */
	public boolean checkIndexValid(int index)
	{
		return listData != null && index >= 0 && index < listData.size();
	}

	public ArrayList<T> getListData()
	{
		return listData;
	}

	/**
	 * 替换列表数据（不会自动刷新界面）。
	 */
	public void setListData(ArrayList<T> listData)
	{
		this.listData = listData;
	}

	/**
	 * 移除指定位置的数据并刷新界面。
	 */
	public void removeItem(int position)
	{
		// Later items shift down by one before the redraw. An out-of-range position throws from
		// ArrayList.
		listData.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return listData == null ? 0 : listData.size();
	}

	@Override
	public T getItem(int position)
	{
		// This indexes directly, so an out-of-range position throws; checkIndexValid can be called
		// first.
		return listData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the position itself, so it changes when items before it are removed.
		return position;
	}
}
