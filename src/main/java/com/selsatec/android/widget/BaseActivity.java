/*
 * Base activity that registers every instance with the app-wide activity stack from onCreate until
 * onDestroy. At creation it runs an abnormal-state check that may relaunch the portal screen, and
 * only when the check passes does it switch the status bar text to dark. Subclasses can route the
 * back key to a view and optionally stop it from closing the screen. The two media pickers share
 * one flow: they show a lasting explanation notification when a permission is missing, request
 * storage, camera and microphone access through XXPermissions, and on full grant open a picker
 * whose result returns to the activity with request code 1002 or 1001.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.AppManager;
import com.selsatec.android.ToolKits;
import com.selsatec.android.x.XToolKits;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.albumcamerarecorder.settings.RecorderSetting;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.SplashActivity;
import com.zk.rbchat.utils.Glide4Engine;
import com.zk.rbchat.utils.GlideEngine;
import com.zk.rbchat.utils.IntentFactory;

import java.util.List;

/**
 * Subclasses that override onCreate or onDestroy must call super, or the activity stack entry, the
 * health check and the status bar setup are skipped.
 */
public class BaseActivity extends AppCompatActivity{
    private final static String TAG = "BaseActivity";

    private boolean allowDestroy = true;//按返回键时是否允许关闭当前界面（仅在设置了view时生效）
    private View view;
    /**
     * Holds the permission explanation notification that is currently shown. Both pickers and
     * their callbacks share this field, so the callbacks dismiss whichever notification was shown
     * last.
     */
    PopNotification popTip = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 在activity启动时，加入堆栈管理
        AppManager.getAppManager().addActivity(this);

        // 如果APP异常现场检查代码检测到了异常现场并已跳转重启，则以下代码不需要执行
        if(appHearthCheckInvalid()) {
            // On redirect the status bar setup below is skipped, because the portal screen is
            // already being started.
            return;
        }

