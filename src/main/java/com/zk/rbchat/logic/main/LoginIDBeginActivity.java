/*
 * Login screen that signs in by account with either a password or an SMS code, tied to a company
 * code. The company code comes from the launching Intent, falls back to the saved "COMPANY_CODE"
 * preference, and can be replaced by picking one in LoginIDActivity under request 111. A toggle
 * switches the shared input between password mode (type 0) and code mode (type 1). In code mode, a
 * 60-second Handler countdown keeps the code button disabled between requests. Submitting checks
 * account, secret and agreement in that order, then hands a LoginInfo carrying the mode and
 * company code to LoginHelper's async login task.
 */
package com.zk.rbchat.logic.main;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.request.PostRequest;
import com.zk.bean.UserRegister;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;
import com.zk.rbchat.logic.main.loginimpl.LoginInfo;
import com.zk.rbchat.logic.main.loginimpl.LoginInfoToSave;
import com.zk.rbchat.logic.register.ForgetPassWordActivity;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.util.List;
import java.util.Observer;

public class LoginIDBeginActivity extends BaseNewActivity implements View.OnClickListener {
    private TextView tvChange, tvType;
    private EditText txtUid;    //号码输入框
    private EditText txtLoginPsw;   //密码输入框
    private Button login_form_submigBtn;
    /**
     * Row that opens the company picker; its result updates companyCode.
     */
    private RelativeLayout rlCode;   //验证码
    private TextView tvCode,btn_code;       //验证码输入框
    private ImageView ivDel;
    /**
     * ckXy switches password visibility; ck is the agreement box that must be ticked before a
     * login is sent.
     */
    private CheckBox ckXy,ck;
    /**
     * Company code shown in tvCode and sent with every login. It can be empty when neither the
     * Intent nor the preference supplies one.
     */
    private String companyCode;

    /**
     * Chosen by tvChange. Type 0 sends "1" as the LoginInfo mode and type 1 sends "2".
     */
    private int type = 0; //0密码登录  1验证码登录
    /**
     * Seconds left in the countdown. The Handler decrements it before each display and resets it
     * to TOTAL at zero.
     */
    private int mCount = TOTAL;
    private Handler mHandler;
    private String mGetCode;
    private String mGetCodeAgain;
    private static final int TOTAL = 60;//计时

    @Override
    public int setInflateId() {
        // R here is the imported com.alipay.sdk.R. Every other id is written with
        // com.renvovan.rbchat.R in full.
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_login_id_begin;
    }

