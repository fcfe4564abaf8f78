/*
 * Shows the entry screen where the user either logs in or registers, and confirms an app exit when
 * Back is pressed. Both buttons stay blocked until the agreement checkbox is ticked, and the
 * agreement sentence carries two tappable links to the terms screen. Exit runs in stages: doLogout
 * asks for confirmation, then hands off to doLogoutNoConfirm. That method sends a logout notice
 * over HTTP in the background and signs out of the IM server, or releases the SDK locally when
 * offline. Its callback then runs systemExit and finally the caller's observer.
 */
package com.zk.rbchat.logic.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.AppManager;
import com.selsatec.android.widget.Action;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.android.x.XToolKits;
import com.selsatec.framework.dto.LogoutInfo;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.UserClauseActivity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.NotificationPromptHelper;

import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

public class LoginSelectActivity extends ActivityRoot {

    public static final String TAG = "LoginActivity";

    /**
     * Agreement checkbox; both button handlers read its checked state and show a toast instead of
     * navigating while it is unchecked.
     */
    private CheckBox ck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        XToolKits.setStatusBarTranslucent(this, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle paramBundle) {
        super.init(paramBundle);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_select);
        ck = findViewById(R.id.ck);
        TextView tvXy = findViewById(R.id.tvXy);
        // Login and register share the same gate, so a change to the agreement rule must be made
        // in both handlers.
        findViewById(R.id.login_btn).setOnClickListener(v -> {
            if (!ck.isChecked()) {
                ToastUtils.showShort("请阅读协议");
                return;
            }
            startActivity(new Intent(this, LoginActivity.class));
        });
        findViewById(R.id.register_btn).setOnClickListener(v -> {
            if (!ck.isChecked()) {
                ToastUtils.showShort("请阅读协议");
                return;
            }
            startActivity(new Intent(self(), RegisterCodeActivity.class));
        });
        // Span offsets are character indices into this sentence: 8–14 covers the first bracketed
        // title including both brackets (indices 8..13), and 15–21 covers the second (15..20), so
        // editing the text requires moving the offsets too.
        SpannableString xySpan = new SpannableString("登录即代表您同意《用户协议》和《隐私协议》");
        xySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(self(), UserClauseActivity.class);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            // Overrides without calling super, so the default link colour and underline are not
            // applied; only the underline is turned off here, and the colour comes from the
            // ForegroundColorSpan added below.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(self(), UserClauseActivity.class);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xySpan.setSpan(new ForegroundColorSpan(getColor(R.color.a_2F70F1)), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xySpan.setSpan(new ForegroundColorSpan(getColor(R.color.a_2F70F1)), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXy.setText(xySpan);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would not open.
        tvXy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Back does not simply close this screen: it opens the exit confirmation with exitSystem true,
     * so confirming ends the whole app.
     */
    @Override
    public void onBackPressed() {
        doLogout(self(), true, null);
    }

    /**
     * Convenience overload that passes a null Action and keeps exitSystem and observer unchanged.
     */
    public static void doLogout(final Activity activity, final boolean exitSystem, final Observer observer) {
        doLogout(activity, null, exitSystem, observer);
    }

    /**
     * Only the positive button continues to the logout; the negative button has no listener, so it
     * just dismisses the dialog.
     */
    public static void doLogout(final Activity activity, Action callBack, final boolean exitSystem, final Observer observer) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.general_are_u_sure))
                .setMessage(activity.getResources().getString(R.string.login_form_exit_app_tip))
                .setPositiveButton(activity.getResources().getString(R.string.general_ok), (dialog, which) -> doLogoutNoConfirm(activity, exitSystem, observer))
                .setNegativeButton(activity.getResources().getString(R.string.general_cancel), null)
                .show();
    }

    /**
     * Also callable directly when no confirmation is wanted; context must remain usable, since
     * systemExit and the IM logout both receive it.
     */
    public static void doLogoutNoConfirm(final Context context, final boolean exitSystem, final Observer observer) {
        // The server is told about the logout only while the IM connection is up; offline, no HTTP
        // notice is sent.
        if (ClientCoreSDK.getInstance().isConnectedToServer()) {

            // 登出通知
            new AsyncTask<Object, Integer, Object>() {
                @Override
                protected Object doInBackground(Object... objects) {
                    //本地用户信息
                    RosterElementEntityNew userInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

                    // With no local user there is no uid to report, so the request is skipped and
                    // the task just returns.
                    if (userInfo != null) {
                        LogoutInfo logoutInfo = new LogoutInfo();
                        logoutInfo.setUid(userInfo.getUser_uid());
                        logoutInfo.setDeviceInfo("just in android!");
                        logoutInfo.setOsType("0");

                        HttpUtil.exit(new Gson().toJson(HttpRestHelper.submitLogoutToServer(logoutInfo)), TAG, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String data) {

                            }
                        });
                    }

                    return null;
                }
            }.execute();
        }

        // Shared completion step for both branches below: exit or finish activities first, then
        // notify the optional observer with null arguments.
        Observer callback = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                systemExit(context, exitSystem);

                if (observer != null)
                    observer.update(null, null);
            }
        };

        // The connection is checked again here; when connected, doLogoutIMServer is given the
        // callback to run the exit step.
        if (ClientCoreSDK.getInstance().isConnectedToServer()) {
            IMClientManager.doLogoutIMServer(context, callback);
        } else {
            // A failure while releasing the SDK is only logged, so the callback on the next line
            // still runs and the app still exits.
            try {
                MyApplication.getInstance2().getIMClientManager().releaseMobileIMSDK();
            } catch (Exception e) {
                Log.e(TAG, "错误发生于logoutMobileIMSDK:!isConnectedToServer:releaseMobileIMSDK()时：" + e.getMessage(), e);
            }
            callback.update(null, null);
        }

        // Runs after either branch, whether the IM server was reached or not.
        MyApplication.getInstance2().getIMClientManager().getBigFileDownloadManager().clear();
    }

    /**
     * Notifications are cancelled first in both cases. true ends the app through AppExit; false
     * finishes all activities, and any exception from that is logged as a warning and not
     * rethrown.
     */
    public static void systemExit(Context context, boolean exitSystem) {
        NotificationPromptHelper.cancalAllNotification(context);

        if (exitSystem) {
            AppManager.getAppManager().AppExit(context);
        } else {
            try {
                AppManager.getAppManager().finishAllActivity();
            } catch (Exception e) {
                Log.w(TAG, e.getMessage(), e);
            }
        }
    }
}
