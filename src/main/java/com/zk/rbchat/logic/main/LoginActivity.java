/*
 * Runs the password login screen and the app's static logout and exit helpers. After the views are
 * bound, initAutoLogin fills the id and password from the saved default login. doLogin validates
 * the fields and hands a constructed LoginInfo to LoginHelper's async task, whose observer
 * finishes the IM login. doLogout shows a confirm dialog that leads to doLogoutNoConfirm. When
 * connected, that method reports the logout over HTTP in the background. It passes an observer
 * that runs systemExit and the caller's callback either to the IM server logout or, when offline,
 * straight after releasing the SDK.
 */
package com.zk.rbchat.logic.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zk.rbchat.logic.main.loginimpl.LoginInfoToSave;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.NotificationPromptHelper;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

public class LoginActivity extends ActivityRoot
{
	public static final String TAG = "LoginActivity";

	/**
	 * Request code used when starting the register screen for a result.
	 */
	public final static int REQUEST_CODE_FOR_REGISTER = 3;

	/**
	 * Although it sits beside the agreement text, this box toggles whether the password field
	 * shows plain text.
	 */
	private CheckBox ckXy;
	private ImageView ivDel;
	private TextView tvXy;


	private TextView txtUid = null;

	private TextView txtLoginPsw = null;

