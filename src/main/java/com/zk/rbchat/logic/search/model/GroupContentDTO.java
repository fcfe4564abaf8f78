/*
 * Pairs a matched group with how it matched. getGroupInfo hands the stored GroupEntityNew back as
 * its GroupEntity supertype, which is what GroupViewHolder reads.
 */
package com.zk.rbchat.logic.search.model;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.zk.bean.GroupEntityNew;

/**
 * 群组搜索结果的一行：匹配到的群组及其匹配方式。
 */
public class GroupContentDTO
{
	/** 匹配到的群组 */
	private GroupEntityNew groupInfo;
	/** 匹配方式：0 表示群名称匹配 */
	private int matchType;

	public GroupContentDTO(GroupEntityNew groupInfo, int matchType)
	{
		this.groupInfo = groupInfo;
		this.matchType = matchType;
	}

	public GroupEntity getGroupInfo()
	{
		return groupInfo;
	}

	public int getMatchType()
	{
		return matchType;
	}
}
