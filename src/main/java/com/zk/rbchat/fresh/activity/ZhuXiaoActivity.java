/*
 * Deletes the user's account in three steps: a confirmation dialog, then PayPasswordVerifyDialog
 * for the security password, then the logout request carrying the uid and that password. On
 * success it shows a toast and hands off to ToolKits.exitAndGotoLogin. Nothing is sent if either
 * dialog is left without finishing, since the request is made only from the password dialog's
 * input-finish listener.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alipay.sdk.R;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.zk.rbchat.fresh.dialog.PayPasswordVerifyDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.ToolKits;

public class ZhuXiaoActivity extends BaseNewActivity {
    @Override
    public int setInflateId() {
        // R here is the com.alipay.sdk import. The layout and button ids use com.renvovan.rbchat.R
        // explicitly.
        customeTitleBarResId=R.id.title;
        return com.renvovan.rbchat.R.layout.activity_zhuxiao;
    }

    @Override
    public void init() throws Exception {
        setTitle("注销账号");

        findViewById(com.renvovan.rbchat.R.id.btn_change).setOnClickListener(view -> {
            MessageDialog.show("提示", "确定注销账号", "注销", "取消")
                    .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            // Built only after the user confirms, so cancelling the first dialog
                            // never asks for the password.
                            PayPasswordVerifyDialog dialog=new PayPasswordVerifyDialog(ZhuXiaoActivity.this);
                            dialog.setAction("请输入安全密码注销账号");
                            dialog.setOnInputFinishListener(s -> {
                                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                // getCurrentFocus() on the dialog supplies the window token, and
                                // the request is sent after the keyboard is hidden.
                                im.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                                HttpUtil.userUserLogout(u.getUser_uid(),s,Tag,new HttpCallback(){
                                    @Override
                                    public void onSuccess(int code, String msg, String data) {
                                        ToastUtils.showShort("账号已注销");
                                        ToolKits.exitAndGotoLogin(ZhuXiaoActivity.this);
                                    }
                                });
                            });

                            // Any exception from showing the dialog is swallowed, so the flow
                            // simply stops with no message.
                            try {
                                dialog.show();
                            } catch (Exception e){}
                            return false;
                        }
                    });
        });
    }

    /**
     * Left empty; the title bar id is already set in setInflateId.
     */
    @Override
    public void initToolbar() throws Exception {

    }
}
