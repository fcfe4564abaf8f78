/*
 * One activity class serves two screens, chosen by a boolean extra: the about page and a feedback
 * form. The about page opens the form by starting another instance of this class with that extra
 * set. The about page shows version and mail, runs VersionCheckAsyncTask when tapped, and opens
 * UserClauseActivity for the terms or privacy text, which differ only by the "title" extra. The
 * version task asks the server in the background, parses the string reply, then either offers an
 * AutoUpdateDaemon download or says the app is current.
 */
package com.zk.rbchat.logic.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.renvovan.rainbowchat.common.dto.AutoUpdateInfoFromServer;
import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.MainAboutBinding;
import com.renvovan.rbchat.databinding.MainAboutSendMailBinding;
import com.selsatec.android.AutoUpdateDaemon;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.zk.rbchat.Const;
import com.zk.rbchat.fresh.activity.UserClauseActivity;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;
import com.zk.rbchat.network.http.HttpRestHelper;

/**
 * "关于我们"界面：版本信息、检查新版本、用户协议、隐私政策和官方邮箱。
 * 点官方邮箱打开本界面的"发邮件"页（main_about_send_mail，以附加数据{@link #EXTRA_SEND_MAIL}启动），
 * 写好的内容交给系统的邮件应用发往官方邮箱。
 */
public class AboutActivity extends ActivityRoot {
    private final static String TAG = AboutActivity.class.getSimpleName();

    /** Intent附加数据：为true时显示"发邮件"页 */
    private final static String EXTRA_SEND_MAIL = "__send_mail__";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing extra defaults to false, so a normal launch shows the about page.
        if (getIntent().getBooleanExtra(EXTRA_SEND_MAIL, false)) {
            initSendMailViews();
        } else {
            initAboutViews();
        }
    }

    private void initAboutViews() {
        MainAboutBinding binding = MainAboutBinding.inflate(getLayoutInflater());
        customeTitleBarResId = binding.mainAboutTitleBar.getId();
        setContentView(binding.getRoot());
        setTitle("关于我们");

        binding.tvVer.setText(getString(R.string.app_name) + " V" + LoginHelper.getAPKVersionName());
        binding.tvVer2.setText("官方邮箱：" + Const.RBCHAT_OFFICAL_MAIL);
        binding.tvVer2.setOnClickListener(v ->
                startActivity(new Intent(this, AboutActivity.class).putExtra(EXTRA_SEND_MAIL, true)));

        // A new task object is created for each tap instead of reusing one.
        binding.mainAboutVer.setOnClickListener(v -> new VersionCheckAsyncTask().execute());
        binding.mainAboutUserAgreement.setOnClickListener(v -> startActivity(new Intent(this, UserClauseActivity.class)
                .putExtra("title", getString(R.string.main_about_terms_conditions))));
        binding.mainAboutPrivacyPolicy.setOnClickListener(v -> startActivity(new Intent(this, UserClauseActivity.class)
                .putExtra("title", "隐私协议")));
    }

    private void initSendMailViews() {
        MainAboutSendMailBinding binding = MainAboutSendMailBinding.inflate(getLayoutInflater());
        customeTitleBarResId = binding.mainAboutSendMailTitleBar.getId();
        setContentView(binding.getRoot());
        setTitle("发送邮件");

        binding.mainAboutSendMailSendBtn.setOnClickListener(v -> {
            // The text is trimmed, so input that is only whitespace gets the warning and nothing
            // is sent.
            String content = binding.mainAboutSendMailContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                WidgetUtils.showToast(this, "请输入内容", WidgetUtils.ToastType.WARN);
                return;
            }
            // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps, with the address
            // already filled in.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Const.RBCHAT_OFFICAL_MAIL));
            mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " 意见反馈");
            mail.putExtra(Intent.EXTRA_TEXT, content);
            // The form closes only if a mail app was started. If none exists, the toast appears
            // and the typed text stays.
            try {
                startActivity(mail);
                finish();
            } catch (ActivityNotFoundException e) {
                WidgetUtils.showToast(this, "没有可以发送邮件的应用", WidgetUtils.ToastType.WARN);
            }
        });
    }

    /**
     * 检查新版本：有新版本时询问是否立即更新，否则提示已是最新版本。
     */
    private class VersionCheckAsyncTask extends DataLoadingAsyncTask2<Object, Integer, DataFromServer> {
        VersionCheckAsyncTask() {
            super(AboutActivity.this, getString(R.string.main_more_version_check_loading));
        }

        @Override
        protected DataFromServer doInBackground(Object... params) {
            // The installed version code goes to the server as a decimal string.
            return HttpRestHelper.submitCheckUpdateToServer(LoginHelper.getAPKVersionCode() + "");
        }

        @Override
        protected void onPostExecuteImpl(Object result) {
            // Any result that is not a String, null included, only logs, and the user sees no
            // dialog.
            if (!(result instanceof String)) {
                Log.w(TAG, "版本检查没有得到有效的结果，result=" + result);
                return;
            }
            final AutoUpdateInfoFromServer aui = HttpRestHelper.parseCheckUpdateFromServer((String) result);
            if (aui.isNeedUpdate()) {
                new AlertDialog.Builder(AboutActivity.this).setTitle(R.string.login_form_have_latest_version)
                        .setMessage(R.string.login_form_have_latest_version_descrption)
                        .setPositiveButton(R.string.login_form_have_latest_version_update_now, (dialog, which) -> {
                            // The download uses the server's version code, file size and APK URL
                            // as parsed from the reply.
                            AutoUpdateDaemon daemon = new AutoUpdateDaemon(AboutActivity.this
                                    , aui.getLatestClientAPKVercionCode(), aui.getLatestClientAPKFileSize(), aui.getLatestClientAPKURL());
                            try {
                                daemon.doUpdate();
                            } catch (Exception e) {
                                WidgetUtils.showToast(AboutActivity.this, getString(R.string.login_form_version_error), WidgetUtils.ToastType.ERROR);
                                Log.w(TAG, "新版检查和下载时遇到错误，" + e.getMessage(), e);
                            }
                        })
                        .setNegativeButton(R.string.login_form_have_latest_version_ignore, null).show();
            } else {
                // Shown when the parsed reply says no update is needed.
                new AlertDialog.Builder(AboutActivity.this).setTitle(R.string.general_prompt)
                        .setMessage(R.string.main_more_version_check_is_latest)
                        .setPositiveButton(R.string.general_ok, null).show();
            }
        }
    }
}
