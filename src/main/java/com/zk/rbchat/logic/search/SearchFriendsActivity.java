/*
 * Friends-only search screen: it registers a single FriendsContent as its one search source and
 * leaves searching, listing and display to the AbstractSearchActivity base.
 */
package com.zk.rbchat.logic.search;

import com.zk.rbchat.logic.search.content.FriendsContent;
import com.zk.rbchat.logic.search.content.SearchableContent;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索好友
 *
 */
public class SearchFriendsActivity extends AbstractSearchActivity {

	@Override
	protected void setupSearchableContentsImpl(List<SearchableContent> searchableContents) {
		// 添加搜索源
		searchableContents.addAll(Arrays.asList(
			new FriendsContent()
		));
	}
}
