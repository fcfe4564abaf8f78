/*
 * Sends a red packet to the user given by the "destUid" extra. The amount field feeds an
 * InputChangeListener along with the second amount view and the submit button. Submitting opens a
 * pay-password dialog, and the entered password is sent with the amount and message through
 * HttpUtil.redEnvelopeAdd. Users without a pay password are sent to set one, and this screen
 * closes.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.jaeger.library.StatusBarUtil;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.dialog.PayPasswordVerifyDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.InputChangeListener;

/*** 发红包  */
public class SendRedPacketActivity extends BaseNewActivity {

    private EditText etMoney1,etTip;
    private TextView etMoney2,tvSubmit;
    private String destUid;

    @Override
    public void initToolbar() throws Exception {
        // Transparent status bar with dark icons, set from initToolbar.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);//全屏黑色字体
    }

    @Override
    public void init() {
        destUid=getIntent().getStringExtra("destUid");
        etMoney1=findViewById(R.id.etMoney1);
        etTip=findViewById(R.id.etTip);
        tvSubmit=findViewById(R.id.tvSubmit);
        etMoney2=findViewById(R.id.etMoney2);
        // finish() does not leave init, so the views and listeners below are still set up before
        // the screen closes.
        if(!u.isHasPayPwd()){
            ToastUtils.showShort("请先设置安全密码");
            startActivity(new Intent(this, ChangePayPasswordActivity.class));
            finish();
        }
        findViewById(R.id.tv_title_left).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.tv_title_detail).setOnClickListener(view -> {
            startActivity(new Intent(this, RedPacketRecordActivity.class));
        });

        InputChangeListener inputChangeListener=new InputChangeListener(etMoney1,etMoney2,tvSubmit);
        etMoney1.addTextChangedListener(inputChangeListener);
        // Allows digits and a decimal point for the amount.
        etMoney1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); // 设置输入框为数字输入

        tvSubmit.setOnClickListener(view -> {
            // An empty message falls back to the field's hint text.
            String tip=StringUtils.isEmpty(etTip.getText().toString())?etTip.getHint().toString():etTip.getText().toString();

            PayPasswordVerifyDialog dialog = new PayPasswordVerifyDialog(SendRedPacketActivity.this);
            dialog.setAction("发红包");
            // The dialog shows the amount as typed with the yuan suffix.
            dialog.setMoney(etMoney1.getText().toString()+"元");
            dialog.setOnInputFinishListener((password) -> {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding the keyboard uses the dialog's focused view, so the dialog must have one
                // when input finishes.
                inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Amount and password are sent as typed; only success is handled, and it closes
                // the screen.
                HttpUtil.redEnvelopeAdd(u.getUser_uid(), destUid, "1",tip,
                        "0",etMoney1.getText().toString(),"1","1","", password, Tag, new HttpCallback() {
                            @Override
                            public void onSuccess(int code,String msg, String data) {
                                finish();
                            }
                        });
            });
            try {
                dialog.show();
            } catch (Exception e) {
            }
        });

    }

    @Override
    public int setInflateId() {
        return R.layout.activity_send_redpacket;
    }
}
