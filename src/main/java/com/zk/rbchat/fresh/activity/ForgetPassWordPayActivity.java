/*
 * Resets the payment password using a phone verification code. Requesting a code starts a
 * 60-second countdown on the send button, kept going by a Handler that posts itself a message each
 * second. The form is checked in a fixed order: phone, code, password present, exactly six
 * characters, then both entries equal; the first failure stops the submit. On server success the
 * screen shows a toast and closes; nothing about the new password is kept locally. Two checkboxes
 * switch each password field between hidden and shown text.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.example.http.utils.Md5Util;
import com.jaeger.library.StatusBarUtil;
import com.renvovan.rbchat.R;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.DeviceLockHelper;

public class ForgetPassWordPayActivity extends DataLoadableActivity {

    private EditText txtPhone, txtCode, txtPsw, txtAgainPsw;
    private TextView tvGetCode;
    private CheckBox ckXy1, ckXy2;
    private Handler mHandler;
    /**
     * Countdown length in seconds; mCount starts here, counts down once per tick and returns here
     * when the countdown finishes.
     */
    private static final int TOTAL = 60;
    private int mCount = TOTAL;
    private String mGetCode, mGetCodeAgain;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.forget_password_pay);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        super.initViews(savedInstanceState);

        txtPhone = findViewById(R.id.login_form_uidEdit);
        findViewById(R.id.ivClose).setOnClickListener(v -> finish());
        txtCode = findViewById(R.id.login_form_passwordEdit);
        txtPsw = findViewById(R.id.register_form_passwordEdit);
        txtAgainPsw = findViewById(R.id.register_form_conformPswEdit);
        ckXy1 = (CheckBox) findViewById(R.id.ckXy1);
        ckXy2 = (CheckBox) findViewById(R.id.ckXy2);
        tvGetCode = (TextView) findViewById(R.id.tvGetCode);




        ckXy1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选中，显示密码
                    txtPsw.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //不选中，隐藏密码
                    txtPsw.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });
        ckXy2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选中，显示密码
                    txtAgainPsw.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //不选中，隐藏密码
                    txtAgainPsw.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });

        mGetCode = "重新发送";
        mGetCodeAgain = "重新发送";
        // Each tick lowers mCount; above zero it shows the seconds left, keeps the button disabled
        // and schedules the next tick one second later. Example: from 60 the first tick shows
        // "59s", and sixty ticks after the start mCount reaches 0, the button text is restored,
        // the button is enabled and mCount is reset. Once onDestroy nulls mHandler, no further
        // tick is posted.
        mHandler = (new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mCount--;
                if (mCount > 0) {
                    tvGetCode.setText(mCount + "s");
                    tvGetCode.setEnabled(false);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    tvGetCode.setText(mGetCode);
                    tvGetCode.setEnabled(true);
                    mCount = TOTAL;
                }
            }
        });
        // Drops any queued messages, so the countdown runs only after a code request succeeds.
        mHandler.removeCallbacksAndMessages(null);

        tvGetCode.setOnClickListener(v -> {
            if (mHandler != null) {
                // Queued ticks are removed before asking for a new code, so two countdown chains
                // cannot overlap.
                mHandler.removeCallbacksAndMessages(null);
            }
            getCode();
        });
        findViewById(R.id.login_form_submigBtn).setOnClickListener(v -> {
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
            // The trimmed password length must be exactly six; both shorter and longer fail, and
            // the characters themselves are not checked.
            if (String.valueOf(txtPsw.getText()).trim().length() < 6 || String.valueOf(txtPsw.getText()).trim().length() > 6) {
                ToastUtils.showShort("请设置六位数字密码");
                return;
            }

            // The untrimmed first entry must equal the confirm entry exactly, spaces included, or
            // an error appears on the confirm field.
            String againPsw = String.valueOf(txtPsw.getText());
            if (againPsw != null && !againPsw.equals(String.valueOf(txtAgainPsw.getText().toString()))) {
                txtAgainPsw
                        .setError($$(R.string.register_form_valid_psw_not_same));
                return;
            }

            // The confirm field's text is sent as the new payment password; the check above
            // guarantees it matches the first entry.
            HttpUtil.userUpdatePayPwdByPhoneCheckCode(u.getUser_uid(), String.valueOf(txtPhone.getText()),
                    String.valueOf(txtCode.getText()), txtAgainPsw.getText().toString(), Tag, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String response) {
                            ToastUtils.showShort("修改成功");
                            finish();
                        }
                    });

        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected DataFromServer queryData(String... strings) {
        // Returns null, because this screen makes its requests through HttpUtil callbacks.
        return null;
    }

    @Override
    protected void refreshToView(Object result) {

    }

    @Override
    protected void onDestroy() {
        // Removing queued messages and nulling the field stops the countdown, because both
        // handleMessage and the code callback skip their work when mHandler is null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * An empty trimmed phone number is rejected before any request is made. After the server
     * confirms the code was sent, the button is disabled and one immediate message starts the
     * countdown at "59s".
     */
    private void getCode() {
        if (String.valueOf(txtPhone.getText()).trim().length() <= 0) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        HttpUtil.getPhoneCode(txtPhone.getText().toString(), Tag, new HttpCallback(this, true) {
            @Override
            public void onSuccess(int code, String msg, String response) {
                ToastUtils.showShort("验证码已发送");
                // When the response comes after the screen is destroyed, mHandler is null and the
                // countdown is skipped.
                if (mHandler != null) {
                    tvGetCode.setEnabled(false);
                    mHandler.sendEmptyMessage(0);
                }
            }
        });

    }
}
