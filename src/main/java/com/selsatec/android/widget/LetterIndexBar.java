/*
 * Custom view that splits its height into 29 equal cells, one per entry of LETTERS, and draws each
 * label centred in its cell. onTouchEvent maps the touch y to a cell. touchIndex, shared with
 * onDraw, holds the pressed cell, which is drawn in the selected colour over a tinted background.
 * Release or cancel clears it through resetTouchIndex.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母索引条：从上到下排列"↑"、"☆"、A~Z、"#"，手指按住或滑过某个条目时
 * 通知{@link OnLetterIndexSlectionListener}选中了该条目，手指离开时通知取消选中。
 */
public class LetterIndexBar extends View
{
	/** 索引条目 */
	private static final String[] LETTERS = {"↑", "☆"
			, "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M"
			, "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	/** 文字颜色 */
	private static final int TEXT_COLOR = 0xFF666666;
	/** 被选中条目的文字颜色 */
	private static final int TEXT_COLOR_SELECTED = 0xFF1E88E5;
	/** 按住时的背景色 */
	private static final int BG_COLOR_TOUCHING = 0x22000000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 当前按住的条目序号，-1表示没有 */
	private int touchIndex = -1;

	private OnLetterIndexSlectionListener onLetterIndexSelectionListener = null;

	public LetterIndexBar(Context context)
	{
		super(context);
		init();
	}

	public LetterIndexBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11
				, getResources().getDisplayMetrics()));
	}

	public void setOnLetterIndexSelectionListener(OnLetterIndexSlectionListener listener)
	{
		this.onLetterIndexSelectionListener = listener;
	}

	/**
	 * 清除当前的按住（选中）状态。
	 */
	public void resetTouchIndex()
	{
		touchIndex = -1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// 按住时整条加一层浅色背景
		if (touchIndex >= 0)
			canvas.drawColor(BG_COLOR_TOUCHING);
		// Cells are equal slices of the view height, e.g. 580 px / 29 gives 20 px each.
		float cellHeight = (float) getHeight() / LETTERS.length;
		float x = getWidth() / 2f;
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Places the baseline so the text box is centred in the cell. With cellHeight 20, ascent
		// -11 and descent 3, it is (20 - 14) / 2 + 11 = 14 px below the cell top.
		float baselineOffset = (cellHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent;
		for (int i = 0; i < LETTERS.length; i++)
		{
			paint.setColor(i == touchIndex ? TEXT_COLOR_SELECTED : TEXT_COLOR);
			canvas.drawText(LETTERS[i], x, i * cellHeight + baselineOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Scales y to a cell: at height 580, y = 110 gives 110 / 580 * 29 = 5.5, truncated to 5,
		// the entry "D". The cast truncates toward zero, so a y slightly above the top still maps
		// to 0.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// The listener fires only when the finger enters a new cell. Positions outside the
				// bar are ignored, but the gesture stays consumed.
				if (index != touchIndex && index >= 0 && index < LETTERS.length)
				{
					touchIndex = index;
					if (onLetterIndexSelectionListener != null)
						onLetterIndexSelectionListener.onLetterIndexSelected(LETTERS[index]);
					invalidate();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Unselected is reported on every release or cancel, even if no cell was ever
				// selected.
				resetTouchIndex();
				if (onLetterIndexSelectionListener != null)
					onLetterIndexSelectionListener.onLetterIndexUnselected();
				return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 索引条目的选中监听器。
	 */
	public interface OnLetterIndexSlectionListener
	{
		/**
		 * 选中了某个索引条目（如"A"、"↑"、"☆"、"#"）。
		 */
		void onLetterIndexSelected(String selectedLetter);

		/**
		 * 手指离开，取消选中。
		 */
		void onLetterIndexUnselected();
	}
}
