/*
 * Message-summary-only search screen: it registers a single MsgSummaryContent as its one source,
 * and the AbstractSearchActivity base does the searching and display.
 */
package com.zk.rbchat.logic.search;

import com.zk.rbchat.logic.search.content.MsgSummaryContent;
import com.zk.rbchat.logic.search.content.SearchableContent;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索聊天记录
 *
 */
public class SearchMsgSummaryActivity extends AbstractSearchActivity {

	@Override
	protected void setupSearchableContentsImpl(List<SearchableContent> searchableContents) {
		// 添加搜索源
		searchableContents.addAll(Arrays.asList(
				new MsgSummaryContent()
		));
	}
}
