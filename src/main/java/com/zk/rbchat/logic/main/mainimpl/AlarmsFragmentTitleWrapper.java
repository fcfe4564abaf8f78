package com.zk.rbchat.logic.main.mainimpl;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.noober.floatmenu.FloatMenu;
import com.noober.floatmenu.MenuItem;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.alarm.impl.AlarmsViewModel;
import com.zk.rbchat.logic.contact.viewmodel.FriendsReqViewModel;
import com.zk.rbchat.logic.qrcode.QRCodeScanActivity;
import com.zk.rbchat.logic.search.SearchMainActivity;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.util.ArrayList;

/**
 * 会话 fragment 的任务栏内容包装类。
 *
 */
public class AlarmsFragmentTitleWrapper extends AbstractFragmentTitleWrapper {
    /**
     * These action ids are matched in the item click listener, not the list position, so they must
     * stay distinct.
     */
    private final int FLOAT_MENU_ID_ADD$USER_FOR_ADD_BUTTON = 1;
    private final int FLOAT_MENU_ID_CREATE$GROUP_FOR_ADD_BUTTON = 2;
    private final int FLOAT_MENU_ID_SCAN_FOR_ADD_BUTTON = 3;

    // + button 弹出菜单
    private FloatMenu floatMenu_forAddButton = null;
    private Button btnSearch;
    private Button btnAllRead;
    private Button btnAdd;

    private AlarmsViewModel viewModel4Alarms = null;
    private FriendsReqViewModel viewModel4FriendReq = null;

    private static final String TAG = AlarmsFragmentTitleWrapper.class.getSimpleName();

    public AlarmsFragmentTitleWrapper(ActivityRoot parentActivity) {
        super(parentActivity);
        // Both view models are scoped to the parent activity, so they are the same instances that
        // any other code gets by requesting them with that activity as owner.
        this.viewModel4Alarms = new ViewModelProvider(parentActivity).get(AlarmsViewModel.class);
        this.viewModel4FriendReq = new ViewModelProvider(parentActivity).get(FriendsReqViewModel.class);
    }

    /**
     * The title bar is shared, so reset first: otherwise buttons and listeners set up by another
     * tab's wrapper remain.
     */
    public void loadTitle()  {
        // 复位原始效果
        resetTitle();

        initAddButton();
        initSearchButton();
        initAllReadButton();
    }

    /**
     * The float menu is built once per wrapper and reused. Each load only reattaches it to the
     * button returned now.
     */
    private void initAddButton() {
        if (floatMenu_forAddButton == null) {
            // 初始化时+添加按钮弹出菜单
            initFLoatMenu_forAddButton();
        }

        // 初始化主界面右上角的+添加的按钮
        btnAdd = getTitleBar().getRightGeneralButton(R.drawable.main_alarms_head_right_btn);
        // The menu is non-null here because it was created above if it was missing.
        btnAdd.setOnClickListener((v-> {
            // show float menu
            floatMenu_forAddButton.show();
        }));

        floatMenu_forAddButton.setTargetView(btnAdd);
    }

