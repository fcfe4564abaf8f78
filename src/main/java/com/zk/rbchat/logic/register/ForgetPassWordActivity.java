/*
 * Lets a user reset the password with a phone number, an SMS verification code and the new
 * password typed twice. initViews binds the form, two checkboxes that switch each password field
 * between plain and masked text, and a Handler that drives a 60-second resend countdown on
 * tvGetCode. getCode requests a code and starts the countdown on success. The submit button
 * validates the fields, posts the update through HttpUtil and closes the screen on success.
 * onDestroy clears pending Handler messages and nulls the Handler, which the countdown and
 * callbacks check before use.
 */
package com.zk.rbchat.logic.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;

public class ForgetPassWordActivity extends DataLoadableActivity {

    private EditText txtPhone, txtCode, txtPsw, txtAgainPsw;
    private CheckBox ckXy1, ckXy2;

    /**
     * mGetCode is the label restored on tvGetCode when the countdown ends.
     */
    private String mGetCode, mGetCodeAgain;
    /**
     * Seconds left in the countdown. It starts at TOTAL and is reset to TOTAL when it reaches
     * zero, so every run begins at 60.
     */
    private int mCount = 60;
    private static final int TOTAL = 60;
    private TextView tvGetCode;
    private Handler mHandler;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.forget_password);

        super.initViews(savedInstanceState);

        txtPhone = (EditText) findViewById(R.id.login_form_uidEdit);
        findViewById(R.id.ivClose).setOnClickListener(v -> {
            finish();
        });
        txtCode = (EditText) findViewById(R.id.login_form_passwordEdit);
        txtPsw = (EditText) findViewById(R.id.register_form_passwordEdit);
        txtAgainPsw = (EditText) findViewById(R.id.register_form_conformPswEdit);
        findViewById(R.id.login_form_registerBtn).setOnClickListener(v -> {
            finish();
        });
        ckXy1 = (CheckBox) findViewById(R.id.ckXy1);
        ckXy2 = (CheckBox) findViewById(R.id.ckXy2);
        tvGetCode = (TextView) findViewById(R.id.tvGetCode);

        // Checked shows the new password as plain text and unchecked masks it again; ckXy2 does
        // the same for the confirmation field.
        ckXy1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    txtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        ckXy2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtAgainPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    txtAgainPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        mGetCode = "重新发送";
        mGetCodeAgain = "重新发送";
        // 验证码倒计时：每秒刷新一次按钮文字，结束后恢复可点击
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each message decrements first. The first tick turns 60 into 59 and shows "59s";
                // when mCount reaches 0, the label returns, the button is re-enabled and mCount
                // goes back to 60.
                mCount--;
                if (mCount > 0) {
                    tvGetCode.setText(mCount + "s");
                    tvGetCode.setEnabled(false);
                    // onDestroy nulls mHandler, so the next tick is scheduled only while the
                    // handler is still set.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    tvGetCode.setText(mGetCode);
                    tvGetCode.setEnabled(true);
                    mCount = TOTAL;
                }
            }
        };
        mHandler.removeCallbacksAndMessages(null);
        tvGetCode.setOnClickListener(
                v -> {
                    if (mHandler != null) {
                        // Pending ticks are dropped before a new code is requested, and the
                        // countdown restarts only if the request succeeds. tvGetCode is disabled
                        // while counting, so a click normally arrives with mCount at 60.
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    getCode();
                });
        findViewById(R.id.login_form_submigBtn).setOnClickListener(v -> {
            // Checks run in order and stop at the first failure. A missing phone or code shows a
            // toast; an empty password sets an error on its field.
            if (String.valueOf(txtPhone.getText()).trim().length() <= 0) {
                ToastUtils.showShort("手机号不能为空");
                return;
            }
            if (String.valueOf(txtCode.getText()).trim().length() <= 0) {
                ToastUtils.showShort("验证码不能为空");
                return;
            }
            if (String.valueOf(txtPsw.getText()).trim().length() <= 0) {
                txtPsw.setError($$(R.string.register_form_valid_psw));
                return;
            }

            // The password is compared untrimmed with the confirmation, so trailing spaces count.
            // The request below sends the confirmation text, which equals the password at that
            // point.
            String psw = String.valueOf(txtPsw.getText());
            if (psw != null && !psw.equals(String.valueOf(txtAgainPsw.getText().toString()))) {
                txtAgainPsw.setError($$(R.string.register_form_valid_psw_not_same));
                return;
            }

            // The confirmation password, phone and code go to HttpRestHelper, whose result is
            // serialized with Gson and sent with the inherited Tag. Only onSuccess is overridden,
            // so this screen reacts only to success.
            HttpUtil.userUpdatePassword(new Gson().toJson(HttpRestHelper.submitUserPasswordModifiyToServer("", txtAgainPsw.getText().toString(), "",
                    txtPhone.getText().toString(), txtCode.getText().toString())), Tag, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    ToastUtils.showShort("修改成功");
                    ForgetPassWordActivity.this.finish();
                }
            });
        });
    }

    private void getCode() {
        if (String.valueOf(txtPhone.getText()).trim().length() <= 0) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }

        // This callback is built with the activity and true, unlike the submit callback. On
        // success the button is disabled and the first tick is sent at once, so "59s" appears
        // immediately.
        HttpUtil.getPhoneCode(txtPhone.getText().toString(), Tag, new HttpCallback(this, true) {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToastUtils.showShort("验证码已发送");
                if (mHandler != null) {
                    tvGetCode.setEnabled(false);
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected DataFromServer queryData(String... params) {
        // Returns null; this screen loads no data through the DataLoadableActivity hooks.
        return null;
    }

    @Override
    protected void refreshToView(Object dto) {

    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks and nulls the handler, so no countdown step touches views after
        // destruction; the null checks in the handler and callbacks rely on this.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
