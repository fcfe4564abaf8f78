/*
 * Groups-only search screen: it registers a single GroupsContent as its one search source and
 * leaves searching, listing and display to the AbstractSearchActivity base.
 */
package com.zk.rbchat.logic.search;

import com.zk.rbchat.logic.search.content.GroupsContent;
import com.zk.rbchat.logic.search.content.SearchableContent;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索群组
 *
 */
public class SearchGroupsActivity extends AbstractSearchActivity {

	@Override
	protected void setupSearchableContentsImpl(List<SearchableContent> searchableContents) {
		// 添加搜索源
		searchableContents.addAll(Arrays.asList(
			new GroupsContent()
		));
	}
}
