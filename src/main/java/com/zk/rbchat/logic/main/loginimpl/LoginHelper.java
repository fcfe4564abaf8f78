/*
 * Runs a two-stage login. First, constructLoginInfo builds a request holding the credentials, the
 * app version and device data, and Login$CheckUpdateAsyc posts it over HTTP. When the reply
 * carries authed_info, the user, token, company code and lock passwords are stored, and
 * doLoginIMServer sends the login packet to the long-connection IM server. The version code and
 * name are read once when the class loads and reused in every request. The IM outcome comes back
 * through two observers: the progress dialog holds one for timeouts (retry or cancel), and the IM
 * client's event listener holds one for the server's answer, which in turn calls the caller's
 * success observer.
 */
package com.zk.rbchat.logic.main.loginimpl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.framework.dto.DataFromClient;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.zk.bean.AppConfig;
import com.zk.bean.AutoUpdateInfoBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_friend.vv.VVP2PProvider;
import com.zk.rbchat.logic.chat_root.model.BusinessIntelligence;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.DeviceLockHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.android.core.LocalDataSender;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;
import com.zk.rbchat.ServerSetting;

/**
 * 登陆逻辑帮助类。
 */
public class LoginHelper {
	/**
	 * 一些客户端常量方便打印log时用的.
	 */
	public static final String TAG = LoginHelper.class.getSimpleName();

	/**
	 * 程序版本号.
	 * <p>
	 * 本字段只在initProgrammVersion()中赋值，不要在其它地方给它赋值。
	 */
	private static int versionCode = 0;
	/**
	 * 程序版本名.
	 * <p>
	 * 本字段只在initProgrammVersion()中赋值，不要在其它地方给它赋值。
	 */
	private static String versionName = "";

	static {
		// 初始化本版本号信息
		initProgrammVersion();
	}