	private Button btnSubmit = null;
	private TextView btnRegister = null;
	private TextView btnForgot = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		super.init(savedInstanceState);
		// Runs after super.init; it reads txtUid and txtLoginPsw, which initViews binds.
		initAutoLogin();
	}

	@Override
	protected void configStatusBarTextColorDark() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.login_form);
		this.txtUid = (TextView) findViewById(R.id.login_form_uidEdit);
		this.txtLoginPsw = (TextView) findViewById(R.id.login_form_passwordEdit);
		this.btnSubmit = (Button) findViewById(R.id.login_form_submigBtn);
		this.btnRegister = (TextView) findViewById(R.id.login_form_registerBtn);
		this.btnForgot = (TextView) findViewById(R.id.tvForgetPassWord);
		ckXy = (CheckBox) findViewById(R.id.ckXy);
		ivDel = (ImageView) findViewById(R.id.ivDel);
		tvXy = (TextView) findViewById(R.id.tvXy);


		findViewById(R.id.ivClose).setOnClickListener(v ->{
			finish();
		});

		ivDel.setOnClickListener(v -> {
			txtUid.setText("");
		});

		ckXy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it again.
				if(isChecked){
					//显示密码
					txtLoginPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else {
					//隐藏密码
					txtLoginPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});

		findViewById(R.id.btLoginPhone).setOnClickListener(v->{
			startActivity(new Intent(this,LoginCodeActivity.class));
		});


		setTitle(getText(R.string.app_name2));

		SpannableString ss = new SpannableString("我已阅读《用户协议》与《隐私协议》");
		//给用户协议设置点击事件
		ClickableSpan spanYhxy = new ClickableSpan(){

			@Override
			public void updateDrawState(TextPaint ds) {
				// Drops the default underline so the links look like plain colored text.
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View view) {

			}
		};
		//给隐私协议设置点击事件
		ClickableSpan spanYssxy = new ClickableSpan(){

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View view) {

			}
		};

		// Offsets are char indices into the text. 4 to 10 (end exclusive) spans the first
		// bracketed title, and 11 to 17 spans the second, which ends the 17-char string. Editing
		// the text means updating all four setSpan calls.
		ss.setSpan(spanYhxy,4,10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(spanYssxy,11,17,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		//给spand设置颜色
		ss.setSpan(new ForegroundColorSpan(getColor(R.color.theme_color)),4,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(getColor(R.color.theme_color)),11,17,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


		tvXy.setText(ss);
		// Without LinkMovementMethod the ClickableSpans would not receive taps.
		tvXy.setMovementMethod(LinkMovementMethod.getInstance());
	}


	@Override
	protected void initListeners()
	{
		this.btnSubmit.setOnClickListener(view -> doLogin());
		this.btnRegister.setOnClickListener(view -> {
				Intent i = IntentFactory.createRegisterIntent(self());
				startActivityForResult(i ,REQUEST_CODE_FOR_REGISTER);
				}
		);
		this.btnForgot.setOnClickListener(v -> startActivity(IntentFactory.createForgetPassWordIntent(self())));
	}

	/**
	 * 如果用户登录过，首次启动时会自动将他上次使用的登录信息填充好，本方法来干理此事。
	 */
	protected void initAutoLogin()
	{
		// Prefills only when the id field is empty, so text already in it is kept.
		if(txtUid.getText().length() <= 0)
		{
			LoginInfoToSave savedDefault = PreferencesToolkits.getDefaultLoginName(this);
			if(savedDefault != null)
			{
				this.txtUid.setText(savedDefault.getLoginName());
				this.txtLoginPsw.setText(savedDefault.getLoginPsw());

				// With a saved password, focus moves to that field and the caret goes to its end.
				if(this.txtLoginPsw.length() > 0)
				{
					this.txtLoginPsw.requestFocus();
					((EditText) txtLoginPsw).setSelection(txtLoginPsw.length());
				}
			}
		}
	}

	private void doLogin()
	{
		// Checks run in order and show only the first error: an id made only of spaces trims to
		// empty and fails here, before the password is looked at.
		if(String.valueOf(txtUid.getText()).trim().length() <= 0)
		{
			txtUid.setError($$(R.string.login_form_validate_login_name_empty));
		}
		// 密码不能为空
		else if(txtLoginPsw.getText().length() <= 0)
		{
			// Uses the untrimmed length, so a password of spaces passes this check and is then
			// trimmed to an empty string below.
			txtLoginPsw.setError($$(R.string.login_form_validate_login_psw_length_less_six));
		} else
		{
			// The id is trimmed and lowercased, so "  Alice " is sent as "alice".
			String login = String.valueOf(txtUid.getText()).trim().toLowerCase();
			String loginPsw = String.valueOf(txtLoginPsw.getText()).trim();
			// Runs afterLoginIMServerSucess once LoginHelper's task notifies it, with this
			// activity as the context.
			Observer ob = (o, arg) -> LoginHelper.afterLoginIMServerSucess(self());
			LoginInfo info = LoginHelper.constructLoginInfo(this, login, loginPsw, "1");
			// The task runs asynchronously, so doLogin returns before the login completes.
			new LoginHelper.Login$CheckUpdateAsyc(this, info, null,ob).execute();

		}
	}

	public static void doLogout(Activity activity, boolean isAlsoDestroyApp, Observer callback)
	{
		// Delegates with no extra confirm action.
		doLogout(activity, null, isAlsoDestroyApp, callback);
	}

	public static void doLogout(Activity activity, Action onActionAfetConfirmOK, boolean isAlsoDestroyApp, Observer callback)
	{
		// Only the positive button proceeds to doLogoutNoConfirm; cancel just dismisses the
		// dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.general_are_u_sure))
				.setMessage(activity.getResources().getString(R.string.login_form_exit_app_tip))
				.setPositiveButton(activity.getResources().getString(R.string.general_ok), ((dialog, which) -> doLogoutNoConfirm(activity, isAlsoDestroyApp, callback)))
				.setNegativeButton(activity.getResources()
						.getString(R.string.general_cancel), null).show();
	}

	public static void doLogoutNoConfirm(Context context, boolean isAlsoDestroyApp, Observer callback)
	{
		// The HTTP logout report is sent only while connected and only when a local user exists;
		// the empty onSuccess means its result is not acted on.
		if(ClientCoreSDK.getInstance().isConnectedToServer()){
			new AsyncTask<Object, Integer, Object>() {
				@Override
				protected Object doInBackground(Object... arg0) {
					MyApplication instance2 = MyApplication.getInstance2();
					IMClientManager iMClientManager = instance2.getIMClientManager();
					RosterElementEntityNew localUserInfo= iMClientManager.getLocalUserInfo();
					if(localUserInfo!=null){
						LogoutInfo info = new LogoutInfo();
						info.setUid(localUserInfo.getUser_uid());
						info.setDeviceInfo("just in android!");
						info.setOsType("0");
						Gson gson = new Gson();
						String groupString = gson.toJson(HttpRestHelper.submitLogoutToServer(info));

						HttpUtil.exit(groupString, TAG, new HttpCallback() {
							@Override
							public void onSuccess(int code, String data, String msg) {

							}
						});
					}
					return null;
				}
			}.execute();
		}
		// Shared by both branches below: it exits through systemExit, then notifies the caller if
		// a callback was given.
		Observer observer = (observable, o) -> {
			systemExit(context, isAlsoDestroyApp);
			if(callback != null) callback.update(null, null);
		};

		// Connected: the observer is handed to doLogoutIMServer. Offline: the SDK is released, any
		// failure is logged, and the observer runs directly so the exit still happens.
		if (ClientCoreSDK.getInstance().isConnectedToServer()) {
			IMClientManager.doLogoutIMServer(context, observer);
		} else {
			try {
				MyApplication.getInstance2().getIMClientManager().releaseMobileIMSDK();
			} catch (Exception e) {
				Log.e(TAG, "错误发生于logoutMobileIMSDK:!isConnectedToServer:releaseMobileIMSDK()时："
						+ e.getMessage(), e);
			}

			observer.update(null, null);
		}

		// 每次退出的时候，清除正在下载的文件
		MyApplication.getInstance2().getIMClientManager().getBigFileDownloadManager().clear();
	}

	/** 退出所有activity */
	public static void systemExit(Context context, boolean isAlsoDestroyApp)
	{
		// Notifications are cancelled whichever branch follows.
		NotificationPromptHelper.cancalAllNotification(context);
		// True exits the whole app through AppManager; false only finishes all activities, logging
		// any failure as a warning.
		if (isAlsoDestroyApp)
		{
			AppManager.getAppManager().AppExit(context);

		} else
		{
			try
			{
				AppManager.getAppManager().finishAllActivity();
			} catch (Exception e)
			{
				Log.w(TAG, e.getMessage(), e);
			}
		}
	}
}
