/*
 * Binds one matched chat record: an avatar and name for the sender, and the record text with the
 * keyword highlighted.
 */
package com.zk.rbchat.logic.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.logic.search.model.MsgDetailContentDTO;

/**
 * 搜索结果中【聊天记录详情】行的ViewHolder（布局：search_result_item_message_detail）：
 * 一行代表一条匹配到的聊天记录，显示发送者和记录内容。
 */
public class MsgDetailViewHolder extends RecyclerView.ViewHolder
{
	private final Fragment fragment;

	private final ImageView avatarView;
	private final TextView nameView;
	private final TextView moreInfoView;

	public MsgDetailViewHolder(Fragment fragment, View itemView)
	{
		super(itemView);
		this.fragment = fragment;
		avatarView = itemView.findViewById(R.id.search_result_item_avatarView);
		nameView = itemView.findViewById(R.id.search_result_item_nameView);
		moreInfoView = itemView.findViewById(R.id.search_result_item_moreInfoView);
	}

	public void onBind(String keyword, MsgDetailContentDTO mdContentDTO, boolean showAllResult)
	{
		// 发送者未知时按聊天对象显示
		String uid = mdContentDTO.getSenderId() != null ? mdContentDTO.getSenderId() : mdContentDTO.getDataId();
		String name = mdContentDTO.getSenderDisplayName();

		// Only the uid is passed, with no avatar file name, so the image is loaded from the uid
		// alone.
		ImageCacheLoader.loadAvatarImgWithGlide(fragment, uid, null
				, avatarView, 6, R.drawable.default_avatar_yuan_50_3x, false, false);
		// A null or empty display name falls back to the same uid used for the avatar.
		nameView.setText(name != null && name.length() > 0 ? name : uid);
		moreInfoView.setText(KeywordHighlighter.highlight(mdContentDTO.getText(), keyword));
	}
}
