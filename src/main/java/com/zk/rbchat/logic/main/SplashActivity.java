/*
 * Shows the launch screen with a two-second fade-in and then routes the user. On the first run it
 * shows a non-cancelable agreement dialog; otherwise it goes straight to redirectTo. The dialog
 * loads the privacy text from assets and links to the two agreement screens. It accepts consent
 * only after that text has been scrolled to its end. Consent is stored as FIRST_START false in
 * SPUtils, so later launches skip the dialog. redirectTo either starts a background auto-login
 * with the saved credentials or opens the login screen and finishes the splash.
 */
package com.zk.rbchat.logic.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseActivity;
import com.selsatec.android.x.XToolKits;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.UserClauseActivity;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;
import com.zk.rbchat.logic.main.loginimpl.LoginInfo;
import com.zk.rbchat.logic.main.loginimpl.LoginInfoToSave;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.UriPathUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;

/**
 * 闪屏页，用于软件启动时需要做的一些事情。
 * */
@SuppressWarnings("all")
public class SplashActivity extends BaseActivity   {
	
	public static String SHAREDPREFERENCES_NAME = "first_pref";

	@Override
	protected void configStatusBarTextColorDark() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// When the launcher starts the app while a task already exists, this extra splash instance
		// is finished so it does not sit on top of that task.
		if (!isTaskRoot()) {    //判断当前activity是不是所在任务栈的根
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
				finish();
			}
		}

		MyApplication.appHearthCheckFlag = 1;
		XToolKits.setStatusBarTranslucent(this, true);
		super.onCreate(savedInstanceState);
		View topView = View.inflate(this, R.layout.main_splash_activity,null);
		setContentView(topView);

		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(2000);
		topView.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {
				// Routing waits for the fade to end. FIRST_START defaults to true, so a fresh
				// install shows the consent dialog.
				if (Boolean.valueOf(SPUtils.getInstance().getBoolean("FIRST_START", true))) {
					CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_jurisdiction_explain) {
						private TextView tvTip, tvNo, tvYes, tvXy;
						private NestedScrollView ns;
						// Set to true once the user reaches the bottom of the text and never
						// reset, so scrolling back up afterwards still allows consent.
						private boolean isDown = false;

						@Override
						public void onBind(CustomDialog dialog, View v) {
							tvTip = v.findViewById(R.id.tvTip);
							tvXy = v.findViewById(R.id.tvXy);
							tvNo = v.findViewById(R.id.tvNo);
							tvYes = v.findViewById(R.id.tvYes);
							ns = v.findViewById(R.id.ns);
							// 滚动到底部才算读完协议
							ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
								@Override
								public void onScrollChange(NestedScrollView view, int i, int i1, int i2, int i3) {
									// The second argument is the new vertical scroll offset, and
									// content height minus viewport height is the largest possible
									// offset. For example, 3000 px of text in a 1000 px view
									// reaches the bottom at 2000.
									if (i1 == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
										isDown = true;
									}
								}
							});

							InputStream is = null;
							try {
								is = getAssets().open("user_privacy.txt");
							} catch (IOException e) {
								e.printStackTrace();
							}
							String str = UriPathUtil.getString(is);
							tvTip.setText(str);

							// Declining closes the splash without storing anything, so the dialog
							// appears again on the next launch.
							tvNo.setOnClickListener(v1 -> {
								finish();
							});
							// Consent is saved and routing continues only after the full text has
							// been scrolled. Otherwise a toast asks the user to scroll to the end.
							tvYes.setOnClickListener(v1 -> {
								if (isDown) {
									SPUtils.getInstance().put("FIRST_START", false);
									dialog.dismiss();
									redirectTo();
								} else {
									ToastUtils.showShort("请下滑阅读完完整的协议");
								}
							});

							// Offsets 11 to 21 cover the first bracketed title, brackets included,
							// and 22 to 28 cover the second; end offsets are exclusive. Editing
							// this sentence means moving both the click spans and the colour
							// spans.
							SpannableString spannableString = new SpannableString("更多权益信息的授权详见《示例公司服务协议》和《隐私协议》，使用APP前请您知悉阅读并同意。使用过程中，您可以关闭授权，可能会影响某些功能的使用。");
							// Each link opens UserClauseActivity with a title extra naming the
							// agreement. It drops the default underline, so only the blue colour
							// marks it as a link.
							spannableString.setSpan(new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									Intent intent = new Intent(SplashActivity.this, UserClauseActivity.class);
									intent.putExtra("title", "用户协议");
									startActivity(intent);
								}

								@Override
								public void updateDrawState(TextPaint ds) {
									ds.setUnderlineText(false);
								}
							}, 11, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									Intent intent = new Intent(SplashActivity.this, UserClauseActivity.class);
									intent.putExtra("title", "隐私协议");
									startActivity(intent);
								}

								@Override
								public void updateDrawState(TextPaint ds) {
									ds.setUnderlineText(false);
								}
							}, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#007EF7"));
							ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#007EF7"));
							spannableString.setSpan(span1, 11, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(span2, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							tvXy.setText(spannableString);
							// LinkMovementMethod is what makes the ClickableSpans respond to taps.
							tvXy.setMovementMethod(LinkMovementMethod.getInstance());
						}
					}).setCancelable(false).setMaskColor(Color.parseColor("#f5f5f5"));
				} else {
					// A returning user who has already consented skips the dialog.
					redirectTo();
				}
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	/**
	 * Auto-login runs only when a saved login exists with a non-null name, a non-empty password
	 * and the auto-login flag set. In every other case control falls through to open the login
	 * screen and finish.
	 */
	private void redirectTo() {


		boolean firstInfo = true;
		// 读取首次进入软件旗标值
		SharedPreferences sp = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);

		if (sp.contains("isFirstIn")) {
			// 获取首次进入程序的旗标值，如果没有存储则返回true
			firstInfo = sp.getBoolean("isFirstIn", true);
		}

		// 取出当前保存的默认（最近一次）登录的信息
		LoginInfoToSave defaultUserInfo = PreferencesToolkits.getDefaultLoginName(this);

		// 使用已保存自动登录信息自动重连到IM服务器
		if (defaultUserInfo != null) {
			String uid = defaultUserInfo.getLoginName();
			String psw = defaultUserInfo.getLoginPsw();
			boolean isAutoLogin = defaultUserInfo.isAutoLogin();;
			
			// 相关数据有值（注意：一定要要有登录loginName哦）
			if (uid != null && !StringUtils.isEmpty(psw)) {

				//如果设置了自动登录
				if(isAutoLogin) {

					// 跳转到登录界面的回调观察者
					Observer goToMainOb = new Observer() {
						// When notified, opens the login screen built by IntentFactory and closes
						// the splash.
						@Override
						public void update(Observable observable, Object data) {
							startActivity(IntentFactory.createLoginIntent(SplashActivity.this));
							// 关闭自已
							SplashActivity.this.finish();
						}
					};

					// 进入im服务器登录回调
					Observer afterLoginIMOb = new Observer() {
						// When notified after the IM server login, hands the follow-up work to
						// LoginHelper.afterLoginIMServerSucess.
						@Override
						public void update(Observable observable, Object data) {
							// IM服务器登录完成后的处理
							LoginHelper.afterLoginIMServerSucess(SplashActivity.this);
						}
					};

					// 构造登陆参数
					LoginInfo l = LoginHelper.constructLoginInfo(this, uid, psw, "3", SPUtils.getInstance().getString("COMPANY_CODE"));
					// 开始线程执行登陆操作
					LoginHelper.Login$CheckUpdateAsyc checkUpdateAsyc = new LoginHelper.Login$CheckUpdateAsyc(this, l, goToMainOb, afterLoginIMOb);
					// The async task gets the LoginInfo built with the company code stored in
					// SPUtils, along with both observers. The splash is not finished on this path
					// except through goToMainOb.
					checkUpdateAsyc.execute();
					
					// Returning keeps the fallback below from opening the login screen while the
					// async login is running.
					return;
				}
			}
		}
		// Fallback for missing or incomplete saved credentials, or when auto-login is switched
		// off.
		startActivity(IntentFactory.createLoginIntent(SplashActivity.this));
		SplashActivity.this.finish();
	}
}
