/*
 * A lock screen that checks a six-digit entry against two passwords kept by DeviceLockHelper. A
 * match with the zx password sends a logout request, and on success exits to the login screen. A
 * match with the device lock password returns RESULT_OK with the digits as the "pwd" extra,
 * unlocks and closes. Any other entry clears the grid and shows an error. With the back button
 * hidden and back presses moving the task to the background, only a correct entry or the reset
 * link leaves this screen.
 */
package com.zk.rbchat.fresh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.DeviceLockHelper;
import com.zk.rbchat.utils.ToolKits;

public class DeviceLockActivity extends BaseNewActivity {
    private TextView tvReset;

    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_device_lock;
    }

    @Override
    public void init() throws Exception {
        getCustomeTitleBar().setText("设置密码");
        tvReset = findViewById(com.renvovan.rbchat.R.id.tvReset);
        // Hiding the title-bar back button stops the lock from being dismissed without a password.
        getCustomeTitleBar().setLeftBackButtonVisible(false);
        GridPasswordView gpvPassword = findViewById(com.renvovan.rbchat.R.id.gpvPassword);
        gpvPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String password) {
                // The zx password is checked first, so an entry matching both passwords would log
                // out. ChangeZxLockPasswordActivity refuses to save a zx password whose md5N
                // equals the device lock one.
                if (DeviceLockHelper.checkZxPassword(password)) {
                    // The plain digits are sent, and the screen stays in place until onSuccess
                    // exits to login.
                    HttpUtil.userUserLogout(
                            u.getUser_uid(), password, Tag, new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String obj) {
                                    ToastUtils.showShort("账号已注销");
                                    ToolKits.exitAndGotoLogin(DeviceLockActivity.this);
                                }
                            }
                    );
                    return;
                } else if (DeviceLockHelper.checkPassword(password)) {
                    Intent intent = new Intent();
                    // Callers that used verify can read the entered digits from the "pwd" extra in
                    // their onActivityResult.
                    intent.putExtra("pwd", password);
                    setResult(Activity.RESULT_OK, intent);
                    // Unlock is called before finish, so DeviceLockHelper is already unlocked once
                    // this screen closes.
                    DeviceLockHelper.unlock();
                    finish();
                } else {
                    gpvPassword.clearPassword();
                    ToastUtils.showShort("密码错误");
                }
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DeviceLockActivity.this, ForgetPassWordDeviceActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so the back key cannot skip
        // the lock.
        moveTaskToBack(true);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, DeviceLockActivity.class);
        context.startActivity(starter);
    }

    /**
     * RESULT_OK with the "pwd" extra comes back only when the device lock password matches.
     */
    public static void verify(Activity activity, int RequestCode) {
        Intent starter = new Intent(activity, DeviceLockActivity.class);
        activity.startActivityForResult(starter, RequestCode);
    }

    @Override
    public void initToolbar() throws Exception {

    }
}
