package com.zk.rbchat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.loginimpl.LoginInfoToSave;

/**
 * 对{@link SharedPreferences}封装的工具类.
 *
 */
public class PreferencesToolkits {

    /** android sharedpreferences的名称*/
    public static final String SHARED_PREFERENCES_SHAREDPREFERENCES = "__sharedpreferences__";
    /** APP自动登录配置的key*/
    public static final String SHARED_PREFERENCES_KEY_LOGIN$NAME = "__app_l_n__";
    /** APP消息提示音key的前缀*/
    public static final String SHARED_PREFERENCES_KEY_APP_MSG_TONE = "__app_m_t__";
    /** 群聊天室提示音key的前缀*/
    public static final String SHARED_PREFERENCES_KEY_CHAT$MSG_TONE = "__g_m_t__";
    /** 群聊天室是否显示昵称key的前缀*/
    public static final String SHARED_PREFERENCES_KEY_GROUP$IS_SHOW_NICK = "__g_i_s_n__";
    // 悄悄话
    public static final String SHARED_PREFERENCES_KEY_CHAT$WHISPER = "whisper";

    /** 好友添加请求最近一次“已查阅”的时间戳key的前缀*/
    public static final String SHARED_PREFERENCES_KEY_HAS_READ_LATEST_FRIEND_REQ_TIMESTAMP = "__l_f_r_t__";

    private static final String TAG = PreferencesToolkits.class.getSimpleName();

    /** Gets the app's {@link SharedPreferences}; doInit is not used.*/
    public static SharedPreferences getAppDefaultSharedPreferences(Context context, boolean doInit) {
        return context.getSharedPreferences(SHARED_PREFERENCES_SHAREDPREFERENCES, context.MODE_PRIVATE);
    }

    /**
     * 判断APP消息提示音是否开启.
     *
     * @return <b>true</b>表示开启，<b>false</b>表示关闭
     */
    public static boolean isAPPMsgToneOpen(Context context) {
        return is(context, SHARED_PREFERENCES_KEY_APP_MSG_TONE, true);
    }

    /**
     * 设置APP消息提示音的开启状态.
     *
     * @param b <b>true</b>表示开启，<b>false</b>表示关闭
     */
    public static void setAPPMsgToneOpen(Context context, boolean b) {
        set(context, SHARED_PREFERENCES_KEY_APP_MSG_TONE, b);
    }

    /**
     * 判断群聊天室消息提示音是否开启.
     *
     * @return <b>true</b>表示开启，<b>false</b>表示关闭。默认是开启
     */
    public static boolean isChatMsgToneOpen(Context context, String gid) {
        // The key is uid + prefix + gid, so each group has its own setting; it is on when unset.
        return is(context, SHARED_PREFERENCES_KEY_CHAT$MSG_TONE+gid, true);
    }

    // 判断“悄悄话”是否开启，true才显示“悄悄话”，false就不显示
    public static boolean isWhisperOpen(Context context, String gid) {
        // Unlike the other group flags, this one is off when unset.
        return is(context, SHARED_PREFERENCES_KEY_CHAT$WHISPER+gid, false);
    }

    /**
     * 设置群聊天室消息提示音的开启状态.
     *
     * @param b <b>true</b>表示开启，<b>false</b>表示关闭
     */
    public static void setChatMsgToneOpen(Context context, boolean b, String gid) {
        set(context, SHARED_PREFERENCES_KEY_CHAT$MSG_TONE+gid, b);
    }

    // 悄悄话开关设置
    public static void setWhisperOpen(Context context, boolean b, String gid) {
        set(context, SHARED_PREFERENCES_KEY_CHAT$WHISPER+gid, b);
    }

    /**
     * 查询群聊天室中是否需要显示群成员昵称.
     *
     * @return <b>true</b>表示要显示，<b>false</b>表示不用显示
     */
    public static boolean isGroupShowNick(Context context, String gid) {
        return is(context, SHARED_PREFERENCES_KEY_GROUP$IS_SHOW_NICK+gid, true);
    }

    /**
     * 设置群聊天室中是否显示群成员昵称.
     *
     * @param b <b>true</b>表示要显示，<b>false</b>表示不用显示
     */
    public static void setGroupShowNick(Context context, boolean b, String gid) {
        set(context, SHARED_PREFERENCES_KEY_GROUP$IS_SHOW_NICK+gid, b);
        android.util.Log.d(TAG, "............. 正在设置 "+SHARED_PREFERENCES_KEY_GROUP$IS_SHOW_NICK+gid+"的值："+b);
    }

    /**
     * 查找最后一次“已阅”验证请求的时间戳.
     *
     * @return 默认为0
     */
    public static long getHasReadLatestFriendReqTimestamp(Context context) {
        // 0 means no friend request has been marked as read yet.
        return get(context, SHARED_PREFERENCES_KEY_HAS_READ_LATEST_FRIEND_REQ_TIMESTAMP, 0L);
    }

    /**
     * 设置最后一次“已阅”验证请求的时间戳.
     */
    public static void setHasReadLatestFriendReqTimestamp(Context context, long b) {
        set(context, SHARED_PREFERENCES_KEY_HAS_READ_LATEST_FRIEND_REQ_TIMESTAMP, b);
        android.util.Log.d(TAG, "............. 正在设置 "+SHARED_PREFERENCES_KEY_HAS_READ_LATEST_FRIEND_REQ_TIMESTAMP+"的值："+b);
    }

