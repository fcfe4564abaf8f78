/*
 * Lists the current user's red packets for one year, either received (first tab) or sent (second
 * tab). The selected tab and the year string postYear together choose which of the two queries
 * runs. Both queries write the same count, total and list views, so whichever response arrives
 * last is what is shown. Changing the tab or picking a year from the bottom menu reruns the query
 * for the current combination.
 */
package com.zk.rbchat.fresh.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatec.android.widget.BaseNewActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.adapter.QueryRedDetailedAdapter;
import com.zk.rbchat.fresh.bean.QueryRedDetailBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.Calendar;

public class RedPacketRecordActivity extends BaseNewActivity implements OnRecyclerMultipleClickListener {
    private TabLayout tabLayout = null;
    private ImageView ivHead;
    private TextView tvNum,tvMoney,tvYear;
    private RecyclerView rv;
    private QueryRedDetailedAdapter adapter;
    private int year;
    private String postYear;

    @Override
    public void initToolbar() throws Exception {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_redpacket_record;
    }

    @Override
    public void init() {
        // Tabs are built in code, and their order matters because positions 0 and 1 select the
        // received and sent queries.
        tabLayout =  findViewById(R.id.tab);

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("收到的红包");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("发出的红包");
        tabLayout.addTab(tab2);

        findViewById(R.id.tv_title_left).setOnClickListener((v) -> {
            finish();
        });

        ivHead = findViewById(R.id.ivHead);
        tvNum = findViewById(R.id.tvNum);
        tvMoney = findViewById(R.id.tvMoney);
        tvYear = findViewById(R.id.tvYear);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QueryRedDetailedAdapter(this,this);
        rv.setAdapter(adapter);

        // The header avatar is always the logged-in user's, whichever tab is shown.
        GlideUtil.displayRound(this,AvatarHelper.getUserAvatarDownloadURL2022(u.getUser_uid()),ivHead,6,true);

        // year stays the current calendar year and anchors the menu choices, while postYear is the
        // value actually sent and changes with the user's pick.
        year = Calendar.getInstance().get(Calendar.YEAR);
        postYear = year + "";
        tvYear.setText(postYear +"年");

        // The first added tab is selected by default, so this received query matches the initial
        // tab. It runs before the listener is attached, so adding the tabs does not trigger a
        // second load.
        loadData1();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Only a change of tab reloads; reselecting the current tab does nothing because
            // onTabReselected is empty.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab选中之后的相关操作
                if (tab.getPosition() == 0) {
                    loadData1();
                }else {
                    loadData2();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        tvYear.setOnClickListener((v) -> {
            // For current year Y the menu offers Y, Y-1, Y-2 and Y-3, newest first.
            BottomMenu.show(new String[]{year + "",
                            (year - 1) + "",
                            (year - 2) + "",
                            (year - 3) + ""
                    },
                    new OnMenuItemClickListener<BottomMenu>() {
                        @Override
                        public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                            // The chosen menu text becomes the query year directly, and the tab
                            // position decides which of the two lists is reloaded for it.
                            postYear = text.toString();
                            tvYear.setText(postYear +"年");
                            if (tabLayout.getSelectedTabPosition() == 0) {
                                loadData1();
                            }else {
                                loadData2();
                            }
                            return false;
                        }
                    });
        });
    }

    /**
     * Received-packets query for postYear; the count is formatted into the received sentence and
     * the total is shown as returned.
     */
    private void loadData1() {
        HttpUtil.redEnvelopeRecordGetRedEnvelopeQuery(u.getUser_uid(), postYear, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                QueryRedDetailBean queryRedDetailBean = new Gson().fromJson(data,QueryRedDetailBean.class);
                tvNum.setText(String.format("共收到%s个红包", queryRedDetailBean.getNum()));
                tvMoney.setText(queryRedDetailBean.getTotalPrice());

                adapter.setData(queryRedDetailBean.getList());
            }
        });
    }

    /**
     * Same as loadData1 but for sent packets, differing only in endpoint and count text.
     */
    private void loadData2() {
        HttpUtil.redEnvelopeSendRedEnvelopeQuery(u.getUser_uid(), postYear, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                QueryRedDetailBean queryRedDetailBean = new Gson().fromJson(data,QueryRedDetailBean.class);
                tvNum.setText(String.format("共发出%s个红包", queryRedDetailBean.getNum()));
                tvMoney.setText(queryRedDetailBean.getTotalPrice());

                adapter.setData(queryRedDetailBean.getList());
            }
        });
    }

    @Override
    public void onclick(int position, int id) {

    }
}
