/*
 * Shows a list of people and organisations and filters it by name. mData is what is displayed and
 * mData2 is the full set the filter searches. setData points both at the given list, and each
 * filter result replaces mData only. Click positions therefore refer to the currently filtered
 * list, so callers should look rows up through getmData() rather than an older copy.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.BuildNewBean;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class BulidAdapter extends RecyclerView.Adapter<BulidAdapter.Holder> implements Filterable {

    private OnRecyclerMultipleClickListener listener;
    private List<BuildNewBean> mData=new ArrayList<>();
    /**
     * The unfiltered source for getFilter(); only setData changes it.
     */
    private List<BuildNewBean> mData2=new ArrayList<>();
    private Context context;


    public BulidAdapter(OnRecyclerMultipleClickListener listener,Context context) {
        this.listener = listener;
        this.context=context;
    }

    public void setData(List<BuildNewBean> mData) {
        this.mData=mData;
        // Both fields point at the same list object, so until a filter runs the shown list and the
        // searched set are one.
        this.mData2=mData;
        notifyDataSetChanged();
    }

    public List<BuildNewBean> getmData(){
        return mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bulid_list, viewGroup, false));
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
        ImageView ivHead;
        ImageView iv;
        TextView tvName;
        TextView tvNum;


        Holder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.ivHead);
            iv = view.findViewById(R.id.iv);
            tvName = view.findViewById(R.id.tvName);
            tvNum = view.findViewById(R.id.tvNum);

            view.setOnClickListener(view1 -> {
                if (listener != null) {
                    // The position is in the displayed list, which may be a filtered subset.
                    listener.onclick(getAdapterPosition(),0);
                }
            });
        }

        public void bind(BuildNewBean bean) {
            tvName.setText(bean.getName());
            // Organisation rows show a fixed icon, the marker image and the member count in
            // parentheses. Person rows load a round avatar by user id, hide the marker and clear
            // the count, since holders are reused.
            if (bean.isOrganization()){
                ivHead.setImageResource(R.mipmap.icon_bulid_1);
                iv.setVisibility(View.VISIBLE);
                tvNum.setText("("+bean.getNum()+")");
            }else {
                GlideUtil.displayCircle(context, AvatarHelper.getUserAvatarDownloadURL2022(bean.getUserId()),ivHead);
                iv.setVisibility(View.GONE);
                tvNum.setText("");
            }
        }

    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on a worker thread, so it builds a new list instead of
                // editing mData.
                String key = charSequence.toString();
                List<BuildNewBean> result;
                // An empty key returns the full set itself rather than a copy.
                if (key.isEmpty()) {
                    result = mData2;
                } else {
                    List<BuildNewBean> filteredList = new ArrayList<>();
                    for (BuildNewBean row : mData2) {
                        // contains() is case-sensitive, so with key "an", "Dan" matches but "Ann"
                        // does not. getName() must not be null.
                        if ((row.getName().contains(key))) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Runs on the UI thread and swaps the displayed list, so positions reported before
                // this no longer apply.
                mData = (ArrayList<BuildNewBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
