/*
 * Binds one friend search hit: the avatar by uid and file name, and the remark-first display name
 * with the keyword highlighted. An optional second line shows the nickname when the keyword
 * matched there but the shown name differs.
 */
package com.zk.rbchat.logic.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.cache.ImageCacheLoader;

/**
 * 搜索结果中【好友】行的ViewHolder（布局：search_result_item_friend）。
 */
public class FriendViewHolder extends RecyclerView.ViewHolder
{
	private final Fragment fragment;

	private final ImageView avatarView;
	private final TextView nameView;
	private final View contentLL;
	private final TextView moreInfoView;

	public FriendViewHolder(Fragment fragment, View itemView)
	{
		super(itemView);
		this.fragment = fragment;
		avatarView = itemView.findViewById(R.id.search_result_item_avatarView);
		nameView = itemView.findViewById(R.id.search_result_item_nameView);
		contentLL = itemView.findViewById(R.id.search_result_item_contentLL);
		moreInfoView = itemView.findViewById(R.id.search_result_item_moreInfoView);
	}

	/**
	 * 显示一个匹配到的好友：头像、显示名（有备注时为备注名），备注名之外昵称也匹配时另行显示昵称。
	 *
	 * @param keyword 本次搜索的关键词（高亮显示）
	 * @param ree 好友信息
	 * @param showAllResult 是否为完整结果列表
	 */
	public void onBind(String keyword, RosterElementEntityNew ree, boolean showAllResult)
	{
		// 头像
		ImageCacheLoader.loadAvatarImgWithGlide(fragment, ree.getUser_uid(), ree.getUserAvatarFileName()
				, avatarView, 6, R.drawable.default_avatar_yuan_50_3x, false, false);

		// 显示名（备注名优先）
		String nameWithRemark = ree.getNickNameWithRemark();
		nameView.setText(KeywordHighlighter.highlight(nameWithRemark, keyword));

		// The content line is not used for friend rows, so it is hidden on every bind.
		contentLL.setVisibility(View.GONE);

		// 显示名不是昵称（即有备注）而昵称中含关键词时，把昵称也显示出来，说明匹配的原因
		String nickname = ree.getNickname();
		// Uses the same case-insensitive test as KeywordHighlighter, so the nickname line appears
		// only when something in it will be highlighted.
		boolean matchedInNickname = (keyword != null && nickname != null
				&& nickname.toLowerCase().contains(keyword.toLowerCase()));
		// Take remark "Boss", nickname "Tom Lee" and keyword "tom": the name line shows "Boss"
		// with nothing highlighted, and the second line shows the nickname with "Tom" highlighted.
		// When the shown name equals the nickname, the match is already visible and the line is
		// hidden.
		if(matchedInNickname && nameWithRemark != null && !nameWithRemark.equals(nickname))
		{
			moreInfoView.setVisibility(View.VISIBLE);
			moreInfoView.setText(KeywordHighlighter.highlight("昵称：" + nickname, keyword));
		}
		else
		{
			// Visibility is reset here because a recycled holder may still show an earlier row's
			// nickname line.
			moreInfoView.setVisibility(View.GONE);
		}
	}
}