    private void initAllReadButton() {
        // 初始化左侧全部设为已读按钮
        btnAllRead = getTitleBar().getLeftBackButton();
        btnAllRead.setVisibility(View.VISIBLE);
        btnAllRead.setText(parentActivity.getString(R.string.main_alarms_clear_all_unread));
        btnAllRead.setBackgroundResource(R.drawable.main_alarms_allread_btn);
        // 调整按钮一些基本属性
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)btnAllRead.getLayoutParams();
        llp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        llp.height = WidgetUtils.dip2px(parentActivity, 26);
        llp.leftMargin = WidgetUtils.dip2px(parentActivity, 14);
        btnAllRead.setTextSize(12);
        btnAllRead.setTextColor(parentActivity.getResources().getColor(R.color.common_btn_text_color_red));
        btnAllRead.setTypeface(null, Typeface.NORMAL);
        btnAllRead.setPadding(WidgetUtils.dip2px(parentActivity, 10
        ), WidgetUtils.dip2px(parentActivity, 0
        ), WidgetUtils.dip2px(parentActivity, 10
        ), WidgetUtils.dip2px(parentActivity, 0
        ));
        // 设置按钮上的图标
        WidgetUtils.setDrawLeft(parentActivity, R.drawable.main_alarms_head_allread_btn_ico2_2, btnAllRead);
        btnAllRead.setCompoundDrawablePadding(WidgetUtils.dip2px(parentActivity, 4));
        // 设置按钮事件
        btnAllRead.setOnClickListener((v-> {
            // Only the positive button clears unread state. The negative button just closes the
            // dialog.
            new AlertDialog.Builder(parentActivity)
                    .setTitle(R.string.general_are_u_sure)
                    .setMessage("将清除所有未读消息标记，包括未读数、红点（但不会删除消息本身），确定要这样做吗？")
                    .setPositiveButton(R.string.general_yes, (dialog, which) -> {
                        doAllRead();
                    })
                    .setNegativeButton(R.string.general_no, null).show();
        }));
    }

    private void initSearchButton() {
        // Replaces the search button's click listener on every load, so repeated loads do not
        // stack listeners.
        btnSearch = getTitleBar().getLeftGeneralButton(R.drawable.common_title_btn_search);
        btnSearch.setOnClickListener(v -> {
            Intent intent = new Intent(parentActivity, SearchMainActivity.class);
            parentActivity.startActivity(intent);
        });
    }

    private void initFLoatMenu_forAddButton() {
        // 本地用户信息对象
        MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

        ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
        // for add user
        menuItems.add((MenuItem)new MenuItem().setItem(parentActivity.getString(R.string.main_alarms_more_menuitem_add_friend))
                .setItemResId(R.drawable.main_alarms_floatmenu_adduser)
                .setItemActionId(FLOAT_MENU_ID_ADD$USER_FOR_ADD_BUTTON));
        // for create Group
        menuItems.add((MenuItem)new MenuItem().setItem(parentActivity.getString(R.string.main_alarms_more_menuitem_create_group))
                .setItemResId(R.drawable.main_alarms_floatmenu_addgroup)
                .setItemActionId(FLOAT_MENU_ID_CREATE$GROUP_FOR_ADD_BUTTON));
        // for scan
        menuItems.add((MenuItem)new MenuItem().setItem(parentActivity.getString(R.string.main_alarms_more_menuitem_scan))
                .setItemResId(R.drawable.main_alarms_floatmenu_scan)
                .setItemActionId(FLOAT_MENU_ID_SCAN_FOR_ADD_BUTTON));

        int flag = 140;
        floatMenu_forAddButton = new FloatMenu(parentActivity, null, flag);
        floatMenu_forAddButton.items(menuItems);
        floatMenu_forAddButton.setOnItemClickListener((v, position)-> {
            // 列表中某项功能被点击时要进行的后续处理逯辑...
            MenuItem menuItem = menuItems.get(position);
            if(menuItem != null) {
                switch (menuItem.getItemActionId()) {
                    // for add user
                    case FLOAT_MENU_ID_ADD$USER_FOR_ADD_BUTTON:
                        // 进入好友添加页吧
                        parentActivity.startActivity(IntentFactory.createFindFriendIntent(parentActivity));
                        break;
                    // for create Group
                    case FLOAT_MENU_ID_CREATE$GROUP_FOR_ADD_BUTTON:
                        parentActivity.startActivity(IntentFactory.createGroupMemberActivityIntent(parentActivity, 0, null,true,null));
                        break;
                    // 扫一扫
                    case FLOAT_MENU_ID_SCAN_FOR_ADD_BUTTON:
                        QRCodeScanActivity.gotoQrCodeScan(parentActivity);
                        break;
                }
            }
        });
    }

    /**
     * 全部设为已读。
     */
    private void doAllRead() {
        // Alarm and BBS unread marks and friend-request unread counts are cleared independently.
        // Messages themselves are not deleted.
        if(this.viewModel4Alarms != null)
            this.viewModel4Alarms.clearAllAlarmsAndBBSUnread();

        if(this.viewModel4FriendReq != null) {
            this.viewModel4FriendReq.clearUnreadCountData();
            // 同时将已读的最新好友请求时间戳存为当前时间
            PreferencesToolkits.setHasReadLatestFriendReqTimestamp(MyApplication.getInstance2(), System.currentTimeMillis());
        }
    }
}
