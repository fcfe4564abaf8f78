/*
 * Lists random "find new friends" results from the server. Online-status and sex filters come from
 * the intent. queryData sends them with the local uid, refreshToView parses the reply into
 * friendInfoList and hands it to the adapter, and tapping a row opens that user's info screen. The
 * title-bar refresh button asks for confirmation and then reruns the same load. The adapter's
 * dataSetChanged swaps between the empty placeholder and the list.
 */
package com.zk.rbchat.logic.sns_friend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selsatec.android.widget.ARecyclerViewAdapter;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.IntentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示发现新朋友搜索查询的结果列表界面。
 */
public class FindFriendResultActivity2 extends DataLoadableActivity {
	private RecyclerView friendListView = null;
	private RecyclerViewLinearAdapter friendListViewAdapter = null;
	private LinearLayout llNoAlarms = null;

	/**
	 * Replaced as a whole on each successful load; the click handler indexes this field, so it
	 * must be the same list the adapter holds.
	 */
	private ArrayList<RosterElementEntityNew> friendInfoList = new ArrayList<RosterElementEntityNew>();
	private String onlineStatusForInit;
	private String maleForInit;

	private Button btnRefresh = null;

	@Override
	protected void initDataFromIntent()
	{
		// 第一个数据为是否在线标记，第二个为男女标记
		ArrayList<String> list = IntentFactory.parseFriendInfoListIntent(getIntent());
		// Index 0 is the online-status filter and index 1 is the sex filter; both are sent
		// unchanged in queryData.
		onlineStatusForInit = list.get(0);
		maleForInit = list.get(1);
	}


	@Override
	protected void initViews(Bundle savedInstanceState) {
		this.customeTitleBarResId = R.id.sns_friend_list_form_titleBar;
		this.setContentView(R.layout.sns_friend_result_list2);

		this.setTitle(R.string.sns_friend_list_form_title);


		// Reuses the title bar's right button as a refresh icon; its text is cleared so only the
		// background drawable shows.
		btnRefresh = this.getCustomeTitleBar().getRightGeneralButton();
		btnRefresh.setVisibility(View.VISIBLE);
		btnRefresh.setText("");
		btnRefresh.setBackgroundResource(R.drawable.common_title_btn_refresh_t);

		llNoAlarms = (LinearLayout) this.findViewById(R.id.sns_friend_list_form_noAlarmsLL);

		friendListView = (RecyclerView) this.findViewById(R.id.sns_friend_list_form_listView);
		_initRecyclerView();
	}


	private void _initRecyclerView()
	{
		friendListView.setHasFixedSize(true);

		// 添加分割线
		DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		// 设置自定义drawable
		Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.sns_find_friend_result_recyclerview_divider2);
		decoration.setDrawable(dividerDrawable);
		friendListView.addItemDecoration(decoration);

