/*
 * Runs chunked big-file uploads on a two-thread pool and keeps every running or queued task in a
 * map keyed by task id. A second task whose id is already in the map is dropped, not queued. Each
 * accepted task gets a finish hook that removes its own entry when its run ends, and isUploading
 * reads that map. The file-status observer is only stored and returned here.
 */
package com.zk.rbchat.network.http.bigfile;

import android.content.Context;
import android.util.Log;

import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 大文件（如短视频）上传的管理器：在后台依次执行上传任务，同一个任务id同时只执行一个。
 * <p>
 * 聊天界面通过{@link #setFileStatusChangedObserver(Observer)}设置一个观察者，上传任务的监听者在文件的
 * 上传状态变化时通知它（参数为[文件名, 文件MD5, 文件路径]），以便刷新界面。
 */
public class BigFileUploadManager
{
	private final static String TAG = BigFileUploadManager.class.getSimpleName();

	private final Context context;

	/** 同时上传的任务数 */
	private final ExecutorService executor = Executors.newFixedThreadPool(2);

	/** 正在上传（或等待上传）的任务，key为任务id */
	private final ConcurrentHashMap<String, BigFileUploadTask> tasks = new ConcurrentHashMap<>();

	/** 文件上传状态变化的观察者（当前聊天界面设置的） */
	private Observer fileStatusChangedObserver = null;

	public BigFileUploadManager(Context context)
	{
		this.context = context;
	}

	/**
	 * 加入一个上传任务（在后台执行）。同一id的任务正在上传时本次被忽略。
	 */
	public void addUploadTask(final BigFileUploadTask task)
	{
		final String id = task.getId();
		// putIfAbsent checks and inserts in one atomic step, so two callers adding the same id at
		// once cannot both get through.
		if (tasks.putIfAbsent(id, task) != null)
		{
			Log.w(TAG, "任务" + id + "已在上传中，本次被忽略！");
			return;
		}
		// remove(id, task) drops the entry only while it still maps to this task; the hook is set
		// before execute so the task sees it when it finishes.
		task.setOnFinished(() -> tasks.remove(id, task));
		executor.execute(task);
	}

	/**
	 * 该任务id（如文件MD5）的文件是否正在上传。
	 */
	public boolean isUploading(String id)
	{
		return id != null && tasks.containsKey(id);
	}

	public Observer getFileStatusChangedObserver()
	{
		return fileStatusChangedObserver;
	}

	public void setFileStatusChangedObserver(Observer fileStatusChangedObserver)
	{
		this.fileStatusChangedObserver = fileStatusChangedObserver;
	}
}
