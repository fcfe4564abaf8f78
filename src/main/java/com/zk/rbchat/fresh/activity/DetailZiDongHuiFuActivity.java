/*
 * Shows a static introduction page for auto-reply with a custom title bar.
 */
package com.zk.rbchat.fresh.activity;

import com.alipay.sdk.R;
import com.selsatec.android.widget.BaseNewActivity;
import com.zk.rbchat.MyApplication;

public class DetailZiDongHuiFuActivity extends BaseNewActivity{
    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_zidonghuifu_detail;
    }

    @Override
    public void init() throws Exception {
        // Loads the local user info from the IM client manager into the inherited field u.
        u = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        getCustomeTitleBar().setText("自动回复介绍");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initToolbar() throws Exception {

    }
}
