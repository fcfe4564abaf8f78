/*
 * Turns a string into a SpannableString with every case-insensitive occurrence of the keyword
 * coloured, for the TextViews in search rows.
 */
package com.zk.rbchat.logic.search.viewholder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索结果行中关键词的高亮显示（不区分大小写，每处匹配都高亮）。
 */
final class KeywordHighlighter
{
	/** 关键词的高亮颜色 */
	private final static int HIGHLIGHT_COLOR = Color.parseColor("#FF2F70F1");

	private KeywordHighlighter()
	{
	}

	/**
	 * 把text中出现的keyword标成高亮色。
	 *
	 * @param text 要显示的文本，为null时视为空串
	 * @param keyword 关键词，为空时不做高亮
	 * @return 可直接设置到TextView上的文本
	 */
	static CharSequence highlight(String text, String keyword)
	{
		if(text == null)
			text = "";
		SpannableString ss = new SpannableString(text);
		// An empty keyword has to return here, because indexOf of an empty string matches at from
		// every time and from would never advance.
		if(keyword == null || keyword.length() == 0)
			return ss;

		String lowerText = text.toLowerCase();
		String lowerKeyword = keyword.toLowerCase();
		int from = 0;
		int index;
		// Matches do not overlap because the search resumes after each one. For text "aAa" and
		// keyword "aa", one span covers 0..2, and no further match exists from index 2.
		while((index = lowerText.indexOf(lowerKeyword, from)) >= 0)
		{
			ss.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), index, index + keyword.length()
					, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			from = index + keyword.length();
		}
		return ss;
	}
}
