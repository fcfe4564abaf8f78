/*
 * A holder rather than a view: it inflates a GridView and fills it with an adapter over the given
 * list, binding each cell's image and text from a DefaultElementDTO. A click looks up the element
 * at the clicked position and passes it to the listener, if one is set by then. Callers add
 * getGridView() to their own container.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.renvovan.rbchat.databinding.WidgetSimpleGridviewBinding;
import com.renvovan.rbchat.databinding.WidgetSimpleGridviewItemBinding;

import java.util.List;

/**
 * 简单的图标网格（布局widget_simple_gridview、widget_simple_gridview_item）：每格显示一个
 * {@link DefaultElementDTO}的图标和文字，点击某格时通知{@link OnElementClickListener}。
 */
public class SimpleGridView
{
	private final GridView gridView;
	private OnElementClickListener onElementClickListener = null;

	/**
	 * @param elements 各格的数据，按顺序显示
	 */
	public SimpleGridView(Context context, final List<? extends DefaultElementDTO> elements)
	{
		final LayoutInflater inflater = LayoutInflater.from(context);
		gridView = WidgetSimpleGridviewBinding.inflate(inflater).getRoot();
		gridView.setAdapter(new BaseAdapter()
		{
			@Override
			public int getCount()
			{
				// The list is read on every call, so the adapter always reports its current size.
				return elements.size();
			}

			@Override
			public Object getItem(int position)
			{
				return elements.get(position);
			}

			@Override
			public long getItemId(int position)
			{
				// The position doubles as the row id, since elements carry no id of their own.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// A recycled cell is rebound with bind instead of being inflated again; both its
				// image and text are reset below, so nothing from its previous element remains.
				WidgetSimpleGridviewItemBinding item = (convertView == null)
						? WidgetSimpleGridviewItemBinding.inflate(inflater, parent, false)
						: WidgetSimpleGridviewItemBinding.bind(convertView);
				DefaultElementDTO e = elements.get(position);
				item.widgetSimpleGridviewItemImageView.setImageDrawable(e.getIcon());
				item.widgetSimpleGridviewItemTextView.setText(e.getLabel());
				return item.getRoot();
			}
		});
		gridView.setOnItemClickListener((parent, view, position, id) -> {
			// The listener field is read at click time, so setOnElementClickListener works after
			// construction; with no listener set, clicks do nothing.
			if (onElementClickListener != null)
				onElementClickListener.onElementClick(elements.get(position));
		});
	}

	/**
	 * 网格控件本身（可加入到任意容器中显示）。
	 */
	public GridView getGridView()
	{
		return gridView;
	}

	public void setOnElementClickListener(OnElementClickListener listener)
	{
		this.onElementClickListener = listener;
	}

	/**
	 * 格子点击监听器。
	 */
	public interface OnElementClickListener
	{
		void onElementClick(DefaultElementDTO element);
	}

	/**
	 * 一个格子的数据：点击时要执行的动作、文字、图标。
	 */
	public static class DefaultElementDTO
	{
		/** 点击时要执行的动作（其类型由使用者约定） */
		private final Object action;
		/** 文字 */
		private final String label;
		/** 图标 */
		private final Drawable icon;

		/**
		 * All three fields are final, so an element's action, label and icon stay fixed once it is
		 * built.
		 */
		public DefaultElementDTO(Object action, String label, Drawable icon)
		{
			this.action = action;
			this.label = label;
			this.icon = icon;
		}

		public Object getAction()
		{
			return action;
		}

		public String getLabel()
		{
			return label;
		}

		public Drawable getIcon()
		{
			return icon;
		}
	}
}
