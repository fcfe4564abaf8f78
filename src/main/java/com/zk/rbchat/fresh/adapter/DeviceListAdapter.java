/*
 * Lists devices from DeviceListBean records in a RecyclerView, showing each device's type, system
 * and last login time. Each row reports clicks to a single OnRecyclerMultipleClickListener with
 * the row position and an action code. The code is 0 for the row itself and 1 for the tvZx view,
 * so the caller tells the two apart by that code.
 */
package com.zk.rbchat.fresh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.DeviceListBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.Holder> {
    private OnRecyclerMultipleClickListener listener;
    private List<DeviceListBean> mData = new ArrayList();

    public DeviceListAdapter(OnRecyclerMultipleClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<DeviceListBean> data) {
        // Keeps the caller's list directly with no copy; getItemCount and onBindViewHolder read
        // from it as is.
        this.mData = data;
        notifyDataSetChanged();
    }

    public List<DeviceListBean> getmData() {
        // Returns a new empty list when the field is null, so callers can iterate without a check.
        // Adding to that returned list does not reach the adapter.
        return mData == null ? new ArrayList<>() : mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_list, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvName, tvSystem, tvTime, tvZx;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvSystem = view.findViewById(R.id.tvSystem);
            tvTime = view.findViewById(R.id.tvTime);
            tvZx = view.findViewById(R.id.tvZx);

            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(), 0);
                }
            });

            // A tap on tvZx is handled by this separate listener, so it reports code 1 rather than
            // the row's code 0.
            tvZx.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(), 1);
                }
            });
        }

        public void bind(DeviceListBean bean) {
            tvName.setText(bean.getDeviceType());
            // A status of 0 shows Android, and every other value shows IOS.
            tvSystem.setText("系统:" + (bean.getStatus() == 0 ? "Android" : "IOS"));
            tvTime.setText("登录时间：" + bean.getLastLoginTime());
        }
    }
}
