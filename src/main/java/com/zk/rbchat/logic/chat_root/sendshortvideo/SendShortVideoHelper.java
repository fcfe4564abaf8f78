/*
 * Starts a resumable short-video upload for a chat message and mirrors its progress into that
 * message's send status. processShortVideoUpload rejects duplicate uploads and null arguments,
 * asks the server how many chunks it already holds, then hands a chunked task to the shared
 * BigFileUploadManager. The nested listener turns upload callbacks into Message status changes and
 * pushes each change to the manager's file-status observer. After the video succeeds, the listener
 * uploads the locally saved first-frame thumbnail before marking the secondary status finished,
 * then calls the caller's observer.
 */
package com.zk.rbchat.logic.chat_root.sendshortvideo;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.network.http.bigfile.BigFileUploadManager;
import com.zk.rbchat.network.http.bigfile.BigFileUploadTask;
import com.zk.rbchat.network.http.bigfile.BigFileUploadTaskListener;

import java.io.File;
import java.util.Observer;
import com.zk.rbchat.ServerSetting;

/**
 *
 * 短视频发送 工具类
 */
public class SendShortVideoHelper {
	/**
	 * 短视频上传任务监听者抽象类。
	 */
	private static abstract class ShortVideoUploadTaskListenerForChat implements BigFileUploadTaskListener {
		/**
		 * The message whose send status and progress every callback writes; it is set once by the
		 * constructor.
		 */
		protected Message entityInChatListView;
		/**
		 * Used only to reach the application's IM client manager when notifying the status
		 * observer.
		 */
		protected Context context;

		public ShortVideoUploadTaskListenerForChat(Context context, Message entityInChatListView){
			this.context = context;
			this.entityInChatListView = entityInChatListView;
		}
		
		@Override
		public void onUploading(String fileName, String entity, String path, int progress, int chunk, int chunks) {
			// Logs chunk minus one, so chunk 3 of 10 at 40 percent prints "[2/10]-%40".
			Log.d(TAG, "【短视频上传-onUploading-[" + (chunk - 1) + "/" + chunks + "]-%" + progress + "】" + fileName + ",上传进度：" + progress);
			
			// 2：上传中
			this.entityInChatListView.setSendStatusSecondary(2);
			// Status 2 and the progress are written before the notification so the observer reads
			// the new values.
			this.entityInChatListView.setSendStatusSecondaryProgress(progress);

			this.notificateStatusChangedObserver(fileName, entity, path);
		}

		@Override
		public void onUploadSuccess(String fileName, String entity, String path, int chunk, int chunks) {
			Log.i(TAG, "【短视频上传-onUploadSuccess】" + fileName + ", chunk/chunks=" + (chunk - 1) + "/" + chunks);

			// Forced to 100 even when the server already held the file and no chunk was sent,
			// where chunk and chunks arrive as -1.
			this.entityInChatListView.setSendStatusSecondaryProgress(100);
			
			// 上传完成后，发文件上传成功的UI通知消息
			this.notificateStatusChangedObserver(fileName, entity, path);
		
			// 后续继续上传该短视频文件的“首帧图”动作等
			notificateFileUploaedSucessObserver();
		}

		@Override
		public void onError(String fileName, String file, String path, int pos, int chunk, int chunks) {
			// Here pos carries the error code; every local failure path in processShortVideoUpload
			// passes -1 for pos, chunk and chunks, which logs as errorCode=-1 and
			// chunk/chunks=-2/-1.
			Log.w(TAG, "【短视频上传-onError】errorCode=" + pos + ",file=" + fileName + ", chunk/chunks=" + (chunk - 1) + "/" + chunks);

			// 4：上传出错
			this.entityInChatListView.setSendStatusSecondary(4);

			// 2：发送失败
			this.entityInChatListView.setSendStatus(2);

			// Both the secondary status 4 and the primary send status 2 are set before this single
			// notification.
			this.notificateStatusChangedObserver(fileName, file, path);
		}

