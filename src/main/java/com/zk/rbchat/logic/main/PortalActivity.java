/*
 * Main screen with four pages in a ViewPager, driven by a bottom navigation menu whose item ids
 * equal the page indexes, so one tab int selects the page, the menu item and the badge's item
 * view. initViews builds the fragments, title wrappers, menu and badges and opens the messages
 * page. initListeners ties navigation taps to switchTo and feeds the two unread counts from view
 * models into showBadge. onCreate registers on the event bus and applies the device lock, and
 * onDestroy unregisters. A sticky update-info event may ask the user to download a new APK.
 */
package com.zk.rbchat.logic.main;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.MainActivityBinding;
import com.renvovan.rbchat.databinding.MainNavigationMsgNumBinding;
import com.selsatec.android.AutoUpdateDaemon;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.zk.bean.AutoUpdateInfoBean;
import com.zk.rbchat.fresh.activity.DeviceLockActivity;
import com.zk.rbchat.fresh.fragment.FindFragment;
import com.zk.rbchat.logic.alarm.AlarmsFragment;
import com.zk.rbchat.logic.alarm.impl.AlarmsViewModel;
import com.zk.rbchat.logic.contact.FriendListFragment;
import com.zk.rbchat.logic.contact.viewmodel.FriendsReqViewModel;
import com.zk.rbchat.logic.main.mainimpl.AbstractMainActivity;
import com.zk.rbchat.logic.main.mainimpl.AlarmsFragmentTitleWrapper;
import com.zk.rbchat.logic.main.mainimpl.FindFragmentTitleWrapper;
import com.zk.rbchat.logic.main.mainimpl.FriendListFragmentTitleWrapper;
import com.zk.rbchat.logic.main.mainimpl.MyFragmentTitleWrapper;
import com.zk.rbchat.logic.more.MyFragment;
import com.zk.rbchat.utils.DeviceLockHelper;
import com.zk.rbchat.utils.EventBusUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：底部导航栏切换的四个页面——消息（会话列表）、通讯录、发现、我的。
 * <p>
 * 各页面共用本界面的标题栏，切换到某页时由该页的标题栏包装类重新设置标题栏的内容。
 * 导航栏的“消息”、“通讯录”上显示未读消息数、未读的好友请求数。
 */
public class PortalActivity extends AbstractMainActivity
{
	private final static String TAG = PortalActivity.class.getSimpleName();

	/** 页面：消息 */
	private final static int TAB_ALARMS = 0;
	/** 页面：通讯录 */
	private final static int TAB_FRIENDS = 1;
	/** 页面：发现 */
	private final static int TAB_FIND = 2;
	/** 页面：我的 */
	private final static int TAB_MY = 3;

	private MainActivityBinding binding = null;

	/**
	 * Array order in initViews matches the TAB_ constants. alarmsFragment is also kept for
	 * dispatchTouchEvent.
	 */
	private AlarmsFragment alarmsFragment = null;
	private FriendListFragment friendListFragment = null;
	private FindFragment findFragment = null;
	private MyFragment myFragment = null;

	private AlarmsFragmentTitleWrapper alarmsTitleWrapper = null;
	private FriendListFragmentTitleWrapper friendListTitleWrapper = null;
	private FindFragmentTitleWrapper findTitleWrapper = null;
	private MyFragmentTitleWrapper myTitleWrapper = null;

	/** 导航栏“消息”上的未读数 */
	private MainNavigationMsgNumBinding alarmsBadge = null;
	/** 导航栏“通讯录”上的未读好友请求数 */
	private MainNavigationMsgNumBinding friendsBadge = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// APP健康检查未通过时本界面已被结束
		if (isFinishing())
			return;

