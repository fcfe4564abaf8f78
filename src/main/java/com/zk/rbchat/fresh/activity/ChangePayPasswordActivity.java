/*
 * Sets or changes the pay password using a six-digit PasswordInputView, and the stored "PWS" flag
 * decides whether the old password is entered first. The fields needOldPassword, needTwice,
 * oldPayPassword and newPayPassword carry state from one completed six-digit entry to the next.
 * Without the flag, the first entry is kept and the view is cleared for a repeat. A matching
 * repeat reveals tvFinish, whose click sends newPayPassword through HttpUtil.setPayPwd. With the
 * flag set, a full entry is sent through setPayPwd at once. Every request callback closes the
 * screen on both success and error.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.example.http.utils.Md5Util;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.PasswordInputView;

public class ChangePayPasswordActivity extends BaseNewActivity {

    private String oldPayPassword;
    private String newPayPassword;
    /**
     * Starts true, but initData always replaces it with the "PWS" value before any input is
     * handled.
     */
    private boolean needOldPassword = true;
    /**
     * True means the next full entry is the first of a pair, and false means it is the
     * confirmation of newPayPassword.
     */
    private boolean needTwice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes to tvTip and only initView
        // looks it up; in the reverse order tvTip would still be null.
        initView();
        initData();
    }

    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_change_pay_password;
    }

    @Override
    public void initToolbar() throws Exception {
        setTitle("修改密码");
    }

    private void initData() {
        // SPUtils.getBoolean without a default returns false for a missing key, so a user who has
        // never saved a pay password lands in set mode.
        needOldPassword = SPUtils.getInstance().getBoolean("PWS");
        if (!needOldPassword) {
            // In set mode no old password is asked for, so it is held as an empty string rather
            // than left null.
            oldPayPassword = "";
            tvTip.setText("请设置安全密码，用于支付验证");
            setTitle("设置安全密码");
        }else{
            setTitle("修改安全密码");
        }
    }


    /**
     * Assigned in initView and read later by initData and by the text watcher.
     */
    private TextView tvTip;

    private void initView() {
        tvTip = findViewById(com.renvovan.rbchat.R.id.tvTips);
        TextView tvFinish = findViewById(com.renvovan.rbchat.R.id.tvFinish);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Md5Util.md5(newPayPassword);
                Md5Util.md5(oldPayPassword);
                // The watcher shows tvFinish only after two matching entries and hides it on any
                // later edit, so this request sends a confirmed newPayPassword.
                HttpUtil.setPayPwd(
                        u.getUser_uid(),
                        newPayPassword,
                        Tag,
                        new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String obj) {
                                ToastUtils.showShort("设置成功");
                                // Saving "PWS" as true means the next visit reads needOldPassword
                                // as true and opens in change mode.
                                SPUtils.getInstance().put("PWS",true);
                                MyApplication
                                        .getInstance2()
                                        .getIMClientManager()
                                        .getLocalUserInfo()
                                        .setHasPayPwd(true);
                                finish();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.showShort("设置失败");
                                finish();
                            }
                        });
            }
        });
        PasswordInputView passwordInputView = findViewById(com.renvovan.rbchat.R.id.passwordInputView);
        passwordInputView.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(
                            CharSequence s, int start, int before, int count) {
                        // Every keystroke hides the finish button, so a confirmed pair that is
                        // edited afterwards must be completed and matched again.
                        tvFinish.setVisibility(View.GONE);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Acts only at exactly six characters. The setText("") calls below fire
                        // this watcher again with length 0, and that call passes through without
                        // doing anything.
                        if (s.length()==6){
                            if (needOldPassword){
                                Log.e("zx", "afterTextChanged");
                                // In change mode the six digits are sent at once through
                                // setPayPwd, and no second entry is collected.
                                oldPayPassword = s.toString();
                                HttpUtil.setPayPwd(
                                        u.getUser_uid(), oldPayPassword, Tag, new HttpCallback() {
                                            @Override
                                            public void onSuccess(int code, String msg, String obj) {
                                                passwordInputView.setText("");
                                                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setHasPayPwd(true);
                                                ToastUtils.showShort("设置成功");
                                                finish();
                                            }

                                            @Override
                                            public void onError(int code, String msg) {
                                                ToastUtils.showShort("设置失败");
                                                finish();
                                            }
                                        }
                                );

                            }else{
                                if (needTwice){
                                    // Flipping the flag first makes the next completed entry count
                                    // as the confirmation.
                                    needTwice = false;
                                    newPayPassword = s.toString();
                                    Log.e("zx", "afterTextChanged");
                                    passwordInputView.setText("");
                                    tvTip.setText("请再次填写安全密码以确认");
                                }else{
                                    // For example, 123456 followed by 123456 reveals tvFinish.
                                    // 123456 followed by 123457 clears the view and sets needTwice
                                    // back to true, so the next six digits start a new pair.
                                    if (s.toString().equals(newPayPassword)){
                                        tvFinish.setVisibility(View.VISIBLE);
                                    }else{
                                        passwordInputView.setText("");
                                        needTwice = true;
                                        tvTip.setText("两次密码输入不一致,请重新输入");
                                        tvFinish.setVisibility(View.GONE);
                                    }

                                }
                            }
                        }

                    }
                });
    }

    @Override
    public void init() throws Exception {

    }

}
