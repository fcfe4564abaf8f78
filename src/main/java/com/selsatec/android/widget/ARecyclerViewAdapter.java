/*
 * Base RecyclerView adapter that holds the item list and wires the optional click and long-press
 * listeners onto each bound row. It calls dataSetChanged whenever a full-change, insert or remove
 * notification reaches it. Listeners receive the adapter position read at the moment of the touch,
 * not the position passed to bind.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView使用的Adapter基类：持有列表数据，并为每个列表项设置点击、长按监听。
 * <p>
 * 子类实现onCreateViewHolder，并在重写onBindViewHolder时先调用super.onBindViewHolder(..)。
 * 数据变动（notifyDataSetChanged等）后会调用{@link #dataSetChanged()}，子类可在其中切换"无数据"提示等。
 *
 * @param <T> 列表项数据的类型
 */
public abstract class ARecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	protected Activity context;
	protected LayoutInflater layoutInflater;
	/** 列表项的布局 */
	protected int itemResId;
	/** 列表数据 */
	protected List<T> listData;

	private final OnItemClickListener onItemClickListener;
	private final OnLongClickListener onLongClickListener;

	public ARecyclerViewAdapter(Activity context, int itemResId, OnItemClickListener onItemClickListener)
	{
		this(context, itemResId, onItemClickListener, null);
	}

	/**
	 * @param onItemClickListener 列表项点击监听器，可为null
	 * @param onLongClickListener 列表项长按监听器，可为null
	 */
	public ARecyclerViewAdapter(Activity context, int itemResId, OnItemClickListener onItemClickListener
			, OnLongClickListener onLongClickListener)
	{
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.itemResId = itemResId;
		this.onItemClickListener = onItemClickListener;
		this.onLongClickListener = onLongClickListener;
		// createListData runs inside the constructor, before subclass field initializers, so an
		// override must not depend on subclass fields.
		this.listData = createListData();

		// Only onChanged, onItemRangeInserted and onItemRangeRemoved call dataSetChanged; item
		// range changes and moves do not reach it. The observer is registered here, so it sees
		// every notify call from the first one on.
		registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
		{
			@Override
			public void onChanged()
			{
				dataSetChanged();
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount)
			{
				dataSetChanged();
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount)
			{
				dataSetChanged();
			}
		});
	}

	/**
	 * 创建列表数据（在构造时调用），默认是一个空列表。
	 */
	protected List<T> createListData()
	{
		return new ArrayList<T>();
	}

	public List<T> getListData()
	{
		return listData;
	}

	/**
	 * 替换列表数据（不会自动刷新界面）。
	 */
	public void setListData(List<T> listData)
	{
		this.listData = listData;
	}

	/**
	 * 指定位置的数据。
	 *
	 * @return 位置无效时返回null
	 */
	public T getItem(int position)
	{
		return checkIndexValid(position) ? listData.get(position) : null;
	}

	/**
	 * 位置是否在列表数据范围内。
	 */
	public boolean checkIndexValid(int position)
	{
		return listData != null && position >= 0 && position < listData.size();
	}

	@Override
	public int getItemCount()
	{
		return listData == null ? 0 : listData.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The listeners are set on each bind. A subclass that skips super.onBindViewHolder leaves
		// recycled rows without them.
		if (onItemClickListener != null)
			holder.itemView.setOnClickListener(v -> {
				// The position is read at click time because the bound position goes stale after
				// inserts or removals. NO_POSITION means the row is being removed or is not laid
				// out yet, so the click is ignored.
				int pos = holder.getAdapterPosition();
				if (pos != RecyclerView.NO_POSITION)
					onItemClickListener.onItemClick(pos);
			});
		if (onLongClickListener != null)
			holder.itemView.setOnLongClickListener(v -> {
				int pos = holder.getAdapterPosition();
				// A long press on such a row is reported as unhandled (false).
				return pos != RecyclerView.NO_POSITION && onLongClickListener.onLongClick(pos);
			});
	}

	/**
	 * 列表数据变动并通知到本Adapter后调用，默认什么也不做。
	 */
	protected void dataSetChanged()
	{
	}

	/**
	 * 列表项点击监听器。
	 */
	public interface OnItemClickListener
	{
		void onItemClick(int position);
	}

	/**
	 * 列表项长按监听器。
	 */
	public interface OnLongClickListener
	{
		/**
		 * @return {@code true}表示已处理该长按事件
		 */
		boolean onLongClick(int position);
	}
}
