/*
 * Hub for general settings: two buttons open the typeface and chat background screens, and a
 * switch is bound to the "gt" boolean in SPUtils.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.renvovan.rbchat.databinding.ActivityCurrencySettingBinding;

public class CurrencySettingActivity extends BaseViewBindingActivity<ActivityCurrencySettingBinding> {

    @Override
    public void initToolbar() throws Exception {
        customeTitleBarResId = viewBinding.title.getId();
    }

    @Override
    public void init() {
        setTitle("通用设置");
        viewBinding.btnTypeface.setOnClickListener(v -> {
            startActivity(new Intent(this, TypeFaceSettingActivity.class));
        });
        viewBinding.btnBackground.setOnClickListener(v -> {
            startActivity(new Intent(this, ChatBackgroundSettingActivity.class));
        });
        // getBoolean defaults to false, so the switch starts off until it is first toggled. It is
        // set before the listener is attached, so this initial setChecked does not write back.
        viewBinding.businessCardSwitchGt.setChecked(SPUtils.getInstance().getBoolean("gt"));
        viewBinding.businessCardSwitchGt.setOnCheckedChangeListener((v, i) -> {
            // Each toggle is saved immediately, with no confirm step.
            SPUtils.getInstance().put("gt", i);
        });


    }
}
