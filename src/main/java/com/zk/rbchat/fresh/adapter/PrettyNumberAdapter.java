/*
 * Shows one section per category: the category name above a grid. Each grid's cells come from an
 * IDAdapter built for that category's number list. The type string and groupInfoForInit given to
 * the constructor are passed to every grid adapter created in bind. At this level only the tvMore
 * label is clickable, and it reports the row position with action 0. setData replaces the list,
 * setAllData appends to it, and both redraw every section.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.PrettyNumberBean;
import com.zk.rbchat.utils.MyGridView;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class PrettyNumberAdapter extends RecyclerView.Adapter<PrettyNumberAdapter.Holder> {
    private Context context;
    private OnRecyclerMultipleClickListener listener;
    private List<PrettyNumberBean> mData = new ArrayList<>();
    /**
     * Overwritten on every bind, so it holds only the adapter of the section bound last.
     */
    private IDAdapter adapter;
    private String type;
    /**
     * Null when the three-argument constructor is used; it is passed to IDAdapter either way.
     */
    private String groupInfoForInit;

    public PrettyNumberAdapter(OnRecyclerMultipleClickListener listener, Context mContext, String type) {
        this.listener = listener;
        context = mContext;
        this.type = type;
    }

    public PrettyNumberAdapter(OnRecyclerMultipleClickListener listener, Context mContext, String type, String groupInfoForInit) {
        this.listener = listener;
        context = mContext;
        this.type = type;
        this.groupInfoForInit = groupInfoForInit;
    }

    public void setData(List<PrettyNumberBean> mData) {
        // The held list is cleared before it is replaced, so the list object given to the previous
        // setData call is emptied.
        this.mData.clear();
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setAllData(List<PrettyNumberBean> mData) {
        // Appends into the list object currently held. After setData that is the caller's own
        // list, so the caller sees the added items too.
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public List<PrettyNumberBean> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pretty_number, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        MyGridView gridView;
        TextView tvName;
        TextView tvMore;

        Holder(View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.gridView);
            tvName = itemView.findViewById(R.id.tvName);
            tvMore = itemView.findViewById(R.id.tvMore);
            tvMore.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(), 0);
                }
            });

        }

        public void bind(PrettyNumberBean bean) {
            tvName.setText(bean.getClassify());
            adapter = new IDAdapter(context, bean.getGoodNumberList(), groupInfoForInit);
            adapter.type = type;
            gridView.setAdapter(adapter);
        }
    }
}
