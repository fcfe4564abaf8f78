/*
 * Search form for finding another user by uid or email. The button trims the input. If the input
 * is the local user's own id, it opens the local profile screen; otherwise a QueryFriendInfo task
 * runs with a flag saying whether the input looks like an email. No data is loaded through the
 * base loading cycle: loading on create is turned off, queryData returns null and refreshToView is
 * empty.
 */
package com.zk.rbchat.logic.sns_friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.more.UserActivity;
import com.zk.rbchat.network.http.async.QueryFriendInfo;

import java.text.MessageFormat;

/**
 * Add friend搜索界面
 */
public class FindFriendFormActivity extends DataLoadableActivity {
	private ViewGroup strictSearchLL = null;
	private RadioButton randomSexALLRadio = null;
	private RadioButton randomMaleRadio = null;
	private RadioButton randomFemaleRadio = null;
	private EditText uidEditText = null;
	private Button searchBtn = null;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		this.customeTitleBarResId = R.id.sns_add_friend_form_random_titleBar;
		setContentView(R.layout.sns_find_friend_form_all);

		strictSearchLL = (ViewGroup) this.findViewById(R.id.sns_add_friend_form_strict_search_LL);
		uidEditText = (EditText) this.findViewById(R.id.sns_add_friend_form_strict_uidEdit);
		searchBtn = (Button) this.findViewById(R.id.sns_add_friend_form_search_btn);

		setTitle(R.string.sns_find_firend_form_title);
		// Nothing is fetched on create; searches go through QueryFriendInfo instead of queryData.
		setLoadDataOnCreate(false);

		RosterElementEntity localUserInfo = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
		TextView hintView = (TextView) this.findViewById(R.id.sns_add_friend_form_random_hintView);
		// Fills the hint with the local user's max friend count, or "1" when local user info is
		// null.
		hintView.setText(MessageFormat.format($$(R.string.sns_find_firend_form_random_search_hint), localUserInfo == null ? "1" : localUserInfo.getMaxFriend()));
	}

	@Override
	protected void initListeners() {
		this.searchBtn.setOnClickListener((v) -> {
			String searchStr = String.valueOf(uidEditText.getText()).trim();
			boolean isSearchEmail = ToolKits.isEmail(searchStr);

			// 搜索的是自己的user_uid，则进入本地的个人信息页面进行查看
			if (MyApplication.getInstance2().getIMClientManager().isLocalUser(searchStr)) {
				Intent intent = new Intent(FindFriendFormActivity.this.self(), UserActivity.class);
				FindFriendFormActivity.this.self().startActivityForResult(intent, 1);
			}
			// 查别的user的详细信息
			else {
				new QueryFriendInfo(this).execute(isSearchEmail, isSearchEmail ? searchStr : null, isSearchEmail ? "" : searchStr);
			}
		});
	}


	@Override
	protected DataFromServer queryData(String... params) {
		return null;
	}

	@Override
	protected void refreshToView(Object result) {

	}
}
