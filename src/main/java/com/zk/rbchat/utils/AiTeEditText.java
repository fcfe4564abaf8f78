/*
 * Edit box for @-mentions. addAtSpan inserts a mention at the cursor and tags its range with two
 * spans: an invisible marker span that holds the display text and user id, and a blue colour span.
 * onTextChanged removes a whole mention when a single deleted character was its last one.
 * getUserIdString and getUserNameString read the marker spans back out as comma-joined lists.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * <ul>
 * <li>说明：自定义@编辑框实现类</li>
 * </ul>
 */
public class AiTeEditText extends AppCompatEditText
{
	/** 是否使用系统默认表情 */
	private boolean mUseSystemDefault = false;
	/** 表情的对齐方式 */
	private int mEmojiconAlignment;
	/** 表情的大小 */
	private int mEmojiconSize;
	/** 原始字体 */
	private int mEmojiconTextSize;
	private StringBuilder builder;

	public AiTeEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs);
	}

	public AiTeEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	public AiTeEditText(Context context)
	{
		super(context);
		mEmojiconSize = (int) getTextSize();
		mEmojiconTextSize = (int) getTextSize();
	}

	/**
	 * Only the two attribute constructors call this; the one-argument constructor sets both size
	 * fields itself.
	 */
	private void init(AttributeSet attrs){
		mEmojiconTextSize = (int) getTextSize();
		// rendering style
		setText(getText());
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		updateText();
		// 删除了一个字符时，若删除位置正好是某个@片段的末尾，则把整个@片段一起删除
		if (lengthBefore == 1 && lengthAfter == 0) {
			Editable editable = getText();
			int length = getText().length();
			for (MyTextSpan span : editable.getSpans(0, length, MyTextSpan.class)) {
				// Because the span is exclusive, deleting the mention's last character pulls its
				// end back to start, which is how the mention is found. The endsWith check skips
				// the case where the remaining text still ends with the display text.
				if (getText().getSpanEnd(span) == start && !text.toString().endsWith(span.getShowText())) {
					getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
					return;
				}
			}
			return;
		}
	}

	/**
	 * This is a marker only: both update methods are empty, so it changes no metrics and no
	 * drawing. The colour comes from the separate ForegroundColorSpan.
	 */
	private class MyTextSpan extends MetricAffectingSpan {
		private String showText;
		private String userId;

		public MyTextSpan(String showText, String userId) {
			this.showText = showText;
			this.userId = userId;
		}

		public String getShowText() {
			return showText;
		}

		public String getUserId() {
			return userId;
		}

		@Override
		public void updateMeasureState(TextPaint paint) {
		}

		@Override
		public void updateDrawState(android.text.TextPaint ds) {
		}
	}

	private class UnSpanText {
		int start;
		int end;
		String returnText;

		UnSpanText(int s, int e, String returnText) {
			this.start = s;
			this.end = e;
			this.returnText = returnText;
		}
	}
	/**
	 * Set Emojicon Size
	 *
	 * @param pixels emjoicon size
	 */
	public void setEmojiconSize(int pixels)
	{
		mEmojiconSize = pixels;
		updateText();
	}

	/**
	 * Set Whether to Use System Default Emoticons
	 * 
	 * @param useSystemDefault 是否使用系统默认表情
	 */
	public void setUseSystemDefault(boolean useSystemDefault) {
		this.mUseSystemDefault = useSystemDefault;
	}

	private void updateText()
	{
	}

	public void addAtSpan(String name, String showName, String userId) {
		this.builder = new StringBuilder();
		if (!TextUtils.isEmpty(name)) {
			this.builder.append(name).append(showName).append(" ");
		} else {
			this.builder.append(showName).append(" ");
		}
		getText().insert(getSelectionStart(), this.builder.toString());
		SpannableString spannableString = new SpannableString(getText());
		// With an empty name, the range reaches one character further back to cover the character
		// just before the cursor. For example, with text "@", cursor 1 and showName "Tom", it
		// inserts "Tom ", so the selection end is 5, diff is 5 and the span is [0,5). That earlier
		// character must exist, or start goes negative.
		int diff = this.builder.toString().length() + (TextUtils.isEmpty(name) ? 1 : 0);
		int start = getSelectionEnd() - diff;
		int end = getSelectionEnd();
		UnSpanText unSpanText = new UnSpanText(start, end, this.builder.toString());
		makeSpan(spannableString, unSpanText, userId);
		// Replacing the text resets the cursor, so it is put back after the mention.
		setText(spannableString);
		setSelection(end);
	}

	private void makeSpan(Spannable spannableText, UnSpanText u, String userId) {
		MyTextSpan span = new MyTextSpan(u.returnText, userId);
		// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the mention.
		spannableText.setSpan(span, u.start, u.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#4C94FF")), u.start, u.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * 获取真实的内容userid
	 */
	public String getUserIdString() {
		MyTextSpan[] spans = getText().getSpans(0, getText().length(), MyTextSpan.class);
		StringBuilder b = new StringBuilder();
		for (MyTextSpan span : spans) {
			// A mention whose text was edited no longer matches its display text (with '@'
			// ignored), so its id is left out. The result is the ids joined by commas, or an empty
			// string.
			if (getText().toString().substring(getText().getSpanStart(span), getText().getSpanEnd(span)).replace("@", "")
					.equals(span.getShowText().replace("@", ""))) {
				b.append(span.getUserId()).append(",");
			}
		}
		if (!TextUtils.isEmpty(b.toString())) {
			b.deleteCharAt(b.length() - 1);
		}
		return b.toString();
	}

	public String getUserNameString() {
		MyTextSpan[] spans = getText().getSpans(0, getText().length(), MyTextSpan.class);
		StringBuilder b = new StringBuilder();
		for (MyTextSpan span : spans) {
			// Unlike getUserIdString, this lists every marker span whether or not its text was
			// edited.
			b.append(span.getShowText().replace("@", "").replace(" ", "")).append(",");
		}
		if (!TextUtils.isEmpty(b.toString())) {
			b.deleteCharAt(b.length() - 1);
		}
		return b.toString();
	}
}
