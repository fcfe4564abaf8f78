/*
 * Screen for adding an Alipay account. The submit button checks that the name and account fields
 * are filled, then sends them with the current user's uid to the card-adding request. The screen
 * closes once the server reports success.
 */
package com.zk.rbchat.fresh.activity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.renvovan.rbchat.databinding.ActivityAddZfbBinding;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

public class AddZfbActivity extends BaseViewBindingActivity<ActivityAddZfbBinding> {

    @Override
    public void initToolbar() throws Exception {
        // Points the base activity's title bar at the title view from this screen's binding.
        customeTitleBarResId = viewBinding.title.getId();
    }

    @Override
    public void init() throws Exception {

        setTitle("添加支付宝账号");

        // Each empty field stops the submit with a toast, so nothing is sent until both fields are
        // filled.
        viewBinding.submit.setOnClickListener(view -> {
            if (StringUtils.isEmpty(viewBinding.etName.getText().toString())) {
                ToastUtils.showShort("请填写姓名");
                return;
            }
            if (StringUtils.isEmpty(viewBinding.etAccount.getText().toString())) {
                ToastUtils.showShort("请填写卡号");
                return;
            }
            else {
                HttpUtil.payCardsAdd(u.getUser_uid(), "1", viewBinding.etAccount.getText().toString(), viewBinding.etName.getText().toString(), Tag, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String message, String data) {
                        ToastUtils.showShort("添加成功");
                        finish();
                    }
                });
            }
        });
    }
}
