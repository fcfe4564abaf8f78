/*
 * Renders one block per month, and each block holds a nested RecyclerView whose BillAdapter lists
 * that month's entries. A tap on a nested entry combines the month's position with the entry's
 * position and opens BillDetailedActivity with that entry's id. A tap on the month block itself
 * goes to the outer listener.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.activity.BillDetailedActivity;
import com.zk.rbchat.fresh.bean.BillBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class BillHeadAdapter extends RecyclerView.Adapter<BillHeadAdapter.Holder> {

    private OnRecyclerMultipleClickListener listener;
    private List<BillBean> mData=new ArrayList<>();
    private Context context;


    public BillHeadAdapter(OnRecyclerMultipleClickListener listener,Context context) {
        this.listener = listener;
        this.context=context;
    }

    /**
     * clear() empties the previous list object before the new one is adopted and shown, so a
     * caller still holding that earlier list sees it empty.
     */
    public void setData(List<BillBean> mData) {
        this.mData.clear();
        this.mData=mData;
        notifyDataSetChanged();
    }

    public void setAllData(List<BillBean> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public List<BillBean> getmData(){
        return mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bill_head, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        holder.bind(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class Holder extends RecyclerView.ViewHolder {
        TextView time;
        TextView income;
        TextView expenditure;
        RecyclerView recyclerView;
        /**
         * Each holder owns one inner adapter, created once and refilled by bind whenever the
         * holder is reused for another month.
         */
        BillAdapter adapter;

        Holder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            income = view.findViewById(R.id.income);
            expenditure = view.findViewById(R.id.expenditure);
            recyclerView = view.findViewById(R.id.rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter=new BillAdapter(new OnRecyclerMultipleClickListener() {
                @Override
                public void onclick(int pos, int i) {
                    // The month is the outer holder's position at tap time. Either it or the inner
                    // position can be -1 while the lists change, which is why the handler returns
                    // early.
                    int month = getAdapterPosition();
                    if (month == RecyclerView.NO_POSITION || pos < 0) {
                        return;
                    }
                    Intent intent=new Intent(context, BillDetailedActivity.class);
                    // Relies on the month's getList() returning the same entries that bind gave
                    // the inner adapter, so pos indexes both alike.
                    intent.putExtra("id" ,mData.get(month).getList().get(pos).getId());
                    context.startActivity(intent);
                }
            },context);
            recyclerView.setAdapter(adapter);

            view.setOnClickListener(view1 -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(),0);
                }
            });
        }

        public void bind(BillBean bean) {
            // Every hyphen in the date becomes the year character and the month character is
            // appended, so a year-month date reads as year then month.
            String s = bean.getDate().replace("-","年");
            time.setText(s+"月");
            // Income and spending totals are shown as the bean holds them, after a currency sign.
            income.setText("收入￥"+bean.getIn());
            expenditure.setText("支出￥"+bean.getOut());

            // Gives the inner adapter the month's own list object, not a copy.
            adapter.setData(bean.getList());
        }

    }
}
