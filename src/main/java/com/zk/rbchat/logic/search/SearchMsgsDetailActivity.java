/*
 * Search screen limited to one chat, friend or group: it reads the MsgSummaryContentDTO passed
 * under the "msgSummarySS" extra, starts the search with that chat's data id, and registers a
 * MsgDetailContent built from the same DTO as its only source.
 */
package com.zk.rbchat.logic.search;

import android.content.Intent;
import android.os.Bundle;

import com.zk.rbchat.logic.search.content.MsgDetailContent;
import com.zk.rbchat.logic.search.content.SearchableContent;
import com.zk.rbchat.logic.search.model.MsgSummaryContentDTO;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索同一人的聊天记录（严格说是搜索指定的聊天关系（聊天关系可能是好友或群聊））
 *
 */
public class SearchMsgsDetailActivity extends AbstractSearchActivity {

	/** 当前Intent中携带的原始聊天记录对象的摘要信息 */
	private MsgSummaryContentDTO msgSummaryContentDTO = null;

	@Override
	protected void initDataFromIntent() {
		// The base class reads its own extras first; this override only adds the chat summary on
		// top.
		super.initDataFromIntent();
		Intent i = getIntent();
		// This extra must be present, because initViews calls getDataId() on the field and
		// MsgDetailContent is built from it; MsgSummaryContent.createSearhMsgDetailIntent is the
		// code here that puts it.
		this.msgSummaryContentDTO = (MsgSummaryContentDTO)i.getSerializableExtra("msgSummarySS");
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// 初始化搜索
		initSearch(this.msgSummaryContentDTO.getDataId());
	}

	@Override
	protected void setupSearchableContentsImpl(List<SearchableContent> searchableContents) {
		// 添加搜索源
		searchableContents.addAll(Arrays.asList(
			new MsgDetailContent(this.msgSummaryContentDTO)
		));
	}
}
