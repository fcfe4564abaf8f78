/*
 * Lets the user restore the default chat background or pick a photo, saving the choice in SPUtils
 * under two keys suffixed with the uid from u. Restore writes "reset" to both keys and closes the
 * screen. Photo selection opens a picker through chooseImageAndVideo. onActivityResult then stores
 * the real path of the first picked item and writes "reset" to the other key.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alipay.sdk.R;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.zk.rbchat.MyApplication;

import java.util.ArrayList;

public class ChatBackgroundSettingActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Set in init from the IM client manager's local user info; the uid it supplies forms part of
     * every preference key below.
     */
    public RosterElementEntity u = null;
    private static final int REQUEST_CODE_PICK_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;

    private Uri mNewPhotoUri;


    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_chat_background_setting;
    }

    @Override
    public void init() throws Exception {
        getCustomeTitleBar().setText("聊天背景");
        u = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        findViewById(com.renvovan.rbchat.R.id.btn_select).setOnClickListener(this);
        findViewById(com.renvovan.rbchat.R.id.btn_photo_select).setOnClickListener(this);
        findViewById(com.renvovan.rbchat.R.id.btn_photograph).setOnClickListener(this);
        findViewById(com.renvovan.rbchat.R.id.btn_default).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.renvovan.rbchat.R.id.btn_default) {
            restore();
        } else if (id == com.renvovan.rbchat.R.id.btn_photo_select) {
            selectPhoto();
        }
    }

    //选择照片
    private void selectPhoto() {
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        chooseImageAndVideo(REQUEST_CODE_PICK_PHOTO, false, true);
    }


    //默认背景
    private void restore() {
        // Both keys get the same "reset" value, unlike the photo path case, where only
        // chat_background is set to "reset".
        SPUtils.getInstance().put("chat_background_path" + u.getUser_uid(), "reset");
        SPUtils.getInstance().put("chat_background" + u.getUser_uid(), "reset");
        ToastUtils.showShort("设置成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1002 with RESULT_OK, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            if (data != null) {
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Only the first selected item's real path is kept. This screen stays open
                // afterwards, whereas restore closes it.
                SPUtils.getInstance().put("chat_background_path" + u.getUser_uid(), selectList.get(0).getRealPath());
                SPUtils.getInstance().put("chat_background" + u.getUser_uid(), "reset");
                ToastUtils.showShort("设置成功");
            } else
                ToastUtils.showShort("选择失败");
        }
    }

    @Override
    public void initToolbar() throws Exception {

    }
}
