/*
 * Wraps an ArrayList as a java.util.Observable. Each mutator changes the list and then, when
 * asked, pushes an UpdateDataToObserver carrying the change type and the affected element to every
 * registered observer. The overridden notifyObservers marks the object changed first, so every
 * call reaches the observers. getDataList returns the live backing list, and edits made through it
 * send no notification.
 */
package com.selsatec.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 可被观察的列表数据：列表内容变动时（可选地）通知已注册的观察者。
 * <p>
 * 观察者收到的通知参数是{@link UpdateDataToObserver}，指明变动类型和相关数据。
 */
public class ArrayListObservable<T> extends Observable
{
	/** 列表数据 */
	private ArrayList<T> dataList = new ArrayList<T>();

	/**
	 * 列表数据本身（不是副本）。
	 */
	public ArrayList<T> getDataList()
	{
		return dataList;
	}

	/**
	 * 用给定数据替换列表中的全部内容。
	 *
	 * @param notifyObserver {@code true}表示替换后通知观察者（变动类型为{@link UpdateTypeToObserver#unknow}）
	 */
	public void putDataList(List<T> datas, boolean notifyObserver)
	{
		// The list is cleared before copying, so passing null or an empty list leaves it empty.
		dataList.clear();
		if (datas != null)
			dataList.addAll(datas);
		if (notifyObserver)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.unknow, null));
	}

	public T get(int index)
	{
		return dataList.get(index);
	}

	public int size()
	{
		return dataList.size();
	}

	/**
	 * 在末尾添加一个元素并通知观察者。
	 */
	public void add(T e)
	{
		dataList.add(e);
		// This one-argument add always notifies, unlike the indexed overload, which takes a flag.
		notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.add, e));
	}

	/**
	 * 在指定位置添加一个元素并通知观察者。
	 */
	public void add(int index, T e)
	{
		add(index, e, true);
	}

	/**
	 * 在指定位置添加一个元素。
	 *
	 * @param notifyObserver {@code true}表示添加后通知观察者
	 */
	public void add(int index, T e, boolean notifyObserver)
	{
		dataList.add(index, e);
		if (notifyObserver)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.add, e));
	}

	/**
	 * 移除指定位置的元素。
	 *
	 * @param notifyObserver {@code true}表示移除后通知观察者
	 * @return 被移除的元素
	 */
	public T remove(int index, boolean notifyObserver)
	{
		// ArrayList.remove throws IndexOutOfBoundsException for a bad index before any observer is
		// told.
		T e = dataList.remove(index);
		if (notifyObserver)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.remove, e));
		return e;
	}

	/**
	 * 清空列表。
	 *
	 * @param notifyObserver {@code true}表示清空后通知观察者
	 */
	public void clear(boolean notifyObserver)
	{
		dataList.clear();
		if (notifyObserver)
			notifyObservers(new UpdateDataToObserver<T>(UpdateTypeToObserver.clear, null));
	}

	/**
	 * 取消一个观察者的注册。
	 */
	public void removeObserver(Observer observer)
	{
		deleteObserver(observer);
	}

	/**
	 * 通知所有观察者（无论数据是否标记为已变动）。
	 */
	@Override
	public void notifyObservers(Object data)
	{
		// Observable delivers only after setChanged and clears the flag while notifying, so
		// setting it on each call makes every notification go out.
		setChanged();
		super.notifyObservers(data);
	}

	/**
	 * 数据变动的类型。
	 */
	public enum UpdateTypeToObserver
	{
		/** 添加了元素 */
		add,
		/** 移除了元素 */
		remove,
		/** 清空了列表 */
		clear,
		/** 未知（或整体）的变动 */
		unknow
	}

	/**
	 * 通知观察者时携带的数据：变动类型及相关的元素。
	 */
	public static class UpdateDataToObserver<T>
	{
		private UpdateTypeToObserver updateType;
		private T extraData;

		public UpdateDataToObserver(UpdateTypeToObserver updateType, T extraData)
		{
			this.updateType = updateType;
			this.extraData = extraData;
		}

		public UpdateTypeToObserver getUpdateType()
		{
			return updateType;
		}

		public T getExtraData()
		{
			return extraData;
		}
	}
}
