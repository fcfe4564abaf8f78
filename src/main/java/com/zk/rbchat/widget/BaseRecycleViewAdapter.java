/*
 * Base RecyclerView adapter that holds the context, an inflater made from it, the current list and
 * an item click listener for subclasses to use. refreshData swaps the whole list and redraws every
 * row, and getItemCount reports zero until a list is set.
 */
package com.zk.rbchat.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.zk.rbchat.callback.OnItemClickListener;

import java.util.List;

/**
 * RecyclerView适配器的基类：保存数据列表、上下文和条目点击回调，子类只需实现
 * onCreateViewHolder和onBindViewHolder。
 */
public abstract class BaseRecycleViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /** 当前显示的数据（未设置数据前为null） */
    protected List<T> mList;
    protected OnItemClickListener<T> mOnItemClickListener;

    public BaseRecycleViewAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 换上新的数据列表并刷新全部条目。
     */
    public void refreshData(List<T> list) {
        // The list is kept as passed, not copied, so later changes the caller makes to it show up
        // the next time rows are bound.
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
