/*
 * Shows the group chat list by hosting a GroupsFragment in this activity's content layout. The
 * intent's "type" extra picks the mode: 2 means choosing a group and changes the title. The same
 * value is passed to the fragment through its arguments, and the back-press behavior comes from
 * the first value parsed from the intent.
 */
package com.zk.rbchat.logic.sns_group;

import android.os.Bundle;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.main.mainimpl.GroupsFragmentTitleWrapper;
import com.zk.rbchat.utils.IntentFactory;

import java.util.ArrayList;

/**
 * "群聊"列表界面
 */
public class GroupsActivity extends ActivityRoot
{

    /**
     * 按返回键时是否回到首页，可由intent参数指定，默认为true。
     * */
    private boolean goHomeOnBackPressedForIntent = true;


    private GroupsFragment fragment = null;

    private GroupsFragmentTitleWrapper fragmentTitleWrapper = null;

    private int type = 0;//2：选择群聊


    @Override
    protected void initDataFromIntent() {
        ArrayList datas = IntentFactory.parseGroupsIntent(getIntent());
        // With no parsed values, the flag keeps its default of true.
        if(datas.size() > 0)
            goHomeOnBackPressedForIntent = (Boolean)datas.get(0);
    }

    @Override
    protected void initViews(Bundle paramBundle) {
        type = getIntent().getIntExtra("type", 0);
        customeTitleBarResId = R.id.groupchat_groups_list_view_titleBar;

        setContentView(R.layout.groupchat_groups_activity);

        if(type == 2)
        {
            setTitle("选择群聊");

        }
        else
        {
            setTitle("群聊");


        }
        // 按返回键时的行为由intent参数决定
        goHomeOnBackPressed = goHomeOnBackPressedForIntent;

        fragment = new GroupsFragment();
        Bundle bundle=new Bundle();
        // The fragment reads this value during its own view setup, so it must be in the arguments
        // before the transaction commits.
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, fragment).commit();

        fragmentTitleWrapper = new GroupsFragmentTitleWrapper(this, fragment);
        fragmentTitleWrapper.loadTitle();

    }
}
