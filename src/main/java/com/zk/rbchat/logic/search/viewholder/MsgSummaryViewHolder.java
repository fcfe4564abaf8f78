/*
 * Binds one chat partner's summary hit: it looks up the friend list or the group cache through
 * IMClientManager for a name and avatar, then shows either the single matched record or a count.
 * For users no longer in the friend list, tryGetGustNickname takes a name from the alarms
 * provider's session data.
 */
package com.zk.rbchat.logic.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.search.model.MsgSummaryContentDTO;

/**
 * 搜索结果中【聊天记录】摘要行的ViewHolder（布局：search_result_item_message_summary）：
 * 一行代表一个聊天对象（好友、陌生人或群组），只匹配到一条记录时显示该记录，否则显示匹配条数。
 */
public class MsgSummaryViewHolder extends RecyclerView.ViewHolder
{
	private final Fragment fragment;

	private final ImageView avatarView;
	private final TextView nameView;
	private final TextView moreInfoView;

	public MsgSummaryViewHolder(Fragment fragment, View itemView)
	{
		super(itemView);
		this.fragment = fragment;
		avatarView = itemView.findViewById(R.id.search_result_item_avatarView);
		nameView = itemView.findViewById(R.id.search_result_item_nameView);
		moreInfoView = itemView.findViewById(R.id.search_result_item_moreInfoView);
	}

	public void onBind(String keyword, MsgSummaryContentDTO miContentDTO, boolean showAllResult)
	{
		IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
		String dataId = miContentDTO.getDataId();

		// 0 为单聊（好友或陌生人），否则为群聊
		if(miContentDTO.getChatType() == 0)
		{
			// A null friend means the uid is not in the friend list, so the name comes from a
			// temporary chat session instead and the avatar is loaded without a file name.
			RosterElementEntityNew friend = imc.getFriendsListProvider().getFriendInfoByUid2(dataId);
			String name;
			if(friend != null)
				name = friend.getNickNameWithRemark();
			else
				name = tryGetGustNickname(dataId);
			// Name order: the friend's remark-first name, then the temporary chat session title,
			// then the raw uid.
			nameView.setText(name != null ? name : dataId);

			ImageCacheLoader.loadAvatarImgWithGlide(fragment, dataId
					, friend != null ? friend.getUserAvatarFileName() : null
					, avatarView, 6, R.drawable.default_avatar_yuan_50_3x, false, false);
		}
		else
		{
			GroupEntityNew ge = imc.getGroupsProvider().getGroupInfoByGid(dataId);
			// A group missing from the cache, or one without a name, shows its id instead.
			nameView.setText(ge != null && ge.getG_name() != null ? ge.getG_name() : dataId);

			ImageCacheLoader.loadGroupImgWithGlide(Glide.with(fragment), dataId, avatarView, 7, false, -1);
		}

		// 匹配到多条时只显示条数，点击后进入详情；仅一条时直接显示这条记录
		if(miContentDTO.getResultCount() > 1)
			moreInfoView.setText(miContentDTO.getResultCount() + "条相关的聊天记录");
		else
			moreInfoView.setText(KeywordHighlighter.highlight(miContentDTO.getText(), keyword));
	}

	/**
	 * 尝试获取陌生人（已不在好友列表中的用户）的昵称：取自与其临时聊天的会话（首页消息列表）。
	 *
	 * @param uid 用户uid
	 * @return 昵称，没有与其临时聊天的会话时返回null
	 */
	public static String tryGetGustNickname(String uid)
	{
		AlarmsProvider ap = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
		// With no alarms provider there is no session to read, and the method returns null.
		if(ap != null)
		{
			// 8 为临时聊天的会话
			int index = ap.getAlarmIndex(8, uid);
			// A negative index means no temporary chat session with this uid was found.
			if(index >= 0)
			{
				AlarmDto alarm = ap.getAlarmsData().get(index);
				// A null entry at that position also yields null.
				if(alarm != null)
					return alarm.getTitle();
			}
		}
		return null;
	}
}
