/*
 * Keeps the device-lock settings in one private preferences file and reads that file again on each
 * call. Passwords are stored already hashed and are checked by hashing the typed text with md5N
 * and comparing. The locked flag matters only while the lock is enabled: lock writes it only when
 * the lock is enabled, and isLocked ignores it otherwise. unlock clears the flag unconditionally.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.http.utils.Md5Util;
import com.zk.rbchat.MyApplication;

/**
 * 设备锁（进入APP需输入的锁屏密码）和注销密码的本地状态，保存在SharedPreferences中。
 * <p>
 * 两种密码都以{@link Md5Util#md5N(String)}的结果保存（登录时服务端返回的lockPwd、unregisterPwd也是如此），
 * 校验时把用户输入的明文按同样方式计算后比较。
 */
public class DeviceLockHelper
{
	private final static String PREFS_NAME = "device_lock";

	/** 设备锁状态：1为开启，其它为关闭 */
	private final static String KEY_PASSWORD_CHECK = "password_check";
	/** 设备锁密码 */
	private final static String KEY_PASSWORD = "password";
	/** 注销密码 */
	private final static String KEY_ZX_PASSWORD = "zx_password";
	/** 是否允许自动上锁 */
	private final static String KEY_AUTO_LOCK = "auto_lock";
	/** 当前是否处于上锁状态 */
	private final static String KEY_LOCKED = "locked";

	private static SharedPreferences prefs()
	{
		// Fetched on every call instead of cached; the framework returns the same instance for the
		// same name, so this costs only a lookup.
		return MyApplication.getInstance2().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void setPasswordCheck(int passwordCheck)
	{
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// following get already sees the new value.
		prefs().edit().putInt(KEY_PASSWORD_CHECK, passwordCheck).apply();
	}

	public static int getPasswordCheck()
	{
		return prefs().getInt(KEY_PASSWORD_CHECK, 0);
	}

	/**
	 * 设置设备锁密码（已按md5N计算过的值；null表示没有密码）。
	 */
	public static void setPassword(String password)
	{
		// Passing null removes the key, after which getPassword returns its empty default.
		prefs().edit().putString(KEY_PASSWORD, password).apply();
	}

	/**
	 * 设备锁密码（md5N值），没有时为""。
	 */
	public static String getPassword()
	{
		return prefs().getString(KEY_PASSWORD, "");
	}

	/**
	 * 设置注销密码（已按md5N计算过的值；null表示没有密码）。
	 */
	public static void setZxPassword(String zxPassword)
	{
		prefs().edit().putString(KEY_ZX_PASSWORD, zxPassword).apply();
	}

	/**
	 * 注销密码（md5N值），没有时为""。
	 */
	public static String getZxPassword()
	{
		return prefs().getString(KEY_ZX_PASSWORD, "");
	}

	/**
	 * 明文密码是否与设备锁密码相符（没有设置密码时总是不符）。
	 */
	public static boolean checkPassword(String password)
	{
		return matches(getPassword(), password);
	}

	/**
	 * 明文密码是否与注销密码相符（没有设置密码时总是不符）。
	 */
	public static boolean checkZxPassword(String password)
	{
		return matches(getZxPassword(), password);
	}

	private static boolean matches(String saved, String password)
	{
		// An empty or missing stored hash never matches, so with no password set even an empty
		// input is rejected; a null input is rejected before hashing.
		return saved != null && saved.length() > 0 && password != null
				&& saved.equals(Md5Util.md5N(password));
	}

	/**
	 * 设备锁是否已开启。
	 */
	public static boolean isEnabled()
	{
		// Only exactly 1 counts as enabled; the default 0 and any other value mean off.
		return getPasswordCheck() == 1;
	}

	/**
	 * 设置是否允许自动上锁。
	 */
	public static void setAutoLock(boolean autoLock)
	{
		prefs().edit().putBoolean(KEY_AUTO_LOCK, autoLock).apply();
	}

	/**
	 * 是否允许自动上锁（APP进入后台时上锁），未设置时允许。
	 */
	public static boolean isAutoLock()
	{
		// Defaults to true, so auto-locking stays on until setAutoLock(false) is stored.
		return prefs().getBoolean(KEY_AUTO_LOCK, true);
	}

	/**
	 * 上锁（设备锁开启时）：此后须输入正确的设备锁密码才能继续使用APP。
	 */
	public static void lock()
	{
		// With the lock disabled this does nothing, so no locked state is recorded.
		if (isEnabled())
			prefs().edit().putBoolean(KEY_LOCKED, true).apply();
	}

	/**
	 * 是否处于上锁状态（设备锁开启且尚未输入正确的密码）。
	 */
	public static boolean isLocked()
	{
		// Turning the lock off through setPasswordCheck makes this false at once, without touching
		// the stored flag.
		return isEnabled() && prefs().getBoolean(KEY_LOCKED, false);
	}

	/**
	 * 已输入正确的设备锁密码：解除上锁状态。
	 */
	public static void unlock()
	{
		prefs().edit().putBoolean(KEY_LOCKED, false).apply();
	}
}
