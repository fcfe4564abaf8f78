/*
 * Base activity that prepares the window, then hands layout and setup to subclass hooks. onCreate
 * drops the system title, registers with AppManager (undone in onDestroy), and applies optional
 * fullscreen plus the status-bar color and icon tone from overridable methods. It then caches the
 * local user in u, sets the layout from setInflateId and finds the custom title bar. Last it runs
 * init, init(Bundle) and initToolbar, printing rather than rethrowing their exceptions. The
 * setTitle overrides keep the custom title bar and the framework title in step, and getResources
 * pins the font scale.
 */
package com.selsatec.android.widget;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleObserver;

import com.selsatec.android.AppManager;
import com.selsatec.android.IntentFactory;
import com.jaeger.library.StatusBarUtil;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;

/**
 * Activity的基类
 */
public abstract class BaseNewActivity extends BaseActivity {
    /**
     * Simple name of the concrete activity class, assigned in onCreate after the layout is set;
     * null before that.
     */
    public String Tag ;

    /**
     * 返回键是否返回到桌面，默认不开启
     */
    protected boolean goHomeOnBackPressed = false;

    private boolean needUnRegister = true;

    /** 自定义头部控件 */
    protected int customeTitleBarResId = -1;

    /** 自定义的头部控件对象实例 */
    private CustomeTitleBar customeTitleBar = null;
    /**
     * Local user read once in onCreate from the IM client manager; nothing in this class refreshes
     * it.
     */
    public RosterElementEntityNew u = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 自定义头部控件时，系统自带的无法实现自定义的效果而取消掉系统自带的
        // see initCustomeTitleBar().
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        AppManager.getAppManager().addActivity(this);
        //设置界面布局，全屏、沉浸
        if(isFullLayout())
            fullLayout();
        //设置状态栏背景颜色
        setStatusBarColor(setStatusBarColor(),0);
        //设置状态栏字体颜色
        setLightStatusBarForM(isDarkStatusBar());

        //本地用户信息
        u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        //创建视图，并把UI设置给页面
        if(setInflateId() != 0) {
            // setInflateId is consulted twice. Returning 0 skips both setContentView and the
            // title-bar lookup, so the subclass must set content itself, and customeTitleBar stays
            // null unless setCustomeTitleBar is used.
            setContentView(setInflateId());
            // Must follow setContentView, because findViewById only finds the title bar once the
            // layout is in place.
            initCustomeTitleBar();
        }
        Tag = this.getClass().getSimpleName();
        // init and init(Bundle) share one try, so if init throws, init(Bundle) is skipped and the
        // stack trace is only printed.
        try {
            init();
            init(savedInstanceState);
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            // Runs in its own try after init, so toolbar setup can use views prepared in init and
            // still runs when init failed.
            initToolbar();
        }catch (Exception e){
            e.printStackTrace();
        }

