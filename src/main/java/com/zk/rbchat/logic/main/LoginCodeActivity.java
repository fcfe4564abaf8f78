/*
 * Phone-number and SMS-code login screen, plus static logout and exit helpers that other screens
 * can call. Requesting a code starts a 60-second countdown, driven by a main-thread Handler that
 * re-posts a message to itself once a second. Submitting checks both fields and hands a LoginInfo
 * to LoginHelper's async login task, whose observer completes the login through LoginHelper.
 * Logout runs confirmation dialog, then doLogoutNoConfirm, then systemExit. While connected the
 * server is told about the logout and the IM session is closed; otherwise the IM SDK is released
 * directly. Notifications are then cleared and either the activities or the whole app are closed.
 */
package com.zk.rbchat.logic.main;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.AppManager;
import com.selsatec.android.widget.Action;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.framework.dto.LogoutInfo;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;
import com.zk.rbchat.logic.main.loginimpl.LoginInfo;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.NotificationPromptHelper;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

public class LoginCodeActivity extends ActivityRoot {
    public static final String TAG = "LoginCodeActivity";

    /**
     * Request code under which initListeners starts the register screen.
     */
    public static final int REQUEST_CODE_FOR_REGISTER = 3;
    private TextView txtUid = null;
    private TextView txtLoginPsw = null;
    private Button btnSubmit = null;
    private TextView btnRegister = null;
    private TextView btnForgot = null;
    private TextView tvXy = null;

    private TextView tvGetCode;
    private Handler mHandler;
    /**
     * Countdown length in seconds, and the value mCount goes back to when a countdown ends.
     */
    private static final int TOTAL = 60;//计时
    /**
     * Seconds left in the current countdown. Only the Handler changes it, and it decrements before
     * displaying, so a fresh countdown first shows TOTAL - 1.
     */
    private int mCount = TOTAL;
    /**
     * Label restored on tvGetCode when the countdown reaches zero.
     */
    private String mGetCode;
    private String mGetCodeAgain;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Drops any queued tick and nulls the Handler. The code-request success callback checks
        // for null, so a reply arriving after destruction cannot restart the timer.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The base initialisation runs first. initAutoLogin then reads txtUid, so the views must
        // already be bound by this point or it throws a NullPointerException.
        super.init(savedInstanceState);
        //  是否开启自动登陆的检查...
        initAutoLogin();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Caches the input fields and buttons that doLogin, getCode, initAutoLogin and
        // initListeners read later.
        setContentView(R.layout.login_form_code);
        this.txtUid = this.findViewById(R.id.login_form_uidEdit);
        this.txtLoginPsw = this.findViewById(R.id.login_form_passwordEdit);
        this.btnSubmit = this.findViewById(R.id.login_form_submigBtn);
        this.btnRegister = this.findViewById(R.id.login_form_registerBtn);
        this.btnForgot = this.findViewById(R.id.tvForgetPassWord);

