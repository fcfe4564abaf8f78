/*
 * Handles the IM SDK's connection events: link loss, the login reply and a server kick-out. A
 * successful login (code 0) notifies a one-shot launch observer and then starts the friend and
 * group refreshes, plus a delayed query for online messages and friend requests. The
 * network-status observer is told on every link loss and every login reply. A kick-out always
 * turns off auto-login and returns to the login screen, through a toast or through a modal dialog
 * depending on whether an activity is in the foreground. Both observers are set through setters
 * and may be null at any time.
 */
package com.zk.rbchat.network.im;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.selsatec.android.AppManager;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.renvovan.rbchat.R;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.network.http.async.QueryOfflineFriendsReqAsync;
import com.zk.rbchat.network.http.async.QueryOnlineChatMsgAsync;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.ToolKits;

import java.text.MessageFormat;
import java.util.Observer;

import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.server.protocal.s.PKickoutInfo;

/**
 * 实现 <code>ChatBaseEvent</code> 接口的 与即时通信服务器连接的基本事件监听器 类.
 */
public class ChatBaseEventListener implements ChatBaseEvent
{
	private final static String TAG = "ChatBaseEventListener";
	
	/**
	 * One-shot: it is cleared after the first successful login reply, so a later reconnect does
	 * not notify it again; it must be set before that reply arrives or it never fires.
	 */
	private Observer loginOkForLaunchObserver = null; // 用于实现闪屏页同步等待登录成功的观察者
    private boolean isFirst = false;

    // 网络状态观察者，通过 Observer 模式达到：网络状态发生变更时，刷新界面网络状态图标目的
	private Observer networkStatusObserver = null;

    // 上下文
    private Context context;

    /**
     * This context supplies strings, toasts and preferences, and is passed to the refresh and
     * query tasks, so it must stay valid for the listener's lifetime.
     */
    public ChatBaseEventListener(Context context) {
        this.context = context;
    }

    /**
     * 本地已与MobileIMSDK服务器断开连接时的处理. <br>
     */
	@Override
	public void onLinkClose(int code) {
        Log.e(TAG, "服务器连接已断开，error：" + code);
		
        // 当IM断线时，通知界面更新网络状态图标
		if(this.networkStatusObserver != null) {
            // Passes no data; the observer only learns that the status may have changed.
            this.networkStatusObserver.update(null, null);
        }
		
		// 断开时把所有好友状态置为"离线"
        MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().offlineAll();
	}

    /**
     * 本地客户端登录服务器后的服务端反馈处理. <br>
     */
	@Override
	public void onLoginResponse(int code) {
        // Only 0 counts as success; any other code, for example 5, is formatted into the
        // login_failure_by_code text and shown as an error toast.
        if(code == 0) {
			Log.i(TAG, "连接IM服务器成功！" + "服务端响应码="+code);

            if(this.loginOkForLaunchObserver != null) {
                // The value passed is always 0 here; clearing the field afterwards keeps the
                // launch wait from being resumed twice.
                this.loginOkForLaunchObserver.update(null, code);
                this.loginOkForLaunchObserver = null;
            }

            // 连接socket成功后所做的事
            afterLinkSucess();
		}
		else {
            //当登录失败时，弹出Toast提示
            WidgetUtils.showToast(context, MessageFormat.format(context.getResources().getString(R.string.login_failure_by_code), code), WidgetUtils.ToastType.ERROR);

            Log.e(TAG, "与IM服务器连接失败，错误代码：" + code);
		}

        // 当IM登录成功或失败时
        // 通知界面刷新网络状态显示
        if(this.networkStatusObserver != null) {
            // Runs after both branches, so the status icon also refreshes after a failed login.
            this.networkStatusObserver.update(null, null);
        }
	}

    /**
     * 被踢的通知处理.<br>
     */
	@Override
	public void onKickout(final PKickoutInfo kickoutInfo) {
		Log.e(TAG, "【DEBUG_UI】已收到服务端的\"被踢\"指令，kickoutInfo.code："+kickoutInfo.getCode());

		String content = "";
		// Codes 1 and 2 select fixed texts; any other code, such as 3, puts the server-supplied
		// reason into the generic text.
		if(kickoutInfo.getCode() == 1)
		{
			content = context.getString(R.string.kickout_prompt_comtent_duplicate_login);
		}
		else if(kickoutInfo.getCode() == 2)
		{
			content = context.getString(R.string.kickout_prompt_comtent_for_admin);
		}
		else
		{
			content = MessageFormat.format(context.getString(R.string.kickout_prompt_comtent_others), kickoutInfo.getReason());
		}

        //弹出提示对话框
        Activity activity = AppManager.currentActivity();
        // With no foreground activity a toast is shown, auto-login is disabled and the app exits
        // to the login screen.
        if (activity == null) {
            // 取消保存的登录状态
            PreferencesToolkits.setAutoLogin(context, false);
            // 显示一条Toast提醒用户
            WidgetUtils.showToast(context, content, WidgetUtils.ToastType.WARN);
            // 退出并回到登录界面
            ToolKits.exitAndGotoLogin(context);
        }
        else {
            // 取消保存的登录状态
            PreferencesToolkits.setAutoLogin(context, false);

            // 显示被踢提示框
            new AlertDialog.Builder(activity)
                    .setTitle(context.getString(R.string.kickout_prompt_title))
                    .setMessage(content)
                    .setPositiveButton(context.getString(R.string.general_got_it), (dialog, which) -> {
                        // 退出并回到登录界面
                        ToolKits.exitAndGotoLogin(context);
                    })
                    .show().setCanceledOnTouchOutside(false);
        }
	}

    // 连接上聊天服务器后需要处理的事
    private void afterLinkSucess() {
        // 刷新好友/群Provider中的数据
        IMClientManager imClientManager = MyApplication.getInstance2().getIMClientManager();
        // Both refreshes are only started here, not awaited; the online message query below gives
        // them 1.5 s on a background thread (a slower answer still lets it run first).
        imClientManager.getFriendsListProvider().refreshRosterAsync(context);
        imClientManager.getGroupsProvider().refreshGroupsListAsync(context);

        // 稍候再查询在线消息（在后台线程中等，好让上面的好友列表先加载完）
        net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor.runInBackground(() -> {
        try {
            // The sleep runs on a pool thread, so the UI thread is not blocked; if it is
            // interrupted, the trace is printed and both queries still run at once.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // 实现在线消息获取
        new QueryOnlineChatMsgAsync(context).execute();

        // 同时检查当前账号是否有被邀请但尚未处理的好友请求
        new QueryOfflineFriendsReqAsync(context).execute();
        });

        // Set as soon as the background task is scheduled, before its queries have run.
        isFirst = true;
    }

    // 设置登录成功观察者（闪屏页同步等待登录用）
	public void setLoginOkForLaunchObserver(Observer observer) {
		// Replaces any earlier observer; passing null stops the launch notification.
		this.loginOkForLaunchObserver = observer;
	}

    // IM登录连接网络状态通知观察者
    public void setNetworkStatusObserver(Observer networkStatusObserver){
        // Replaces any earlier observer; with null, status changes are only logged.
        this.networkStatusObserver = networkStatusObserver;
    }
}
