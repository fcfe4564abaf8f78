/*
 * Shows a set of price options, of which one can be marked checked. The checked flag lives on each
 * MyVipBean in the list, and onBindViewHolder styles every row from that flag. A click clears
 * every flag, sets the clicked one and reports the position with action 1. It then redraws all
 * rows so the earlier choice loses its highlight.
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
import com.zk.rbchat.fresh.bean.MyVipBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    private List<MyVipBean> list;
    private Context context;
    private OnRecyclerMultipleClickListener listener;

    public RechargeAdapter(Context context, OnRecyclerMultipleClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public RechargeAdapter(Context context){
        this.context = context;
    }

    public List<MyVipBean> getList(){
        // When no list is set, a new empty list is returned. That list is not stored, so adding to
        // it has no effect on the adapter.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<MyVipBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyVipBean myVipBean = list.get(position);
        holder.tvMoney.setText(myVipBean.getVipPrice() + "");
        holder.tvMoney.setBackgroundResource(myVipBean.isCheck() ? R.drawable.bg_theme_6dp : R.drawable.bg_border_ffffff_6dp);
        holder.tvMoney.setTextColor(myVipBean.isCheck() ? context.getColor(R.color.white) : context.getColor(R.color.b_222222));
        // The click uses the position captured at bind time. This holds while the list changes
        // only through setList, because both setList and every click redraw all rows.
        holder.tvMoney.setOnClickListener(view -> {
               for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
            list.get(position).setCheck(true);
                // The clicked row is restyled at once, ahead of the full redraw from
                // notifyDataSetChanged.
                holder.tvMoney.setBackgroundResource(list.get(position).isCheck() ? R.drawable.bg_theme_6dp : R.drawable.bg_border_ffffff_6dp);
                holder.tvMoney.setTextColor(list.get(position).isCheck() ? context.getColor(R.color.white) : context.getColor(R.color.b_222222));
            if (this.listener != null) {
                listener.onclick(position, 1);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tvMoney);
        }
    }
}
