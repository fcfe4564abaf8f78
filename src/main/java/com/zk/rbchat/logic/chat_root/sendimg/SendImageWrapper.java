/*
 * Drives sending pictures into a chat. A two-button popup launches the camera (request code 1001)
 * or a picker (1002), and onParantActivityResult handles what comes back. One chosen picture is
 * copied to a fixed temp file and opened in a preview-and-send screen. Several selected items are
 * sent inline: videos go through SendShortVideoProcessor, and each image is copied, decoded,
 * recompressed, renamed after its MD5 and queued with doSendLogic. The temp path, the decoded
 * bitmap and the renamed file name are per-instance fields, so each item must finish before the
 * next overwrites them.
 */
package com.zk.rbchat.logic.chat_root.sendimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.selsatec.android.AndriodVersion;
import com.selsatec.android.BitmapHelper;
import com.selsatec.android.OpenFileUtil;
import com.selsatec.android.PictureHelper;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.ChoiceItemPopWindow;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.file.FileHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rbchat.R;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zk.rbchat.Const;
import com.zk.rbchat.logic.chat_friend.utils.ChatDataHelper;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_group.utils.GChatDataHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_guest.utils.TChatDataHelper;
import com.zk.rbchat.logic.chat_guest.utils.TMessageHelper;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.zk.rbchat.utils.IntentFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 发图时的交互和处理逻辑.
 *
 */
public class SendImageWrapper {
	private static final String TAG = SendImageWrapper.class.getSimpleName() + AndriodVersion.QFlag();

	private Activity parentActivity = null;
	private View parentViewForShow = null;
	private SendImageChoicePopWindow menuWindowForSendPic = null;

	/**
	 * Cached temp path, null until getTempImageFileLocation first runs; every capture and copy
	 * writes to this one file, so each new copy overwrites the last.
	 */
	private String __tempImageFileLocation = null;

	private String friendUID = null;
	private String usedFor = null;

	/**
	 * MD5-based file name reported by the Observer inside renameUseMD5; it is read right after
	 * decreaseAndRenameSize returns to build the outgoing message.
	 */
	String processedFileNames = "";

	/**
	 * Downsampled bitmap from loadImageFromFile, recompressed by decreaseAndRenameSize; the
	 * previous bitmap is recycled before each new decode.
	 */
	protected Bitmap mBmOriginalForView = null;

	private String friendName;

	/**
	 * usedFor is later matched against the friend, guest and group chat-type constants in
	 * doSendLogic to pick the message list.
	 */
	public SendImageWrapper(Activity parentActivity, View parentViewForShow, String chatWithUID, String usedFor,
							String friendName) {
		this.parentActivity = parentActivity;
		this.parentViewForShow = parentViewForShow;
		this.friendUID = chatWithUID;
		this.usedFor = usedFor;
		this.friendName = friendName;

		initViews();
		initListeners();
	}

	public void showChoice() {
		// The popup is built once on first use and then reused by later calls.
		if (this.menuWindowForSendPic == null) {
			View.OnClickListener itemsOnClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissed before dispatching so the popup is not left open behind the camera
					// or picker screen.
					menuWindowForSendPic.dismiss();
					switch (v.getId()) {
						case R.id.chatting_list_view_sendpic_choice_dialog_btn_take_photo:
							doTakePhoto();
							break;
						case R.id.chatting_list_view_sendpic_choice_dialog_btn_pick_photo:
							doChoosePhoto();
							break;
						default:
							break;
					}
				}
			};

