/*
 * Uploads one local file as a series of fixed-size slices, each posted as its own multipart
 * request, starting from a given 1-based slice so an interrupted upload can resume. run is the
 * entry point on a pool thread: it calls upload and then, whatever happened, runs the finish hook
 * the manager set. Every progress, success, pause or error report is posted to the main thread
 * through one Handler, so listeners never run on the upload thread. pause sets a volatile flag
 * that the loop reads only between slices.
 */
package com.zk.rbchat.network.http.bigfile;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 一个大文件的分片上传任务（由{@link BigFileUploadManager}在后台线程中执行）。
 * <p>
 * 文件按{@link #CHUNK_SIZE}分成若干片（至少1片），从指定的分片号（从1开始，用于断点续传）起逐片上传。
 * 每个分片以multipart/form-data格式POST到url，表单字段：
 * user_uid（本地用户uid）、file_name（文件名）、file_md5（文件MD5）、file_size（文件总长度）、
 * chunk（本分片号，从1开始）、chunks（分片总数），文件部分名为file（本分片的数据）。
 * 服务端返回HTTP 200即表示该分片已保存。
 */
public class BigFileUploadTask implements Runnable
{
	private final static String TAG = BigFileUploadTask.class.getSimpleName();

	/** 分片大小：2MB */
	public final static int CHUNK_SIZE = 2 * 1024 * 1024;

	/** 错误码：读取文件或网络出错 */
	public final static int ERROR_CODE_IO = -2;
	/** 错误码：文件不存在 */
	public final static int ERROR_CODE_FILE_NOT_EXISTS = -3;

	/**
	 * One client is shared by all tasks; the 60-second write and read limits apply to each slice
	 * request, not to the whole file.
	 */
	private final static OkHttpClient httpClient = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.build();

	private final String id;
	private final String url;
	private final String fileName;
	private final String filePath;
	private final String fileMd5;
	private final int startChunk;
	private final BigFileUploadTaskListener listener;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * volatile because pause is called from a different thread than the one running the upload
	 * loop.
	 */
	private volatile boolean paused = false;

	private Runnable onFinished = null;

	private BigFileUploadTask(Builder b)
	{
		this.id = b.id;
		this.url = b.url;
		this.fileName = b.fileName;
		this.filePath = b.filePath;
		this.fileMd5 = b.fileMd5;
		// Values below 1, such as 0 or negatives, start from the first slice.
		this.startChunk = Math.max(1, b.chunck);
		this.listener = b.listener;
	}

	/** 任务id（上传短视频时是文件的MD5） */
	public String getId()
	{
		return id;
	}

	public String getFileMd5()
	{
		return fileMd5;
	}

	/**
	 * 暂停：当前分片上传完后停止，并回调onPause。
	 */
	public void pause()
	{
		this.paused = true;
	}

	/** 任务结束（成功、出错或暂停）后要执行的（由管理器设置） */
	void setOnFinished(Runnable onFinished)
	{
		this.onFinished = onFinished;
	}

	@Override
	public void run()
	{
		try
		{
			upload();
		}
		finally
		{
			// Runs in finally so the manager's entry is cleared even if upload throws a runtime
			// exception; it runs on the worker thread, possibly before the posted listener
			// callback, so isUploading may already be false when the listener runs.
			if (onFinished != null)
				onFinished.run();
		}
	}

	private void upload()
	{
		File file = new File(filePath);
		if (!file.exists() || !file.isFile())
		{
			Log.w(TAG, "要上传的文件不存在：" + filePath);
			fireError(ERROR_CODE_FILE_NOT_EXISTS, startChunk, 0);
			return;
		}

		long fileSize = file.length();
		// Ceiling division: a 5,242,880-byte file gives (5,242,880 + 2,097,151) / 2,097,152 = 3
		// slices; an empty file gives 0, which max raises to 1 so one empty slice is still sent.
		final int chunks = (int) Math.max(1, (fileSize + CHUNK_SIZE - 1) / CHUNK_SIZE);
		RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// With no local user the user_uid field is sent as an empty string.
		String uid = localUser != null ? localUser.getUser_uid() : "";
		// Starts at startChunk so an IOException while opening the file still reports the slice
		// the task was asked to begin with.
		int currentChunk = startChunk;

		try (RandomAccessFile raf = new RandomAccessFile(file, "r"))
		{
			// If startChunk is above chunks the loop does not run and success is reported at once
			// without any request.
			for (int chunk = startChunk; chunk <= chunks; chunk++)
			{
				currentChunk = chunk;
				if (paused)
				{
					// The reported slice is the current one, which has not been sent yet, so a
					// task resumed from it skips no data.
					final int next = chunk;
					mainHandler.post(() -> listener.onPause(fileName, fileMd5, filePath, next, chunks));
					return;
				}

				long offset = (long) (chunk - 1) * CHUNK_SIZE;
				// Only the last slice can be short: in the 3-slice example, slice 3 starts at
				// 4,194,304 and reads 5,242,880 - 4,194,304 = 1,048,576 bytes.
				int len = (int) Math.min(CHUNK_SIZE, fileSize - offset);
				byte[] data = new byte[Math.max(0, len)];
				raf.seek(offset);
				// readFully throws EOFException, an IOException, if the file shrank after its
				// length was read, and that ends in the catch below.
				raf.readFully(data);

				RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
						.addFormDataPart("user_uid", uid)
						.addFormDataPart("file_name", fileName)
						.addFormDataPart("file_md5", fileMd5)
						.addFormDataPart("file_size", String.valueOf(fileSize))
						.addFormDataPart("chunk", String.valueOf(chunk))
						.addFormDataPart("chunks", String.valueOf(chunks))
						.addFormDataPart("file", fileName
								, RequestBody.create(MediaType.parse("application/octet-stream"), data))
						.build();

				// execute blocks this worker thread until the server answers; try-with-resources
				// closes each slice's response.
				try (Response response = httpClient.newCall(new Request.Builder().url(url).post(body).build()).execute())
				{
					// Any non-2xx status stops the task and is passed to onError as the error
					// code, together with the slice to retry from.
					if (!response.isSuccessful())
					{
						Log.w(TAG, "分片" + chunk + "/" + chunks + "上传失败，HTTP " + response.code() + "：" + filePath);
						fireError(response.code(), chunk, chunks);
						return;
					}
				}

				final int next = chunk + 1;
				// Share of slices done, computed in long and truncated: slice 2 of 3 gives 200 / 3
				// = 66.
				final int progress = (int) (chunk * 100L / chunks);
				mainHandler.post(() -> listener.onUploading(fileName, fileMd5, filePath, progress, next, chunks));
			}

			// chunk is reported as chunks + 1 so that chunk - 1 still equals the number of slices
			// done.
			mainHandler.post(() -> listener.onUploadSuccess(fileName, fileMd5, filePath, chunks + 1, chunks));
		}
		catch (IOException e)
		{
			Log.w(TAG, "上传" + filePath + "时出错了：" + e.getMessage(), e);
			fireError(ERROR_CODE_IO, currentChunk, chunks);
		}
	}

	private void fireError(final int code, final int chunk, final int chunks)
	{
		mainHandler.post(() -> listener.onError(fileName, fileMd5, filePath, code, chunk, chunks));
	}

	/**
	 * 上传任务的构造器。
	 */
	public static class Builder
	{
		private String id;
		private String url;
		private String fileName;
		private String filePath;
		private String fileMd5;
		/**
		 * Defaults to the first slice when setChunck is never called.
		 */
		private int chunck = 1;
		private BigFileUploadTaskListener listener;

		/** 任务id，同一个id同时只能有一个任务 */
		public Builder setId(String id)
		{
			this.id = id;
			return this;
		}

		/** 上传地址 */
		public Builder setUrl(String url)
		{
			this.url = url;
			return this;
		}

		/** 文件名（保存到服务端时用的名字） */
		public Builder setFileName(String fileName)
		{
			this.fileName = fileName;
			return this;
		}

		/** 要上传的本地文件的完整路径 */
		public Builder setFilePath(String filePath)
		{
			this.filePath = filePath;
			return this;
		}

		/** 从第几个分片开始上传（从1开始，续传时大于1） */
		public Builder setChunck(int chunck)
		{
			this.chunck = chunck;
			return this;
		}

		public Builder setFileMd5(String fileMd5)
		{
			this.fileMd5 = fileMd5;
			return this;
		}

		public Builder setListener(BigFileUploadTaskListener listener)
		{
			this.listener = listener;
			return this;
		}

		public BigFileUploadTask build()
		{
			return new BigFileUploadTask(this);
		}
	}
}
