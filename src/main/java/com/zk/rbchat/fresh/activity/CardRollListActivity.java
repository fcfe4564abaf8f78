/*
 * Lists card vouchers under two tabs, unused and used, in a RecyclerView driven by
 * CardRollListAdapter. Switching tabs flips the adapter's use flag and redraws the list. A bottom
 * menu offers five filter options, and the adapter is filled with four fixed strings.
 */
package com.zk.rbchat.fresh.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selsatec.android.widget.BaseViewBindingActivity;
import com.google.android.material.tabs.TabLayout;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.renvovan.rbchat.databinding.ActivityCardRollListBinding;
import com.zk.rbchat.fresh.adapter.CardRollListAdapter;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardRollListActivity extends BaseViewBindingActivity<ActivityCardRollListBinding> implements OnRecyclerMultipleClickListener {

    private CardRollListAdapter adapter;

    @Override
    public void init() {

        TabLayout.Tab tabone = viewBinding.tab.newTab();
        tabone.setText("未使用");
        viewBinding.tab.addTab(tabone);
        TabLayout.Tab tabtwo = viewBinding.tab.newTab();
        tabtwo.setText("已使用");
        viewBinding.tab.addTab(tabtwo);
        // The listener is added after both tabs. The first addTab already selects tab 0, so no
        // callback fires then, which matters because adapter is still null at that point.
        viewBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the unused tab. notifyDataSetChanged is needed because changing
                // the flag alone leaves the item list untouched, so the rows would not redraw
                // otherwise.
                if (tab.getPosition() == 0) {
                    adapter.setUse(false);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setUse(true);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardRollListAdapter(this,this);
        viewBinding.rv.setAdapter(adapter);

        //返回
        viewBinding.widgetTitleLeftBackBtn.setOnClickListener((v) -> {
            finish();
        });

        //筛选
        viewBinding.tvSx.setOnClickListener((v) -> {

            // The handler returns false without reading index or text, so choosing an option does
            // not change the list.
            BottomMenu.show(new String[]{"全部", "ID靓号", "群靓号", "VIP", "SVIP"}, new OnMenuItemClickListener<BottomMenu>() {
                @Override
                public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                    return false;
                }
            });
        });

        // Four fixed strings give four rows, and both tabs use this same list.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");

        adapter.setData(list);
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void onclick(int position, int functionType) {

    }
}
