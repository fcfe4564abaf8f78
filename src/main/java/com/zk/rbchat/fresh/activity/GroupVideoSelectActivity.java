/*
 * Activity that inflates R.layout.activity_bill and implements the click and multi-click callbacks
 * with empty bodies, so opening it only shows that layout.
 */
package com.zk.rbchat.fresh.activity;

import android.view.View;

import com.selsatec.android.widget.BaseNewActivity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

public class GroupVideoSelectActivity extends BaseNewActivity implements View.OnClickListener, OnRecyclerMultipleClickListener {


    @Override
    public void init() throws Exception {

    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public int setInflateId() {
        return R.layout.activity_bill;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onclick(int itemPos, int viewId) {

    }
}
