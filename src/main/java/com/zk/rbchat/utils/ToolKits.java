/*
 * Static helpers shared across the app, mostly stateless conversions, lookups and UI shortcuts.
 * The two logout paths are where order matters. exitAndGotoLogin logs out through LoginActivity
 * and uses the completion callback to turn off auto-login, clear the saved password and then open
 * the login screen from the application context. fetalErrorAlert posts a dialog to the main thread
 * and logs out only from its confirm button.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selsatec.android.widget.alert.AlertDialog;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.loginimpl.LoginInfoToSave;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;

import net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor;

public class ToolKits {

	public static final String TAG = "ToolKits";

	/**
	 * 判断操作者是否为系统管理员（则为非普通用户方式，只能是服务端系统消息）。
	 * 
	 * @param senderId 消息发送者id
	 * @return
	 */
	public static boolean isSystemAdmin(String senderId) {
		// Exactly three fixed sender ids count as admin; calling equals on the literal means a
		// null senderId simply returns false.
		return "10000".equals(senderId) 
				|| "10010".equals(senderId)
				|| "10002".equals(senderId);
	}

	/**
	 * 单位转换。
	 * 
	 * @param context
	 * @param dipValue
	 * @return
	 */
	public static int dip2px(Context context, float dipValue) 
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
		// density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 判定此设备是否是中国大陆简体中文版Android（zh-cn）。
	 * 
	 * 此方法判定结果的实现方式并不十分准确，请根据实际情况使用。
	 * 
	 * @return true表示是中国大陆简体中文版Android（zh-cn），否则为false
	 */
	public static boolean isChinese_SimplifiedChinese() {
		String lange = Locale.getDefault().getLanguage();
		System.out.println("[DEBUG] 此设备的语言是(getLanguage)：" + lange);
		// Both conditions must hold: the language is zh (in any case), and CountryHelper.isChina()
		// returns true. Any other language returns false without asking CountryHelper.
		if (lange != null && lange.equalsIgnoreCase("zh")) {
			return CountryHelper.isChina();
		} else
			return false;
	}

	/**
	 * 安全的从内存中移除当前登陆用户的登陆信息，并跳转至登陆界面。
	 * 
	 * @param activity
	 */
	public static void exitAndGotoLogin(final Context activity) {
		// The lambda is the observer passed to doLogoutNoConfirm, so the preference changes and
		// the jump to login happen when that observer is notified, not when this method returns.
		LoginActivity.doLogoutNoConfirm(MyApplication.getInstance2(), false, (Observable o, Object arg) -> {
			// 将本地标志修改为不自动登陆
			PreferencesToolkits.setAutoLogin(activity, false);
			// 将登录用户名重设回登陆界面默认（清除密码）
			LoginInfoToSave lu = PreferencesToolkits.getDefaultLoginName(activity);
			// Keeps the login name but stores an empty password, so the login screen is pre-filled
			// with no credentials.
			PreferencesToolkits.saveDefaultLoginName(activity, new LoginInfoToSave(lu.getLoginName(), ""));

			Context c = MyApplication.getInstance2();
			Intent it = IntentFactory.createLoginIntent(c);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 用Application上下文启动需要添加这句！
			c.startActivity(it);
		});
	}

	/**
	 * 默认的文件缓存目录。
	 * 
	 * @return
	 */
	public static File getDefaultCacheDir() {
		return getDefaultCacheDir(MyApplication.getInstance2());
	}

	/**
	 * 默认的文件缓存目录。
	 * 
	 * @param context
	 * @return
	 */
	public static File getDefaultCacheDir(Context context) {
		// Prefers the external cache directory and falls back to the internal one when
		// getExternalCacheDir returns null. It returns null only if the lookup throws, so callers
		// must handle null.
		try {
			File baseDir = context.getExternalCacheDir();
			if (baseDir == null) {
				return context.getCacheDir();
			}
			return baseDir;
		} catch (Exception e) {
			Log.w(TAG, e);
			return null;
		}
	}

	/**
	 * 出现不可恢复的错误时弹出提示，确认后退出登录。
	 * 
	 * @param activity
	 */
	public static void fetalErrorAlert(final Context activity) {
		// The dialog is built and shown on the main thread; any exception while building or
		// showing it is only logged.
		MBThreadPoolExecutor.runOnMainThread(()->{
			try {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setTitle(activity.getResources().getString(R.string.general_prompt))
						.setMessage("很遗憾，出现不可恢复故障，请退出APP后再试。")
						.setPositiveButton(activity.getResources().getString(R.string.general_ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										try {
											// Logout runs only from the positive button handler,
											// and a failure there is logged rather than rethrown.
											LoginActivity.doLogoutNoConfirm(activity, true, null);
										} catch (Exception e) {
											Log.e(TAG, e.getMessage(), e);
										}
									}
								})
						.show();
			} catch (Exception e) {
				Log.w(TAG, e);
			}
		});
	}

	public static long getTimeStamp() {
		return System.currentTimeMillis();
	}

	public static String getDate() {
		// A new formatter is created per call, so no SimpleDateFormat instance is shared between
		// threads; Locale.US keeps the digits ASCII whatever the device locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Date date = new Date();
		return dateFormat.format(date);
	}

	public static void showCommonTosat(Context context, boolean ok, String message, int duration) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.common_toast, null);

		TextView tv = (TextView) view.findViewById(R.id.common_toast_text);
		tv.setText(message);

		ImageView imageView = (ImageView) view.findViewById(R.id.common_toast_icon);
		int drawableId = 0;
		if (ok) {
			drawableId = R.drawable.common_toast_image_right;
		} else {
			drawableId = R.drawable.common_toast_image_wrong;
		}
		imageView.setImageDrawable(context.getResources().getDrawable(drawableId));

		// The toast uses the inflated custom view and is centered vertically. duration goes
		// straight to Toast, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(duration);
		toast.setView(view);
		toast.show();
	}

	public static void showCommonTosat(Context context, boolean ok, int restId, int duration) {
		showCommonTosat(context, ok, context.getString(restId), duration);
	}

	public static class FileNameComparator implements Comparator<File> {

		@Override
		public int compare(File f1, File f2) {
			// Returns 0 when either file or its name is null, which treats it as equal to
			// anything. Otherwise names compare ignoring case, so "b.txt" sorts after "A.txt".
			if (f1 != null && f1.getName() != null && f2 != null && f2.getName() != null) {
				return f1.getName().compareToIgnoreCase(f2.getName());
			}
			return 0;
		}

	}
}
