/*
 * Lists the local friend roster and hands the tapped friend back to the screen that started it.
 * initViews builds a RecyclerView whose adapter reads the friends field directly, and fills that
 * field once through loadFriends. Tapping a row calls choose, which wraps the friend's uid and
 * nickname in a ContactMeta, sets RESULT_OK and finishes; leaving any other way sets no result
 * here.
 */
package com.zk.rbchat.logic.chat_root;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;

import java.util.ArrayList;

/**
 * 选择用户的界面（布局：user_choose_list）：从好友列表中选一个好友，用于发送个人名片。
 * <p>
 * 选中后以Intent参数"selected_user"（{@link ContactMeta}）返回，聊天界面再弹出确认发送的对话框；
 * 取消时不返回数据。
 */
public class UserChooseActivity extends ActivityRoot
{
	/** 用途：0 表示选择要发送的个人名片 */
	private int usedFor;
	/** 发起选择的聊天界面的聊天类型 */
	private String chatType;
	/** 发起选择的聊天界面的聊天对象id */
	private String toId;

	private RecyclerView listView;
	private final ArrayList<RosterElementEntityNew> friends = new ArrayList<>();

	@Override
	protected void initDataFromIntent()
	{
		ArrayList<Object> params = com.zk.rbchat.utils.IntentFactory.parseUserChooseActivityIntent(getIntent());
		// The parsed list is positional: 0 is an Integer purpose, 1 the chat type and 2 the target
		// id; another order or type makes these casts throw.
		usedFor = (Integer) params.get(0);
		chatType = (String) params.get(1);
		toId = (String) params.get(2);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		customeTitleBarResId = R.id.user_choose_list_view_titleBar;
		setContentView(R.layout.user_choose_list);
		setTitle("选择好友");

		// The shared user_choose_list layout carries these two views, which this screen hides.
		findViewById(R.id.imageView1).setVisibility(View.GONE);
		findViewById(R.id.user_choose_list_view_addGroupLL).setVisibility(View.GONE);

		listView = (RecyclerView) findViewById(R.id.user_choose_list_listView);
		listView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter must be set before loadFriends, which calls notifyDataSetChanged through
		// getAdapter.
		listView.setAdapter(new FriendsAdapter());

		loadFriends();
	}

	private void loadFriends()
	{
		// Clearing first lets a reload replace rows instead of appending duplicates.
		friends.clear();
		// A null roster, a null list and null entries are all skipped, so the adapter never binds
		// null.
		ArrayListObservable<RosterElementEntityNew> roster = imc().getFriendsListProvider().getRosterData(this, false);
		if(roster != null && roster.getDataList() != null)
		{
			for(RosterElementEntityNew ree : roster.getDataList())
			{
				if(ree != null)
					friends.add(ree);
			}
		}
		listView.getAdapter().notifyDataSetChanged();

		// An empty roster still shows an empty list; the toast is the only hint.
		if(friends.isEmpty())
			WidgetUtils.showToast(this, "好友列表是空的", WidgetUtils.ToastType.INFO);
	}

	private void choose(RosterElementEntityNew ree)
	{
		Intent data = new Intent();
		// Only uid and nickname go back; the remark name shown in the row is not returned.
		data.putExtra("selected_user", new ContactMeta(ree.getUser_uid(), ree.getNickname()));
		setResult(RESULT_OK, data);
		finish();
	}

	private static class FriendHolder extends RecyclerView.ViewHolder
	{
		FriendHolder(View itemView)
		{
			super(itemView);
		}
	}

	private class FriendsAdapter extends RecyclerView.Adapter<FriendHolder>
	{
		@NonNull
		@Override
		public FriendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			return new FriendHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.search_result_item_friend, parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull FriendHolder holder, int position)
		{
			// The click listener captures this row's entry and is replaced each time the holder is
			// rebound.
			final RosterElementEntityNew ree = friends.get(position);
			View v = holder.itemView;
			ImageCacheLoader.loadAvatarImgWithGlide(UserChooseActivity.this, ree.getUser_uid(), ree.getUserAvatarFileName()
					, v.findViewById(R.id.search_result_item_avatarView), 6, R.drawable.default_avatar_yuan_50_3x, false, false);
			((android.widget.TextView) v.findViewById(R.id.search_result_item_nameView)).setText(ree.getNickNameWithRemark());
			// The item's content line is hidden, and its extra line shows the uid.
			v.findViewById(R.id.search_result_item_contentLL).setVisibility(View.GONE);
			((android.widget.TextView) v.findViewById(R.id.search_result_item_moreInfoView)).setText("UID: " + ree.getUser_uid());
			v.setOnClickListener(view -> choose(ree));
		}

		@Override
		public int getItemCount()
		{
			return friends.size();
		}
	}
}
