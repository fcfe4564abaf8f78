/*
 * Holds the full gift list in a map keyed by identifier, in server order. It answers lookups by
 * identifier and shows a gift's picture by finding a drawable resource by its name.
 */
package com.zk.rbchat.logic.chat_friend.gift.model;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 全部礼物的列表（从服务端加载一次，见GiftsProvider）。
 */
public class GiftsMeta
{
	/** 是否已从服务端加载过 */
	private boolean hasLoaded = false;
	/** 礼物标识 → 礼物，按服务端的顺序 */
	private final LinkedHashMap<String, Gift> gifts = new LinkedHashMap<>();

	public boolean isHasLoaded()
	{
		return hasLoaded;
	}

	/**
	 * 用服务端返回的礼物列表替换当前数据，并标为已加载。
	 */
	public void setGifts(ArrayList<Gift> giftList)
	{
		gifts.clear();
		if(giftList != null)
		{
			for(Gift g : giftList)
			{
				// Null entries and entries without an identifier are dropped. A repeated
				// identifier keeps its first position but holds the later gift.
				if(g != null && g.getIdent() != null)
					gifts.put(g.getIdent(), g);
			}
		}
		hasLoaded = true;
	}

	/**
	 * 按标识取礼物。
	 *
	 * @return 没有这种礼物时返回null
	 */
	public Gift getGift(String ident)
	{
		return ident == null ? null : gifts.get(ident);
	}

	/**
	 * 全部礼物（按服务端的顺序）。
	 */
	public ArrayList<Gift> getGiftsList()
	{
		return new ArrayList<>(gifts.values());
	}

	/**
	 * 在imageView上显示礼物图片。
	 *
	 * @param resDrawableId 礼物图片在应用内的图片资源名（见{@link Gift#getRes_drawable_id()}），
	 *                      找不到该资源时imageView保持原样
	 */
	public static void showGiftDrawable(Context context, ImageView imageView, String resDrawableId)
	{
		if(resDrawableId == null || resDrawableId.length() == 0)
			return;
		// getIdentifier returns 0 when the app package has no drawable of that name, and the view
		// is then left as it was.
		int resId = context.getResources().getIdentifier(resDrawableId, "drawable", context.getPackageName());
		if(resId != 0)
			imageView.setImageResource(resId);
	}
}
