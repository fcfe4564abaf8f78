/*
 * Group management screen driven by the cached group record for the gId extra. Four check boxes
 * mirror string flags of that record. When the user presses one, the new value ("1" checked, "2"
 * unchecked) is posted to the server, and only on success is it written into the record and stored
 * through updateGroup. Buttons open the admin screen, the member picker for a result, and
 * GroupNoRedActivity. Loading on create is turned off, so the screen works from cached data only.
 */
package com.zk.rbchat.logic.sns_group;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.SetProhibitBean;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.fresh.activity.GroupNoRedActivity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 群管理设置
 */
public class GroupManageActivity extends DataLoadableActivity {
    private static String TAG = "GroupManageActivity";

    private String gId;

    /**
     * Loaded from the local group cache in initViews; every listener reads and updates this one
     * object before passing it to updateGroup.
     */
    private GroupEntityNew groupInfoForInit = null;
    private Button btSetAdmin;
    private Button btProhibitionList;

    private CheckBox ckVerify;//群身份验证
    private CheckBox ckPrivacy;//群隐私
    private CheckBox ckProhibition;//全体禁言
    private CheckBox ckVoice;//语音模式
    private Button btSetRed;//设置红包

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //自定义标题栏
        this.customeTitleBarResId = R.id.groupchat_groupinfo_title_bar;

        setContentView(R.layout.groupchat_groupmanage);
        gId = getIntent().getStringExtra("gId");
        setTitle("群管理");
        // No server load on create; queryData returns null and refreshToView does nothing.
        setLoadDataOnCreate(false);

        //取出群基本信息
        groupInfoForInit = MyApplication.getInstance(this).getIMClientManager().getGroupsProvider()
                .getGroupInfoByGid(gId);

        //关联控件
        btSetAdmin = findViewById(R.id.btSetAdmin);
        btProhibitionList = findViewById(R.id.btProhibitionList);
        ckVerify = findViewById(R.id.ckVerify);
        ckPrivacy = findViewById(R.id.ckPrivacy);
        ckProhibition = findViewById(R.id.ckProhibition);
        ckVoice = findViewById(R.id.ckVoice);
        btSetRed = findViewById(R.id.btSetRed);

        btSetAdmin.setOnClickListener(view -> {
            startActivity(new Intent(GroupManageActivity.this,GroupAdminActivity.class).putExtra("gId",gId));
        });
        btProhibitionList.setOnClickListener(view -> {
            // Opens the member picker with argument 7, the group id and the owner check, no admin
            // list, under request code 1019.
            ActivityCompat.startActivityForResult(this,
                    IntentFactory.createGroupMemberActivityIntent(this, 7, this.gId,
                            GroupsProvider.isGroupOwner(this.groupInfoForInit.getG_owner_user_uid())
                            , null), 1019, null);
        });

        //根据群信息初始化选择框
        ckProhibition.setChecked(groupInfoForInit.getAllPersonProhibitMsg().equals("1"));
        // As on the line above, only the exact string "1" checks a box; any other value leaves it
        // clear.
        ckPrivacy.setChecked(groupInfoForInit.getPrivacyGroups().equals("1"));
        ckVerify.setChecked(groupInfoForInit.getGroupingVerification().equals("1"));
        ckVoice.setChecked(groupInfoForInit.getVoiceMode().equals("1"));

        ckProhibition.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out changes that do not come from a user touch, such as the
            // setChecked calls above, so setting the initial state sends no request.
            if (!buttonView.isPressed()){
                return;
            }

            SetProhibitBean params=new SetProhibitBean();
            // Checked sends "1" and unchecked sends "2"; prohibitMsg below is "1" in both cases.
            params.setAllPersonProhibitMsg(isChecked?"1":"2");
            params.setGroupId(gId);
            params.setOwnerUid(u.getUser_uid());
            params.setProhibitMsg("1");
            HttpUtil.groupSetProhibitMsg(new Gson().toJson(params), Tag, new HttpCallback() {
                @Override
                public void onSuccess(int code, String message, String data) {
                    // The cached record changes only here, after the server has accepted the
                    // change.
                    groupInfoForInit.setAllPersonProhibitMsg(isChecked?"1":"2");
                    MyApplication.getInstance(GroupManageActivity.this).getIMClientManager().
                            getGroupsProvider().updateGroup(groupInfoForInit);
                    ToastUtils.showShort("操作成功");
                }
            });

        });

        ckPrivacy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()){
                return;
            }

            // This request and the verification one use the keys ownerUid and groupId, with the
            // flag under its own name.
            JSONObject params=new JSONObject();
            params.put("ownerUid",u.getUser_uid());
            params.put("groupId",gId);
            params.put("privacyGroups",isChecked?"1":"2");

            HttpUtil.setPrivacyGroups(params.toJSONString(), Tag, new HttpCallback() {
                @Override
                public void onSuccess(int code, String message, String data) {
                    groupInfoForInit.setPrivacyGroups(isChecked?"1":"2");
                    MyApplication.getInstance(GroupManageActivity.this).getIMClientManager().
                            getGroupsProvider().updateGroup(groupInfoForInit);
                    ToastUtils.showShort("操作成功");
                }
            });
        });

        ckVerify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()){
                return;
            }

            JSONObject params=new JSONObject();
            params.put("ownerUid",u.getUser_uid());
            params.put("groupId",gId);
            params.put("groupingVerification",isChecked?"1":"2");

            HttpUtil.setGroupingVerification(params.toJSONString(), Tag, new HttpCallback() {
                @Override
                public void onSuccess(int code, String message, String data) {
                    groupInfoForInit.setGroupingVerification(isChecked?"1":"2");
                    MyApplication.getInstance(GroupManageActivity.this).getIMClientManager().
                            getGroupsProvider().updateGroup(groupInfoForInit);
                    ToastUtils.showShort("操作成功");
                }
            });
        });

        ckVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (!buttonView.isPressed()){
                return;
            }

            JSONObject params=new JSONObject();
            // Voice mode uses different keys, gid and uid, than the other three requests.
            params.put("gid",gId);
            params.put("uid",u.getUser_uid());
            params.put("voiceMode",isChecked?"1":"2");

            HttpUtil.groupGroupSetVoiceMode(params.toJSONString(), Tag, new HttpCallback() {
                @Override
                public void onSuccess(int code, String message, String data) {
                    groupInfoForInit.setVoiceMode(isChecked?"1":"2");
                    MyApplication.getInstance(GroupManageActivity.this).getIMClientManager().
                            getGroupsProvider().updateGroup(groupInfoForInit);
                    ToastUtils.showShort("操作成功");
                }
            });
        });


        btSetRed.setOnClickListener((v)-> {
            Intent intent = new Intent(this, GroupNoRedActivity.class);
            // Takes the group id from the cached record rather than from the gId extra.
            intent.putExtra("gId", groupInfoForInit.getG_id());
            startActivity(intent);
        });



    }

    @Override
    protected void initListeners() {
        MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
    }

    @Override
    protected DataFromServer queryData(String... afterLoadedExtraWorks) {
        return null;
    }

    @Override
    protected void refreshToView(Object dataFromServer) {


    }


    /**
     * 当前登陆用户是否是此群的群主身份。
     *
     * @return true表示是当前群的群主，否则不是
     */
    private boolean localUserIsGroupOwner()
    {
        // Passes the cached record's owner uid to GroupsProvider.isGroupOwner.
        return GroupsProvider.isGroupOwner(this.groupInfoForInit.getG_owner_user_uid());
    }
}
