/*
 * Binds one group search hit from a GroupContentDTO: the group avatar by group id, the group name
 * with the keyword highlighted, and the member count when it is known.
 */
package com.zk.rbchat.logic.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.logic.search.model.GroupContentDTO;

/**
 * 搜索结果中【群组】行的ViewHolder（布局：search_result_item_group）。
 */
public class GroupViewHolder extends RecyclerView.ViewHolder
{
	private final Fragment fragment;

	private final ImageView avatarView;
	private final TextView nameView;
	private final TextView moreInfoView;

	public GroupViewHolder(Fragment fragment, View itemView)
	{
		super(itemView);
		this.fragment = fragment;
		avatarView = itemView.findViewById(R.id.search_result_item_avatarView);
		nameView = itemView.findViewById(R.id.search_result_item_nameView);
		moreInfoView = itemView.findViewById(R.id.search_result_item_moreInfoView);
	}

	/**
	 * 显示一个匹配到的群组：群头像、群名称（关键词高亮）和群成员人数。
	 *
	 * @param keyword 本次搜索的关键词
	 * @param gContentDTO 匹配到的群组
	 * @param showAllResult 是否为完整结果列表
	 */
	public void onBind(String keyword, GroupContentDTO gContentDTO, boolean showAllResult)
	{
		// Only the group entity is read here; the DTO's matchType plays no part in the display.
		GroupEntity ge = gContentDTO.getGroupInfo();

		// 群头像
		ImageCacheLoader.loadGroupImgWithGlide(Glide.with(fragment), ge.getG_id(), avatarView, 7, false, -1);

		// 群名称
		nameView.setText(KeywordHighlighter.highlight(ge.getG_name(), keyword));

		// 群成员人数
		String memberCount = ge.getG_member_count();
		// g_member_count is a string, so "12" shows as "12人". A null or empty value hides the
		// line, which also resets a recycled holder.
		if(memberCount != null && memberCount.length() > 0)
		{
			moreInfoView.setVisibility(View.VISIBLE);
			moreInfoView.setText(memberCount + "人");
		}
		else
		{
			moreInfoView.setVisibility(View.GONE);
		}
	}
}
