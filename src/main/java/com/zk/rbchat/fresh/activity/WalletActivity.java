/*
 * Wallet home screen. It shows a balance fetched with custAccountGetByUserId and links to bills,
 * payment settings, recharge, withdrawal and withdrawal accounts. When u.isHasPayPwd() returns
 * false, it first opens ChangePayPasswordActivity and finishes itself.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

public class WalletActivity extends BaseNewActivity {
    private TextView tvMoney, tvBill, tvPayAdmin, tvBank;
    private ImageView ivCz, ivTx;

    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.user_info_title_bar;
        return R.layout.activity_wallet;
    }

    @Override
    public void init() {
        setTitle("钱包");
        tvBill = (TextView) findViewById(R.id.tvBill);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        ivCz = (ImageView) findViewById(R.id.ivCz);
        ivTx = (ImageView) findViewById(R.id.ivTx);
        tvPayAdmin = (TextView) findViewById(R.id.tvPayAdmin);
        tvBank = (TextView) findViewById(R.id.tvBank);

        tvBill.setOnClickListener(view -> {
            startActivity(new Intent(WalletActivity.this, BillActivity.class));
        });
        tvPayAdmin.setOnClickListener(view -> {
            startActivity(new Intent(WalletActivity.this, PaySettingActivity.class));
        });
        // a pay password is required before the wallet can be used
        if (!u.isHasPayPwd()){
            ToastUtils.showShort("请先设置安全密码");
            startActivity(new Intent(WalletActivity.this, ChangePayPasswordActivity.class));
            finish();
        }

        ivCz.setOnClickListener(view -> {
            startActivity(new Intent(WalletActivity.this, RechargeActivity.class));
        });

        ivTx.setOnClickListener(view -> {
            startActivity(new Intent(WalletActivity.this, WithdrawalActivity.class));
        });

        tvBank.setOnClickListener(view -> {
            startActivity(new Intent(WalletActivity.this, WithdrawalAccountActivity.class));
        });
    }

    /**
     * The balance is fetched on every resume, so coming back from recharge or withdrawal shows the
     * current amount.
     */
    @Override
    public void onResume() {
        super.onResume();
         loadData();
    }

    @Override
    public void initToolbar() throws Exception {

    }

    private void loadData(){
        HttpUtil.custAccountGetByUserId(u.getUser_uid(), Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String t) {
                // The response body text is shown exactly as received, with no number formatting.
                tvMoney.setText(t);
            }
        });
    }
}