		@Override
		public void onPause(String fileName, String file, String path, int chunk, int chunks) {
			// Pausing changes neither status nor progress and sends no notification.
			Log.i(TAG, "【短视频上传-onPause】" + fileName + ", chunk/chunks=" + (chunk - 1) + "/" + chunks);
		}

		/**
		 * 发送文件消息状态改变的广播通知。
		 * 
		 * @param fileName 文件名
		 * @param entity 文件MD5
		 * @param path 文件完整路径
		 */
		protected void notificateStatusChangedObserver(String fileName, String entity, String path) {
				// The observer is fetched again on every call and may be absent; the update passes
				// a null Observable and an array of file name, MD5 and path.
				Observer fakeSelfMMDObserver = MyApplication.getInstance(context).getIMClientManager().getBigFileUploadManager().getFileStatusChangedObserver();
				if(fakeSelfMMDObserver != null)
					fakeSelfMMDObserver.update(null, new Object[]{fileName, entity, path});
	        
		}
		
		/**
		 * 文件上传完成后的业务处理，主要用于剩后的逻辑处理。
		 */
		protected abstract void notificateFileUploaedSucessObserver();
	}
	
	public static final String TAG = SendShortVideoHelper.class.getSimpleName();
	
	/**
	 * 检查文件合法性后，正式处理一次短视频文件的上传。
	 * 
	 * @param context
	 * @param shortVideoTitle
	 * @param path
	 * @param videoFileMd5
	 * @param entityInChatListView
	 * @param observerForFileUploadProcessOK
	 */
	public static void processShortVideoUpload(final Context context, final String shortVideoTitle, final String path, final String videoFileMd5, final Message entityInChatListView, final Observer observerForFileUploadProcessOK)
	{
		// Created before any checks so every failure path below can report through its onError and
		// reach the status observer.
		final ShortVideoUploadTaskListenerForChat listener = new ShortVideoUploadTaskListenerForChat(context, entityInChatListView) {
			@Override
			protected void notificateFileUploaedSucessObserver() {
				// Becomes true once the thumbnail upload is handed to HttpUtil; then its onFinish
				// sets secondary status 3 and the finally block skips it.
				boolean sendStatusSetted = false;
				try {
					//## 短视频上传完成1/2 ################# 开始 ##
					// 上传 短视频的首帧图 之 逻辑开始
					String previewImgFileSaveName_toServer = ReceivedShortVideoHelper.constructShortVideoThumbName_toServer(videoFileMd5);
					// The local thumbnail is found by the video title, while the server-side name
					// is built from the video MD5.
					String previewImgFileSaveName_localSaved = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(shortVideoTitle);
					File previewImg_localSaved = new File(ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash()+previewImgFileSaveName_localSaved);
					// A missing thumbnail is not an error: the video still counts as sent, and the
					// finally block marks it complete.
					if(previewImg_localSaved.exists())
					{
						Log.i(TAG, "【短视频上传-上传首帧预览图】首帧预览图已存在，马上进入上传逻辑....（文件位置："+previewImg_localSaved.getAbsolutePath()+"）");
						RosterElementEntity localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
						// Without a local user there is no uid or token, so the thumbnail upload
						// is skipped and the finally block completes the status.
						if(localUser != null) {
							// 发送状态将由首帧图上传回调的onFinish()设置
							sendStatusSetted = true;
							HttpUtil.shortVideoThumbUploader(previewImg_localSaved,
                                    localUser.getUser_uid(),
                                    previewImgFileSaveName_toServer,
                                    MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getToken(),
                                   "up"
									, new HttpCallback() {
										@Override
										public void onSuccess(int state, String message, String json) {

										}

										@Override
										public void onFinish() {
											// Completion is signalled from onFinish alone;
											// onSuccess and onError here do nothing.
											super.onFinish();
											// 3：上传完成
											entityInChatListView.setSendStatusSecondary(3);
											notificateStatusChangedObserver(shortVideoTitle, videoFileMd5, path);
										}

										@Override
										public void onError(int error_code, String error_msg) {

										}
									});
						}
						else
							Log.w(TAG, "【短视频上传-上传首帧预览图】localUser==null，本次上传没有继续【NO】!");
					}
					else {
						Log.w(TAG, "【短视频上传-上传首帧预览图】首帧预览图文件不存，本次上传没有继续【NO】!");
					}
					
					//## 短视频上传完成1/2 ################# 结束 ##
		    	}
				catch(Exception e) {
					// Exceptions while building names or starting the thumbnail upload are only
					// logged; the finally block still completes the status unless the upload was
					// handed off.
					Log.w(TAG, "【短视频上传-处理首帧预览图】上传首帧逻辑时出错了【NO】，原因："+e.getMessage(), e);
				}
				finally {
					// 首帧图未交由上传回调处理时，直接在此设置发送状态
					if(!sendStatusSetted)
					{
						//## 短视频上传完成2/2 ################# 开始 ##
						// 3：上传完成
						entityInChatListView.setSendStatusSecondary(3);
			            notificateStatusChangedObserver(shortVideoTitle, videoFileMd5, path);
			            //## 短视频上传完成2/2 ################# 结束 ##
					}
				}

				// 执行回调时，意味着大文件已完成一次完整发送过程
				if(observerForFileUploadProcessOK != null) {
					// Runs once the try/finally returns, with null for both arguments, without
					// waiting here for the thumbnail callback.
					observerForFileUploadProcessOK.update(null, null);
				}
			}
        };
        
    	// A null manager reaches the last else branch, which reports an error and shows a dialog
    	// asking for an app restart.
    	BigFileUploadManager uploadManager = MyApplication.getInstance(context).getIMClientManager().getBigFileUploadManager();
		if(uploadManager != null) {
			// 重复上传检查
			if(uploadManager.isUploading(videoFileMd5)) {
				// An upload already running for this MD5 makes this call fail at once instead of
				// starting a second task.
				Log.w(TAG, "【短视频上传】要上传大文件："+path+"， 已存在相同的上传任务，本次任务没有继续！");
				listener.onError(shortVideoTitle, videoFileMd5, path, -1, -1, -1);
			}else {
				// 检查上传参数
				if(path == null || shortVideoTitle == null || videoFileMd5 == null){
					Log.w(TAG, "【短视频上传】相关参数不能为空，本次上传取消（videoFilePath="+path+", videoFileName="+shortVideoTitle+", videoFileMd5="+videoFileMd5+"）!");
					listener.onError(shortVideoTitle, videoFileMd5, path, -1, -1, -1);
				}else {
					// step1 获得待上传文件的MD5后直接到服务端查询是否有该文件的断点续传信息
					{
						// The local user supplies the uid for the resume-info query; null cancels
						// before any network request.
						RosterElementEntity localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
						if(localUser != null) {
							Gson gson = new Gson();							
							String json = gson.toJson(HttpRestHelper.queryBigFileInfoFromServer(videoFileMd5, localUser.getUser_uid(), 1));

							// Step 1: the server's reply decides between skipping the upload,
							// resuming it, or starting from chunk 1.
							HttpUtil.getBigFileUploadInfo(json, "up", new HttpCallback() {

								@Override
								public void onSuccess(int state, String message, String json) {
									// A null body, and below an empty one, fails the upload rather
									// than starting from chunk 1.
									if(json==null){
										listener.onError(shortVideoTitle, videoFileMd5, path, -1, -1, -1);
									}else {
										if (!StringUtils.isEmpty(json)) 
										{
											JSONObject jsObj = HttpRestHelper.parseBigFileInfoFromServer(json);
											String retCode = jsObj.getString("retCode");
											String chunkCountInServer = jsObj.getString("chunkCount");
											Log.w(TAG, "【短视频上传】从服务端查询该文件的断点续传信息成功返回，数据结果：retCode="+retCode+", chunkCountInServer="+chunkCountInServer+"（videoFilePath="+path+", videoFileName="+shortVideoTitle+", videoFileMd5="+videoFileMd5+"）");
											// retCode "1" means the server already holds the file;
											// onUploadSuccess still runs, so the thumbnail step
											// follows.
											if("1".equals(retCode))
											{
												Log.i(TAG, "【短视频上传】大文件："+path+"已经存在于服务器，本次不需要重复上传文件了！【END】");
												listener.onUploadSuccess(shortVideoTitle, videoFileMd5, path, -1, -1);
											}
											else
											{
												// step2 取得服务端返回的“断点续传信息”后开始正式上传逻辑
												int pos = 1;
												// retCode "2" resumes: pos comes from chunkCount via
												// CommonUtils.getIntValue, with 1 passed as its
												// other argument; any other code, say "0", keeps pos
												// at 1.
												if("2".equals(retCode))
												{
													// 从服务端返回的分片号继续上传，也就是续传
													pos = CommonUtils.getIntValue(chunkCountInServer, pos);

													Log.i(TAG, "【短视频上传】大文件："+path+"的第"+chunkCountInServer+"块已经上传，本次将从第"+pos+"块续传。。。");
												}
												else
												{
													Log.d(TAG, "【短视频上传】大文件："+path+"从未上传过，本次将从第1块开始从头上传。。。。。。");
												}
												
												if(uploadManager != null) {
													Log.i(TAG, "【短视频上传】要上传的大文件路径是："+path+"， 上传马上开始.......");

													BigFileUploadTask.Builder builder=new BigFileUploadTask.Builder();
													builder.setFileName(shortVideoTitle);
													// The task id is the same MD5 that isUploading was
													// given above.
													builder.setId(videoFileMd5);
													// The endpoint passes through ServerSetting.map
													// before use.
													builder.setUrl(ServerSetting.map("http://203.0.113.1:8081/api/file/shortVideoUploader"));
													builder.setFilePath(path);
													// Starting chunk: 1 for a fresh upload, the server's
													// chunk count when resuming.
													builder.setChunck(pos);
													builder.setFileMd5(videoFileMd5);
													builder.setListener(listener);

													uploadManager.addUploadTask(builder.build());
												}
												else
												{
													Log.w(TAG, "【短视频上传】UploadManager不能是null，本次上传取消!");
													listener.onError(shortVideoTitle, videoFileMd5, path, -1, -1, -1);
												}
											}
										}
										else
										{
											Log.w(TAG, "【短视频上传】从服务端查询该文件的断点续传信息成功返回了，但返回结果为空，，本次任务没有继续！（videoFilePath="+path+", videoFileName="+shortVideoTitle+", videoFileMd5="+videoFileMd5+"）");
											listener.onError(shortVideoTitle, videoFileMd5, path, -1, -1, -1);
										}
									}

								}


								@Override
								public void onError(int error_code, String error_msg) {
									Log.w(TAG, "【短视频上传】从服务端查询该文件的断点续传信息失败，本次任务没有继续！（error_code="+error_code+", error_msg="+error_msg+"）");
									listener.onError(shortVideoTitle, videoFileMd5, path, -1, -1, -1);
								}
							  });
						}
						else {
							Log.w(TAG, "【短视频上传】上传短视频时，localUser不应为null，本次上传取消!");
							listener.onError(shortVideoTitle, videoFileMd5, path, -1, -1, -1);
						}
					}
				}
			}
		} else {
			listener.onError(shortVideoTitle, videoFileMd5, path, -1, -1, -1);
			// The error is reported through the listener before the dialog appears.
			WidgetUtils.showWithDialog(context, "提示", "短视频上传失败，请重启APP后再试！");
		}
	}
}