	/**
	 * 读取本程序的版本信息.
	 */
	private static void initProgrammVersion() {
		// If the application instance is not available yet, versionCode and versionName keep 0 and
		// "", and those values are then sent as the client version.
		try {
			Context context = MyApplication.getInstance2();
			// 此处的context==null从目前来看不影响使用
			if (context != null) {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				versionCode = packageInfo.versionCode;
				versionName = packageInfo.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Only a missing package is caught here; the version fields then keep their defaults.
			Log.d(TAG, "读程序版本信息时出错," + e.getMessage(), e);
		}
	}

	/**
	 * 返回程序版本号，用于调用接口时做为参数.
	 * 
	 * @return
	 */
	public static int getAPKVersionCode() {
		// Fixed when the class loads; for example, 0 if no context existed at that time.
		return versionCode;
	}

	/**
	 * 返回程序版本名，用于调用接口时做为参数.
	 * 
	 * @return
	 */
	public static String getAPKVersionName() {
		return versionName;
	}

	/**
	 * 登陆到通讯服务器.
	 *
	 * @param parentActivity 调用本方法的activity
	 * @param loginUserId 登陆的user_uid
	 * @param loginToken 登陆的token
	 * @param afterLoginIMServerSucessObs 登陆到通讯服务器成功后的回调
	 */
	public static void doLoginIMServer(final Activity parentActivity, final String loginUserId, final String loginToken,
									   final Observer afterLoginIMServerSucessObs) {

		// Sends the login packet off the UI thread. fireAfterSendLogin reports whether the send
		// itself worked; the server's verdict arrives later through login_ok_observer.
		LocalDataSender.SendLoginDataAsync dataSender = new LocalDataSender.SendLoginDataAsync(
				new PLoginInfo(loginUserId, loginToken)) {

			private String getString(int resId) {
				return parentActivity.getResources().getString(resId);
			}

			@Override
			protected void fireAfterSendLogin(int code) {
				// 0 means the packet went out, so the timeout and reply observers are registered.
				// Any other code means the socket send failed, and the attempt ends with a toast
				// and a hidden dialog.
				if (code == 0) {
					// 登陆超时时提示重试或取消
					Observer obsrver = new Observer() {
						@Override
						public void update(Observable o, Object arg) {
							// The dialog cannot be cancelled, so the user must pick retry or
							// cancel.
							new AlertDialog.Builder(parentActivity).setCancelable(false).setTitle(

									getString(R.string.login_form_connect_to_chatserver_timeout_title)).setMessage(

									getString(R.string.login_form_connect_to_chatserver_timeout_content)).setPositiveButton(
									getString(R.string.login_form_connect_to_chatserver_timeout_retry), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface arg0, int arg1) {

											// Retry repeats the whole send with the same
											// credentials and callback, and registers fresh
											// observers.
											doLoginIMServer(parentActivity, loginUserId, loginToken, afterLoginIMServerSucessObs);
										}
									}).setNegativeButton(getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// Cancel only hides the progress dialog; the caller's
											// observer is never notified.
											OnLoginIMServerDialogProgress.getInstance(parentActivity)
													.showProgressDialogForPairing(false);
										}
									}).show();
						}
					};

					Observer login_ok_observer = new Observer() {
						@Override
						public void update(Observable o, Object arg) {
							// The progress dialog is hidden before the result is checked, so it
							// closes on success and on failure.
							OnLoginIMServerDialogProgress.getInstance(parentActivity).showProgressDialogForPairing(
									false);
							// arg carries the IM server's login result code; 0 means accepted.
							int errorCode = ((Integer) arg).intValue();
							if (errorCode == 0) {
								// The caller's observer is called with (null, null), so it learns
								// only that the login succeeded.
								if (afterLoginIMServerSucessObs != null) {
									// 仅登陆成功时进行下一步操作
									afterLoginIMServerSucessObs.update(null, null);
								}
							} else {
								// For example, code 1 shows "Connected to chat server failure(1)".
								new AlertDialog.Builder(parentActivity)
										.setCancelable(false).setTitle(R.string.general_error)
										.setMessage("Connected to chat server failure(" + errorCode + ")")
										.setPositiveButton(R.string.general_ok,null).show();
							}
						}
					};
					// 设置默认的登陆超时观察者和登陆成功观察者
					OnLoginIMServerDialogProgress.getInstance(parentActivity).showProgressDialogForPairing(true);

					// Registered on the per-activity dialog instance, so a retry that reuses the
					// same activity replaces this observer.
					OnLoginIMServerDialogProgress.getInstance(parentActivity).setObsrver(obsrver);
					MyApplication.getInstance(parentActivity).getIMClientManager()
							.getBaseEventListener().setLoginOkForLaunchObserver(login_ok_observer);

					Log.d(TAG, "登陆IM长连接服务器的指令已成功发出！");
				} else {
					WidgetUtils
							.showToast(parentActivity,
									"socket长连接失败，请检查您的网络！",
									WidgetUtils.ToastType.ERROR);
					OnLoginIMServerDialogProgress.getInstance(parentActivity).showProgressDialogForPairing(false);
				}
			}

		};

		// 异步向通信服务器发送登陆指令
		dataSender.execute();
	}

	/**
	 * 登陆IM服务器成功后应该进行的操作：进入首界面并准备音视频服务。
	 */
	public static void afterLoginIMServerSucess(final Activity context) {
		// 这里启动到首界面
		context.startActivity(IntentFactory.createPortalIntent(context));
		// 开启vv音视频聊天服务准备
		try {
			// Failures are only logged, so the portal still opens without audio and video service.
			// The portal was already started on the line above.
			VVP2PProvider.getInstance(MyApplication.getInstance(context)).login(
					MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getUser_uid());
		}catch (Exception e){
			Log.w(TAG, "音视频服务登陆失败：" + e.getMessage(), e);
		}
		// Closes the login activity, so Back from the portal does not return to it.
		context.finish();

	}
	/**
	 * 向HTTP服务器提交登陆请求，成功后再登陆IM服务器。
	 */
	public static class Login$CheckUpdateAsyc {
		private LoginInfo loginInfo;
		private Activity context;
		private Observer afterLoginHttpServerFailObs;
		private Observer afterLoginIMServerSucessObs;

		/**
		 * Both observers may be null; every call on them checks for that first.
		 */
		public Login$CheckUpdateAsyc(Activity context, final LoginInfo loginInfo,
									 Observer afterLoginHttpServerFailObs, Observer afterLoginIMServerSucessObs) {
			this.loginInfo = loginInfo;
			this.context = context;
			this.afterLoginHttpServerFailObs = afterLoginHttpServerFailObs;
			this.afterLoginIMServerSucessObs = afterLoginIMServerSucessObs;
		}

		private String getString2(int resId) {
			return context.getResources().getString(resId);
		}

		/**
		 * Despite its name, this runs on the caller's thread. It only builds the request, and
		 * HttpUtil.login delivers the outcome through its callbacks.
		 */
		protected void doInBackground() {
			// The login data is wrapped in a DataFromClient and sent as Gson JSON under the action
			// "login".
			DataFromClient dataFromServer = HttpRestHelper
					.submitLoginToServer2(loginInfo);
			Gson gson = new Gson();
			String result = gson.toJson(dataFromServer);
			HttpUtil.login(new Gson().toJson(dataFromServer), "login", new HttpCallback() {
				@Override
				public void onSuccess(int code, String msg, String data) {
					onPostExecuteImpl(data);
				}

				@Override
				public void onError(int code, String msg) {
					// The saved login name is kept but its password is cleared, so a failed login
					// leaves no stored password behind.
					super.onError(code, msg);
					LoginInfoToSave dInfo = PreferencesToolkits
							.getDefaultLoginName(context);
					if (dInfo != null) {
						PreferencesToolkits.saveDefaultLoginName(context,
								new LoginInfoToSave(dInfo.getLoginName(), ""));// 清空密码
					}
					if (afterLoginHttpServerFailObs != null) {
						afterLoginHttpServerFailObs.update(null, null);
					}
				}
			});
		}

		@SuppressWarnings("unused")
		protected void onPostExecuteImpl(final Object result) {
			// 如果服务器有返回有效数据
			if (result instanceof String)
			{
				// The reply is parsed with fastjson. update_info and authed_info are read as raw
				// JSON strings, and a missing key gives null.
				JSONObject obj = JSONObject.parseObject((String) result);
				String updateInfoJson = obj.getString("update_info");

				String userInfoJson = obj.getString("authed_info");

				System.out.println("服务端返回>>updateInfoJson=" + updateInfoJson);

				// 登陆成功时，userInfo不可能为null
				if (userInfoJson == null) {
					// A missing authed_info counts as wrong credentials. Both the dialog and the
					// fail observer depend on the activity still being alive.
					if (context != null && !context.isFinishing()) {
						new AlertDialog.Builder(context).setTitle(R.string.login_form_error_psw_tip)
								.setMessage(R.string.login_form_error_psw_message)
								.setPositiveButton(R.string.general_ok, null).show();
						if (afterLoginHttpServerFailObs != null) {
							afterLoginHttpServerFailObs.update(null, null);
						}
					}
				} else {
                AutoUpdateInfoBean mAutoUpdateInfoBean = null;
					// Gson returns null here when update_info was absent.
					mAutoUpdateInfoBean = new Gson().fromJson(updateInfoJson, AutoUpdateInfoBean.class);
					// 服务端返回的authed_info是RosterElementEntityNew对象的JSON
					RosterElementEntityNew reen = HttpRestHelper.parseLoginFromServer(userInfoJson);
					// 简易记录用户名和密码信息
					if (loginInfo != null) {
						// 将登陆名写入默认登陆名配置项
						PreferencesToolkits.saveDefaultLoginName(context, new LoginInfoToSave(loginInfo
								.getLoginName(), reen.getUserPsw()));

						// The saved password above comes from the server's reply, not from what
						// was typed. The company code is stored under COMPANY_CODE.
						SPUtils.getInstance().put("COMPANY_CODE", loginInfo.getCompanyCode());
					}
					// Posted as sticky, so subscribers that register later still receive the
					// update info.
					EventBusUtil.postSticky(mAutoUpdateInfoBean);
					// The user must be stored before the IM login starts, because
					// afterLoginIMServerSucess reads the local user's uid.
					MyApplication.getInstance(context).getIMClientManager().setLocalUserInfo(reen);
					// 登陆到即时通讯服务器
					doLoginIMServer(context, "0_"+reen.getUser_uid(), reen.getToken(), afterLoginIMServerSucessObs);
					// The token is set before the two HTTP queries below run.
					HttpUtil.initToken(reen.getToken());
					// 拉取APP首页置顶 信息
					final IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
						// The app config is always set: the server's value on success, an empty
						// AppConfig on error.
						HttpUtil.appTopAnnouncementQueryInfo(new HttpCallback() {
							@Override
							public void onSuccess(int code, String msg, String data) {
								AppConfig appConfig = new Gson().fromJson(data, AppConfig.class);
								MyApplication.getInstance2().getIMClientManager().setAppConfig(appConfig);
							}

							@Override
							public void onError(int code, String msg) {
								MyApplication.getInstance2().getIMClientManager().setAppConfig(new AppConfig());
							}
						});
					String url=ServerSetting.map("http://api.example/getImUid");
					String json="";
					// This call has no onError override, so a failed request leaves the kefu field
					// unchanged.
					HttpClient.getInstance().getIM(url,json).execute(new HttpCallback(){
						@Override
						public void onSuccess(int code, String msg, String data) {
							try {
								// A reply without app_uid throws JSONException, which is caught
								// and only logged.
								org.json.JSONObject jsonObject = new org.json.JSONObject(data);
								String app_uid=jsonObject.getString("app_uid");
								// Writes into the local user object captured through imc, then
								// stores that same object again.
								imc.getLocalUserInfo().setKefu(app_uid);
								MyApplication.getInstance2().getIMClientManager().setLocalUserInfo(imc.getLocalUserInfo());
							}catch (Exception e){
								Log.w(TAG, "解析客服uid失败，data=" + data, e);
							}
						}
					});
					//设置加密锁状态
					DeviceLockHelper.setPasswordCheck(reen.getLockStatus());
					//无痕密码
					if(StringUtils.isEmpty(reen.getLockPwd())){
						// An empty lock password is stored as null, so "" and a missing value are
						// handled the same way.
						DeviceLockHelper.setPassword(null);
					}else {
						DeviceLockHelper.setPassword(reen.getLockPwd());
					}
					//注销密码
					if(StringUtils.isEmpty(reen.getUnregisterPwd())){
						DeviceLockHelper.setZxPassword(null);
					}else {
						DeviceLockHelper.setZxPassword(reen.getUnregisterPwd());
					}
				}
			} else {
				// A non-String result is only logged; no observer is notified.
				Log.e(LoginHelper.TAG, "服务端返回了无效的登陆反馈信息，result=" + result);
			}
		}

		@SuppressWarnings("unused")
		protected void onPostExecuteFailImpl(final Object result) {
			// 如果登陆界面登陆不成功，UI上要处理的内容
			if (afterLoginHttpServerFailObs != null) {
				afterLoginHttpServerFailObs.update(null, null);
			}
		}

		/**
		 * Runs synchronously; results arrive later through the HTTP callbacks.
		 */
		public void execute() {
			this.doInBackground();
		}
	}

	/**
	 * deviceInfo is pretty-printed JSON of the device details plus the key read by
	 * OtherUtil.readKey. osType is always "0".
	 */
	public static LoginInfo constructLoginInfo(Activity context, String loginNameStr, String loginPswStr,
											   String autoLogin) {
		BusinessIntelligence businessIntelligence = new BusinessIntelligence(context);
		businessIntelligence.setDeviceId(OtherUtil.readKey(context));
		String deviceInfo = JSON.toJSONString(businessIntelligence, true);

		LoginInfo loginInfo = new LoginInfo();

		loginInfo.setLoginName(loginNameStr);

		loginInfo.setLoginPsw(loginPswStr);

		// The version code is sent as text; for example, 12 becomes "12".
		loginInfo.setClientVersion("" + getAPKVersionCode());
		loginInfo.setClientVersionName(getAPKVersionName());
		loginInfo.setDeviceInfo(deviceInfo);
		loginInfo.setOsType("0");

		// A null value here makes LoginInfo.getLoginType report "1".
		loginInfo.setLoginType(autoLogin);
		loginInfo.setDeviceCode(OtherUtil.getDeviceId(context));
		loginInfo.setDeviceType(android.os.Build.MANUFACTURER);
		return loginInfo;
	}

	/**
	 * Same as the overload above, plus companyCode, which a successful login later saves under
	 * COMPANY_CODE.
	 */
	public static LoginInfo constructLoginInfo(Activity context, String loginNameStr, String loginPswStr,
											   String autoLogin,String companyCode) {
		BusinessIntelligence businessIntelligence = new BusinessIntelligence(context);
		businessIntelligence.setDeviceId(OtherUtil.readKey(context));
		String deviceInfo = JSON.toJSONString(businessIntelligence, true);

		LoginInfo loginInfo = new LoginInfo();

		loginInfo.setLoginName(loginNameStr);

		loginInfo.setLoginPsw(loginPswStr);

		loginInfo.setClientVersion("" + getAPKVersionCode());
		loginInfo.setClientVersionName(getAPKVersionName());
		loginInfo.setDeviceInfo(deviceInfo);
		loginInfo.setOsType("0");

		loginInfo.setLoginType(autoLogin);
		loginInfo.setCompanyCode(companyCode);
		loginInfo.setDeviceCode(OtherUtil.getDeviceId(context));
		loginInfo.setDeviceType(android.os.Build.MANUFACTURER);
		return loginInfo;
	}
}
