/*
 * Base activity for screens whose view comes from a ViewBinding class given as the type argument
 * T. onCreate prepares the window as BaseNewActivity does, then finds T's static
 * inflate(LayoutInflater) by reflection, stores the result in viewBinding and sets its root as
 * content. initToolbar and initCustomeTitleBar run next, and init and init(Bundle) run after them,
 * so unlike BaseNewActivity the toolbar hook runs before init. chooseImageAndVideo gates the media
 * chooser behind a storage, camera and audio permission request.
 */
package com.selsatec.android.widget;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleObserver;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.AppManager;
import com.selsatec.android.IntentFactory;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * 使用ViewBinding的Activity的基类
 */
public abstract class BaseViewBindingActivity<T extends ViewBinding> extends BaseActivity {
    /**
     * Set to the simple class name after the binding is inflated; null before that.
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
     * Local user read once in onCreate and not refreshed here.
     */
    public RosterElementEntityNew u = null;
    //视图参数
    protected T viewBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 自定义头部控件时，系统自带的无法实现自定义的效果而取消掉系统自带的
        // see initCustomeTitleBar().
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Paired with removeActivity in onDestroy.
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
        try {
            // Reads T from the generic superclass, e.g. class ChatActivity extends
            // BaseViewBindingActivity<ActivityChatBinding> gives ActivityChatBinding. The concrete
            // class must extend this one directly with a concrete type; otherwise the superclass
            // is not a ParameterizedType and the cast throws ClassCastException, which the catch
            // below does not cover.
            final Class entity = (Class) ((ParameterizedType) this.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            // View binding classes expose a static inflate(LayoutInflater), so invoke gets a null
            // target. If one of the caught reflection errors occurs, viewBinding stays null and no
            // content view is set.
            final Method method = entity.getDeclaredMethod("inflate", LayoutInflater.class);
            viewBinding = (T) method.invoke(null, getLayoutInflater());
            // Content must be set before initCustomeTitleBar, whose findViewById searches it.
            setContentView(viewBinding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        Tag = this.getClass().getSimpleName();
        try {
            // initToolbar and initCustomeTitleBar share one try: if initToolbar throws, the
            // title-bar lookup is skipped and customeTitleBar stays null.
            initToolbar();
            initCustomeTitleBar();
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Runs after the toolbar hooks, so init sees viewBinding and any custom title bar;
            // init(Bundle) is skipped when init throws.
            init();
            init(savedInstanceState);
        }catch (Exception e){
            e.printStackTrace();
        }

        needUnRegister = true;
    }


    public BaseViewBindingActivity() {
        super();
    }
    /**
     * When goHomeOnBackPressed is set, Back launches the IntentFactory intent without finishing
     * this activity.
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
     * Writes to the custom title bar when present and always passes the title on to super.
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

    /**
     * White by default; onCreate applies it with alpha 0.
     */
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
        // -1 means no custom title bar; set customeTitleBarResId before onCreate runs.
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
            // Only the light-status-bar bit changes: set for dark icons, cleared for light ones,
            // other flags kept.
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
        // Only used when isFullLayout returns true; extends content under a transparent status bar
        // and sets FLAG_FULLSCREEN.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public Resources getResources() { //限制系统字体大小对界面的影响
        // Every call pushes a default Configuration with fontScale 1 into the resources, so sp
        // sizes ignore the system font setting.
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
     * 让子类去初始化组件，布局控件等等
     */
    public abstract void init() throws Exception;

    /**
     * Empty hook called after init with the saved state, null on first launch.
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

    /**
     * Overrides an inherited method. It requests permissions with XXPermissions and calls
     * chooseImagesAndVideo with the same arguments only when every requested permission is
     * granted.
     */
    @Override
    public void chooseImageAndVideo(final int maxSelectable, boolean hasVideo, boolean hasSelectImg) {
        //判断权限，如果判断通过，选择图片；
        //如果判断拒绝，提示权限未开启；
        //如果判断的过程中被取消，提示用户权限未开启
        String[] permissions;
        // From API 30, MANAGE_EXTERNAL_STORAGE replaces the read and write external-storage
        // permissions; camera and audio are requested on every version.
        if (Build.VERSION.SDK_INT >= 30) {
            permissions = new String[]{Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA, Permission.RECORD_AUDIO};
        } else {
            permissions = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA, Permission.RECORD_AUDIO};
        }
        XXPermissions.with(this).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A partial grant only shows a toast and returns, so the chooser opens only with
                // all permissions granted.
                if (!allGranted) {
                    ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                    return;
                }
                chooseImagesAndVideo(maxSelectable, hasVideo, hasSelectImg);
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // On a permanent denial the user is sent to the app's permission settings page for
                // the denied permissions.
                if (doNotAskAgain) {
                    ToastUtils.showShort("被永久拒绝授权，请手动授予存储权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(BaseViewBindingActivity.this, permissions);
                } else {
                    // An ordinary denial stores true under the MANAGE_EXTERNAL_STORAGE name in
                    // SPUtils' default preferences before the toast.
                    SPUtils.getInstance().put(Permission.MANAGE_EXTERNAL_STORAGE, true);
                    ToastUtils.showShort("获取权限失败");
                }
            }
        });
    }
}
