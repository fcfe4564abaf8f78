/*
 * Downloads files in the background with OkHttp, one thread per file, tracked by MD5 in the
 * downloading map so the same file is never fetched twice at once. Each download streams into
 * saveTo plus ".tmp", posts progress whenever the whole percent changes, and then replaces saveTo
 * with the finished file. Every listener callback is posted through mainHandler. cancel and clear
 * cancel the OkHttp Call, so the blocked request or read throws and the error path reports the
 * abort.
 */
package com.zk.rbchat.network.http.bigfile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 大文件下载的管理器：在后台下载文件并报告进度，同一个文件（按MD5区分）同时只下载一次。
 * <p>
 * 下载地址由调用者给出（大文件是Const.BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT加上文件的参数）。
 * 文件先写到saveTo旁的临时文件（加后缀.tmp），下载完整后才改名为saveTo。
 * 注销时调用{@link #clear()}中止全部下载。
 */
public class BigFileDownloadManager
{
	private final static String TAG = BigFileDownloadManager.class.getSimpleName();

	/**
	 * One static client is shared by all instances; the 60-second read timeout applies to each
	 * read, not to the whole file.
	 */
	private final static OkHttpClient httpClient = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.build();

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** 正在下载的请求，key为文件MD5 */
	private final ConcurrentHashMap<String, Call> downloading = new ConcurrentHashMap<>();

	public BigFileDownloadManager(Context context)
	{
		this.context = context;
	}

	/**
	 * 下载的监听者，各方法都在主线程中被调用。
	 */
	public interface DownloadListener
	{
		/** @param progress 下载进度（0~100） */
		void onProgress(String fileMd5, int progress);

		void onSuccess(String fileMd5, File file);

		/** 下载失败或被中止 */
		void onError(String fileMd5, String reason);
	}

	/**
	 * 在后台下载一个文件。
	 *
	 * @return false表示该文件已在下载中，本次被忽略
	 */
	public boolean addDownloadTask(String url, final String fileMd5, final File saveTo, final DownloadListener listener)
	{
		// The Call is built before the duplicate check; when the MD5 is already mapped, the new
		// Call is simply never executed.
		final Call call = httpClient.newCall(new Request.Builder().url(url).get().build());
		if (downloading.putIfAbsent(fileMd5, call) != null)
			return false;

		new Thread(() -> {
			try
			{
				download(call, fileMd5, saveTo, listener);
			}
			finally
			{
				// The two-argument remove deletes the entry only if it still maps to this Call, so
				// after cancel() a newer download of the same MD5 keeps its own entry.
				downloading.remove(fileMd5, call);
			}
		}, "BigFileDownload-" + fileMd5).start();
		return true;
	}

	private void download(Call call, final String fileMd5, final File saveTo, final DownloadListener listener)
	{
		// Writing to a sibling .tmp file means saveTo is only replaced by a complete download; a
		// partial temp file is deleted when an IOException occurs.
		File tmp = new File(saveTo.getAbsolutePath() + ".tmp");
		try (Response response = call.execute())
		{
			// A non-2xx status is reported as "HTTP <code>", and no file is written.
			if (!response.isSuccessful() || response.body() == null)
			{
				fireError(listener, fileMd5, "HTTP " + response.code());
				return;
			}

			File dir = saveTo.getParentFile();
			if (dir != null && !dir.exists())
				dir.mkdirs();

			// contentLength is -1 when the server sends no length; no progress is posted then,
			// only success or error.
			long total = response.body().contentLength();
			long done = 0;
			int lastProgress = -1;
			try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp))
			{
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1)
				{
					out.write(buf, 0, len);
					done += len;
					if (total > 0)
					{
						// For total 20000 bytes, the first 8192-byte read gives 819200 / 20000 =
						// 40, and later reads that stay at 40 post nothing. The long done keeps
						// the multiplication from overflowing on large files.
						final int progress = (int) (done * 100 / total);
						if (progress != lastProgress)
						{
							lastProgress = progress;
							mainHandler.post(() -> listener.onProgress(fileMd5, progress));
						}
					}
				}
			}

			// Any existing saveTo is deleted first so the rename can take its place.
			if (saveTo.exists())
				saveTo.delete();
			if (!tmp.renameTo(saveTo))
			{
				fireError(listener, fileMd5, "无法保存文件：" + saveTo.getAbsolutePath());
				return;
			}
			mainHandler.post(() -> listener.onSuccess(fileMd5, saveTo));
		}
		catch (IOException e)
		{
			Log.w(TAG, "下载文件" + fileMd5 + "时出错了：" + e.getMessage());
			// The partial temp file is removed, and call.isCanceled separates a cancel from a
			// network failure in the reported reason.
			tmp.delete();
			fireError(listener, fileMd5, call.isCanceled() ? "下载已中止" : e.getMessage());
		}
	}

	private void fireError(final DownloadListener listener, final String fileMd5, final String reason)
	{
		mainHandler.post(() -> listener.onError(fileMd5, reason));
	}

	/**
	 * 该文件是否正在下载。
	 */
	public boolean isDownloading(String fileMd5)
	{
		return fileMd5 != null && downloading.containsKey(fileMd5);
	}

	/**
	 * 中止该文件的下载。
	 */
	public void cancel(String fileMd5)
	{
		// Removing the entry first makes isDownloading report false at once and lets a new
		// addDownloadTask for this MD5 start while the old thread winds down.
		Call call = fileMd5 == null ? null : downloading.remove(fileMd5);
		if (call != null)
			call.cancel();
	}

	/**
	 * 中止全部下载。
	 */
	public void clear()
	{
		for (Call call : downloading.values())
			call.cancel();
		// The map is emptied after cancelling, so each download thread's later remove(fileMd5,
		// call) finds nothing to remove.
		downloading.clear();
	}
}
