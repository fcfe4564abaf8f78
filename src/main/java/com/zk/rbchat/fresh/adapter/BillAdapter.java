/*
 * Renders one row per bill entry, made of an icon, title, time, signed amount and the resulting
 * balance. Taps are reported to the listener with the row's adapter position and action code 0.
 * setData adopts a new list, while setAllData appends to the current one, which suits loading
 * further pages.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.BillBean;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.logic.sns_group.GroupsFragment;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.Holder> {

    /**
     * May be null; the click handler checks it before calling.
     */
    private OnRecyclerMultipleClickListener listener;
    private List<BillBean.ListDTO> mData=new ArrayList<>();
    private Context context;


    public BillAdapter(OnRecyclerMultipleClickListener listener,Context context) {
        this.listener = listener;
        this.context=context;
    }

    public void setData(List<BillBean.ListDTO> mData) {
        // the previous list belongs to the caller, so it is replaced, not cleared
        this.mData=mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current, which after setData is the list the caller passed in.
     */
    public void setAllData(List<BillBean.ListDTO> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public List<BillBean.ListDTO> getmData(){
        return mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bill, viewGroup, false));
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
        ImageView head;
        TextView name;
        TextView time;
        TextView num;
        TextView tvYe;

        Holder(View view) {
            super(view);
            head = view.findViewById(R.id.head);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            num = view.findViewById(R.id.num);
            tvYe= view.findViewById(R.id.tvYe);
            view.setOnClickListener(view1 -> {
                if (listener != null) {
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the list is
                    // changing, so listeners have to check it.
                    listener.onclick(getAdapterPosition(),0);
                }
            });
        }

        public void bind(BillBean.ListDTO bean) {


            // Type "3" entries get a fixed icon and skip the avatar load. getType() must not be
            // null here.
            if (bean.getType().equals("3")){
                head.setImageResource(R.mipmap.icon_bill_red);
            }else {
                String userAvatarDownloadURL = AvatarHelper.getUserAvatarDownloadURL2022(bean.getTargetUid());
                // uids that are not 6 characters long belong to groups
                if (bean.getTargetUid().length() != 6) {
                    userAvatarDownloadURL = GroupsFragment.getGroupAvatarDownloadURL(bean.getTargetUid());
                }
                // Loads the chosen URL with rounded corners of 6 into the same view a fixed icon
                // uses on other rows.
                GlideUtil.displayRound(context, userAvatarDownloadURL, head, 6,true);
            }

            name.setText(bean.getTitle());
            time.setText(bean.getDate());
            // The amount string is parsed as a double, so text that is not a number throws
            // NumberFormatException. Positive values get a "+" and the highlight colour, so
            // "12.50" becomes "+12.50". Zero and negatives such as "-3" are shown as given in the
            // dark colour. Both branches set the colour because holders are reused.
            if (Double.parseDouble(bean.getAmount())>0.0){
                num.setText("+"+bean.getAmount());
                num.setTextColor(Color.parseColor("#FFCF33"));
            }else {
                num.setText(bean.getAmount());
                num.setTextColor(context.getColor(R.color.b_222222));
            }
            // The balance is shown after the label exactly as the bean holds it, with no number
            // formatting.
            tvYe.setText("零钱余额  "+bean.getBalance());
        }

    }
}
