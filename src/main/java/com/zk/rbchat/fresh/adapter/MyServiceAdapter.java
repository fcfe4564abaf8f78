/*
 * Feeds a grid or list with icon and title pairs taken from two parallel arrays, where index i of
 * iconS goes with index i of titleS. The row count comes from iconS alone, so titleS must be at
 * least as long. getView reuses row views through a holder stored in the view's tag.
 */
package com.zk.rbchat.fresh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvovan.rbchat.R;

public class MyServiceAdapter extends BaseAdapter {
    private Context context;
    private int[] iconS;
    private String[] titleS;

    public MyServiceAdapter(Context context,int[] iconS,String[] titleS){
        this.context=context;
        this.iconS=iconS;
        this.titleS=titleS;
    }

    public String[] getTitleS() {
        return titleS;
    }

    @Override
    public int getCount() {
        // A null icon array gives zero rows, so getView is never reached with it.
        return iconS==null?0:iconS.length;
    }

    @Override
    public Object getItem(int i) {
        return iconS[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder = null;
        if (view == null) {
            holder = new MyViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_service, null);
            holder.ivIcon=view.findViewById(R.id.ivIcon);
            holder.tvTitle=view.findViewById(R.id.tvTitle);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        // The icon is set again on every call, because a reused view still shows the image of its
        // previous index.
        Glide.with(context).load(iconS[i]).into(holder.ivIcon);
        holder.tvTitle.setText(titleS[i]);
        return view;
    }

    class MyViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
    }
}
