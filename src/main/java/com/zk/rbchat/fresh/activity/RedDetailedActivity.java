/*
 * Shows one red packet's details for the current user, looked up by the "id" intent extra. init
 * wires the back button and the link to the record screen, then binds the views and the claim-list
 * adapter. It then calls loadData, which fetches the packet, parses it with Gson and fills the
 * header, amount, claim summary and list in a single callback. The amount shown depends on whether
 * the viewer is the sender.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.adapter.RedDetailedAdapter;
import com.zk.rbchat.fresh.bean.RedDetailBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

public class RedDetailedActivity extends BaseNewActivity implements View.OnClickListener, OnRecyclerMultipleClickListener {
    private ImageView avatarImageView;
    private TextView redName, redRecord, redContent, money, tvYuan, num;
    private RecyclerView rv;
    private RedDetailedAdapter adapter;
    private String id;
    private RedDetailBean redDetailBean;
    
    @Override
    public void initToolbar() throws Exception {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_red_detailed;
    }

    @Override
    public void init() throws Exception {
        // Read before loadData runs, since the query uses this id.
        id = getIntent().getStringExtra("id");
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });
        
        // Opens the user's full red-packet history; no extras are passed.
        findViewById(R.id.redRecord).setOnClickListener((v) -> {
            startActivity(new Intent(this, RedPacketRecordActivity.class));
        });
        
        redRecord = findViewById(R.id.redRecord);
        redName = findViewById(R.id.redName);
        redContent = findViewById(R.id.redContent);
        tvYuan = findViewById(R.id.tvYuan);
        money = findViewById(R.id.money);
        num = findViewById(R.id.num);
        avatarImageView = findViewById(R.id.avatarImageView);
        rv = findViewById(R.id.rv);

        adapter = new RedDetailedAdapter(this,RedDetailedActivity.this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        loadData();
    }

    @Override
    public void onclick(int position, int id) {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void loadData() {
        // All views must already be bound, because the callback writes to them directly.
        HttpUtil.redEnvelopeQueryInfo(id, u.getUser_uid(), Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                redDetailBean = new Gson().fromJson(data,RedDetailBean.class);

                GlideUtil.displayRound(RedDetailedActivity.this, AvatarHelper.getUserAvatarDownloadURL2022(redDetailBean.getSendUid()), avatarImageView,6,true);
                redName.setText(redDetailBean.getContent());
                redContent.setText(redDetailBean.getTitle());
                money.setText(redDetailBean.getPrice());
                // An empty price means the viewer has no claimed amount. The sender then sees the
                // packet's total, while anyone else sees the all-taken text with the currency
                // label hidden.
                if (StringUtils.isEmpty(redDetailBean.getPrice())) {
                    if (u.getUser_uid().equals(redDetailBean.getSendUid())) {
                        money.setText(redDetailBean.getTotalPrice());
                    }else {
                        money.setText("已抢完");
                        tvYuan.setVisibility(View.GONE);
                    }
                }

                // A zero remaining amount replaces the remaining text. For example, useNum 3,
                // totalNum 5 and residue "2.50" give "已领取3/5, 剩余2.50元", but residue "0.00" ends
                // with "已抢完!".
                String format = String.format("剩余%s元", redDetailBean.getResiduePrice());
                if (Double.parseDouble(redDetailBean.getResiduePrice()) == 0) {
                    format = "已抢完!";
                }
                num.setText("已领取"+redDetailBean.getUseNum() + "/"+ redDetailBean.getTotalNum()+", "+format);

                // Rows come from the packet's own list.
                adapter.setData(redDetailBean.getList());
            }
        });
    }
}
