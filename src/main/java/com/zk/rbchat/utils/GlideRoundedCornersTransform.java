/*
 * Glide bitmap transform that runs the inherited center crop, then redraws the crop through a
 * bitmap shader onto a pooled ARGB bitmap inside a rounded rectangle. Radius and corner type feed
 * equals, hashCode and the disk-cache key. Glide therefore treats transforms with different values
 * as different results and caches them apart.
 */
package com.zk.rbchat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide的图片变换：先居中裁切成目标大小（同{@link CenterCrop}），再把指定的角画成圆角。
 */
public class GlideRoundedCornersTransform extends CenterCrop
{
	/**
	 * Mixed into the hash and cache key so this transform's keys differ from those of other
	 * transforms.
	 */
	private final static String ID = "com.zk.rbchat.utils.GlideRoundedCornersTransform";

	/** 要画成圆角的角 */
	public enum CornerType
	{
		/** 四个角 */
		ALL
	}

	private final float radius;
	private final CornerType cornerType;

	/**
	 * @param radius 圆角半径（px）
	 * @param cornerType 要画成圆角的角
	 */
	public GlideRoundedCornersTransform(float radius, CornerType cornerType)
	{
		this.radius = radius;
		this.cornerType = cornerType;
	}

	@Override
	protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight)
	{
		// Cropping first makes the rounded rectangle match the output size, so the corners sit at
		// the visible edges.
		Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);

		// get, unlike getDirty, returns a cleared bitmap, and alpha is enabled, so the corners
		// left undrawn stay transparent.
		Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
		result.setHasAlpha(true);

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// CLAMP would repeat edge pixels, but the rectangle never extends past the bitmap, so only
		// the crop itself is painted.
		paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		RectF rect = new RectF(0, 0, cropped.getWidth(), cropped.getHeight());
		// CornerType.ALL：四个角都画成圆角
		canvas.drawRoundRect(rect, radius, radius, paint);
		return result;
	}

	@Override
	public boolean equals(Object o)
	{
		// Must agree with hashCode, since Glide uses both to match cached results in memory.
		return o instanceof GlideRoundedCornersTransform
				&& ((GlideRoundedCornersTransform) o).radius == radius
				&& ((GlideRoundedCornersTransform) o).cornerType == cornerType;
	}

	@Override
	public int hashCode()
	{
		return (ID + radius + cornerType).hashCode();
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
	{
		// Same string as hashCode, encoded as UTF-8, so the on-disk key changes whenever the
		// radius or corner type changes.
		messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
	}
}