        needUnRegister = true;
    }


    public BaseNewActivity() {
        super();
    }
    /**
     * With goHomeOnBackPressed set, Back launches the intent from IntentFactory instead of calling
     * super, so this activity is not finished.
     */
    @Override
    public void onBackPressed() {
        //如果需要返回桌面
        if(goHomeOnBackPressed)
            startActivity(com.selsatec.android.IntentFactory.createPrssedHomeKeyIntent());
            // 否则只是简单调用父类的逻辑即可
        else
            super.onBackPressed();
    }
    /**
     * Updates the custom title bar when one was found, then still calls super so the framework
     * title matches; setTitle(int) does the same after resolving the string resource.
     */
    @Override
    public void setTitle(CharSequence title) {
        if(customeTitleBar != null) {
            customeTitleBar.getTitleView().setText(title);
        }
        // call super.
        super.setTitle(title);
    }
    @Override
    public void setTitle(int titleId) {
        if(customeTitleBar != null) {
            customeTitleBar.getTitleView().setText(getText(titleId));
        }
        // call super.
        super.setTitle(titleId);
    }

    protected int setStatusBarColor(){
        return Color.parseColor("#FFFFFF");
    }

    /**
     * 配置使用自定义的头部控件时，初始化之.<br>
     *
     * 子类可以直接获取此控件而实现更丰富的功能呢。如果想自己处理好了获取控件的操作
     * ，推荐直接setCustomeTitleBar("自行实现好的控件实例")即可.
     */
    protected void initCustomeTitleBar() {
        // -1 means no custom title bar; a subclass must set customeTitleBarResId before onCreate
        // reaches this call, e.g. in a field initializer or constructor.
        if(customeTitleBarResId != -1) {
            customeTitleBar = (CustomeTitleBar)this.findViewById(customeTitleBarResId);
        }
    }
    public CustomeTitleBar getCustomeTitleBar() {
        return customeTitleBar;
    }
    public void setCustomeTitleBar(CustomeTitleBar customeTitleBar) {
        this.customeTitleBar = customeTitleBar;
    }

    /**
     * 设置状态栏颜色
     *
     * @param statusBarColor
     * @param statusBarAlpha
     */
    public void setStatusBarColor(int statusBarColor, int statusBarAlpha) {
        // 设置状态栏颜色
        StatusBarUtil.setColor(this, statusBarColor, statusBarAlpha);
    }

    /**
     * 提供LifecycleObserver感知宿主的生命周期，对于Fragment，可以使用Fragment#getViewLifecycleOwner方法获取Lifecycle传入
     * @param observer
     */

    public void addLifeCycleListener(LifecycleObserver observer){
        getLifecycle().addObserver(observer);
    }

    /**
     * 删除LifecycleObserver
     * @param observer
     */
    public void removeLifeCycleListener(LifecycleObserver observer){
        getLifecycle().removeObserver(observer);
    }

    /**
     * 修改状态栏字体为黑色或白色, 需要放在setContentView前面
     */
    public void setLightStatusBarForM(Boolean isDark) {
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Reads the current flags first so only the light-status-bar bit changes: set gives
            // dark icons, cleared gives light icons, and other flags such as those from fullLayout
            // are kept.
            int vis = decorView.getSystemUiVisibility();
            if (isDark){
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;// 修改statusbar字体颜色为黑色
            }else {
                vis &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 修改statusbar字体颜色为白色
            }
            decorView.setSystemUiVisibility(vis);
        }
    }



    private void setNavigationBarBg(int bgCorlor){
        getWindow().setNavigationBarColor(bgCorlor);
    }




    public void setNeedUnRegister(boolean needUnRegister) {
        this.needUnRegister = needUnRegister;
    }

    /**
     * 修改导航栏字体为黑色 或灰色
     * 在导航栏没有隐藏的activity上
     * @param isLight
     */

    private void setLightNavigationBar(Boolean isLight) {
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (isLight){
                vis |= 0x00000010;// 修改navigationbar字体颜色为黑色
            }else {
                vis &= 0x00000010;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * 全屏显示界面
     */
    protected void fullLayout(){
        // Called from onCreate only when isFullLayout returns true; lets content extend under a
        // transparent status bar with a stable layout and sets FLAG_FULLSCREEN.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public Resources getResources() { //限制系统字体大小对界面的影响
        // Runs on every resource lookup: a fresh Configuration reset with setToDefaults and given
        // fontScale 1 is pushed into the resources, so sp text sizes ignore the system font-size
        // setting; every other field of that default Configuration is passed along too.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        configuration.fontScale = 1;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
    @Override
    public void onResume() {
        // call by super.
        super.onResume();
    }

    @Override
    public void onPause() {
        // call by super.
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        // call by super.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 返回页面基本的布局(setContentView)中的内容主键的ID, 对应setContentView(int)中的参数.
     *
     * @return 返回页面基本的布局的ID
     */
    public abstract int setInflateId();

    /**
     * 让子类去初始化组件，布局控件等等
     */
    public abstract void init() throws Exception;

    /**
     * Optional hook with an empty default, called right after init with the saved state, which is
     * null on a first launch.
     */
    public void init(Bundle savedInstanceState){}

    /**
     * 初始化Titlebar
     */
    public abstract void initToolbar()  throws Exception;
    /**
     * 本界面默认用白色背景，所以默认为黑色的状态栏字体颜色
     * @return
     */
    protected boolean isDarkStatusBar(){
        return true;
    }

    /**
     * 全屏显示开关，需要显示全屏则返回true
     * @return
     */
    protected boolean isFullLayout() {
        return false;
    }


}
