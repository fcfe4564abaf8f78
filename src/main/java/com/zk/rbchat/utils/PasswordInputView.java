/*
 * Draws a six-digit numeric password box itself, while still taking input as an EditText: a
 * bordered strip split into six cells, with a filled dot in each cell that holds a digit. Every
 * constructor runs init, which allows only digits, caps the text at six, hides the cursor, turns
 * off long press and clears the background. onDraw never calls the superclass, so the typed text
 * itself is never painted. onSelectionChanged keeps the selection at the end, so digits can only
 * be added or removed at the tail.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 六位数字密码（如支付密码）输入框：画出六个格子，已输入的位显示为圆点，不显示明文。
 * 它仍是一个EditText，调用方可通过addTextChangedListener得知输入，满六位即为输入完成。
 */
public class PasswordInputView extends AppCompatEditText
{
	/** 密码位数 */
	private final static int PASSWORD_LENGTH = 6;

	/**
	 * init sets the stroke to one dp, and onDraw insets by half of it so the outer border is not
	 * clipped at the view edges.
	 */
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public PasswordInputView(Context context)
	{
		super(context);
		init();
	}

	public PasswordInputView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init()
	{
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// Typed or pasted text beyond six characters is cut off here, so the dot loop in onDraw
		// draws at most six dots.
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
		setCursorVisible(false);
		setLongClickable(false);
		setBackgroundColor(Color.TRANSPARENT);

		float density = getResources().getDisplayMetrics().density;
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(density);
		borderPaint.setColor(Color.parseColor("#CCCCCC"));
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// 不调用super.onDraw：不画出明文
		float half = borderPaint.getStrokeWidth() / 2;
		// Example: a 300px-wide view at density 2 has a 2px stroke, so half is 1 and each cell is
		// (300 - 2) / 6 ≈ 49.67px wide.
		float cellWidth = (getWidth() - 2 * half) / PASSWORD_LENGTH;
		float height = getHeight() - 2 * half;

		rect.set(half, half, getWidth() - half, getHeight() - half);
		canvas.drawRect(rect, borderPaint);
		for (int i = 1; i < PASSWORD_LENGTH; i++)
		{
			float x = half + cellWidth * i;
			canvas.drawLine(x, half, x, half + height, borderPaint);
		}

		int length = getText() == null ? 0 : getText().length();
		// The dot radius is an eighth of the smaller side of a cell; cells of 49.67 by 98px give a
		// radius of about 6.2px.
		float radius = Math.min(cellWidth, height) / 8;
		for (int i = 0; i < length; i++)
			canvas.drawCircle(half + cellWidth * i + cellWidth / 2, half + height / 2, radius, dotPaint);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd)
	{
		// 光标始终在末尾
		if (getText() != null && (selStart != getText().length() || selEnd != getText().length()))
			setSelection(getText().length());
		else
			super.onSelectionChanged(selStart, selEnd);
	}
}
