/*
 * Payment settings screen with two buttons, one opening the payment password reset screen and the
 * other opening real-name verification.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.selsatec.android.widget.BaseNewActivity;

public class PaySettingActivity extends BaseNewActivity implements View.OnClickListener {

    private TextView text;

    @Override
    public int setInflateId() {
        super.customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_sys_setting_pay;
    }

    @Override
    public void init() throws Exception {
        setTitle("支付管理");
        findViewById(com.renvovan.rbchat.R.id.btn_edit_pay).setOnClickListener(this::onClick);
        findViewById(com.renvovan.rbchat.R.id.btn_real).setOnClickListener(this::onClick);
    }

    @Override
    public void initToolbar() throws Exception {
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and the view id alone chooses which screen to open, so
        // any other id is ignored.
        switch (v.getId()) {
            case com.renvovan.rbchat.R.id.btn_edit_pay:
                startActivity(new Intent(this, ForgetPassWordPayActivity.class));
                break;
            case com.renvovan.rbchat.R.id.btn_real:
                startActivity(new Intent(this, RealNameAuthenticationActivity.class));
                break;
        }
    }

}
