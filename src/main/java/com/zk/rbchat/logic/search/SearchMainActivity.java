/*
 * Combined search screen that registers three sources, friends, groups and message summaries, in
 * that order, so the AbstractSearchActivity base receives all three categories for the same
 * keyword instead of a single one.
 */
package com.zk.rbchat.logic.search;

import com.zk.rbchat.logic.search.content.FriendsContent;
import com.zk.rbchat.logic.search.content.GroupsContent;
import com.zk.rbchat.logic.search.content.MsgSummaryContent;
import com.zk.rbchat.logic.search.content.SearchableContent;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索总入口（既可搜索“好友”、又可搜索“群组”、又可搜索“聊天记录”）
 *
 */
public class SearchMainActivity extends AbstractSearchActivity {

	@Override
	protected void setupSearchableContentsImpl(List<SearchableContent> searchableContents) {
		// 添加搜索源
		searchableContents.addAll(Arrays.asList(
			new FriendsContent(),
			new GroupsContent(),
			new MsgSummaryContent()
		));
	}
}
