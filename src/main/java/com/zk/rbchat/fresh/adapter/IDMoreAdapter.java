/*
 * Shows numbers for sale as a list of ID or group-ID cards without prices, with the card chosen by
 * the public type field. A tap opens IDDetailsActivity when type is "id" or GroupIDDetailsActivity
 * when it is "group", passing the row's bean as a Serializable extra. For groups, groupInfoForInit
 * is added when it is not empty. setList swaps in a new list and redraws. type must be set before
 * rows are bound or tapped, because any other value leaves the image unset and makes taps do
 * nothing.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.activity.GroupIDDetailsActivity;
import com.zk.rbchat.fresh.activity.IDDetailsActivity;
import com.zk.rbchat.fresh.bean.PrettyNumberBean;

import java.io.Serializable;
import java.util.List;

public class IDMoreAdapter extends BaseAdapter {
    private Context context;
    private List<PrettyNumberBean.GoodNumberListDTO> list;
    /**
     * Compared with equals on the string literals, so null selects neither card style nor any
     * activity.
     */
    public String type;
    private String groupInfoForInit;


    public IDMoreAdapter(Context context, List<PrettyNumberBean.GoodNumberListDTO> list) {
        this.context = context;
        this.list = list;

    }

    public IDMoreAdapter(Context context, List<PrettyNumberBean.GoodNumberListDTO> list, String groupInfoForInit) {
        this.context = context;
        this.list = list;
        this.groupInfoForInit = groupInfoForInit;

    }

    /**
     * Holds the caller's list directly; a null list shows as empty through getCount.
     */
    public void setList(List<PrettyNumberBean.GoodNumberListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem gives null and getItemId gives 0 for every row; getView reads list by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only a missing view is inflated; reused views get their children looked up again below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_id_more, null);
        }

        ImageView imgType = view.findViewById(R.id.img_type);
        TextView tvId = view.findViewById(R.id.tv_id);

        if ("id".equals(type)) {
            imgType.setImageResource(R.mipmap.idbg);
        }

        if ("group".equals(type)) {
            imgType.setImageResource(R.mipmap.idgroup);
        }

        // The number is turned into text by concatenating it with an empty string.
        tvId.setText(list.get(position).getNumber() + "");

        // A new listener is set on every bind, so the captured position follows the row currently
        // shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("id".equals(type)) {
                    Intent intent = new Intent(context, IDDetailsActivity.class);
                    // The cast needs GoodNumberListDTO to be Serializable at runtime.
                    intent.putExtra("bean", (Serializable) list.get(position));
                    context.startActivity(intent);
                }

                if ("group".equals(type)) {
                    Intent intent = new Intent(context, GroupIDDetailsActivity.class);
                    intent.putExtra("bean", (Serializable) list.get(position));
                    // StringUtils.isEmpty is true for null and for "", so only the second
                    // constructor with real text adds this extra.
                    if (!StringUtils.isEmpty(groupInfoForInit)) {
                        intent.putExtra("groupInfoForInit", groupInfoForInit);
                    }
                    context.startActivity(intent);
                }
            }
        });


        return view;
    }
}
