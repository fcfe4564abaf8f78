/*
 * Loads images from URLs through three tiers: a soft-reference memory map keyed by URL, a file in
 * the save directory, and a download on a shared three-thread pool. A hit in either of the first
 * two tiers is returned at once. Otherwise the call returns null while a worker downloads to a
 * temporary file, renames it into place, decodes it, caches it and posts the outcome to the main
 * thread. Workers that share a target file are serialised on an interned path string.
 */
package com.selsatec.android.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.selsatec.android.BitmapHelper;
import com.selsatec.epc.common.file.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片的异步加载器：先查内存缓存，再查本地保存目录中的文件，都没有时在后台线程中下载
 * （保存到本地目录后再解码），下载完成后在主线程中通过{@link ImageCallBack}通知调用者。
 */
public class AsyncBitmapLoader
{
	private final static String TAG = "AsyncBitmapLoader";

	/** 同时进行的下载数 */
	private final static int DOWNLOAD_THREADS = 3;
	/**
	 * The pool is static, so all loader instances share these three workers, and queued tasks wait
	 * for a free one.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(DOWNLOAD_THREADS);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** 内存缓存：key是图片url（内存不足时其中的图片可被回收） */
	private final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	/** 图片下载后默认保存到的目录（以"/"结尾） */
	private final String fileSavedDir;

	/**
	 * @param fileSavedDir 图片下载后保存到的目录（以"/"结尾）
	 */
	public AsyncBitmapLoader(String fileSavedDir)
	{
		this.fileSavedDir = fileSavedDir;
	}

	/**
	 * 加载图片（原尺寸解码）。
	 *
	 * @see #loadBitmap(ImageView, String, String, ImageCallBack, String, int, int, boolean)
	 */
	public Bitmap loadBitmap(ImageView imageView, String imageURL, String fileName, ImageCallBack imageCallBack)
	{
		return loadBitmap(imageView, imageURL, fileName, imageCallBack, null, -1, -1, false);
	}

	/**
	 * 加载图片，解码为不小于reqWidth x reqHeight的尺寸。
	 *
	 * @see #loadBitmap(ImageView, String, String, ImageCallBack, String, int, int, boolean)
	 */
	public Bitmap loadBitmap(ImageView imageView, String imageURL, String fileName, ImageCallBack imageCallBack
			, int reqWidth, int reqHeight)
	{
		return loadBitmap(imageView, imageURL, fileName, imageCallBack, null, reqWidth, reqHeight, false);
	}

