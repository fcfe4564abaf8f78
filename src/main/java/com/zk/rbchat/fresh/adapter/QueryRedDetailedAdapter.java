/*
 * Lists queried red detail entries. Each row shows the user's avatar, name, time and amount, and a
 * used-over-total count when a total is present. Clicking a row sends its adapter position to the
 * listener with action 0. setData swaps in a new list and redraws every row.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.QueryRedDetailBean;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class QueryRedDetailedAdapter extends RecyclerView.Adapter<QueryRedDetailedAdapter.Holder> {

    private Context context;
    private OnRecyclerMultipleClickListener listener;
    private List<QueryRedDetailBean.ListDTO> mData = new ArrayList<>();

    public QueryRedDetailedAdapter(OnRecyclerMultipleClickListener listener, Context mContext) {
        this.listener = listener;
        context = mContext;
    }

    public void setData(List<QueryRedDetailBean.ListDTO> mData) {
        // Keeps the caller's list reference rather than a copy.
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_red_detailed, parent, false));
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
        ImageView head;
        TextView name;
        TextView time;
        TextView num;
        TextView luck;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            num = itemView.findViewById(R.id.num);
            luck = itemView.findViewById(R.id.luck);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(), 0);
                }
            });
        }


        public void bind(QueryRedDetailBean.ListDTO dto) {
            // The avatar URL is looked up by user id only, not by name.
            GlideUtil.displayRound(context, AvatarHelper.getUserAvatarDownloadURL2022(dto.getUid()), head, 6, true);
            name.setText(dto.getUname());
            time.setText(dto.getCreateTime());
            // The amount is shown as given, followed by 元, so 1.5 shows as 1.5元.
            num.setText(dto.getPrice() + "元");
            // Setting empty text here matters because holders are reused; without it, a previous
            // row's count would stay on screen.
            if (StringUtils.isEmpty(dto.getTotalNum())){
                luck.setText("");
            }else {
                // The template is filled with the used count first, then the total, so useNum 3
                // and totalNum 10 show 3/10 after the fixed prefix.
                luck.setText(String.format("已领取%s/%s",dto.getUseNum(),dto.getTotalNum()));
            }
        }
    }
}
