/*
 * Settings screen that routes taps on its notice, safety, device and general-settings rows to
 * their own activities, logs out through ToolKits, and shows and clears the app cache size. The
 * base class gets the layout from setInflateId and then calls init, which wires every button to
 * the shared onClick switch and fills the cache label from DataCleanUtil. The cache is cleared by
 * tapping the label's parent row, not the label itself.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.selsatec.android.widget.BaseNewActivity;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.zk.rbchat.utils.ToolKits;
import com.zk.rbchat.widget.DataCleanUtil;

public class SysSettingActivity extends BaseNewActivity implements View.OnClickListener{
    private TextView text;
    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_sys_setting;
    }

    @Override
    public void init() throws Exception {
        setTitle("设置");
        text = findViewById(R.id.text);
        findViewById(com.renvovan.rbchat.R.id.btn_notice).setOnClickListener(this);
        findViewById(com.renvovan.rbchat.R.id.btn_logout).setOnClickListener(this);
        findViewById(com.renvovan.rbchat.R.id.btn_safe).setOnClickListener(this);
        findViewById(com.renvovan.rbchat.R.id.btn_device).setOnClickListener(this);
        findViewById(com.renvovan.rbchat.R.id.btn_currency).setOnClickListener(this);

        // The size text is worked out once, when the screen opens, and is changed afterwards only
        // by the fixed reset in clearCache.
        String cacheSize = DataCleanUtil.getTotalCacheSize(this);
        text.setText(cacheSize);
        ((View) text.getParent()).setOnClickListener(v -> clearCache());
    }

    private void logout(){
        ToolKits.exitAndGotoLogin(SysSettingActivity.this);
    }

    private void clearCache(){
        WaitDialog.show(this,"清除中...");
        DataCleanUtil.clearAllCache(SysSettingActivity.this);
        // clearAllCache runs on the UI thread before the delay starts. One second later the label
        // is set to a fixed "0.00K" instead of being measured again, and the wait dialog shown
        // above is dismissed in the same delayed step.
        text.postDelayed(new Runnable() {
            @Override
            public void run() {
                text.setText("0.00K");
                WaitDialog.dismiss();
            }
        },1000);
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one target. Logout starts no activity here and hands off to
        // ToolKits.exitAndGotoLogin. Ids not listed get no action.
        switch (v.getId()){
            case com.renvovan.rbchat.R.id.btn_notice:
                startActivity(new Intent(this, SetMsgNoticeActivicty.class));
                break;
            case com.renvovan.rbchat.R.id.btn_logout:
                logout();
                break;
            case com.renvovan.rbchat.R.id.btn_safe:
                startActivity(new Intent(this, SafeSettingActivity.class));
                break;
            case com.renvovan.rbchat.R.id.btn_device:
                startActivity(new Intent(this, DevicetListActivity.class));
                break;
            case com.renvovan.rbchat.R.id.btn_currency:
                startActivity(new Intent(this, CurrencySettingActivity.class));
                break;
        }
    }

    @Override
    public void initToolbar() throws Exception {

    }
}