	/**
	 * 加载图片：内存缓存或本地文件中已有时立即返回它；否则返回null，并在后台下载，
	 * 下载完成后在主线程中调用imageCallBack（成功时imageLoad，失败时imageLoadFaild）。
	 *
	 * @param imageView 图片将要显示到的控件（原样传给回调）
	 * @param imageURL 图片的下载地址
	 * @param fileName 图片保存到本地时的文件名，为null时由url生成
	 * @param imageCallBack 下载完成时的回调，可为null
	 * @param fileSavedDir 本次保存到的目录（以"/"结尾），为null时使用构造时指定的目录
	 * @param reqWidth 解码的目标宽度（像素），不大于0时按原尺寸解码
	 * @param reqHeight 解码的目标高度（像素），不大于0时按原尺寸解码
	 * @param forceDownload {@code true}表示不使用缓存和本地文件，总是重新下载
	 * @return 已有的图片，需要下载时返回null
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String imageURL, String fileName
			, final ImageCallBack imageCallBack, String fileSavedDir, final int reqWidth, final int reqHeight
			, boolean forceDownload)
	{
		if (imageURL == null)
			return null;

		// Directory and name are joined by plain concatenation, so the directory needs its
		// trailing "/". With no name given, the file is named by fileNameOf(imageURL).
		final File file = new File((fileSavedDir != null ? fileSavedDir : this.fileSavedDir)
				+ (fileName != null ? fileName : fileNameOf(imageURL)));

		if (!forceDownload)
		{
			// The cache key is the URL alone, so a bitmap decoded for one size is returned for
			// every later size requested for that URL.
			Bitmap cached = getFromCache(imageURL);
			if (cached != null)
				return cached;

			if (file.exists())
			{
				// A file that fails to decode falls through to a fresh download.
				Bitmap b = decode(file, reqWidth, reqHeight);
				if (b != null)
				{
					putToCache(imageURL, b);
					return b;
				}
			}
		}

		executor.execute(() -> {
			Bitmap b = null;
			try
			{
				// Interning gives every task for the same absolute path the same lock object, so
				// two tasks never write one file at once. The second task still downloads again
				// after the first finishes.
				synchronized (file.getAbsolutePath().intern())
				{
					download(imageURL, file);
					b = decode(file, reqWidth, reqHeight);
				}
			}
			catch (Exception e)
			{
				Log.w(TAG, "下载图片" + imageURL + "时出错了，" + e.getMessage(), e);
			}

			// Only a successful decode is cached. With forceDownload, the new bitmap replaces the
			// cached one.
			final Bitmap result = b;
			if (result != null)
				putToCache(imageURL, result);
			if (imageCallBack != null)
				mainHandler.post(() -> {
					if (result != null)
						imageCallBack.imageLoad(imageView, result);
					else
						imageCallBack.imageLoadFaild(imageView);
				});
		});
		return null;
	}

	private Bitmap getFromCache(String url)
	{
		synchronized (imageCache)
		{
			SoftReference<Bitmap> ref = imageCache.get(url);
			Bitmap b = (ref == null ? null : ref.get());
			// A bitmap that was recycled elsewhere is treated as a cache miss.
			if (b != null && b.isRecycled())
				b = null;
			return b;
		}
	}

	private void putToCache(String url, Bitmap b)
	{
		synchronized (imageCache)
		{
			imageCache.put(url, new SoftReference<Bitmap>(b));
		}
	}

	private static Bitmap decode(File file, int reqWidth, int reqHeight)
	{
		// Both sizes must be positive to use the options from BitmapHelper.computeSampleSize2;
		// otherwise default options decode the image at full size.
		if (reqWidth > 0 && reqHeight > 0)
			return BitmapHelper.loadLocalBitmap(file.getAbsolutePath()
					, BitmapHelper.computeSampleSize2(file.getAbsolutePath(), reqWidth, reqHeight));
		return BitmapHelper.loadLocalBitmap(file.getAbsolutePath(), new BitmapFactory.Options());
	}

	/**
	 * 下载到临时文件，完成后再改名为目标文件，避免留下不完整的图片文件。
	 */
	private static void download(String imageURL, File dest) throws Exception
	{
		File dir = dest.getParentFile();
		if (dir != null && !dir.exists())
			dir.mkdirs();

		// Bytes go to "<dest>.tmp" first, so an interrupted download never leaves a partial file
		// under the final name for the file-exists check to pick up.
		File tmp = new File(dest.getAbsolutePath() + ".tmp");
		HttpURLConnection conn = (HttpURLConnection) new URL(imageURL).openConnection();
		try
		{
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			// Any status other than 200, redirects included, fails the load.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new Exception("HTTP " + code);

			InputStream in = conn.getInputStream();
			try
			{
				OutputStream out = new FileOutputStream(tmp);
				try
				{
					byte[] buf = new byte[8192];
					int len;
					while ((len = in.read(buf)) != -1)
						out.write(buf, 0, len);
				}
				finally
				{
					out.close();
				}
			}
			finally
			{
				in.close();
			}
		}
		finally
		{
			conn.disconnect();
		}

		// The old file is removed first, so the rename does not depend on replacing an existing
		// file.
		if (dest.exists())
			dest.delete();
		if (!tmp.renameTo(dest))
			throw new Exception("无法保存到" + dest);
	}

	/**
	 * 由url生成本地文件名（url的MD5值）。
	 */
	private static String fileNameOf(String url)
	{
		try
		{
			return FileHelper.getFileMD5(url.getBytes("UTF-8"));
		}
		catch (Exception e)
		{
			// The fallback name is the decimal hash code, which can be negative, as in "-1234567".
			return String.valueOf(url.hashCode());
		}
	}

	/**
	 * 图片下载完成时的回调（在主线程中调用）。
	 */
	public static abstract class ImageCallBack
	{
		/**
		 * 图片已下载并解码。
		 */
		public abstract void imageLoad(ImageView imageView, Bitmap bitmap);

		/**
		 * 图片下载或解码失败，默认什么也不做。
		 */
		public void imageLoadFaild(ImageView imageView)
		{
		}
	}
}