    @Override
    public void init() throws Exception {
        getCustomeTitleBar().setText("登录");
        // Hides the title bar's left button, so this screen offers no back control in its bar.
        getCustomeTitleBar().getLeftBtnLayout().setVisibility(View.GONE);
        rlCode = findViewById(com.renvovan.rbchat.R.id.rlCode);
        tvCode = findViewById(com.renvovan.rbchat.R.id.tvCode);
        tvChange = findViewById(com.renvovan.rbchat.R.id.tvChange);
        tvType = findViewById(com.renvovan.rbchat.R.id.tvType);
        btn_code = findViewById(com.renvovan.rbchat.R.id.btn_code);

        txtUid = findViewById(com.renvovan.rbchat.R.id.login_form_uidEdit);
        login_form_submigBtn = findViewById(com.renvovan.rbchat.R.id.login_form_submigBtn);
        txtLoginPsw = findViewById(com.renvovan.rbchat.R.id.login_form_passwordEdit);
        ivDel = findViewById(com.renvovan.rbchat.R.id.ivDel);
        ckXy = findViewById(com.renvovan.rbchat.R.id.ckXy);
        ck = findViewById(com.renvovan.rbchat.R.id.ck);

        // The Intent extra takes priority. A missing or empty extra falls back to the stored
        // company code.
        companyCode = getIntent().getStringExtra("companyCode");
        if (StringUtils.isEmpty(companyCode)){
            companyCode = SPUtils.getInstance().getString("COMPANY_CODE");
        }

        tvCode.setText(companyCode);

        mGetCode = "重新发送";
        mGetCodeAgain = "重新发送";

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Same countdown as the code login screen, but the label shows resend text plus
                // seconds. For example, the first tick shows "重新发送(59s)", and the sixtieth
                // restores the plain label and re-enables the button.
                mCount--;
                if (mCount > 0) {
                    btn_code.setText(mGetCodeAgain + "(" + mCount + "s)");
                    btn_code.setEnabled(false);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    btn_code.setText(mGetCode);
                    btn_code.setEnabled(true);
                    mCount = TOTAL;
                }
            }
        };

        btn_code.setOnClickListener(v -> {
            getCode();
        });

        findViewById(com.renvovan.rbchat.R.id.ivDel).setOnClickListener(v -> {
            txtUid.setText("");
        });

        // Pre-fills the account field with the last saved login name when one exists.
        LoginInfoToSave defaultLoginName = PreferencesToolkits.getDefaultLoginName(LoginIDBeginActivity.this);
        if (defaultLoginName != null) {
            String loginName = defaultLoginName.getLoginName();
            defaultLoginName.getLoginPsw();
            txtUid.setText(loginName);
        }

        // Matters only in password mode, where ckXy is visible: checked shows the input as plain
        // text, unchecked masks it.
        ckXy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtLoginPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    txtLoginPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        tvChange.setOnClickListener(v -> {
            // Switches the shared input between modes, and the link text names the other mode.
            // Code mode hides the visibility checkbox, shows the code button and leaves the input
            // unmasked. Password mode reverses each of these and masks the input.
            if (type == 0) {
                tvChange.setText("用密码登录");
                type = 1;
                tvType.setText("验证码");
                ckXy.setVisibility(View.GONE);
                btn_code.setVisibility(View.VISIBLE);
                txtLoginPsw.setHint("请输入验证码");
                txtLoginPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                tvChange.setText("用验证码登录");
                type = 0;
                tvType.setText("密码");
                ckXy.setVisibility(View.VISIBLE);
                btn_code.setVisibility(View.GONE);
                txtLoginPsw.setHint("请输入密码");
                txtLoginPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        login_form_submigBtn.setOnClickListener(v -> {
            // The first failed check shows a toast and stops. The emptiness checks use the
            // untrimmed text, and the message for the second one depends on type.
            if (StringUtils.isEmpty(txtUid.getText().toString())) {
                ToastUtils.showShort("请输入账号或手机号");
                return;
            }

            if (StringUtils.isEmpty(txtLoginPsw.getText().toString())) {
                if (type == 0) {
                    ToastUtils.showShort("请输入密码");
                } else {
                    ToastUtils.showShort("请输入验证码");
                }
                return;
            }

            if (!ck.isChecked()){
                ToastUtils.showShort("请阅读协议政策");
                return;
            }

            // The account is trimmed and lowercased; the secret is only trimmed.
            final String loginName = String.valueOf(LoginIDBeginActivity.this.txtUid.getText()).trim()
                    .toLowerCase();
            final String loginPsw = String.valueOf(LoginIDBeginActivity.this.txtLoginPsw.getText())
                    .trim();

            Observer loginObserver = (o, arg) -> {
                LoginHelper.afterLoginIMServerSucess(self());
            };

            // Type 0 maps to mode "1" and type 1 to mode "2", and companyCode travels with the
            // login request.
            LoginInfo li = LoginHelper.constructLoginInfo(this, loginName, loginPsw,type == 0 ? "1" : "2",companyCode);
            // + 开始登陆
            LoginHelper.Login$CheckUpdateAsyc loginAsync = new LoginHelper.Login$CheckUpdateAsyc(this, li, null, loginObserver);
            loginAsync.execute();
        });

        // The storage permission request starts as soon as the screen is set up.
        loadPermission();

        rlCode.setOnClickListener(v -> {
            // Opens LoginIDActivity with the current code; its reply is read back in
            // onActivityResult under request 111.
            startActivityForResult(new Intent(this, LoginIDActivity.class)
                    .putExtra("companyCode",companyCode),111);
        });

        findViewById(com.renvovan.rbchat.R.id.tvWj).setOnClickListener(v -> {
            Intent intent = new Intent(this, ForgetPassWordActivity.class);
            // Passes the typed account text as the "phone" extra.
            intent.putExtra("phone",txtUid.getText().toString());
            startActivity(intent);
        });
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void onClick(View v) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 with a returned Intent updates the code. resultCode is not checked, and
        // a reply without the extra sets companyCode to null and clears the label.
        if (requestCode == 111 && data != null){
            companyCode = data.getStringExtra("companyCode");
            tvCode.setText(companyCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and nulls the Handler. The code-request success callback checks for
        // null, so a reply arriving after destruction cannot restart it.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    //------------------------------------------------------------- private
    private void getCode() {
        // Blank or whitespace-only numbers are rejected before any request is made.
        if (TextUtils.isEmpty(txtUid.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }

        HttpUtil.getPhoneCode(txtUid.getText().toString().trim(), "TAG", new HttpCallback(LoginIDBeginActivity.this, true) {
            @Override
            public void onSuccess(int code, String model, String msg) {
                ToastUtils.showShort("验证码已发送");
                if (mHandler != null) {
                    // Disables the button and sends the first tick with no delay, so the countdown
                    // text appears immediately.
                    btn_code.setEnabled(false);
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    //注册提交者
    public UserRegister getFormData() {
        // Registration payload built from the account field alone. That text goes into user_mail,
        // sex is fixed to "1", and the other text fields are empty strings.
        UserRegister registerData = new UserRegister();

        // 昵称
        registerData.setNickname("");

        // 登录名
        registerData.setUser_mail(this.txtUid.getText().toString());

        // 登录密码
        registerData.setUser_psw("");

        // 电话号码
        registerData.setUser_phone("");

        registerData.setUser_sex("1");
        registerData.setReCommunicationNumber("");
        return registerData;
    }

    private void loadPermission() {
        // Android 11 (API 30) and later ask for all-files access; older versions ask for read and
        // write external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant only shows a toast; the screen carries on.
                            if (!all) {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A permanent denial also opens the app's permission settings page; an
                            // ordinary denial only shows a toast.
                            if (never) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予存储权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(LoginIDBeginActivity.this, permissions);
                            } else {
                                ToastUtils.showShort("获取存储权限失败");
                            }
                        }
                    });
        } else {
            XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Same grant and denial handling as the all-files branch above.
                            if (!all) {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予存储权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(LoginIDBeginActivity.this, permissions);
                            } else {
                                ToastUtils.showShort("获取存储权限失败");
                            }
                        }
                    });
        }
    }

    //-------------------------------------------------------------------- 异步网络任务 体系
    protected class RegisterSubmitAsyncTask {
        /**
         * Holds the payload built by the most recent doInBackground call.
         */
        private UserRegister registerData = null;

        protected void doInBackground() {
            // Builds the form data and posts it as JSON to "im/newRegister" with the tag
            // "register". On success, the server message is forwarded to onPostExecuteImpl; errors
            // go to HttpCallback's own handling.
            registerData = getFormData();
            String json = new Gson().toJson(HttpRestHelper.submitRegisterToServers(registerData));
            ((PostRequest) HttpClient.getInstance().post("im/newRegister", "register")
                    .upJson(json)).execute(new HttpCallback(LoginIDBeginActivity.this, true) {
                @Override
                public void onSuccess(int code, String model, String msg) {
                    RegisterSubmitAsyncTask.this.onPostExecuteImpl(msg);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                }
            });
        }

        protected void onPostExecuteImpl(Object o) {

        }

        public void execute() {
            // Runs doInBackground directly on the calling thread; only the HTTP request completes
            // asynchronously, through the okgo callback.
            doInBackground();
        }
    }
}
