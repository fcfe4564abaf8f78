/*
 * Shows the detail of one bill record. It reads a record id from the intent, requests that record
 * and, on success, fills the icon, title, signed amount, status, time, number and balance views
 * from the parsed BillDetailedBean. The llRed row is shown only for types "1", "2" and "3", and
 * tapping type2 opens RedDetailedActivity for the record's red id.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.BaseNewActivity;
import com.google.gson.Gson;
import com.zk.rbchat.fresh.bean.BillDetailedBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.logic.sns_group.GroupsFragment;
import com.zk.rbchat.utils.GlideUtil;

public class BillDetailedActivity extends BaseNewActivity implements View.OnClickListener {

    private ImageView head;
    private TextView content,money,type1,type2,type3,type4,type5,type7;
    private String id;
    private BillDetailedBean bean;
    private LinearLayout llRed;

    @Override
    public int setInflateId() {
        // The title bar id is assigned here, before init calls getCustomeTitleBar.
        customeTitleBarResId = R.id.title;
        return R.layout.activity_bill_detailed;
    }

    @Override
    public void init() throws Exception {
        getCustomeTitleBar().setText("账单详情");
        id = getIntent().getStringExtra("id");
        head = findViewById(R.id.head);
        content = findViewById(R.id.content);
        money = findViewById(R.id.money);
        type1 = findViewById(R.id.type1);
        llRed = findViewById(R.id.llRed);
        type2 = findViewById(R.id.type2);
        type3 = findViewById(R.id.type3);
        type5 = findViewById(R.id.type5);
        type7 = findViewById(R.id.type7);

        loadData();

        // Reads the bean that loadData's callback fills, so the red id comes from the loaded
        // record.
        type2.setOnClickListener(view -> startActivity(new Intent(BillDetailedActivity.this,RedDetailedActivity.class).putExtra("id",bean.getRedId())));


    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void loadData() {
        HttpUtil.custAccountRecordQueryRecordInfo(id, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                bean = new Gson().fromJson(data,BillDetailedBean.class);
                // Type "3" uses the bundled icon_bill_red image. Other types load a rounded avatar
                // for targetUid: a six-character uid gets the user avatar URL, and any other
                // length gets the group avatar URL.
                if (bean.getType().equals("3")) {
                    head.setImageResource(R.mipmap.icon_bill_red);
                } else {
                    String userAvatarDownloadURL2022 = AvatarHelper.getUserAvatarDownloadURL2022(bean.getTargetUid());
                    String avatorUrl = bean.getTargetUid().length() != 6?
                            GroupsFragment.getGroupAvatarDownloadURL(bean.getTargetUid())
                            :userAvatarDownloadURL2022;
                    GlideUtil.displayRound(BillDetailedActivity.this, avatorUrl, head,6,true);
                }
                if (bean.getType().equals("1") || bean.getType().equals("2") || bean.getType().equals("3")) {
                    llRed.setVisibility(View.VISIBLE);
                }
                content.setText(bean.getTitle());
                String priceDou = bean.getPrice();
                // Positive amounts get a "+" prefix, so "12.50" shows as +12.50, while zero and
                // negative values such as "-3.00" are shown as sent.
                if (Double.parseDouble(priceDou) > 0) {
                    money.setText("+" + bean.getPrice());
                } else {
                    money.setText(bean.getPrice());
                }
                String statu;
                if (bean.getStatus().equals("2")) {
                    statu = "支付成功";
                } else {
                    statu = "已存入零钱";
                }
                // For type "5" the status becomes the second "-"-separated part of the title, so
                // "A-B-C" shows B.
                if ("5".equals(bean.getType())) {
                    statu = bean.getTitle().split("-")[1];
                }
                type1.setText(statu);
                type3.setText(bean.getCreateTime());
                type5.setText(bean.getOddNumbers());
                type7.setText(bean.getBalance());//余额

            }
        });
    }
}
