/*
 * Shows report reasons as rows with a check box and text, and lets the user pick one of them. The
 * rows come from mData, which setData swaps, setAllData extends and getmData returns, so a caller
 * can find the ReportBean whose check flag is set. Tapping a row or its check box rewrites every
 * flag and redraws the list, and bind turns each flag back into a check box state.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.ReportBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class Report1Adapter extends RecyclerView.Adapter<Report1Adapter.Holder>{
   private List<ReportBean> mData=new ArrayList<>();

   private OnRecyclerMultipleClickListener listener;
    private Context context;

    public Report1Adapter(OnRecyclerMultipleClickListener listener,Context context){
        this.listener=listener;
        this.context=context;
    }



    /**
     * Empties the list held so far, which may be one a caller passed in earlier, then keeps the
     * given list itself, not a copy.
     */
    public void setData(List<ReportBean> mData) {
        this.mData.clear();
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current, which after setData is the caller's own list.
     */
    public void setAllData(List<ReportBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public List<ReportBean> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mData.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        CheckBox ck;
        TextView tvContent;
        View view;
        Holder(@NonNull View itemView) {
            super(itemView);

            ck = itemView.findViewById(R.id.ck);
            view = itemView.findViewById(R.id.view);
            tvContent = itemView.findViewById(R.id.tvContent);
            // Single choice: uncheck every item, then check the clicked one
            itemView.setOnClickListener(v -> {
                // A row being removed or not yet laid out reports NO_POSITION, which cannot index
                // mData.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                for (ReportBean bean: mData) {
                    bean.setCheck(false);
                }
                mData.get(getAdapterPosition()).setCheck(true);
                // A full refresh is needed because the row that was checked before may be anywhere
                // and must be rebound to clear its box.
                notifyDataSetChanged();
            });

            // The check box consumes its own clicks, so the row listener never sees them and the
            // same selection runs here; tapping a box that is already checked leaves it checked,
            // because rebinding sets it from the flag.
            ck.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                for (ReportBean bean: mData) {
                    bean.setCheck(false);
                }
                mData.get(getAdapterPosition()).setCheck(true);
                notifyDataSetChanged();
            });
        }

        public void bind(ReportBean reportBean, int position){
            tvContent.setText(reportBean.getContent());
            ck.setChecked(reportBean.isCheck());
            // The divider is hidden under the last item
            view.setVisibility(View.VISIBLE);
            if (position == mData.size()-1) view.setVisibility(View.GONE);
        }
    }
}
