package com.zk.rbchat.logic.main.mainimpl;

import android.view.View;
import android.widget.Button;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.sns_group.GroupsFragment;

public class GroupsFragmentTitleWrapper extends AbstractFragmentTitleWrapper {
    private GroupsFragment fragment;

    private Button btnCreateGoup = null;

    public GroupsFragmentTitleWrapper(ActivityRoot parentActivity, GroupsFragment fragment) {
        super(parentActivity);
        this.fragment = fragment;
    }

    public void loadTitle() {
        // 复位原始标题效果
        resetTitle();

        btnCreateGoup = getTitleBar().getRightGeneralButton(R.drawable.groupchat_groups_list_creategroup_btn_pressed2);
        // 显示左侧返回按钮
        getTitleBar().getLeftBackButton().setVisibility(View.VISIBLE);
        // Finishes the whole hosting activity, not just the fragment. getActivity() must
        // be non-null when the button is tapped.
        getTitleBar().getLeftBackButton().setOnClickListener(view -> {
            fragment.getActivity().finish();
        });

        // 本地用户信息对象
        MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

        // 初始化并显示
        btnCreateGoup.setVisibility(View.VISIBLE);
        // 点了可以创建群，具体实现逻辑
        btnCreateGoup.setOnClickListener((view)-> {
            // Started from the fragment, so its onActivityResult gets its request back. The
            // fragment must still be attached when the button is tapped.
            fragment.gotoCreateGroup();
        });
    }
}
