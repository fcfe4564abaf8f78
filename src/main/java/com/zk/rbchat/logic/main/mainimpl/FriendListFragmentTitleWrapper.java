package com.zk.rbchat.logic.main.mainimpl;

import android.view.View;
import android.widget.Button;

import com.selsatec.android.widget.ActivityRoot;
import com.noober.floatmenu.FloatMenu;
import com.noober.floatmenu.MenuItem;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.contact.FriendListFragment;
import com.zk.rbchat.logic.qrcode.QRCodeScanActivity;
import com.zk.rbchat.utils.IntentFactory;

import java.util.ArrayList;

public class FriendListFragmentTitleWrapper extends AbstractFragmentTitleWrapper {
    private FriendListFragment fragment;

    // + button pop-up menu
    private FloatMenu floatMenu;
    /**
     * Action ids are matched in the click listener. The create-group item carries
     * FLOAT_MENU_ID_INVITE_FRIEND and is handled by that case.
     */
    private final int FLOAT_MENU_ID_INVITE_FRIEND = 1;
    private final int FLOAT_MENU_ID_ADD_USER = 2;
    private final int FLOAT_MENU_ID_SCAN_FOR_ADD_BUTTON = 3;

    private Button btnMore = null;
    private Button btnPackage = null;

    public FriendListFragmentTitleWrapper(ActivityRoot parentActivity, FriendListFragment fragment) {
        super(parentActivity);
        this.fragment = fragment;
    }

    /**
     * Reset clears what the previous tab put in the shared title bar. The menu is built only on
     * the first load; after that it is only reattached.
     */
    public void loadTitle() {
        this.resetTitle();

        if (floatMenu == null) {
            this.initFloatMenu();
        }

        // 初始化主界面右上角的+添加的按钮
        btnMore = getTitleBar().getRightGeneralButton(R.drawable.main_alarms_head_right_btn);
        // 左侧背包按钮
        btnPackage = getTitleBar().getLeftGeneralButton(R.drawable.roster_list_view_package_btn);

        // for invisible
        btnPackage.setVisibility(View.GONE);

        // for btnMore click
        btnMore.setOnClickListener((v-> {
            floatMenu.show();
        }));

        // for btnPackage click
        btnPackage.setOnClickListener((v-> {
            // fragment may be null if the wrapper was constructed without one. In that case a tap
            // does nothing.
            if(fragment != null) {
                fragment.showGiftsToolsPopupWindow();
            }
        }));

        // The menu anchors to btnMore, so this must follow fetching btnMore on each load.
        floatMenu.setTargetView(btnMore);
    }

    private void initFloatMenu() {
        // 本地用户信息对象
        MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

        ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
        // for add friends
        String user = parentActivity.$$(R.string.roster_list_view_search);
        menuItems.add((MenuItem)new MenuItem().setItem(user)
                .setItemResId(R.drawable.main_alarms_floatmenu_adduser)
                .setItemActionId(FLOAT_MENU_ID_ADD_USER));
         // for create group
        String grp  = parentActivity.$$(R.string.main_alarms_more_menuitem_create_group);
        menuItems.add((MenuItem)new MenuItem().setItem(grp)
                .setItemResId(R.drawable.main_alarms_floatmenu_addgroup)
                .setItemActionId(FLOAT_MENU_ID_INVITE_FRIEND));
        // for scan
        menuItems.add((MenuItem)new MenuItem().setItem(parentActivity.getString(R.string.main_alarms_more_menuitem_scan))
                .setItemResId(R.drawable.main_alarms_floatmenu_scan)
                .setItemActionId(FLOAT_MENU_ID_SCAN_FOR_ADD_BUTTON));

        int menuFlag = 130;
        floatMenu = new FloatMenu(parentActivity, null, menuFlag);
        floatMenu.items(menuItems);
        floatMenu.setOnItemClickListener((v,position)-> {

            // 列表中某项功能被点击时要进行的后续处理逯辑...
            MenuItem menuItem = menuItems.get(position);
            if(menuItem != null) {
                switch (menuItem.getItemActionId()) {
                    // for add user
                    case FLOAT_MENU_ID_ADD_USER:
                        // 进入搜索
                        parentActivity.startActivity(IntentFactory.createFindFriendIntent(parentActivity));
                        break;
                    // for create Group
                    case FLOAT_MENU_ID_INVITE_FRIEND:
                        parentActivity.startActivity(IntentFactory.createGroupMemberActivityIntent(parentActivity, 0, null, true,null));
                        break;
                    // 扫一扫
                    case FLOAT_MENU_ID_SCAN_FOR_ADD_BUTTON:
                        QRCodeScanActivity.gotoQrCodeScan(parentActivity);
                        break;
                }
            }
        });
    }
}
