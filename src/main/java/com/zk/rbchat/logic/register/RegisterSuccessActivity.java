/*
 * Shows the user id and email of a finished registration. initDataFromIntent parses the record
 * from the launching Intent, and initViews fills the two labels from it when parsing produced a
 * record. Tapping the button hands a login Intent with that uid and password back to the caller as
 * RESULT_OK, then closes the screen.
 */
package com.zk.rbchat.logic.register;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rainbowchat.http.logic.dto.UserRegisterDTO;
import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 注册信息提交成功后的提示画面。里面目前就显示两个信息：用户id 和 邮箱。
 */
public class RegisterSuccessActivity extends ActivityRoot {

    private TextView uidTextView = null;
    private TextView mailTextView = null;
    private Button goButton = null;

    /**
     * Parsed registration record; while it is null the two labels keep their layout text.
     */
    private UserRegisterDTO u = null;

    @Override
    protected void initDataFromIntent() {
        this.u = IntentFactory.parseRegisterSuccessIntent(this.getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.register_success);

        uidTextView = (TextView) findViewById(R.id.register_sucess_uid_text);
        mailTextView = (TextView) findViewById(R.id.register_sucess_email_text);

        if (this.u != null) {
            uidTextView.setText(this.u.getUser_uid());
            mailTextView.setText(this.u.getUser_mail());
        }

        goButton = (Button) findViewById(R.id.register_success_go_btn);
    }

    @Override
    protected void initListeners() {
        goButton.setOnClickListener(view -> {
            // The result pairs the stored uid with the stored password, so the caller can log in
            // without the user typing them again.
            RegisterSuccessActivity.this.setResult(Activity.RESULT_OK, IntentFactory.createLoginIntent(RegisterSuccessActivity.this,
                    u.getUser_uid(),
                    u.getUser_psw()));

            RegisterSuccessActivity.this.finish();
        });
    }
}
