/*
 * Lists the user's bank cards for withdrawal, showing each card's real name and number. Taps go
 * out through OnRecyclerMultipleClickListener as a row position and a click type, so the caller
 * looks the card up in its own list and decides whether to select or unbind it. setData replaces
 * the shown list with the caller's list without copying it.
 */
package com.zk.rbchat.fresh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.BankCardBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalAccountAdapter extends RecyclerView.Adapter<WithdrawalAccountAdapter.Holder>{
   /**
    * Starts empty, so nothing shows until setData.
    */
   private List<BankCardBean> mData=new ArrayList<>();

   private OnRecyclerMultipleClickListener listener;

    public WithdrawalAccountAdapter(OnRecyclerMultipleClickListener listener){
        this.listener=listener;
    }



    public void setData(List<BankCardBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdrawal_account,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        ImageView iconHead;
        TextView iconName;
        TextView iconType;
        TextView iconRelieve;
        TextView iconAccount;
        Holder(@NonNull View itemView) {
            super(itemView);

            iconHead = itemView.findViewById(R.id.iconHead);
            iconName = itemView.findViewById(R.id.iconName);
            iconType = itemView.findViewById(R.id.iconType);
            iconRelieve = itemView.findViewById(R.id.iconRelieve);
            iconAccount = itemView.findViewById(R.id.iconAccount);
            // Click type 0: item selected, 1: unbind requested
            itemView.setOnClickListener(v -> {
                // The listener may be null, and then a tap does nothing.
                if (listener!=null){
                    listener.onclick(getAdapterPosition(),0);
                }
            });
            // The unbind text has its own listener and consumes its clicks, so tapping it reports
            // type 1 only and never type 0 from the row as well.
            iconRelieve.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onclick(getAdapterPosition(),1);
                }
            });
        }

        public void bind(BankCardBean bankCardBean){
            iconName.setText(bankCardBean.getRealName());
            iconAccount.setText(bankCardBean.getCardNo());
            // The type label is hidden on every bind, so it never shows for any card.
            iconType.setVisibility(View.GONE);
        }
    }
}