        this.configStatusBarTextColorDark();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity销毁时，从堆栈管理中移除
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 设置按返回键时是否允许关闭当前界面。
     * @param allowDestroy true表示允许销毁退出，否则不允许
     */
    public void setAllowDestroy(boolean allowDestroy) {
        this.allowDestroy = allowDestroy;
    }
    /**
     * @see #setAllowDestroy(boolean)
     * @param view 按返回键时先收到按键事件的view
     */
    public void setAllowDestroy(boolean allowDestroy, View view) {
        this.allowDestroy = allowDestroy;
        this.view = view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key reaches the registered view only when one was set with the two-argument
            // setAllowDestroy. allowDestroy is checked after the view has already received the
            // event.
            if(view != null) {
                view.onKeyDown(keyCode, event);
                if(!allowDestroy) {
                    // Returning false without calling super means the framework never starts
                    // tracking this back press, so the matching key-up does not finish the
                    // activity.
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public String $$(int stringResId) {
        return getResources().getString(stringResId);
    }
    private String i18n(int stringId, Object ... formatArgs) {
        return ToolKits.i18n(this, stringId, formatArgs);
    }

    /**
     * 获取本地用户信息。
     * @return 本地用户信息
     */
    protected RosterElementEntityNew lu() {
        try {
            return MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        return null;
    }
    /**
     * Unlike lu(), this does not catch anything, so a failed lookup propagates to the caller.
     */
    protected IMClientManager imc() {
        return MyApplication.getInstance2().getIMClientManager();
    }

    /**
     * 设置状态栏文本色为深色。
     */
    protected void configStatusBarTextColorDark() {
        XToolKits.setStatusBarTextColorDark(this);
    }

    /**
     * APP异常现场检查。
     * 当前界面不是入口类（SplashActivity）且检测到APP异常现场时，跳转到Portal界面重走APP启动过程。
     *
     * @return 此值true表示检测到APP异常现场并已跳转，否则false
     */
    private boolean appHearthCheckInvalid() {
        try {
            String currentClassName = this.getClass().getSimpleName();
            // The check uses exact class equality, so a subclass of SplashActivity is still
            // treated as a non-entry screen and gets checked.
            if (!this.getClass().equals(SplashActivity.class)) {
                Log.d(TAG, "【APP异常现场检查-内】当前" + currentClassName + "不是入口类，且MyApplication.appHearthCheckFlag="
                        + MyApplication.appHearthCheckFlag + "");
                // A flag value of -1 is the only case that triggers the restart. Any other value,
                // and any exception thrown during the check, makes the method return false and
                // lets onCreate continue.
                if (MyApplication.appHearthCheckFlag == -1) {
                    Log.w(TAG, "【APP异常现场检查-内】已在" + currentClassName
                            + "中检测到APP异常现场，马上进入异常重启逻辑（即跳转到PortalActivity主界面【第1/2步】）。。。");

                    // The application context is used so the portal launch does not depend on this
                    // activity, which is why the new-task flag below is needed.
                    Context appContext = MyApplication.getInstance2();
                    Intent intent = IntentFactory.createPortalIntent(appContext);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //用非Activity的Context启动Activity时必须
                    appContext.startActivity(intent);
                    return true;
                } else {
                    Log.d(TAG, "【APP异常现场检查-内】在" + currentClassName + "中未检测到APP异常现场，什么也不需要做！（MyApplication.appHearthCheckFlag=" + MyApplication.appHearthCheckFlag + "）");
                }
            } else {
                Log.d(TAG, "【APP异常现场检查-内】当前" + currentClassName + "是入口类自已，什么也不需要做！（MyApplication.appHearthCheckFlag=" + MyApplication.appHearthCheckFlag + "）");
            }
        }
        catch (Exception e) {
            Log.w(TAG, e);
        }
        return false;
    }

    public void chooseImageAndVideo(int maxSelect,boolean canEditVideo,boolean canSelectImg) {
        String[] permissions;
        String text = "";
        // From API 30 (R) the all-files-access permission replaces separate read and write
        // storage, so the request has three entries there and four below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    "android.permission.MANAGE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO"
            };
            text = "文件管理权限、相机权限、麦克风权限使用说明" +
                    "\n" +
                    "文件管理权限用于访问手机图片和存储拍照的图片或视频；相机用于直接拍照；麦克风权限用于录制视频的声音。";
        } else {
            permissions = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO"
            };
            text = "读取外部存储、写入外部存储、相机权限、麦克风权限使用说明" +
                    "\n" +
                    "读取外部存储用于访问手机图片或视频；写入外部存储用于存储拍照的图片或视频；相机用于直接拍照；麦克风权限用于录制视频的声音。";
        }
        // The notification is shown only when at least one permission is missing. noAutoDismiss
        // keeps it up until a callback dismisses it.
        if (!XXPermissions.isGranted(this, permissions)) {
            popTip =  PopNotification.show(text)
                    .noAutoDismiss();
        }

        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // On a partial grant the method returns before dismissing the
                        // notification, so it stays visible and the picker is not opened.
                        if (!all) {
                            ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        if (popTip!=null) {
                            popTip.dismiss();
                        }

                        // The picker opens only after every requested permission is granted.
                        chooseImagesAndVideo(maxSelect,canEditVideo,canSelectImg);

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (popTip!=null) {
                            popTip.dismiss();
                        }
                        // never means at least one permission is permanently denied, so the user
                        // is sent to the app's system permission page instead of being asked
                        // again.
                        if (never) {
                            ToastUtils.showShort("被永久拒绝授权，请手动授予存储权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(BaseActivity.this, permissions);
                        } else {
                            // On an ordinary denial, true is stored under the all-files-access
                            // permission name in the default SPUtils preferences before the
                            // failure toast.
                            SPUtils.getInstance().put("android.permission.MANAGE_EXTERNAL_STORAGE", true);
                            ToastUtils.showShort("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Opens the gallery directly without a permission check, so callers outside
     * chooseImageAndVideo need the permissions already granted. The selection arrives in
     * onActivityResult with request code 1002.
     */
    public void chooseImagesAndVideo(int maxSelect,boolean canEditVideo,boolean canSelectImg){

        // Both flags equal gives all media. (true,false) narrows to video only, and (false,true)
        // narrows to images only. For example, canEditVideo=true and canSelectImg=false picks
        // ofVideo.
        int mimeType = SelectMimeType.ofAll();
        if(canEditVideo && !canSelectImg){
            mimeType = SelectMimeType.ofVideo();
        }

        if(!canEditVideo && canSelectImg){
            mimeType = SelectMimeType.ofImage();

        }

        PictureSelector.create(this)
                .openGallery(mimeType)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxSelect)
                .setMaxVideoSelectNum(1)
                .isFilterSizeDuration(true)
                .isWithSelectVideoImage(false)
                .forResult(1002);

    }

    /**
     * This follows the same permission and notification flow as chooseImageAndVideo, but the
     * permission request is bound to the passed activity and its camera and recorder result
     * returns with request code 1001.
     */
    public void chooseVideo(Activity context){
        String[] permissions;
        String text = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    "android.permission.MANAGE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO"
            };
            text = "文件管理权限、相机权限、麦克风权限使用说明" +
                    "\n" +
                    "文件管理权限用于访问手机图片和存储拍照的图片或视频；相机用于直接拍照；麦克风权限用于录制视频的声音。";
        } else {
            permissions = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO"
            };
            text = "读取外部存储、写入外部存储、相机权限、麦克风权限使用说明" +
                    "\n" +
                    "读取外部存储用于访问手机图片或视频；写入外部存储用于存储拍照的图片或视频；相机用于直接拍照；麦克风权限用于录制视频的声音。";
        }
        if (!XXPermissions.isGranted(this, permissions)) {
            popTip =  PopNotification.show(text)
                    .noAutoDismiss();
        }

        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        if (popTip!=null) {
                            popTip.dismiss();
                        }

                        CameraSetting cameraSetting = new CameraSetting();
                        cameraSetting.mimeTypeSet(MimeType.ofAll());
                        cameraSetting.duration(10);
                        cameraSetting.minDuration(1000);

                        RecorderSetting recorderSetting = new RecorderSetting();
                        GlobalSetting globalSetting = MultiMediaSetting.from(context).choose(MimeType.ofAll());
                        globalSetting.cameraSetting(cameraSetting);
                        globalSetting.recorderSetting(recorderSetting);
                        globalSetting.isImageEdit(false);
                        // The FileProvider authority is built as the app package name plus
                        // ".provider", so it has to match the provider the app declares.
                        globalSetting.allStrategy(new SaveStrategy(true, context.getApplication().getPackageName() + ".provider", "__saveDir__"))
                                .imageEngine(new Glide4Engine()).maxSelectablePerMediaType(null, 1, 1, 1, 0, 0, 1).forResult(1001);

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (popTip!=null) {
                            popTip.dismiss();
                        }
                        if (never) {
                            ToastUtils.showShort("被永久拒绝授权，请手动授予存储权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            SPUtils.getInstance().put("android.permission.MANAGE_EXTERNAL_STORAGE", true);
                            ToastUtils.showShort("获取权限失败");
                        }
                    }
                });
    }


    public void toast(String text){
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }
    /**
     * Gives anonymous inner classes in subclasses a short way to reach the enclosing activity.
     */
    public Activity self() {
        return this;
    }
}
