/*
 * Edits the auto-reply text and its on/off status for the local user. The text is edited in a
 * dialog and the switch toggles the status. Both go through
 * HttpUtil.userUpdateAutomaticReplyStatusAndInfo, each sending one field with the other left
 * empty. On success each call updates the cached local user info, so later screens read the new
 * values.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.widget.SwitchButton;

public class SetZiDongHuiFuActivity extends BaseNewActivity {
    private SwitchButton ck;
    private TextView tvContent;


    @Override
    public int setInflateId() {
        this.customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_zidonghuifu;
    }


    @Override
    public void init() throws Exception {
        // Reloads u from the IM client's local user, the same object the callbacks below update.
        u = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        getCustomeTitleBar().setText("自动回复");
        tvContent = findViewById(com.renvovan.rbchat.R.id.tvContent);
        ck = findViewById(com.renvovan.rbchat.R.id.ck);

        findViewById(com.renvovan.rbchat.R.id.tvSet).setOnClickListener(view -> {
            CustomDialog.show(new OnBindView<CustomDialog>(com.renvovan.rbchat.R.layout.dialog_zidonghuifu) {
                EditText dialogContent;
                TextView dialogCancel;
                TextView dialogSure;

                @Override
                public void onBind(CustomDialog dialog, View v) {
                    dialogContent = v.findViewById(com.renvovan.rbchat.R.id.dialogContent);

                    // Prefills the dialog with the label's text at the time it opens, so the
                    // dialog shows the last saved reply.
                    dialogContent.setText(tvContent.getText().toString());
                    dialogCancel = v.findViewById(com.renvovan.rbchat.R.id.dialogCancel);
                    dialogSure = v.findViewById(com.renvovan.rbchat.R.id.dialogSure);

                    dialogCancel.setOnClickListener(v1 -> dialog.dismiss());

                    dialogSure.setOnClickListener(v1 -> {
                        // The dialog closes before the request, whether or not it succeeds.
                        dialog.dismiss();
                        upAutomaticReply(dialogContent.getText().toString());
                    });
                }
            });
        });
        // Any status other than "2", including an empty one, shows the switch as on. A null status
        // would throw here. It is set before the listener, so showing the stored status sends no
        // update.
        ck.setChecked(!u.getAutomaticReplyStatus().equals("2"));
        ck.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton b, boolean isChecked) {
                // Every user toggle sends a request at once: "1" for on, "2" for off.
                setSwitch(isChecked ? "1" : "2");
            }
        });

        findViewById(com.renvovan.rbchat.R.id.tvLook).setOnClickListener(view -> {
            startActivity(new Intent(SetZiDongHuiFuActivity.this, DetailZiDongHuiFuActivity.class));
        });

        // Fills the label last; the dialog reads it only when opened, so this order does not
        // affect the prefill.
        tvContent.setText(u.getAutomaticReplyContent());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void upAutomaticReply(String content) {
        // Sends the content with an empty status; on success the label and the cached user are
        // updated together.
        HttpUtil.userUpdateAutomaticReplyStatusAndInfo(u.getUser_uid(), "", content, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToastUtils.showShort("修改成功");
                tvContent.setText(content);
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setAutomaticReplyContent(content);
            }
        });
    }

    private void setSwitch(String equipmentLockStatus) {//修改开关的状态的接口
        // Sends only the status, with empty content; the cached status changes only after the
        // server accepts it.
        HttpUtil.userUpdateAutomaticReplyStatusAndInfo(u.getUser_uid(), equipmentLockStatus, "", Tag, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String data) {
                ToastUtils.showShort("修改成功");
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setAutomaticReplyStatus(equipmentLockStatus);
            }
        });
    }

    @Override
    public void initToolbar() throws Exception {

    }
}
