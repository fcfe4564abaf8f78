/*
 * Hosts the message-center screen. It sets the custom title bar, layout and title and hides the
 * back button. It then puts a new AlarmsFragment into the content container and loads the title
 * through AlarmsFragmentTitleWrapper. Every touch event goes to that fragment before normal
 * dispatch.
 */
package com.zk.rbchat.logic.alarm;

import android.os.Bundle;
import android.view.MotionEvent;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.main.mainimpl.AlarmsFragmentTitleWrapper;

/**
 * 消息中心主界面。
 */
public class AlarmsActivity  extends ActivityRoot {
	
	private AlarmsFragmentTitleWrapper fragmentTitleWrapper = null;
	private AlarmsFragment fragment = null;
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.customeTitleBarResId = R.id.main_alarms_list_titleBar;  // 指定标题栏id
		this.setContentView(R.layout.main_alarms_activity);
		this.setTitle(R.string.portal_activity_news);
		this.goHomeOnBackPressed = true;
		this.getCustomeTitleBar().setLeftBackButtonVisible(false);
		
		// init UI
		fragment = new AlarmsFragment();
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.contentLayout, fragment).commit();	

		// 加载标题内容
		fragmentTitleWrapper = new AlarmsFragmentTitleWrapper(this);
		fragmentTitleWrapper.loadTitle();
	}
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
		// The fragment sees each event first, and its result is ignored; only the activity's own
		// dispatch decides the return value.
		if(fragment != null)
			fragment.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
	
}
