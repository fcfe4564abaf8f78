/*
 * Handles a scanned group QR code string by splitting it into a group id and a sharer uid; if
 * either is empty, an error dialog closes the screen. A group already held by the local
 * GroupsProvider is shown at once, and the button opens its chat. Otherwise base-class loading is
 * switched on, queryData asks JoinGroupViewModel for the group info, and refreshToView stores it.
 * The sharer is resolved from the local user, the friend roster or the network. A successful join
 * result saves the group locally and opens its chat.
 */
package com.zk.rbchat.logic.sns_group;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.DataLoadableActivity2;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.logic.chat_group.utils.GChatDataHelper;
import com.zk.rbchat.logic.sns_group.viewmodel.JoinGroupViewModel;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.IntentFactory;

import java.util.ArrayList;

/**
 * 加入群聊界面。
 * <p>
 * 由扫描到的群二维码字符串（格式为“gid_sharedByUid”）打开，
 * 本地已有此群时可直接进入群聊，否则可提交加群。
 */
public class JoinGroupActivity extends DataLoadableActivity2
{
    private final static String TAG = "JoinGroupActivity";

    /** 从二维码字符串中解析出的群id */
    private String gid = null;
    /** 从二维码字符串中解析出的二维码分享者的用户uid */
    private String sharedByUid = null;

    /** 保存完整的群对象信息 */
    private GroupEntityNew groupInfo = null;
    /** 保存此次二维码的分享者的完整信息 */
    private RosterElementEntity sharedByUser = null;

    private JoinGroupViewModel viewModel;

    private ImageView viewIcon = null;
    private TextView viewName = null;
    private TextView viewDesc = null;

    private Button btnOk = null;

    @Override
    protected void onCreateAfter() {
        viewModel = new ViewModelProvider(this).get(JoinGroupViewModel.class);
    }

