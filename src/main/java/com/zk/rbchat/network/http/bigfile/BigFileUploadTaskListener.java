package com.zk.rbchat.network.http.bigfile;

/**
 * 大文件上传任务的监听者，各方法都在主线程中被调用。
 * <p>
 * 参数chunk是下一个要上传的分片号（从1开始，chunk-1即已上传的分片数），chunks是分片总数。
 */
public interface BigFileUploadTaskListener
{
	/**
	 * 上传了一个分片。
	 *
	 * @param progress 上传进度（0~100）
	 */
	void onUploading(String fileName, String fileMd5, String filePath, int progress, int chunk, int chunks);

	/**
	 * 全部分片已上传完成。
	 */
	void onUploadSuccess(String fileName, String fileMd5, String filePath, int chunk, int chunks);

	/**
	 * 上传出错了。
	 *
	 * @param errorCode 错误码：HTTP状态码，或{@link BigFileUploadTask#ERROR_CODE_IO}等
	 */
	void onError(String fileName, String fileMd5, String filePath, int errorCode, int chunk, int chunks);

	/**
	 * 上传被暂停了（之后可从chunk处续传）。
	 */
	void onPause(String fileName, String fileMd5, String filePath, int chunk, int chunks);
}
