/*
 * Keeps the local user's received gifts and their counts in two maps keyed by gift identifier.
 * setGifts rebuilds the maps from server rows, receivedNewGift increments them and clear empties
 * them. Both maps keep insertion order, so the grid lists gifts in the order they were first
 * added.
 */
package com.zk.rbchat.logic.chat_friend.gift.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 本地用户的礼物包：收到的各种礼物及其个数（从服务端加载，收到新礼物时累加，见GiftsProvider）。
 */
public class GiftInPackageMeta
{
	/** 是否已从服务端加载过 */
	private boolean hasLoaded = false;
	/** 礼物标识 → 个数，按加入的顺序 */
	private final LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
	/** 礼物标识 → 礼物 */
	private final LinkedHashMap<String, Gift> gifts = new LinkedHashMap<>();

	public boolean isHasLoaded()
	{
		return hasLoaded;
	}

	/**
	 * 用服务端返回的礼物包替换当前数据，并标为已加载。
	 *
	 * @param giftsMeta 全部礼物（用于按标识找到礼物）
	 * @param identAndCounts 礼物包中的各行：[礼物标识, 个数]
	 */
	public void setGifts(GiftsMeta giftsMeta, ArrayList<ArrayList<String>> identAndCounts)
	{
		counts.clear();
		gifts.clear();
		if(identAndCounts != null)
		{
			for(ArrayList<String> row : identAndCounts)
			{
				// A row with fewer than two entries, an identifier missing from giftsMeta, or a
				// non-numeric count is skipped rather than failing the load. For example,
				// [["a","2"],["b","x"],["a","5"]] keeps a with count 5, since a repeated
				// identifier overwrites the count but keeps its first position.
				if(row == null || row.size() < 2)
					continue;
				Gift g = giftsMeta.getGift(row.get(0));
				if(g == null)
					continue;
				int count;
				try
				{
					count = Integer.parseInt(row.get(1));
				}
				catch (NumberFormatException e)
				{
					continue;
				}
				gifts.put(g.getIdent(), g);
				counts.put(g.getIdent(), count);
			}
		}
		// Set even when identAndCounts is null, so an empty response still counts as loaded.
		hasLoaded = true;
	}

	/**
	 * 收到了一个新礼物：该礼物的个数加1。
	 */
	public void receivedNewGift(Gift gift)
	{
		if(gift == null || gift.getIdent() == null)
			return;
		// An unseen identifier starts at 1 and goes to the end of the order; clear does not reset
		// hasLoaded.
		Integer c = counts.get(gift.getIdent());
		gifts.put(gift.getIdent(), gift);
		counts.put(gift.getIdent(), c == null ? 1 : c + 1);
	}

	/**
	 * 礼物包中的各种礼物（按加入的顺序）。
	 */
	public ArrayList<Gift> getGiftsList()
	{
		return new ArrayList<>(gifts.values());
	}

	/**
	 * 某种礼物的个数。
	 */
	public int getCount(String ident)
	{
		Integer c = counts.get(ident);
		return c == null ? 0 : c;
	}

	/**
	 * 清空礼物包（礼物全部兑换成积分之后）。
	 */
	public void clear()
	{
		counts.clear();
		gifts.clear();
	}
}