		// This runs only after the isFinishing check, so an instance that is closing never
		// registers. onDestroy unregisters it.
		EventBusUtil.register(this);
		// 进入APP（登录或自动登录后）：设备锁开启时先上锁，输入正确的密码后才能继续
		DeviceLockHelper.lock();
		// The lock screen opens only if lock() actually left the app locked.
		if (DeviceLockHelper.isLocked())
			DeviceLockActivity.start(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// 回到主界面：安全设置中关闭的自动上锁重新打开
		DeviceLockHelper.setAutoLock(true);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.main_activity_titleBar;
		binding = MainActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// 主界面按返回键时回到桌面（不退出）
		this.goHomeOnBackPressed = true;

		alarmsFragment = new AlarmsFragment();
		friendListFragment = new FriendListFragment().showLetterIndexBar(true);
		findFragment = new FindFragment();
		myFragment = new MyFragment();
		// Index in this array equals the tab constant, and switchTo and the adapter both rely on
		// that.
		final Fragment[] fragments = new Fragment[]{alarmsFragment, friendListFragment, findFragment, myFragment};

		alarmsTitleWrapper = new AlarmsFragmentTitleWrapper(this);
		friendListTitleWrapper = new FriendListFragmentTitleWrapper(this, friendListFragment);
		findTitleWrapper = new FindFragmentTitleWrapper(this, findFragment);
		myTitleWrapper = new MyFragmentTitleWrapper(this);

		// A limit of fragments.length - 1, here 3, keeps all four pages alive, so switching tabs
		// does not rebuild them.
		binding.contentViewPager.setOffscreenPageLimit(fragments.length - 1);
		binding.contentViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// The adapter hands out these same instances, so the fields above point to the
				// pages in use.
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});

		Menu menu = binding.bottomNavigationView.getMenu();
		// Item id and order both equal the tab constant, so a tapped item's id can go straight to
		// setCurrentItem, and addBadge can find the item view by the same index.
		menu.add(Menu.NONE, TAB_ALARMS, TAB_ALARMS, R.string.portal_activity_news).setIcon(android.R.drawable.sym_action_chat);
		menu.add(Menu.NONE, TAB_FRIENDS, TAB_FRIENDS, R.string.portal_activity_partner).setIcon(android.R.drawable.ic_menu_agenda);
		menu.add(Menu.NONE, TAB_FIND, TAB_FIND, "发现").setIcon(android.R.drawable.ic_menu_compass);
		menu.add(Menu.NONE, TAB_MY, TAB_MY, "我的").setIcon(android.R.drawable.ic_menu_myplaces);

		// This must come after the menu items are added, because addBadge looks up the item's
		// child view by index.
		alarmsBadge = addBadge(TAB_ALARMS);
		friendsBadge = addBadge(TAB_FRIENDS);

		switchTo(TAB_ALARMS);
	}

	@Override
	protected void initListeners()
	{
		binding.bottomNavigationView.setOnItemSelectedListener(item -> {
			switchTo(item.getItemId());
			// Returning true lets the tapped item show as selected.
			return true;
		});

		// 未读消息数：会话列表有变动时重新统计
		AlarmsViewModel alarmsViewModel = new ViewModelProvider(this).get(AlarmsViewModel.class);
		// Any change to the conversation list triggers a recount, and the new count arrives
		// through the unread LiveData observed on the next line.
		alarmsViewModel.getAlarmsLiveData().observe(this, data -> alarmsViewModel.loadAlarmsUnread());
		alarmsViewModel.getAlarmsUnreadLoadedLiveData().observe(this, count -> showBadge(alarmsBadge, count));
		// The first load is started by hand so the badge is right before any list change happens.
		alarmsViewModel.loadAlarmsUnread();

		// 未读的好友请求数
		FriendsReqViewModel friendsReqViewModel = new ViewModelProvider(this).get(FriendsReqViewModel.class);
		friendsReqViewModel.getUnreadCountChangedLiveData().observe(this, count -> showBadge(friendsBadge, count));
		// Loads the first friend-request count, and later changes arrive through the observer
		// above.
		friendsReqViewModel.reloadUnreadCountData();
	}

	/**
	 * 切换到指定的页面，并让该页的包装类设置标题栏。
	 */
	private void switchTo(int tab)
	{
		// Passing false switches pages without the scroll animation.
		binding.contentViewPager.setCurrentItem(tab, false);
		// An id outside the four constants still sets the page but leaves the title unchanged.
		switch (tab)
		{
			case TAB_ALARMS:
				alarmsTitleWrapper.loadTitle();
				setTitle(R.string.portal_activity_news);
				break;
			case TAB_FRIENDS:
				friendListTitleWrapper.loadTitle();
				setTitle(R.string.portal_activity_partner);
				break;
			case TAB_FIND:
				findTitleWrapper.loadTitle();
				setTitle("发现");
				break;
			case TAB_MY:
				myTitleWrapper.loadTitle();
				setTitle("我的");
				break;
		}
		// Keeps the menu highlight in step when the switch did not come from a tap, as with the
		// first switchTo(TAB_ALARMS) in initViews.
		if (binding.bottomNavigationView.getSelectedItemId() != tab)
			binding.bottomNavigationView.getMenu().findItem(tab).setChecked(true);
	}

	/**
	 * 在导航栏的某一项上加一个显示数字的角标（初始隐藏）。
	 */
	private MainNavigationMsgNumBinding addBadge(int tab)
	{
		// Relies on the navigation view's first child holding the item views in menu order, so
		// child index equals tab.
		ViewGroup menuView = (ViewGroup) binding.bottomNavigationView.getChildAt(0);
		ViewGroup itemView = (ViewGroup) menuView.getChildAt(tab);
		MainNavigationMsgNumBinding badge = MainNavigationMsgNumBinding.inflate(getLayoutInflater(), itemView, false);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
				, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// The badge sits at the top centre, shifted 20dp right and 2dp down, over the item's icon.
		lp.leftMargin = WidgetUtils.dip2px(this, 20);
		lp.topMargin = WidgetUtils.dip2px(this, 2);
		itemView.addView(badge.getRoot(), lp);
		// Stays hidden until showBadge gets a count above 0.
		badge.getRoot().setVisibility(View.GONE);
		return badge;
	}

	private void showBadge(MainNavigationMsgNumBinding badge, Integer count)
	{
		// A null count counts as 0, which hides the badge.
		int n = count == null ? 0 : count;
		badge.getRoot().setVisibility(n > 0 ? View.VISIBLE : View.GONE);
		// The text is updated even while the badge is hidden.
		badge.tvMainNavigationMsgCount.setText(ToolKits.getBadgeViewString(n));
	}

	/**
	 * 会话列表的长按菜单要用到触摸的位置，所以触摸事件也交给它一份。
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Every touch is copied to the messages fragment whatever page is shown, and is then
		// handled normally. Only super's return value decides whether it is consumed.
		if (alarmsFragment != null)
			alarmsFragment.dispatchTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDestroy()
	{
		// Unregisters before the base class tears down so no event arrives at a destroyed screen.
		EventBusUtil.unRegister(this);
		super.onDestroy();
	}

	// ----------------------------------------------------------------------------- 版本更新
	/**
	 * 登录时服务端给出的版本更新信息：有新版本时询问是否更新。
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onAutoUpdateInfo(final AutoUpdateInfoBean info)
	{
		// Removing the sticky event first stops a later registration, such as a recreated
		// activity, from getting it and showing the dialog again.
		EventBus.getDefault().removeStickyEvent(info);
		if (info == null || !info.isNeedUpdate())
			return;

		// Empty update content falls back to the standard description text.
		String message = CommonUtils.isStringEmpty(info.getContent(), true)
				? $$(R.string.login_form_have_latest_version_descrption) : info.getContent();
		new AlertDialog.Builder(this).setTitle($$(R.string.login_form_have_latest_version))
				.setMessage(message)
				.setPositiveButton($$(R.string.login_form_have_latest_version_update_now), (dialog, which) -> {
					// A missing file size becomes 0, and a version code that cannot be read
					// becomes 0 through getIntValue's fallback.
					long fileSize = info.getLatestClientApkFileSize() == null ? 0 : info.getLatestClientApkFileSize();
					AutoUpdateDaemon daemon = new AutoUpdateDaemon(this
							, CommonUtils.getIntValue(info.getLatestClientApkVersionCode(), 0), fileSize, info.getLatestClientApkUrl());
					// If starting the download fails, the user gets an error toast and the failure
					// is logged, and the app keeps running.
					try {
						daemon.doUpdate();
					} catch (Exception e) {
						WidgetUtils.showToast(this, $$(R.string.login_form_version_error), WidgetUtils.ToastType.ERROR);
						Log.w(TAG, "新版本下载出错了：" + e.getMessage(), e);
					}
				})
				.setNegativeButton($$(R.string.login_form_have_latest_version_ignore), null).show();
	}
}
