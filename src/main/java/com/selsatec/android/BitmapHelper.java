/*
 * Static image helpers: a bounds-only decode picks a power-of-two sample size that is then used to
 * decode a file, bitmaps are scaled with a matrix or written as JPEG, and drawable resources are
 * rendered into a bitmap. Out-of-memory errors during decoding and scaling are caught and turned
 * into a null result.
 */
package com.selsatec.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Bitmap的加载、缩放、保存等辅助方法。
 */
public class BitmapHelper
{
	private final static String TAG = "BitmapHelper";

	/**
	 * 计算按目标宽高解码图片文件时所用的解码参数：inSampleSize取使解码结果不小于目标宽高的最大2的幂。
	 * 例如 4000x3000 的图片、目标 648x864 时inSampleSize为2（解码为2000x1500）。
	 *
	 * @param filePath 图片文件路径
	 * @param reqWidth 目标宽度（像素）
	 * @param reqHeight 目标高度（像素）
	 * @return 可直接用于{@link BitmapFactory#decodeFile(String, BitmapFactory.Options)}的解码参数
	 */
	public static BitmapFactory.Options computeSampleSize2(String filePath, int reqWidth, int reqHeight)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
		// no bitmap; if the file cannot be decoded, the size checks below fail and the sample size
		// stays 1.
		BitmapFactory.decodeFile(filePath, opts);

		int inSampleSize = 1;
		int height = opts.outHeight, width = opts.outWidth;
		// Non-positive targets, or an image already within both targets, keep a sample size of 1.
		if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth))
		{
			int halfHeight = height / 2, halfWidth = width / 2;
			// Doubling continues while both halved sides divided by the current size still reach
			// their targets. For 4000x3000 with target 500x500 the halves are 2000 and 1500, which
			// give 2 and then 4, and stop at 375, so decoding yields 1000x750.
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth)
				inSampleSize *= 2;
		}

		opts.inSampleSize = inSampleSize;
		opts.inJustDecodeBounds = false;
		return opts;
	}

	/**
	 * 按给定的解码参数加载本地图片文件。
	 *
	 * @return 文件不存在或无法解码时返回null
	 */
	public static Bitmap loadLocalBitmap(String filePath, BitmapFactory.Options opts)
	{
		try
		{
			return BitmapFactory.decodeFile(filePath, opts);
		}
		catch (OutOfMemoryError e)
		{
			Log.w(TAG, "加载图片" + filePath + "时内存不足！", e);
			return null;
		}
	}

	/**
	 * 按比例缩放图片。
	 *
	 * @param scale 缩放比例，1.0表示原尺寸
	 * @param recycleOriginal {@code true}表示得到新图片后回收原图片（新图片就是原图片时不回收）
	 * @return 缩放后的图片，失败时返回null
	 */
	public static Bitmap decreaseBitmapSize(Bitmap bitmap, float scale, boolean recycleOriginal)
	{
		if (bitmap == null)
			return null;
		try
		{
			Matrix m = new Matrix();
			m.postScale(scale, scale);
			// When scale is 1 the platform may hand back the source bitmap itself, which is why
			// the check below skips recycling when result equals bitmap.
			Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			if (recycleOriginal && result != bitmap && !bitmap.isRecycled())
				bitmap.recycle();
			return result;
		}
		catch (OutOfMemoryError e)
		{
			Log.w(TAG, "缩放图片时内存不足！", e);
			return null;
		}
	}

	/**
	 * 把图片以JPEG格式保存到文件（目录不存在时会先创建）。
	 *
	 * @param quality JPEG压缩质量（0~100）
	 * @return 保存成功时返回{@code true}
	 */
	public static boolean saveBitmapToFile(Bitmap bitmap, int quality, File file)
	{
		if (bitmap == null || file == null)
			return false;
		try
		{
			File parent = file.getParentFile();
			if (parent != null && !parent.exists())
				parent.mkdirs();

			OutputStream out = new FileOutputStream(file);
			try
			{
				// compress returns false when it could not encode, and that result is returned as
				// is; the stream is closed in finally either way.
				boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
				out.flush();
				return ok;
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, "保存图片到" + file + "时出错了，" + e.getMessage(), e);
			return false;
		}
	}

	/**
	 * 把drawable资源绘制为Bitmap。
	 *
	 * @return 资源无法加载时返回null
	 */
	public static Bitmap drawableToBitmap(Context context, int drawableResId)
	{
		Drawable d = ContextCompat.getDrawable(context, drawableResId);
		if (d == null)
			return null;
		if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null)
			return ((BitmapDrawable) d).getBitmap();

		// Shape and color drawables report an intrinsic size of -1, so each side is clamped to at
		// least 1 pixel for createBitmap.
		int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		d.setBounds(0, 0, w, h);
		d.draw(canvas);
		return b;
	}
}
