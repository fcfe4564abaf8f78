/*
 * Shows numbers for sale with their price in points, drawn as ID or group-ID cards according to
 * the public type field. Tapping a row opens IDDetailsActivity when type is "id" or
 * GroupIDDetailsActivity when it is "group", passing the row's bean as a Serializable extra. Group
 * taps also pass groupInfoForInit when it is not empty. type is read at both bind time and tap
 * time, so it has to be set before the list is shown. With any other value, the image is not set
 * and taps do nothing.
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

public class IDAdapter extends BaseAdapter {
    private Context context;
    private List<PrettyNumberBean.GoodNumberListDTO> list;
    /**
     * Compared with "id".equals and "group".equals, so a null value matches neither.
     */
    public String type;
    private String groupInfoForInit;


    public IDAdapter(Context context, List<PrettyNumberBean.GoodNumberListDTO> list) {
        this.context = context;
        this.list = list;

    }

    public IDAdapter(Context context, List<PrettyNumberBean.GoodNumberListDTO> list, String groupInfoForInit) {
        this.context = context;
        this.list = list;
        this.groupInfoForInit = groupInfoForInit;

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
        // Only a missing view is inflated; a reused one is rebound below, with its child views
        // looked up again each time.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_id, null);

        }

        ImageView imgType = view.findViewById(R.id.img_type);
        TextView tvId = view.findViewById(R.id.tv_id);
        TextView tvMoney = view.findViewById(R.id.tv_money);

        if ("id".equals(type)) {
            imgType.setImageResource(R.mipmap.idbg);
        }

        if ("group".equals(type)) {
            imgType.setImageResource(R.mipmap.idgroup);
        }

        // Number and price become text through string concatenation; for example, a price of 500
        // shows as 500积分.
        tvId.setText(list.get(position).getNumber() + "");
        tvMoney.setText(list.get(position).getPrice() + "积分");

        // A new listener replaces the old one on every bind, so the captured position matches the
        // row now shown.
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
                    // StringUtils.isEmpty is true for null and for "", so the extra is added only
                    // when the second constructor received real text.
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
