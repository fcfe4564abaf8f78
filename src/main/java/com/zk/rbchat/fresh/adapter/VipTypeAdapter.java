/*
 * Shows VIP plans, each with a name and a price, and lets the user pick one. The list stays null
 * until setList, and getItemCount and getList treat null as empty. Tapping a plan clears every
 * check flag, sets the tapped one, tells the optional listener and redraws, so each row's border
 * follows its flag.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.MyVipBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class VipTypeAdapter extends RecyclerView.Adapter<VipTypeAdapter.ViewHolder> {

    private Context context;
    private List<MyVipBean> list;
    private OnRecyclerMultipleClickListener listener;

    public VipTypeAdapter(Context context,OnRecyclerMultipleClickListener listener) {
        this.context = context;
        this.listener=listener;
    }


    public VipTypeAdapter(Context context) {
        this.context = context;
    }
    public List<MyVipBean> getList() {
        // The empty list returned for null is a new one that is not stored, so adding to it
        // changes nothing shown.
        return list==null?new ArrayList<>():list;
    }

    public void setList(List<MyVipBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MyVipBean model = list.get(position);
        holder.tvName.setText(model.getVipTimeName());
        // The concatenation turns the price into a String, so setText shows it as characters and
        // never looks it up as a resource id.
        holder.tvMoney.setText(""+model.getVipPrice());
        holder.llVip.setBackgroundResource(model.isCheck()? R.drawable.bg_border_vip_10dp:R.drawable.bg_border_vip_10dp_unselect);

        // Single choice: only the clicked plan stays checked
        holder.llVip.setOnClickListener(view -> {
            // position is the one captured at the last bind; setList and every tap call
            // notifyDataSetChanged, which rebinds each row and captures its position again.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
            list.get(position).setCheck(true);
            // The tapped row gets its selected border at once, and the refresh below redraws the
            // other rows without theirs.
            holder.llVip.setBackgroundResource(list.get(position).isCheck()? R.drawable.bg_border_vip_10dp:R.drawable.bg_border_vip_10dp_unselect);
            // Click type 1 goes out with the plan's position, so tapping the third plan calls
            // onclick(2, 1) before the redraw.
            if (listener!=null) listener.onclick(position,1);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llVip;
        ImageView iv1;
        TextView tvName;
        TextView tvMoney;
        TextView tvJiFen;
        public ViewHolder(View itemView) {
            super(itemView);
            llVip=itemView.findViewById(R.id.llVip);
            iv1=itemView.findViewById(R.id.iv1);
            tvName=itemView.findViewById(R.id.tvName);
            tvMoney=itemView.findViewById(R.id.tvMoney);
            tvJiFen=itemView.findViewById(R.id.tvJiFen);
        }
    }
}