			this.menuWindowForSendPic = new SendImageChoicePopWindow(this.parentActivity, itemsOnClick);
		}
		//显示窗口
		this.menuWindowForSendPic.showAtLocation(this.parentViewForShow, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	public void doTakePhoto() {
		// The camera writes into the temp file's Uri; code 1001 is what onParantActivityResult
		// checks for.
		PictureHelper.takePhoto(this.parentActivity, 1001, this.getTempImageFileUri());
	}

	public void doChoosePhoto() {
		PictureHelper.choosePhoto2(this.parentActivity, 1002);
	}

	/**
	 * Only RESULT_OK is handled; other results are just logged. A null temp path or Uri shows a
	 * storage-error toast instead of processing.
	 */
	public void onParantActivityResult(int requestCode, int resultCode, Intent data, int pictureTypeCode) {
		if (resultCode == Activity.RESULT_OK) {
			Uri originalPhotoUriForChoose = this.getTempImageFileUri();
			String originalPhotoForChoose = getTempImageFileLocation();

			if (originalPhotoUriForChoose != null && originalPhotoForChoose != null) {
				if (requestCode == 1001 || requestCode == 1002) {
					// The result Intent is required for both request codes, the camera one
					// included; without it handling ends with no message.
					if (data == null) {
						return;
					}

					// 选中的源图片路径（originalPhotoForChoose是复制的目标临时路径）
					String chosenPhotoPath;
					// pictureTypeCode 1 reads the MultiMediaSetting result format and uses only
					// its first entry; any other value reads the PictureSelector list.
					if (pictureTypeCode==1){
						chosenPhotoPath = MultiMediaSetting.obtainLocalFileResult(data).get(0).getPath();
					}else{
						ArrayList<LocalMedia> localMediaList = PictureSelector.obtainSelectorList(data);
						// Exactly one item takes the preview path below; more than one is sent
						// item by item and returns; an empty list leaves an empty path for the
						// copy step below.
						if (localMediaList.size()==1){
							chosenPhotoPath = PictureSelector.obtainSelectorList(data).get(0).getRealPath();
						}else if (localMediaList.size()>1){
							// 遍历图片
							for (LocalMedia media : localMediaList){
								// 是否是视频
								if (media.getMimeType().equals("video/mp4")){
									// 视频
									String videoPath = media.getRealPath();
									long videoDuration=UriToFileHelper.getLocalVideoDuration(videoPath);
									SendShortVideoProcessor processor;
									String chatType = this.usedFor;
									processor= new SendShortVideoProcessor(this.parentActivity, chatType, this.friendUID, null,
												videoPath, videoDuration,false);
									// Each video gets its own processor and is sent at once;
									// continue skips the image steps for it.
									processor.doSend();
									continue;
								}
								// 图片
								final File originalFile = new File(media.getRealPath());
								// All images share the same temp target, so the copy, decode,
								// compress and rename for one item finish before the next item's
								// copy.
								File targetFile = new File(originalPhotoForChoose);
								try {
									boolean copyRet = FileHelper.copyFile(originalFile, targetFile);
									if (copyRet) {
										try {
											// A decode failure is only printed; the bitmap field
											// then stays null, decreaseAndRenameSize returns false
											// and nothing is sent for this item.
											loadImageFromFile(targetFile.getAbsolutePath());
										} catch (Exception e) {
											e.printStackTrace();
										}

										// Called synchronously during renameUseMD5, so
										// processedFileNames holds this item's new name by the
										// time decreaseAndRenameSize returns.
										Observer o = new Observer() {
											@Override
											public void update(Observable o, Object arg) {
												processedFileNames = (String) arg;
											}
										};

										// Quality 75; ret is true only when both the recompressed
										// save and the MD5 rename succeed.
										boolean ret = decreaseAndRenameSize(this.parentActivity, 0, targetFile.getAbsolutePath(), this.mBmOriginalForView,
												75, o);
										if (ret) {
											// 发送相片
											doSendLogic(this.parentActivity, this.friendUID, this.usedFor, this.processedFileNames, friendName);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Returning here keeps the multi-item case away from the
							// single-picture preview path.
							return;
						}else{
							chosenPhotoPath = "";
						}
					}

					// Single picture: copied into the temp file, and the copy's path, not the
					// source, is given to the preview screen.
					final File originalFile = new File(chosenPhotoPath);
					File targetFile = new File(originalPhotoForChoose);
					boolean copyRet = false;
					try {
						copyRet = FileHelper.copyFile(originalFile, targetFile);
					} catch (Exception e) {
						Log.e(TAG, e.getMessage(), e);
					}

					if (copyRet) {
						Log.d(TAG, "【SendPic】CHOOSE_BIG_PICTURE2: data = " + data + ",originalPhotoForChoose=" + chosenPhotoPath);

						if (chosenPhotoPath != null) {
							Intent intent = IntentFactory.createPreviewAndSendActivityIntent(this.parentActivity, 0,
									targetFile.getAbsolutePath(), this.friendUID, this.usedFor);
							this.parentActivity.startActivity(intent);
						}
					} else {
						// A failed copy warns with the storage-error text plus a "[copy faild!]"
						// suffix.
						WidgetUtils.showToast(parentActivity
								, parentActivity.getString(R.string.chat_sendpic_image_sdcar_error)
										+ "[copy faild!]"
								, WidgetUtils.ToastType.WARN);
					}
				}
			} else {
				WidgetUtils.showToast(parentActivity
						, parentActivity.getString(R.string.chat_sendpic_image_sdcar_error), WidgetUtils.ToastType.WARN);
			}
		} else {
			Log.d(TAG, "【SendPic】requestCode = " + requestCode);
			Log.d(TAG, "【SendPic】resultCode = " + resultCode);
			Log.d(TAG, "【SendPic】data = " + data);
		}
	}

	/**
	 * Builds an outgoing image entry with a new fingerprint and adds it to the friend, guest or
	 * group list chosen by usedFor; any other usedFor value adds nothing.
	 */
	public static void doSendLogic(Context ctx, String guid, String usedFor, String imageFileName, String friendName) {
		// 生成指纹
		String fingerPrint = Protocal.genFingerPrint();

		// 加入自已的消息列表
		if (Const.CHAT_TYPE_FREIDN$CHAT.equals(usedFor)) {
			// The message is added to the local list pending upload; the list uploads the image and
			// then sends the message with this fingerprint.
			ChatDataHelper.addChatMessageData_outgoing(ctx, guid,
					MessageExt.createChatMsgEntity_OUTGO_IMAGE(imageFileName,
							fingerPrint));
		} else if (Const.CHAT_TYPE_GUEST$CHAT.equals(usedFor)) {
			TChatDataHelper.addChatMessageData_outgoing(ctx, guid,
					MessageExt.createChatMsgEntity_OUTGO_IMAGE(imageFileName,
							fingerPrint));
		} else if (Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor)) {
			GChatDataHelper.addChatMessageData_outgoing(ctx, guid,
					MessageExt.createChatMsgEntity_OUTGO_IMAGE(imageFileName,
							fingerPrint));
		}
	}

	private void initViews() {
	}

	private void initListeners() {
	}

	/**
	 * 获取相机拍摄的临时图片的Uri.
	 */
	private Uri getTempImageFileUri() {
		// Null when no temp path could be made; otherwise OpenFileUtil turns the file into a Uri
		// the camera app can write to.
		Uri originalPhotoUriForChoose = null;
		String originalPhotoForChoose = getTempImageFileLocation();
		if (originalPhotoForChoose != null) {
			originalPhotoUriForChoose = OpenFileUtil.getUri(this.parentActivity, new File(originalPhotoForChoose));
		}
		return originalPhotoUriForChoose;
	}

	/**
	 * 获取相机拍摄的临时图片（存在在本地）的保存（或称"缓存"）路径.
	 */
	public String getTempImageFileLocation() {
		// A failed creation leaves the field null, so the next call tries again.
		if (this.__tempImageFileLocation == null) {
			this.__tempImageFileLocation = SendImageWrapper.createTempImageFileLocation();
		}

		return this.__tempImageFileLocation;
	}

	/**
	 * 创建相机拍摄的临时图片的保存路径.
	 */
	public static String createTempImageFileLocation() {
		// Creates the send-picture directory if missing and returns a fixed file name inside it,
		// so every call yields the same path; any exception yields null.
		String originalPhotoForChoose = null;
		try {
			String path = SendImageHelper.getSendPicSavedDir();
			File tempPathFile = new File(path);
			if (!tempPathFile.exists()) {
				tempPathFile.mkdirs();
			}
			originalPhotoForChoose = tempPathFile.getAbsolutePath() + "/local_sendpic_temp.jpg";
		} catch (Exception e) {
			Log.e(TAG, "【SendPic】读取本地用户的发送图片临时存储路径时出错了，" + e.getMessage(), e);
		}

		Log.d(TAG, "【SendPic】正在获取本地用户的发送图片临时存储路径：" + originalPhotoForChoose);

		return originalPhotoForChoose;
	}

	private void recycle() {
		// Frees the bitmap before the next decode, which keeps at most one decoded image held at a
		// time across the multi-image loop.
		if (this.mBmOriginalForView != null && !this.mBmOriginalForView.isRecycled()) {
			this.mBmOriginalForView.recycle();
			this.mBmOriginalForView = null;
		}
	}

	/**
	 * 加载图片（从路径）.
	 *
	 * @param filename
	 */
	private void loadImageFromFile(String filename) throws Exception {
		recycle();

		// The sample size is computed from the file against a 648 by 864 target, so large photos
		// decode at reduced resolution.
		mBmOriginalForView = BitmapHelper.loadLocalBitmap(filename, BitmapHelper.computeSampleSize2(filename,
				648, 864));
	}

	/**
	 * 执行图片质量压缩和重命名名逻辑.
	 * <p>
	 * 提示：本方法中耗时的代码较多，请务必在后台线程中运行，以免阻塞UI.
	 *
	 * @param imageDataType 支持两种图片数据类型：0 代表"正常的文件路径"、1代表Uri
	 * @param imagePath     要进行质量压缩的图片路径data
	 * @param cmpLevel      要进行质量压缩的级别level
	 */
	public static boolean decreaseAndRenameSize(Context context, int imageDataType, String imagePath, Bitmap originalBmp,
			int cmpLevel, Observer o) {
		// With a null bitmap nothing is written and false is returned. The compressed bitmap
		// overwrites the file at imagePath in place, and that file is then renamed.
		boolean decreaseBitmapRet = false;
		if (null == originalBmp) {
			return decreaseBitmapRet;
		}
		try {
			File tempFile = null;
			if (imageDataType == 0)
				tempFile = new File(imagePath);
			else if (imageDataType == 1) {
				// For type 1, imagePath is parsed as a Uri string and resolved to a File.
				tempFile = UriToFileHelper.uri2File(context, Uri.parse(imagePath));
			} else {
				Log.w(TAG, "无效的imageDataType=" + imageDataType);
			}

			if (tempFile != null) {
				boolean ret = BitmapHelper.saveBitmapToFile(originalBmp, cmpLevel, tempFile);
				if (ret) {
					decreaseBitmapRet = true;
					Log.d(TAG, "【SendPic】质量压缩完成，压缩质量为：" + cmpLevel + ", 临时文件保存路径是：" + tempFile);

					// 最后，根据文件内容的MD5值重新命名新图片
					if (renameUseMD5(context, tempFile, o)) {
						Log.d(TAG, "【SendPic】要发送的图片重命名完成.");
					} else {
						// A failed rename makes the whole call fail even though compression
						// succeeded, since the caller needs the new name to send.
						decreaseBitmapRet = false;
						Log.e(TAG, "【SendPic】要发送的图片重命名失败！");
					}
				} else {
					Log.w(TAG, "【SendPic】质量压缩失败！！！压缩质量为：" + cmpLevel + ", 将要保存路径是：" + tempFile);
				}
			} else {
				Log.e(TAG, "【SendPic】质量压缩时，压缩完成后将要保存的路径居然是null ？！savedPath=" + tempFile);
			}
		} catch (Exception e) {
			Log.e(TAG, "【SendPic】降低图片质量的过程中出错了！", e);
		}

		return decreaseBitmapRet;
	}

	/**
	 * 图片文件重命名成服务器约定的统一规范：filename=md5，方便服务端的文件缓存等功能的实现.
	 *
	 * @param tempFile
	 * @return
	 */
	private static boolean renameUseMD5(final Context context, File tempFile, Observer o) {
		// Reads the whole file into memory and hashes its contents, so identical images always get
		// the same name. The file is renamed within its own directory and the new name is passed
		// to the Observer.
		boolean ret = false;
		try {
			byte[] datas = FileHelper.readFileWithBytes(tempFile);
			if (datas == null) {
				return false;
			}

			String md5 = getTempFileMD5(datas);
			if (md5 == null) {
				return false;
			}
			File newFile = null;
			String newFileName = SendImageHelper.constructImageFileName(md5);
			try {
				newFile = new File(tempFile.getParent() + "/" + newFileName);
				tempFile.renameTo(newFile);

				// 通知调用处重命名成功
				if (o != null) {
					// The Observable argument is null; only the new file name string is passed.
					o.update(null, newFile.getName());
				}

				ret = true;
			} catch (Exception e) {
				Log.e(TAG, "【SendPic】将临时文件" + tempFile + "重命名失败了，上传将不能继续！", e);

				try {
					newFile.delete();
				} catch (Exception e2) {
				}
			}
		} catch (OutOfMemoryError oom) {
			// Caught separately because reading a whole image into a byte array can exhaust the
			// heap; the user is warned and false is returned.
			WidgetUtils.showToast(context, context.getString(R.string.chat_sendpic_preview_and_send_oom), WidgetUtils.ToastType.WARN);

			Log.e(TAG, "【SendPic】将图片文件数据读取到内存时内存溢出了，上传没有继续！", oom);
		} catch (Exception ex) {
			Log.e(TAG, "【SendPic】尝试将图片临时文件数据读取出来时出错了，" + ex.getMessage() + "，上传将不能继续！", ex);
		}

		return ret;
	}

	/**
	 * 计算给定字节bytes的md5值（临时图片文件重命名时需要哦）.
	 *
	 * @param bytes
	 * @return
	 */
	private static String getTempFileMD5(byte[] bytes) {
		// Returns null on any error, which renameUseMD5 treats as failure.
		try {
			return FileHelper.getFileMD5(bytes);
		} catch (Exception e) {
			Log.w(TAG, "【SendPic】计算MD5码时出错了，" + e.getMessage(), e);
		}
		return null;
	}

	/**
	 * 用于发送图片时的统一提示按钮的 {@link PopupWindow}.
	 *
	 */
	public static class SendImageChoicePopWindow extends ChoiceItemPopWindow {
		private Button btn_take_photo;
		private Button btn_pick_photo;
		private Button btn_cancel;

		public SendImageChoicePopWindow(Activity context, View.OnClickListener itemsOnClick) {
			super(context, itemsOnClick
					, R.layout.chatting_list_view_sendpic_choice_dialog
					, R.id.chatting_list_view_sendpic_choice_dialog_pop_layout);

			//确保popupwindow里面的输入框在弹出输入法时能正确顶起
			this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		@Override
		protected void initContentViewComponents(View menuView) {
			// 获取自定义选择按钮的引用
			this.btn_take_photo = (Button) menuView.findViewById(R.id.chatting_list_view_sendpic_choice_dialog_btn_take_photo);
			this.btn_pick_photo = (Button) menuView.findViewById(R.id.chatting_list_view_sendpic_choice_dialog_btn_pick_photo);
			this.btn_cancel = (Button) menuView.findViewById(R.id.chatting_list_view_sendpic_choice_dialog_btn_cancel);

			// 初始化按钮事件
			this.btn_cancel.setOnClickListener(createCancelClickListener());
			this.btn_pick_photo.setOnClickListener(this.mItemsOnClick);
			this.btn_take_photo.setOnClickListener(this.mItemsOnClick);
		}
	}
}