		friendListView.setLayoutManager(new LinearLayoutManager(this));
		friendListViewAdapter = new RecyclerViewLinearAdapter(this, new ARecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Reads the activity field by position, which matches the adapter because
				// refreshToView gives the adapter this same list.
				RosterElementEntityNew queryResult = friendInfoList.get(position);
				if (queryResult != null)
					startActivity(IntentFactory.createFriendInfoIntent(FindFriendResultActivity2.this,
							queryResult));
			}
		});
		friendListView.setAdapter(friendListViewAdapter);
		friendListViewAdapter.notifyDataSetChanged();
	}

	private class RecyclerViewLinearAdapter extends ARecyclerViewAdapter<RosterElementEntityNew> {
		public RecyclerViewLinearAdapter(Activity context, OnItemClickListener onItemClickListener)
		{
			super(context, R.layout.sns_friend_result_list_item2, onItemClickListener);
		}

		@Override
		protected List<RosterElementEntityNew> createListData() {
			// Returns the field at construction time, which is the initial empty list until the
			// first load replaces it.
			return friendInfoList;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View contentView = layoutInflater.inflate(itemResId, parent, false);
			return new LinearViewHolder(contentView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);

			LinearViewHolder vh = (LinearViewHolder) holder;


			RosterElementEntityNew rosterElementEntity = listData.get(position);

			vh.viewNikcName.setText(rosterElementEntity.getNickNameWithRemark());

			// 有个性签名时显示签名，否则显示uid
			if (!CommonUtils.isStringEmpty(rosterElementEntity.getWhatsUp(), true)) {
				//  如果有就隐藏uid的显示
				vh.viewUserUidLabel.setVisibility(View.GONE);
				// 就显示个性签名
				vh.viewUserUid.setText(rosterElementEntity.getWhatsUp());
			}
			else {
				//  如果没有
				vh.viewUserUidLabel.setVisibility(View.VISIBLE);
				// 就显示uid
				vh.viewUserUid.setText(rosterElementEntity.getUser_uid());
			}
			vh.viewAdavar.setImageResource(R.drawable.default_avatar_yuan_50_3x);
			// 在线状态
			vh.viewOnlineFlag.setVisibility(rosterElementEntity.isOnline()?View.VISIBLE:View.GONE);
			vh.viewOfflineFlag.setVisibility(rosterElementEntity.isOnline()?View.GONE:View.VISIBLE);
			// 性别
			vh.viewSexManFlag.setVisibility(rosterElementEntity.isMan()?View.VISIBLE:View.GONE);
			vh.viewSexWomanFlag.setVisibility(rosterElementEntity.isMan()?View.GONE:View.VISIBLE);

			//  加载头像（必须先清除，避免没有加载头像icon的列表项，因为列表项是复用的，而出现头像错位的问题）
			Glide.with((Context) context).clear(vh.viewAdavar);
			//  先设置一个默认头像图标以便复用时不至于图标混乱
			vh.viewAdavar.setImageResource(R.drawable.default_avatar_yuan_50_3x);
			// Only a non-empty avatar file name triggers a load; otherwise the default image set
			// above stays.
			if (!CommonUtils.isStringEmpty(rosterElementEntity.getUserAvatarFileName(), true)) {
				ImageCacheLoader.loadAvatarImgWithGlide(context, rosterElementEntity.getUser_uid(), rosterElementEntity.getUserAvatarFileName(), vh.viewAdavar, 6, R.drawable.default_avatar_yuan_50_3x, false, false);
			}

		}

		@Override
		protected void dataSetChanged() {
			// An empty list hides the RecyclerView and shows the no-results layout.
			if (this.getItemCount() <= 0) {
				llNoAlarms.setVisibility(View.VISIBLE);
				friendListView.setVisibility(View.GONE);
			} else {
				llNoAlarms.setVisibility(View.GONE);
				friendListView.setVisibility(View.VISIBLE);
			}
		}

		class LinearViewHolder extends RecyclerView.ViewHolder {
			private TextView viewNikcName = null;
			private TextView viewUserUid = null;

			private ImageView viewAdavar = null;
			// 仅当用户没有自定义签名时，本控件才有可能被显示
			private TextView viewUserUidLabel = null;

			private TextView viewSexManFlag = null;
			private TextView viewSexWomanFlag = null;
			private TextView viewOnlineFlag = null;
			private TextView viewOfflineFlag = null;


			public LinearViewHolder(View itemView) {
				super(itemView);
				viewNikcName = (TextView) itemView.findViewById(R.id.sns_friend_list_form_item_nickname);
				// 显示user 的uid
				viewUserUid = (TextView) itemView.findViewById(R.id.sns_friend_list_form_item_uid);
				viewAdavar = (ImageView) itemView.findViewById(R.id.sns_friend_list_form_item_nickname_imageView);
				viewUserUidLabel = (TextView) itemView.findViewById(R.id.sns_friend_list_form_item_uidLabel);

				// 性别
				viewSexManFlag = (TextView) itemView.findViewById(R.id.sns_friend_list_form_item_sexManFlagView);
				viewSexWomanFlag = (TextView) itemView.findViewById(R.id.sns_friend_list_form_item_sexWomanFlagView);
				// 在线状态
				viewOnlineFlag = (TextView) itemView.findViewById(R.id.sns_friend_list_form_item_statusOnlineFlagView);
				viewOfflineFlag = (TextView) itemView.findViewById(R.id.sns_friend_list_form_item_statusOfflineFlagView);
			}
		}
	}


	@Override
	protected void initListeners() {
		btnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(FindFriendResultActivity2.this)
						.setTitle($$(R.string.general_prompt))
						.setMessage($$(R.string.find_result_refresh))
						.setPositiveButton($$(R.string.general_ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// Reruns queryData with the same filters stored from the intent.
								FindFriendResultActivity2.this.loadData();

							}
						})
						.setNegativeButton($$(R.string.general_cancel), null)
						.show();
			}
		});
	}

	@Override
	protected DataFromServer queryData(String... params) {
		// Requires local user info to be non-null here; its uid goes with the sex and online
		// filters.
		return HttpRestHelper.submitGetRandomFindFriendsToServer(
				MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo().getUser_uid(),maleForInit,onlineStatusForInit);
	}

	@Override
	protected void refreshToView(Object result) {
		// A null result leaves the current list as it is and only shows a "no result" dialog.
		if (result != null) {
			ArrayList<RosterElementEntityNew> np = HttpRestHelper.parseGetRandomFindFriendsFromServer((String) result);
			// A failed parse becomes an empty list, so the adapter is cleared instead of keeping
			// old rows.
			if (np == null) {
				np = new ArrayList<RosterElementEntityNew>();
			}
			// The field is replaced before setListData so the click handler and adapter read the
			// same list.
			friendInfoList = np;
			friendListViewAdapter.setListData(friendInfoList);
			friendListViewAdapter.notifyDataSetChanged();
		} else {
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.general_prompt))
					.setMessage($$(R.string.fint_result_no_result))
					.setPositiveButton($$(R.string.general_ok), null)
					.show();
		}
	}
}