    @Override
    protected void initDataFromIntent()
    {
        Intent intent = getIntent();
        ArrayList datas = IntentFactory.parseJoinGroupIntent(intent);

        String qrImgStr = (String) datas.get(0);

        // qrCodeStr格式为“g_id_sharedByUid”
        if(qrImgStr != null)
        {
            try
            {
                // Splits at the last underscore so the gid may itself contain underscores.
                // Example: "g_12_u7" gives gid "g_12" and sharedByUid "u7". A string with no
                // underscore makes substring(0, -1) throw; the catch leaves both null, and
                // initViews then shows the invalid-QR dialog.
                gid = qrImgStr.substring(0, qrImgStr.lastIndexOf("_"));
                sharedByUid = qrImgStr.substring(qrImgStr.lastIndexOf("_") + 1);

                Log.v(TAG, "initDataFromIntent中：gid="+gid+", sharedByUid="+sharedByUid);
            }
            catch(Exception e)
            {
                Log.w(TAG, e);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        customeTitleBarResId = R.id.groupchat_join_group_title_bar;
        setContentView(R.layout.groupchat_join_group_activity);

        viewIcon = (ImageView)findViewById(R.id.groupchat_join_group_imageView);

        viewName = (TextView)findViewById(R.id.groupchat_join_group_nameView);
        viewDesc = (TextView)findViewById(R.id.groupchat_join_group_descView);
        btnOk = (Button)findViewById(R.id.groupchat_join_group_okBtn);

        setTitle($$(R.string.join_group_activity_title));

        // Loading is off by default and is switched on in initDatas only when the group is not
        // known locally, so a local group triggers no network query.
        setLoadDataOnCreate(false);

        // 校验扫得的群二维码数据的有效性
        if (CommonUtils.isStringEmpty(gid, true) || CommonUtils.isStringEmpty(sharedByUid, true))
        {
            Log.w(TAG, "无效的群id="+gid+"和sharedByUid="+sharedByUid+"！");

            promtAndFinish($$(R.string.join_group_activity_invalid_qrcode));
        }
        else
        {
            initDatas();
        }
    }

    protected void initDatas()
    {
        // The icon loads from the gid alone, before knowing whether the group exists locally.
        loadGroupIcon();

        // 先要从本地获取看看是不是本地已存在的群
        GroupEntityNew dto = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(this.gid);
        if(dto != null)
        {
            // 本地已存在，则显示打开按钮
            btnOk.setText($$(R.string.join_group_activity_btn_text1));
            btnOk.setBackgroundResource(R.drawable.common_btn_lightgray_weixin_2019);
            btnOk.setTextColor(getResources().getColor(R.color.common_list_light_red_for_text));

            // 显示详情
            resreshDatas(dto);
        }
        else
        {
            // 本地找不到此群，则显示为加入按钮
            btnOk.setText($$(R.string.join_group_activity_btn_text2));
            btnOk.setBackgroundResource(R.drawable.common_btn_lightred_2019);
            btnOk.setTextColor(getResources().getColor(R.color.white));

            // 尝试从网络加载
            setLoadDataOnCreate(true);
        }

        //## 获取二维码分享者的用户信息
        if(sharedByUid != null && sharedByUid.equals(lu().getUser_uid()))
        {
            sharedByUser = lu();
            Log.v(TAG, "2维码分享者正是本地用户自已：sharedByUid="+sharedByUid);
        }
        else
        {
            if(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster2(this.sharedByUid))
            {
                sharedByUser = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(this.sharedByUid);
                Log.v(TAG, "2维码分享者是好友：sharedByUid="+sharedByUid+"，sharedByUser="+sharedByUser);
            }
            else
            {
                Log.v(TAG, "2维码分享者是陌生人，马上开始从网络加载......");
                viewModel.loadSharedByUserInfo(this.sharedByUid);
            }
        }

        JoinGroupActivity self = this;
        // LiveData hands its latest value to a newly active observer, so a reply posted before
        // these registrations is not lost. Group info replies go to the base class's
        // queryDataAfter.
        viewModel.getGroupInfoLiveData().observe(this, dataFromServer -> self.queryDataAfter(dataFromServer));

        viewModel.getSharedByUserInfoLiveData().observe(this, dataFromServer -> {
            processLoadedSharedByUserInfo(dataFromServer);
        });

        viewModel.getJoinGroupSubmitLiveData().observe(this, dataFromServer -> {
            processJoinGroupResult(dataFromServer);
        });

    }

    @Override
    protected void initListeners()
    {
        btnOk.setOnClickListener(v -> {
            //## 先要从本地获取看看是不是本地已存在的群
            GroupEntity dto = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gid);
            if (dto != null)
            {
                // 本地已存在，则打开群聊天
                startActivity(IntentFactory.createGroupChatIntent(JoinGroupActivity.this.self(), dto.getG_id(), dto.getG_name()));
                JoinGroupActivity.this.finish();
            }
            else{
                //## 本地找不到此群，提交网络加群操作
                showProgress(JoinGroupActivity.this.$$(R.string.join_group_activity_join_loading));
                // 正式提交服务端加群
                viewModel.submitJoinGroup(gid,sharedByUid,sharedByUser == null ? sharedByUid : sharedByUser.getNickname());
            }
        });
    }

    private void processLoadedSharedByUserInfo(DataFromServer dataFromServer){
        // On failure or a null return value, sharedByUser is left as it was, so the join falls
        // back to the uid.
        if(dataFromServer != null && dataFromServer.isSuccess()){
            Object jsonOfResult = dataFromServer.getReturnValue();
            if(jsonOfResult != null){
                sharedByUser =  HttpRestHelper.parseGetFriendInfoFromServer((String)jsonOfResult);
            }
            else{
                Log.w(TAG, "processLoadedSharedByUserInfo中jsonOfResult=null!");
            }
        }
        else{
            Log.w(TAG, "processLoadedSharedByUserInfo中无法解析result内容，因为dataFromServer="
                    + dataFromServer + "， dataFromServer.isSuccess()?"+ (dataFromServer != null && dataFromServer.isSuccess()));
        }
    }

    private void processJoinGroupResult(DataFromServer dataFromServer) {
        hideProgress();
        // A null reply, or one rejected by checkResultValid, ends here with no further message
        // from this method.
        if (dataFromServer != null && checkResultValid(dataFromServer)){
            System.out.println("--成功");
            // Only the exact string "1" counts as joined; any other return value, including null,
            // takes the failure branch.
            boolean joinSucess = "1".equals((String)dataFromServer.getReturnValue());
            if(joinSucess && groupInfo != null)
            {
                // 本地记录已加入的群
                MyApplication.getInstance2().getIMClientManager().getGroupsProvider().putGroup(groupInfo);

                GroupMemberActivity.updateCurrentGroupMemberGroupAfterSubmit(this.self(), gid, 1);

                // 提交服务端加群成功就也在本地加入一条扫码加群成功的系统消息
                GChatDataHelper.addSystemInfo_scanQrcodeJoinGroupSucess(this.self()
                        , sharedByUser == null ? null:sharedByUser.getNickname()
                        , gid, this.groupInfo.getG_name(), CommonUtils.getIntValue(this.groupInfo.getG_member_count()));

                MyApplication.getInstance2().getIMClientManager().getGroupsProvider().refreshGroupImageUpdateTimestamp(groupInfo);

                WidgetUtils.showToast(this, $$(R.string.join_group_activity_join_sucess), WidgetUtils.ToastType.OK);

                // 执行加群成功后直接自动进入到群聊天界面
                startActivity(IntentFactory.createGroupChatIntent(this.self(), gid, groupInfo.getG_name()));
                // Finishing keeps this screen out of the back stack behind the chat.
                JoinGroupActivity.this.finish();

            }
            else {
                Log.w(TAG, "扫码加群失败，原因是：joinSucess="+joinSucess+"， groupInfo="+groupInfo);
                WidgetUtils.showToast(this, R.string.join_group_activity_join_fail, WidgetUtils.ToastType.WARN);
            }
        }
    }

    /**
     * 根据群信息刷新控件的显示数据。
     */
    private void resreshDatas(GroupEntity dto) {
        if(dto != null)
        {
            viewName.setText(dto.getG_name());
            // The member count is formatted into a localized string resource.
            viewDesc.setText(ToolKits.i18n(self(),R.string.join_group_activity_group_member_count, dto.getG_member_count()));
        }
    }

    /**
     * 加载群聊封面图片。
     */
    public void loadGroupIcon() {
        // 开始异步加载并设置群封面
        ImageCacheLoader.loadGroupImgWithGlide(Glide.with(this), this.gid, viewIcon, 7, false
                , R.drawable.groupchat_groups_icon_default_r21px);
    }

    @Override
    protected void queryData(boolean first, String queryTag) {
        super.queryData(first, queryTag);
        // Every query, first or later, requests the group by gid, and the view model's reply
        // returns through the group-info observer set in initDatas.
        viewModel.loadGroupInfo(gid);
    }

    /**
     * 刷新获取结果到正确的数据结构里。
     */
    @Override
    protected void refreshToView(String jsonOfResult){
        if(jsonOfResult != null)
        {
            // A null reply, or one that does not parse as a group, ends the screen with the
            // group-not-found dialog, since there is nothing to join.
            GroupEntityNew ret =  HttpRestHelper.parseGetGroupInfoFromServer(jsonOfResult);
            if(ret != null)
            {
                this.groupInfo = ret;
                resreshDatas(ret);
            }
            else
            {
                // 没有获取到有效内容，提示群不存在
                promtAndFinish($$(R.string.join_group_activity_group_not_exists));
            }
        }
        else
        {
            // 没有获取到有效内容，提示群不存在
            promtAndFinish($$(R.string.join_group_activity_group_not_exists));
        }
    }

    /**
     * 提示错误信息然后退出本页面。
     */
    private void promtAndFinish(String msgInfo) {
        // The dialog is not cancelable, so its OK button, which finishes the activity, is the only
        // way out.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.general_error))
                .setMessage(msgInfo)
                .setPositiveButton(getResources().getString(R.string.general_ok),
                        (dialog, which) -> JoinGroupActivity.this.self().finish())
                .setCancelable(false)
                .show();
    }
}
