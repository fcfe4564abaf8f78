/*
 * Hosts the friend list screen: it sets the layout and title, shows the back button on the custom
 * title bar, then creates a friend list fragment with the letter index bar turned on and places it
 * in the content container.
 */
package com.zk.rbchat.logic.contact;

import android.os.Bundle;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.main.mainimpl.FriendListFragmentTitleWrapper;

public class FriendListActivity extends ActivityRoot {
    private FriendListFragmentTitleWrapper fragmentTitleWrapper = null;
    private FriendListFragment fragment = null;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.customeTitleBarResId = R.id.contact_list_activity_titleBar;

        //初始化Layout视图
        this.setContentView(R.layout.contact_list_activity);

        fragmentTitleWrapper = new FriendListFragmentTitleWrapper(this, fragment);

        //设置页面标题
        this.setTitle(R.string.portal_activity_partner);

        //拦截后退按钮事件
        this.goHomeOnBackPressed = false;
        this.getCustomeTitleBar().setLeftBackButtonVisible(true);

        // The fragment's views do not exist yet, so showLetterIndexBar only records the flag here;
        // the fragment applies it when it builds its views.
        this.fragment = new FriendListFragment()
                .showLetterIndexBar(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, this.fragment).commit();
    }
}