    /**
     * Test the value regarding the key is be true of false using
     * {@link SharedPreferences}.
     *
     * @param key
     *            A key which determine to get it's value.
     * @param defaultValue
     *            default value
     * @return if it's true return true, otherwise false.
     */
    public static boolean is(Context context, String key, boolean defaultValue) {
        // Every key is prefixed with the local user's uid, so each account keeps its own values.
        // Before login the prefix is empty, and reads and writes go to a separate slot that no
        // account shares.
        return getAppDefaultSharedPreferences(context, false).getBoolean(getLocalUserUid()+key, defaultValue);
    }

    /**
     * Looking for the value of the corresponding <b>key</b>.
     *
     * @param key
     *            A key which determine to get it's value.
     * @param defaultValue
     *            default value
     * @return the value of the corresponding <b>key</b>
     */
    public static String get(Context context, String key, String defaultValue) {
        return getAppDefaultSharedPreferences(context, false).getString(getLocalUserUid()+key, defaultValue);
    }

    /**
     * Looking for the value of the corresponding <b>key</b>.
     *
     * @param key
     *            A key which determine to get it's value.
     * @param defaultValue
     *            default value
     * @return the value of the corresponding <b>key</b>
     */
    public static long get(Context context, String key, long defaultValue) {
        // The stored value must be a long; a key holding another type throws ClassCastException.
        return getAppDefaultSharedPreferences(context, false).getLong(getLocalUserUid()+key, defaultValue);
    }

    /**
     * Sets the value of the preference with a name that matches the key in the
     * given editor.
     *
     * @param key
     *            the name of the preference to modify
     * @param value
     *            the new value for the preference
     */
    public static void set(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = getAppDefaultSharedPreferences(context, true).edit();
        edit.putBoolean(getLocalUserUid()+key, value);
        // commit() writes to disk on the calling thread, and its success result is ignored.
        edit.commit();
    }

    /**
     * Sets the value of the preference with a name that matches the key in the
     * given editor.
     *
     * @param key
     *            the name of the preference to modify
     * @param value
     *            the new value for the preference
     */
    public static void set(Context context, String key, String value) {
        SharedPreferences.Editor edit = getAppDefaultSharedPreferences(context, true).edit();
        edit.putString(getLocalUserUid()+key, value);
        edit.commit();
    }

    /**
     * Sets the value of the preference with a name that matches the key in the
     * given editor.
     *
     * @param key
     *            the name of the preference to modify
     * @param value
     *            the new value for the preference
     */
    public static void set(Context context, String key, long value) {
        SharedPreferences.Editor edit = getAppDefaultSharedPreferences(context, true).edit();
        edit.putLong(getLocalUserUid()+key, value);
        edit.commit();
    }

    /** Remove the preference that matches the key. */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor edit = getAppDefaultSharedPreferences(context, true).edit();
        // Removes only the current user's copy of the key.
        edit.remove(getLocalUserUid()+key);
        edit.commit();
    }

    /** 取得本地用户的user_uid */
    private static String getLocalUserUid() {
        // With no logged-in user the prefix is empty, which changes the stored name of every
        // per-user key.
        RosterElementEntity localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        if(localUserInfo != null) {
            return localUserInfo.getUser_uid();
        }
        return "";
    }

    /** 读取保存的登录信息，没有时返回null */
    public static LoginInfoToSave getDefaultLoginName(Context context){
        SharedPreferences sp = getAppDefaultSharedPreferences(context, true);
        // The login info key has no uid prefix, so it can be read before any user is logged in.
        String loginInfoJSONSTR = sp.getString(SHARED_PREFERENCES_KEY_LOGIN$NAME, null);

        LoginInfoToSave loginInfo = null;
        if(loginInfoJSONSTR != null) {
            loginInfo = LoginInfoToSave.fromJSON(loginInfoJSONSTR);
        }
        return loginInfo;
    }

    /** 自动登录功能开启或关闭 */
    public static void setAutoLogin(Context context, boolean autoLogin){
        try{
            LoginInfoToSave liToSave = getDefaultLoginName(context);
            if(liToSave != null) {
                liToSave.setAutoLogin(autoLogin);
            }
            // When nothing was saved, null is written, which leaves the key cleared rather than
            // creating an entry.
            saveDefaultLoginName(context, liToSave);
        }catch(Exception e){
            // Failures are logged and swallowed, so callers can't tell whether the flag was saved.
            Log.w(TAG, e);
        }
    }

    /** 保存登录信息，为null时清空 */
    public static void saveDefaultLoginName(Context context, LoginInfoToSave savedLoginName){
        SharedPreferences.Editor edit = getAppDefaultSharedPreferences(context, true).edit();
        // Writing null removes the entry, so a later getDefaultLoginName returns null.
        edit.putString(SHARED_PREFERENCES_KEY_LOGIN$NAME, savedLoginName==null?null:LoginInfoToSave.toJSON(savedLoginName));
        edit.commit();
    }

    /**
     * The key is shared by all accounts, so this clears the saved login info for every user.
     */
    public static void removeDefaultLoginName(Context context){
        SharedPreferences.Editor edit = getAppDefaultSharedPreferences(context, true).edit();
        edit.remove(SHARED_PREFERENCES_KEY_LOGIN$NAME);
        edit.commit();
    }
}
