package com.zk.rbchat.logic.main.mainimpl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.selsatec.android.AppManager;
import com.selsatec.android.widget.ActivityRoot;
import com.king.zxing.CameraScan;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.utils.ObserverFactory;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.qrcode.QRCodeScanActivity;
import com.zk.rbchat.service.GeniusService;

import java.util.Observer;

/**
 * 本抽象类的目的是抽离供主Activity使用的一些公用代码。
 */
public class AbstractMainActivity extends ActivityRoot
{
    private final static String TAG = AbstractMainActivity.class.getSimpleName();

    /**
     * 音视频聊天请求观察者。
     */
    private  Observer viodeoChatRequestObserver = null;
    /**
     * 不在聊天界面时的实时语音聊天请求观察者。
     *
     * @see #viodeoChatRequestObserver
     */
    private  Observer realTimeVoiceChatRequestForNotIntChatUIObserver = null;

    /**
     * 绑定方式：绑定到系统的ServiceConnection对象
     */
    private ServiceConnection serviceConnection;
    /**
     * 绑定方式：绑定到系统的Service对象
     */
    private GeniusService boundService;

    /**
     * The observers and the connection are created once, so each resume registers the same
     * instances and onDestroy clears them.
     */
    public AbstractMainActivity()
    {
        this.viodeoChatRequestObserver = new ObserverFactory.ViodeoChatRequestObserver(this);
        this.realTimeVoiceChatRequestForNotIntChatUIObserver = new ObserverFactory.RealTimeVoiceChatRequestForNotIntChatUIObserver(this);
        this.serviceConnection = new ServiceConnection()
        {
            //当前的Activity被系统连接到服务后的回调
            @Override
            public void onServiceConnected(ComponentName className, IBinder service)
            {
                // The cast assumes the binder is GeniusService's LocalBinder. boundService stays
                // null until this callback runs, so it can still be null right after onCreate.
                boundService = ((GeniusService.LocalBinder) service).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName className)
            {
                boundService = null;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // APP异常现场检查：检测到异常时直接结束本界面
        if(appHearthCheckInvalid())
            return;

        // This is reached only when the health check passed. On the early return the activity is
        // neither registered nor bound, but onDestroy still unbinds; unbindService on a connection
        // that was never bound throws IllegalArgumentException, which doUnbindService catches.
        AppManager.getAppManager().addActivity(this);

        doBindService();
    }

    @Override
    protected void onResume()
    {
        // Runs on every resume, before super.onResume, and replaces whatever observers were set on
        // the shared listener before.
        initObservers();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        //** QRCODE二维码扫描结果处理
        if(resultCode == RESULT_OK && data != null)
        {
            // 1016：二维码扫描的请求码
            if(requestCode == 1016)
            {
                String qrcode2Text = CameraScan.parseScanResult(data);

                Log.v(TAG, "2维码扫码结果："+qrcode2Text);

                QRCodeScanActivity.processQRCodeScanResult(AbstractMainActivity.this, qrcode2Text);
            }
        }
    }

    /**
     * 初始化IM服务返回过来的数据对应的观察者。
     */
    private void initObservers()
    {
        //** 音视频（实时语音聊天）好友请求聊天相关观察者的设置
        imc().getTransDataListener().setViodeoChatRequestObserver(viodeoChatRequestObserver);
        imc().getTransDataListener().setRealTimeVoiceChatRequestForNotIntChatUIObserver(realTimeVoiceChatRequestForNotIntChatUIObserver);
    }

    /**
     * 清除IM服务返回过来的数据对应的观察者。
     */
    private void clearObservers()
    {
        //** 清除音视频（实时语音聊天）好友请求聊天相关观察者（避免内存泄漏）
        imc().getTransDataListener().setViodeoChatRequestObserver(null);
        imc().getTransDataListener().setRealTimeVoiceChatRequestForNotIntChatUIObserver(null);
    }

    /**
     * APP异常现场检查。
     *
     * 当检测到APP处于异常现场（MyApplication.appHearthCheckFlag == -1）时，
     * 重新启动APP的入口界面、退出当前系统并结束本界面。
     *
     * @return true表示检测到异常现场，否则返回false
     */
    private boolean appHearthCheckInvalid()
    {
        // Any exception here is logged and treated as healthy, so onCreate continues its normal
        // startup.
        try
        {
            //** 当前Activity类名字符窜
            String currActClassName = getClass().getSimpleName();

            if(MyApplication.appHearthCheckFlag == -1)
            {
                Log.w(TAG, "【APP异常现场检查-主】已在"+currActClassName+"中检测到APP异常现场，马上进入异常重启逻辑（即接力跳转到闪屏入口界面【第2/2步】）。。。");

                Context appContext = MyApplication.getInstance2();

                Intent startFrom = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                // NEW_TASK is required because the launch intent is started from the application
                // context, not from an activity.
                startFrom.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                appContext.startActivity(startFrom);

                LoginActivity.systemExit(appContext, false);
                this.finish();
                return true;
            }
            else
            {
                Log.d(TAG, "【APP异常现场检查-主】在"+currActClassName+"中未检测到APP异常现场，什么也不需要做！（MyApplication.appHearthCheckFlag="+MyApplication.appHearthCheckFlag+"）");
            }
        }
        catch (Exception e)
        {
            Log.w(TAG, e);
        }

        return false;
    }

    /**
     * 绑定到系统服务，只有绑定后才能调用相应的方法。
     * 本方法会触发serviceConnection中的onServiceConnected、onServiceDisconnected法。
     */
    protected void doBindService()
    {
        // Binds through the application context; unbinding must use the same context, as
        // doUnbindService does.
        getApplicationContext().bindService(new Intent(getApplicationContext(), GeniusService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 取消绑定到系统服务。
     * <strong>本方法通常应该在onDestroy方法中调用。</strong>
     */
    protected void doUnbindService()
    {
        try
        {
            getApplicationContext().unbindService(serviceConnection);
        }
        catch (Exception e)
        {
            Log.w(TAG, e);
        }
    }

    @Override
    protected void onDestroy()
    {
        Log.i(TAG, "onDestroy？");
        // Clears the listener's references to this activity before unbinding and deregistering.
        clearObservers();

        doUnbindService();

        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

}
