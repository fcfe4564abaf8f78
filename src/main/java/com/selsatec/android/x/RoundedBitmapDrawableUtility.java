/*
 * Makes a rounded-corner copy of a bitmap, optionally with a border, and shows it in an ImageView.
 * The source bitmap is only read; a new ARGB bitmap of the same size is drawn and set on the view.
 * The resource overload first turns a drawable into a bitmap through BitmapHelper and then takes
 * the same path.
 */
package com.selsatec.android.x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.selsatec.android.BitmapHelper;

/**
 * 把图片显示为圆角（可带边框）效果的辅助类。
 */
public class RoundedBitmapDrawableUtility
{
	/**
	 * 把图片绘制为圆角并设置到ImageView上。
	 *
	 * @param cornerRadius 圆角半径（像素）
	 * @param borderWidth 边框宽度（像素），不大于0时没有边框
	 * @param borderColorResId 边框颜色的资源id
	 */
	public static void toRound(Context context, Bitmap bitmap, ImageView imageView
			, int cornerRadius, int borderWidth, int borderColorResId)
	{
		if (bitmap == null)
			return;

		int w = bitmap.getWidth(), h = bitmap.getHeight();
		// A new ARGB_8888 bitmap starts fully transparent, so the area outside the rounded
		// rectangle stays see-through.
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The shader paints the source pixels into whatever shape is drawn, so one round rect over
		// the full size crops the corners. CLAMP only matters outside the bitmap, and this rect
		// never reaches there.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, paint);

		if (borderWidth > 0)
		{
			Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
			border.setStyle(Paint.Style.STROKE);
			border.setStrokeWidth(borderWidth);
			border.setColor(ContextCompat.getColor(context, borderColorResId));
			// A stroke is centred on its path, so the rect is inset by half the width to keep the
			// whole border inside the bitmap. With borderWidth 4 and width 100, the path runs at x
			// = 2 and x = 98, and the stroke covers 0–4 and 96–100.
			float half = borderWidth / 2f;
			canvas.drawRoundRect(new RectF(half, half, w - half, h - half), cornerRadius, cornerRadius, border);
		}

		imageView.setImageBitmap(out);
	}

	/**
	 * 把drawable资源绘制为圆角并设置到ImageView上。
	 *
	 * @see #toRound(Context, Bitmap, ImageView, int, int, int)
	 */
	public static void toRound(Context context, int drawableResId, ImageView imageView
			, int cornerRadius, int borderWidth, int borderColorResId)
	{
		// If the conversion yields null, the other overload returns without touching the
		// ImageView.
		toRound(context, BitmapHelper.drawableToBitmap(context, drawableResId), imageView
				, cornerRadius, borderWidth, borderColorResId);
	}
}
