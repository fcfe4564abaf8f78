/*
 * Collects a phone number and an SMS verification code, asks the server to send a code, and passes
 * both on to RegisterActivity once the server accepts the pair. Sending a code starts a one-second
 * Handler countdown on the resend label, which stays disabled until the count runs out. The
 * Handler field is shared by the resend click handler, the HTTP success callback and onDestroy,
 * which clears and nulls it so queued ticks stop. Views are bound in initViews before
 * initListeners wires the submit and back buttons.
 */
package com.zk.rbchat.logic.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rbchat.R;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.register.RegisterActivity;

/**
 * 注册验证码
 */
public class RegisterCodeActivity extends ActivityRoot {
    public static final int REQUEST_CODE_FOR_REGISTER = 0x000003;
    public  final static String TAG=RegisterCodeActivity.class.getSimpleName();
    private TextView txtPhone = null;
    private TextView txtCode = null;
    private Button btnSubmit = null;
    private TextView btnLogin = null;
    private TextView tvGetCode;

    /**
     * Seconds left on the resend countdown. It is decremented before it is shown, so a fresh start
     * at 60 shows 59s first. The label re-enables when the count reaches 0, and the count then
     * resets to TOTAL.
     */
    private int mCount = 60;
    private Handler mHandler;
    private static final int TOTAL = 60;
    private String mGetCode;
    private String mGetCodeAgain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.register_code);

        this.txtPhone = (TextView) findViewById(R.id.login_form_uidEdit);
        this.txtCode = (TextView) findViewById(R.id.login_form_passwordEdit);
        this.btnSubmit = (Button) findViewById(R.id.login_form_submigBtn);
        this.btnLogin = (TextView) findViewById(R.id.login_form_registerBtn);

        tvGetCode = findViewById(R.id.tvGetCode);
        findViewById(R.id.ivClose).setOnClickListener(v->finish());

        mGetCode = "重新发送";
        mGetCodeAgain = "重新发送";
        // 每秒倒计时一次，结束后恢复“重新发送”按钮
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Each tick re-posts itself one second later while the count is positive. The null
                // check ends the chain once onDestroy has cleared the handler.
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
        };

        mHandler.removeCallbacksAndMessages(null);

        // Pending ticks are cleared first so a new request never leaves two countdown chains
        // running against the same counter.
        tvGetCode.setOnClickListener(v->{
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            getCode();
        });
    }

    /**
     * A blank or whitespace-only phone number is rejected before any request. The countdown starts
     * only from the success callback, so a failed send leaves the label clickable.
     */
    private void getCode(){
        if (String.valueOf(txtPhone.getText()).trim().length() <= 0) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        HttpUtil.getPhoneCode(txtPhone.getText().toString(), TAG, new HttpCallback(this, true) {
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
        // Both fields must be non-empty before the code is checked by the server. On success the
        // phone and code go to RegisterActivity under the extra keys txtPhone and txtCode, and
        // this screen stays on the back stack.
        this.btnSubmit.setOnClickListener(v->{
            if (String.valueOf(txtPhone.getText()).trim().length() <= 0) {
                ToastUtils.showShort("手机号不能为空");
                return;
            }
            if (StringUtils.isEmpty(txtCode.getText().toString())) {
                ToastUtils.showShort("验证码不能为空");
                return;
            }

            HttpUtil.checkPhoneCode(txtPhone.getText().toString(), txtCode.getText().toString(), TAG, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    Intent intent = new Intent(RegisterCodeActivity.this, RegisterActivity.class);
                    intent.putExtra("txtPhone", txtPhone.getText().toString());
                    intent.putExtra("txtCode", txtCode.getText().toString());
                    startActivity(intent);
                }
            });
        });

        this.btnLogin.setOnClickListener(v-> finish());

    }

    @Override
    protected void onDestroy() {
        // Removing queued messages and nulling the field stops the countdown. It also makes a send
        // callback that is still pending skip starting a new one.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void configStatusBarTextColorDark() {
    }

}
