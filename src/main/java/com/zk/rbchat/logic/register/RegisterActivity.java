/*
 * Collects a password twice for the phone number passed in by the launching Intent, checks the two
 * entries match, then posts a registration request and, if the server answers with a user id, logs
 * straight in to the IM server. The submit button calls fireSave, which validates the fields and
 * starts RegisterSubmitAsyncTask. That task builds a UserRegister with getFormData, sends it as
 * JSON through HttpUtil.register, and passes the reply string to onPostExecuteImpl, which chooses
 * between error dialogs and auto-login. Two checkboxes switch each password field between masked
 * and plain text. Nothing is loaded on create, so queryData and refreshToView stay empty.
 */
package com.zk.rbchat.logic.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.zk.bean.UserRegister;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;
import com.zk.rbchat.logic.main.loginimpl.LoginInfo;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.util.Observer;

public class RegisterActivity extends DataLoadableActivity {



    private TextView txtPassword = null;
    private TextView txtConformPassword = null;
    private Button btnSubmit = null;

    /**
     * ckXy1 controls the password field and ckXy2 the confirm field; when checked, that field
     * shows plain text.
     */
    private CheckBox ckXy1, ckXy2;

    private String txtPhone;
    /**
     * Read from the Intent but not used below; only txtPhone goes into the form data and the
     * auto-login.
     */
    private String txtCode;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.register_form);
        // Turns off the base class's load on create, since this screen has nothing to fetch before
        // the user submits.
        setLoadDataOnCreate(false);

        // If the Intent has no "txtPhone" extra this stays null, and both the registration and the
        // auto-login use null.
        txtPhone = getIntent().getStringExtra("txtPhone");
        txtCode = getIntent().getStringExtra("txtCode");

        txtPassword = (TextView) findViewById(R.id.register_form_passwordEdit);
        txtConformPassword = (TextView) findViewById(R.id.register_form_conformPswEdit);

        findViewById(R.id.ivClose).setOnClickListener(view -> {
            finish();
        });

        ckXy1 = findViewById(R.id.ckXy1);
        ckXy2 = findViewById(R.id.ckXy2);

        btnSubmit = (Button) findViewById(R.id.register_form_submitBtn);

        ckXy1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    // HideReturnsTransformationMethod shows characters as typed; the else branch
                    // restores PasswordTransformationMethod masking.
                    txtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        ckXy2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    txtConformPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    txtConformPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        btnSubmit.setOnClickListener(view -> fireSave());
    }

    @Override
    protected DataFromServer queryData(String... args) {
        return null;
    }

    @Override
    protected void refreshToView(Object anOResult) {

    }

    /**
     * Only the phone and the untrimmed password come from input; nickname and mail are sent as
     * empty strings, sex is fixed to "1" and register device to "0".
     */
    public UserRegister getFormData() {
        UserRegister u = new UserRegister();
        u.setPhone(txtPhone);
        u.setNickname("");
        u.setUser_mail("");
        // The raw text is sent, so leading or trailing spaces become part of the password.
        u.setUser_psw(String.valueOf(txtPassword.getText()));
        u.setUser_sex("1");
        u.setRegisterDevice("0");

        return u;
    }



    private void fireSave() {
        // step1 验证各项字段的有效性
        String password = String.valueOf(txtPassword.getText()).trim();
        // The trimmed copy is used only for this emptiness check: a password of only spaces is
        // rejected, while "  ab" passes and is kept with its spaces.
        if (password.length() <= 0) {
            txtPassword.setError($$(R.string.register_form_valid_psw));
            return;
        } else {
            // Re-read untrimmed so the comparison uses exactly what was typed; "ab " against "ab"
            // fails the match.
            password = String.valueOf(txtPassword.getText());

            if (password != null && !password.equals(String.valueOf(txtConformPassword.getText()))) {
                // The error is shown on the confirm field and submission stops.
                txtConformPassword.setError($$(R.string.register_form_valid_psw_not_same));
                return;
            }
        }

        // Reached only when the password is non-blank and both fields are identical.
        new RegisterSubmitAsyncTask().execute();
    }



    /**
     * A child screen started with request code 3 that returns RESULT_OK makes this activity hand
     * the same data to its own caller and close; other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Not an Android AsyncTask: execute calls doInBackground directly on the caller's thread, and
     * the reply comes back later through the HttpCallback.
     */
    protected class RegisterSubmitAsyncTask {

        /**
         * Keeps the submitted form so onPostExecuteImpl can record the uid the server returns.
         */
        private UserRegister registerData = null;

        public void execute() {
            doInBackground();
        }

        protected void doInBackground() {
            //获取注册表单数据
            registerData = getFormData();
            // The form is converted by HttpRestHelper.submitRegisterToServers and serialized with
            // Gson. Only onSuccess is overridden here, and its raw response string s goes on to
            // onPostExecuteImpl.
            HttpUtil.register(new Gson().toJson(HttpRestHelper.submitRegisterToServers(registerData)), Tag, new HttpCallback() {
                @Override
                public void onSuccess(int errCode, String msg, String s) {
                    onPostExecuteImpl(s);
                }
            });
        }

        /**
         * Outcomes: a null reply or an empty parsed uid shows the generic error dialog, a uid of
         * "0" shows the mail-exists error, and any other uid counts as success and starts the
         * auto-login.
         */
        protected void onPostExecuteImpl(Object returnValue) {
            if (returnValue != null) {
                String backendUserUID = HttpRestHelper.parseRegisterFromServer((String) returnValue);
                if (!CommonUtils.isStringEmpty(backendUserUID)) {
                    // "0" is the reply handled as an already-registered account.
                    if (backendUserUID.equals("0")) {
                        new AlertDialog.Builder(RegisterActivity.this)
                                .setTitle(R.string.general_error)//标题
                                .setMessage(R.string.register_form_error_mail_exist)//正文
                                .setPositiveButton(R.string.general_ok, null)//确定按钮
                                .setNegativeButton(R.string.general_cancel, null)//取消按钮
                                .show();//显示对话框
                    } else {
                        // Stores the returned uid on the submitted form.
                        registerData.setUser_uid(backendUserUID);

                        //自动提交登录到IM服务器
                        //注意：这一步的正常执行，是以上面注册成功为前提的
                        LoginInfo autoLoginInfo = LoginHelper.constructLoginInfo(RegisterActivity.this, txtPhone, txtPassword.getText().toString(), "1");


                        // Called by the login task once login finishes, and runs the post-login
                        // steps with this activity.
                        Observer loginRet = (o, arg) -> {
                            LoginHelper.afterLoginIMServerSucess(RegisterActivity.this.self());
                        };
                        //提交登录到IM服务器
                        new LoginHelper.Login$CheckUpdateAsyc(RegisterActivity.this, autoLoginInfo, null, loginRet).execute();
                    }
                } else {
                    // Reached when the server replied but parseRegisterFromServer gave an empty
                    // uid.
                    new AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(R.string.general_error)
                            .setMessage(R.string.register_form_error_message)
                            .setPositiveButton(R.string.general_ok, null)
                            .setNegativeButton(R.string.general_cancel, null)
                            .show();
                }
            } else {
                // Reached when onSuccess delivered a null response string.
                new AlertDialog.Builder(RegisterActivity.this)
                        .setTitle(R.string.general_error)
                        .setMessage(R.string.register_form_error_message)
                        .setPositiveButton(R.string.general_ok, null)
                        .setNegativeButton(R.string.general_cancel, null)
                        .show();
            }
        }
    }
}