        // Both the close icon and the switch-to-phone-login button only finish this screen,
        // returning to the activity beneath it.
        findViewById(R.id.ivClose).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.btLoginPhone).setOnClickListener(v -> {
            finish();
        });

        tvGetCode = findViewById(R.id.tvGetCode);
        mGetCode = "重新发送";
        mGetCodeAgain = "重新发送";
        //------------------------------------计时器
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each tick decrements first, then shows the remaining seconds and queues the next
                // tick one second later. Example: the first tick after a successful request turns
                // 60 into 59 and shows "59s". The sixtieth tick, 59 seconds later, reaches 0,
                // restores the label, re-enables the view and resets mCount to 60.
                mCount--;
                if (mCount > 0) {
                    tvGetCode.setText(mCount + "s");
                    tvGetCode.setEnabled(false);
                    // onDestroy nulls the field, and this check ends the chain instead of
                    // re-posting through a null reference.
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
        tvGetCode.setOnClickListener(v -> {
            // Removes any queued tick before requesting. Otherwise a second successful request
            // would start a second chain, and the count would drop twice per second.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            getCode();
        });


        //-----------------------------------------------------------------------协议
        String pStr = "我已阅读《用户协议》与《隐私协议》";
        // Agreement sentence with two clickable spans whose underline is turned off. Offsets are
        // end-exclusive character indexes into pStr, so the first span covers indexes 5 to 9 and
        // the second 12 to 16.
        SpannableString xyStr = new SpannableString(pStr);
        xyStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //取消下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, 5, 5 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        xyStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //取消下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, 12, 12 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Gives the same two index ranges the theme colour, matching the clickable spans exactly.
        xyStr.setSpan(new ForegroundColorSpan(getColor(R.color.theme_color)), 5, 5 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xyStr.setSpan(new ForegroundColorSpan(getColor(R.color.theme_color)), 12, 12 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void getCode() {
        // A blank or whitespace-only number is rejected before any network call; the trimmed
        // number is what gets sent.
        if (String.valueOf(txtUid.getText()).trim().length() <= 0) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }

        // Only onSuccess is overridden, so a failed request is left to HttpCallback's own handling
        // and the countdown does not start.
        HttpUtil.getPhoneCode(txtUid.getText().toString().trim(), TAG, new HttpCallback(this, true) {
            @Override
            public void onSuccess(int code, String model, String msg) {
                ToastUtils.showShort("验证码已发送");
                if (mHandler != null) {
                    // Disables the view at once and sends the first tick with no delay, so the
                    // label changes to 59s immediately.
                    tvGetCode.setEnabled(false);
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    protected void configStatusBarTextColorDark() {
    }

    @Override
    protected void initListeners() {
        btnSubmit.setOnClickListener(v -> {
            doLogin();
        });

        btnRegister.setOnClickListener(v -> {
            startActivityForResult(IntentFactory.createRegisterIntent(self())
                    , REQUEST_CODE_FOR_REGISTER);
        });
        btnForgot.setOnClickListener(v -> {
            startActivity(IntentFactory.createForgetPassWordIntent(self()));
        });
    }

    /**
     * 是否开启自动登陆的检查…
     */
    protected void initAutoLogin() {
        // A login name that is already typed is kept. Only an empty field goes on to the saved
        // default login name lookup.
        if (this.txtUid.getText().length() > 0)
            return;

        PreferencesToolkits.getDefaultLoginName(this);
    }


    /**
     * 真正的登录操作方法。
     */
    private void doLogin() {

        // Checks run in order. A blank login name puts an error on the field and stops; an empty
        // code then shows a toast. The code check uses the untrimmed length, while the value sent
        // below is trimmed.
        if (String.valueOf(this.txtUid.getText()).trim()
                .length() <= 0) {
            this.txtUid
                    .setError($$(R.string.login_form_validate_login_name_empty));
            return;
        }
        if (txtLoginPsw.getText().length() <= 0) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        // Login names are trimmed and lowercased, so "Abc " and "abc" log in as the same name. The
        // code is only trimmed.
        final String loginName = String.valueOf(this.txtUid.getText()).trim()
                .toLowerCase();
        final String loginPsw = String.valueOf(this.txtLoginPsw.getText())
                .trim();

        // Completes the post-login steps through LoginHelper when the login task notifies this
        // observer.
        Observer loginObserver = (o, arg) -> {
            LoginHelper.afterLoginIMServerSucess(self());
        };
        // "2" is the same mode value the ID login screen sends for verification-code login. The
        // task receives this activity, the LoginInfo, null and the observer, and does nothing
        // until execute is called.
        LoginInfo li = LoginHelper.constructLoginInfo(LoginCodeActivity.this, loginName, loginPsw, "2");
        // + 开始登陆
        LoginHelper.Login$CheckUpdateAsyc loginAsync = new LoginHelper.Login$CheckUpdateAsyc(this, li, null, loginObserver);
        loginAsync.execute();
    }

    /**
     * 弹出确认框，确认后退出程序。
     */
    public static void doLogout(final Activity activity, boolean beyondAll, Observer observer) {
        // Overload with no cancel action.
        doLogout(activity, null, beyondAll, observer);
    }

    public static void doLogout(final Activity activity, final Action actionAfterClickCancel, boolean beyondAll, Observer observer) {
        // Only the positive button acts, running the unconfirmed logout with the same arguments.
        // The negative button is given no listener.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.general_are_u_sure))
                .setMessage(activity.getResources().getString(R.string.login_form_exit_app_tip))
                .setPositiveButton(activity.getResources().getString(R.string.general_ok),
                        (dialog, which) -> {
                            doLogoutNoConfirm(activity, beyondAll, observer);
                        })
                .setNegativeButton(activity.getResources().getString(R.string.general_cancel)
                        , null).show();
    }

    public static void doLogoutNoConfirm(Context appContext, final boolean beyondAll, final Observer observer) {
        // The server is told about the logout only while the IM connection is up. The request is
        // sent from a background thread, its reply is ignored, and nothing here waits for it.
        if (ClientCoreSDK.getInstance().isConnectedToServer()) {
            new AsyncTask<Object, Integer, Object>() {
                @Override
                protected Object doInBackground(Object... params) {
                    RosterElementEntityNew rosterElementEntityNew = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
                    // Without a local user there is no uid to report, so no request is sent.
                    if (rosterElementEntityNew != null) {
                        LogoutInfo logoutInfo = new LogoutInfo();
                        logoutInfo.setUid(rosterElementEntityNew.getUser_uid());
                        logoutInfo.setDeviceInfo("just in android!");
                        logoutInfo.setOsType("0"); // 0：android
                        String json = new Gson().toJson(HttpRestHelper.submitLogoutToServer(logoutInfo));
                        HttpUtil.exit(json, TAG, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String model, String msg) {

                            }
                        });
                    }

                    return null;
                }
            }.execute();
        }

        //------------------------------------ 登出完成后的回调Observer
        Observer beforeExitOb = (o, arg) -> {
            // Exit runs first, then the caller's observer is called with null arguments, so an
            // observer must not rely on those parameters.
            systemExit(appContext, beyondAll);
            if (observer != null) {
                observer.update(null, null);
            }
        };

        // + 这里就主动释放 MobileIMSDK框架的相关数据以及连接信息
        if (ClientCoreSDK.getInstance().isConnectedToServer()) {
            // When connected, the IM logout path receives beforeExitOb, and exit happens only when
            // that path invokes it.
            IMClientManager.doLogoutIMServer(appContext, beforeExitOb);
        } else {
            //-- 释放MobileIMSDK框架所有资源
            try {
                // A failed release is logged and swallowed, so the exit below still runs.
                MyApplication.getInstance2().getIMClientManager().releaseMobileIMSDK();
            } catch (Exception e) {
                Log.e(TAG, "错误发生于logoutMobileIMSDK:!isConnectedToServer:" +
                        "releaseMobileIMSDK()时：" + e.getMessage(), e);
            }
            // Not connected: exit runs synchronously on the calling thread.
            beforeExitOb.update(null, null);
        }

        //-- 清除大文件下载任务数据
        MyApplication.getInstance2().getIMClientManager().getBigFileDownloadManager().clear();
    }


    /**
     * 系统（包括应用）正常退出的统一方法。
     *
     * @param appContext
     * @param beyondAll  true表示退出整个应用，否则只关闭所有Activity
     */
    public static void systemExit(Context appContext, boolean beyondAll) {
        //--　取消所有的通知
        NotificationPromptHelper.cancalAllNotification(appContext);

        // -- 结束应用
        if (beyondAll) {
            // beyondAll true exits the whole application through AppManager, after notifications
            // have already been cancelled.
            AppManager.getAppManager().AppExit(appContext);
        }
        // -- 关闭所有Activity
        else {
            try {
                // Otherwise only the activities are finished; any exception is logged as a warning
                // instead of propagating to the caller.
                AppManager.getAppManager().finishAllActivity();
            } catch (Exception e) {
                Log.w(TAG, e.getMessage(), e);
            }
        }
    }


}
