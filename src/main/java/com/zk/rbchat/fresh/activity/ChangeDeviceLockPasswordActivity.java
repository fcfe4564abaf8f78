package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.http.utils.Md5Util;
import com.jungly.gridpasswordview.GridPasswordView;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.renvovan.rbchat.databinding.ActivityChangeDeviceLockPasswordBinding;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.DeviceLockHelper;

/**
 * 设置或修改设备锁密码（6位数字）。
 * <p>
 * mode 0（设置）：由安全设置中打开设备锁而本地还没有设备锁密码时进入；新密码输入两次一致后点"完成"，
 * 保存成功后同时开启设备锁。mode 1（修改）：先验证原设备锁密码，再输入两次新密码。
 * 本地没有设备锁密码时，mode 1也按设置处理。设备锁密码不能与注销密码相同。
 */
public class ChangeDeviceLockPasswordActivity extends BaseViewBindingActivity<ActivityChangeDeviceLockPasswordBinding> {

    private static final String EXTRA_MODE = "mode";
    /** 设置设备锁密码（同时开启设备锁） */
    private static final int MODE_SET = 0;
    /** 修改设备锁密码 */
    private static final int MODE_CHANGE = 1;

    private int mode = MODE_SET;
    /** 还需要先验证原密码 */
    private boolean needOldPassword = false;
    /** 新密码还在第一次输入 */
    private boolean needTwice = true;
    /** 验证通过的原密码（明文，设置时为""） */
    private String oldPassword = "";
    /** 第一次输入的新密码（明文） */
    private String newPassword;

    public static void start(Context context, int mode) {
        Intent starter = new Intent(context, ChangeDeviceLockPasswordActivity.class);
        starter.putExtra(EXTRA_MODE, mode);
        context.startActivity(starter);
    }

    @Override
    public void initToolbar() throws Exception {
        customeTitleBarResId = viewBinding.title.getId();
    }

    @Override
    public void init() throws Exception {
        if (TextUtils.isEmpty(u.getUser_uid())) {
            ToastUtils.showShort("登录异常，请重新登录");
            finish();
            return;
        }
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SET);
        needOldPassword = mode == MODE_CHANGE && !TextUtils.isEmpty(DeviceLockHelper.getPassword());

        String action = needOldPassword ? "修改设备锁密码" : "设置设备锁密码";
        setTitle(action);
        viewBinding.tvActions.setText(action);
        viewBinding.tvTips.setText(needOldPassword ? "请输入原设备锁密码" : "请设置设备锁密码，用于设备验证");
        viewBinding.tvFinish.setVisibility(View.GONE);

        viewBinding.gpvPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                viewBinding.tvFinish.setVisibility(View.GONE);
            }

            @Override
            public void onInputFinish(String psw) {
                onPasswordInput(psw);
            }
        });

        viewBinding.tvFinish.setOnClickListener(v -> submit());
    }

    private void onPasswordInput(String psw) {
        GridPasswordView gpvPassword = viewBinding.gpvPassword;
        if (needOldPassword) {
            gpvPassword.clearPassword();
            if (DeviceLockHelper.checkPassword(psw)) {
                needOldPassword = false;
                oldPassword = psw;
                viewBinding.tvTips.setText("请设置新的设备锁密码");
            } else {
                viewBinding.tvTips.setText("密码错误");
            }
        } else if (needTwice) {
            gpvPassword.clearPassword();
            // 在设备锁界面输入注销密码会注销账号，所以两者不能相同
            if (DeviceLockHelper.checkZxPassword(psw)) {
                TipDialog.show(this, "设备锁密码与注销密码不能相同，请重新设置", WaitDialog.TYPE.WARNING);
                return;
            }
            needTwice = false;
            newPassword = psw;
            viewBinding.tvTips.setText("请再次填写设备锁密码以确认");
        } else {
            if (psw.equals(newPassword)) {
                viewBinding.tvFinish.setVisibility(View.VISIBLE);
            } else {
                gpvPassword.clearPassword();
                needTwice = true;
                newPassword = null;
                viewBinding.tvTips.setText("两次密码输入不一致");
                viewBinding.tvFinish.setVisibility(View.GONE);
            }
        }
    }

    private void submit() {
        final String pwd = newPassword;
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        HttpUtil.userSetOrUpdateLockPwd(u.getUser_uid(), pwd, oldPassword, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                DeviceLockHelper.setPassword(Md5Util.md5N(pwd));
                if (mode == MODE_SET) {
                    // 打开设备锁时因没有密码而来到这里，密码设好后把设备锁开启
                    HttpUtil.userUpdateLockStatus(u.getUser_uid(), "1", "", Tag, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            DeviceLockHelper.setPasswordCheck(1);
                        }
                    });
                }
                ToastUtils.showShort("设置成功");
                finish();
            }
        });
    }
}
