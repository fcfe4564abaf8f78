/*
 * Finds, shows, deletes and uploads user avatar images cached on disk under names of the form
 * {uid}_{md5}.jpg. getUserAvatarSavedDir gives the directory that every other path lookup builds
 * on. getUserCachedAvatar picks the newest file for a uid, and deleteUserAvatar removes a uid's
 * files except one name to keep. showAvatarImage opens the image from the download URL while
 * connected, or from the cached file otherwise. AvatarUploadAsync posts a new file through
 * HttpUtil and sends the result to the subclass hooks, recycling the temporary bitmap on failure.
 */
package com.zk.rbchat.logic.more.avatar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.selsatec.android.BitmapHelper;
import com.selsatec.android.IntentFactory;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;
import java.util.HashMap;
import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import com.zk.rbchat.ServerSetting;

/**
 * 用户头像帮助类。提供了头像文件的缓存目录、文件名方法等。
 * <br> <i><b>注意：</b>{userId}_{md5}.jpg的格式不能乱改，不然用户指定的头像就不能正常显示了。</i>
 * 
 */
public class AvatarHelper
{
	private final static String TAG = "AvatarHelper";

	/**
	 * 显示与指定用户的头像图片：当当前与server是网络连接正常时，将从网络显示用户的最新大图头像，否则显示缓存中的相同的头像文件(如有的话)哦.
	 * 
	 * @param activity
	 * @param uid
	 * @param avatarDownloader 未使用
	 */
	public static void showAvatarImage(Activity activity,String uid, Observer avatarDownloader)
	{
		// While connected, the viewer is given the download URL and the avatar directory to save
		// into, so the image it fetches lands in the same cache that the offline branch reads.
		if(ClientCoreSDK.getInstance().isConnectedToServer())
		{
			Intent it = IntentFactory.createImageViewActivityIntent_fromUrl(activity
					, getUserAvatarDownloadURL2022(uid)
					, getUserAvatarSavedDir(activity));
			activity.startActivity(it);
		}
		else
		{
			// The result is null when the directory is missing or no file matches the uid, and
			// then no activity is started at all.
			File f = getUserCachedAvatar(activity, uid);
			if(f != null)
			{
				Intent it = IntentFactory.createImageViewActivityIntent_fromFile(activity
						, f.getAbsolutePath());
				activity.startActivity(it);
			}
		}
	}

	/**
	 * 获取用户头像文件的文件名。
	 * 
	 * @param uid 用户owner
	 * @param md5ForCachedAvatar 本地用户上传的最新文件md5串（无文件时可为null），也就是增量下载会用到的md5串
	 * @return 参数无效时返回null
	 */
	public static String getUserCachedAvatarFileName(String uid, String md5ForCachedAvatar)
	{
		// Both parts are required because the name is what later uid matching splits on; for
		// example uid "400070" and md5 "abc" give "400070_abc.jpg".
		if(uid == null || md5ForCachedAvatar == null)
		{
			Log.w(TAG, "无效的参数：uid == null || md5ForCachedAvatar == null!");
			return null;
		}
		
		return uid + "_" + md5ForCachedAvatar + ".jpg";
	}

	/**
	 * 获取用于下载指定用户头像大图的完整URL.
	 * 
	 * @param localUserUid 用户uid
	 * @return
	 */
	public static String getUserAvatarDownloadURL2022(String localUserUid)
	{
		// The fixed base address goes through ServerSetting.map, and the uid is then appended as
		// is after "user_uid=".
		return ServerSetting.map("http://203.0.113.41:8081/api/file/userAvatarDownloader?action=ad&user_uid=") + localUserUid + "&enforceDawnload=1";
	}

	/**
	 * 获取磁盘上本地用户的头像的保存目录，有反斜杠"/"后缀。
	 * 
	 * @param context
	 * @return
	 * @see #getUserAvatarSavedDir(Context)
	 */
	public static String getUserAvatarSavedDirHasSlash(Context context)
	{
		String saveDir = getUserAvatarSavedDir(context);
		// A null directory stays null rather than becoming "null/".
		return saveDir == null?null:saveDir + "/";
	}
	
	/**
	 * 获取磁盘上本地用户的头像的保存目录.
	 * 目录格式：默认缓存目录/rainbowchatx_pro/img
	 * 
	 * @param context
	 * @return 默认缓存目录不存在时返回null
	 */
	public static String getUserAvatarSavedDir(Context context)
	{
		// 通过调用工具类方法获取默认缓存dir
		File ic = ToolKits.getDefaultCacheDir(); 
		// Only the default cache directory is checked; the img subpath is returned without being
		// checked or created, so callers test exists() themselves.
		if (ic != null && ic.exists())
			return ic.getAbsolutePath() + "/rainbowchatx_pro/img";
		else
			return null;
	}
	
	/**
	 * 删除本地缓存的用户的所有头像图片文件。
	 * <br>
	 * 注意：<b>这个操作有可能需要卸载同此文件相关的缓存哦</b>
	 * 
	 * @param context
	 * @param uid 用户的uid
	 * @param doNotDeleteCacheFileName 不需要删除的文件名（为干吗要不删除呢？因为文件名是用户uid+md5构成的
	 *            唯一文件名，比如：xxxxx_2c64228db1785d47a7911fa2f29dd099.jpg，
	 *            如果此参数不为null，那将能保留新的文件而删除旧的文件了）
	 */
	public static void deleteUserAvatar(Context context, String uid, String doNotDeleteCacheFileName)
	{
		//首先获取缓存目录，然后判断该目录是否存在
		String userLocalImgCacheDir = getUserAvatarSavedDir(context);
		// A missing directory only means there is nothing to delete, which is logged in the else
		// branch.
		File ulicDir = userLocalImgCacheDir == null ? null : new File(userLocalImgCacheDir);
		if(ulicDir != null && ulicDir.exists())
		{
			// 文件命名格式如：{uid}_{md5}.jpg
			int SplitCharLoc = -1;
			// 获取目录下的所有文件
			File[] files = ulicDir.listFiles();
			if (files != null && files.length > 0)
			{
				String fileName = null;
				String uidOfFileName = null;
				for (File f : files)
				{
					fileName = f.getName();
					// The uid is the text before the first "_"; "400070_abc.jpg" gives index 6 and
					// uid "400070". Files without "_" are skipped.
					SplitCharLoc = fileName.indexOf("_");
					if(fileName != null && SplitCharLoc != -1)
					{
						// 取文件名中第一个"_"之前的部分作为uid进行比较
						uidOfFileName = fileName.substring(0, SplitCharLoc);
						if(uidOfFileName != null
								&& uidOfFileName.equals(uid)
						)
						{
							// 以该用户uid起头的文件（指定保留的除外）都删除
							if(doNotDeleteCacheFileName == null
								|| !doNotDeleteCacheFileName.equals(fileName))
								f.delete();
						}
					}
				}
			}
		}
		else
		{
			Log.d(TAG, "【ChangeAvatar】用户的头像缓存目录不存，上传自已头像操作时无需尝试删除自已的头像缓存.");
		}
	}

	/**
	 * 获取本地缓存的指定用户的头像Bitmap。
	 * @param context
	 * @param uid 欲获取指定用户的uid
	 * @param reqWidth 希望获得Bitmap的宽（如果原始图片比此尺寸小，则返回值将是原始大小），此参数仅是
	 * 用来使用 {@link BitmapHelper#computeSampleSize2(String, int, int)}的，最终获得Bitmap也许比此参数还要小哦
	 * @param reqHeight 希望获得Bitmap的高（如果原始图片比此尺寸小，则返回值将是原始大小），此参数仅是
	 * 用来使用 {@link BitmapHelper#computeSampleSize2(String, int, int)}的，最终获得Bitmap也许比此高数还要小哦
	 * @return 指定用户的本地缓存的头像
	 * @see #getUserCachedAvatar(Context, String)
	 * @see BitmapHelper#computeSampleSize2(String, int, int)
	 */
	public static Bitmap getUserCachedAvatarBitmap(Context context, String uid, int reqWidth, int reqHeight)
	{
		File userAvatar = getUserCachedAvatar(context, uid);
		if(userAvatar != null && userAvatar.exists())
		{
			// The options come from the requested size, so the decoded bitmap can be smaller than
			// reqWidth x reqHeight but never scaled up. A missing file gives null.
			BitmapFactory.Options sampleSize2 = BitmapHelper.computeSampleSize2(userAvatar.getAbsolutePath(), reqWidth, reqHeight);
			return BitmapFactory.decodeFile(userAvatar.getAbsolutePath(), sampleSize2);
		}
		else
			return null;
	}
	
	/**
	 * 获取用户的本地缓存最新头像文件（主要用于指定图片以供加载）.
	 *
	 * @param context
	 * @param uid 欲获取指定用户的头像文件的uid
	 * @return 指定用户的本地缓存最新head的文件File，没有时返回null
	 */
	public static File getUserCachedAvatar(Context context, String uid)
	{
		//首先获取缓存目录，然后判断该目录是否存在
		String userLocalImgCacheDir = getUserAvatarSavedDir(context);
		File ulicDir = userLocalImgCacheDir == null ? null : new File(userLocalImgCacheDir);
		File reseverdFile = null;
		// A null uid, or a directory that is unavailable or missing, leads straight to a null
		// return.
		if(uid != null && ulicDir != null && ulicDir.exists())
		{
			int SplitCharLoc = -1;
			// 获取目录下的所有文件
			File[] files = ulicDir.listFiles();
			if (files != null && files.length > 0)
			{
				String fileName = null;
				String uidOfFileName = null;
				for (File f : files)
				{
					fileName = f.getName();
					SplitCharLoc = fileName.indexOf("_");
					// The same split as in deleteUserAvatar, so both methods agree on which files
					// belong to a uid.
					if(fileName != null && SplitCharLoc != -1)
					{
						// 取文件名中第一个"_"之前的部分作为uid进行比较
						uidOfFileName = fileName.substring(0, SplitCharLoc);
						if(uidOfFileName != null
								&& uidOfFileName.equals(uid))
						{
							// 找出最后修改的头像文件（一个uid可能有多个头像文件。比如：用户修改过头像，而新旧头像的md5就不相同了）
							if(reseverdFile == null
									|| f.lastModified() > reseverdFile.lastModified())
							{
								reseverdFile = f;
							}
						}
					}
				}
			}
		}
		return reseverdFile;
	}

	/**
	 * 上传本地头像文件给服务端的抽象类.
	 */
	public static abstract class AvatarUploadAsync
	{
		private Context context;
		/**
		 * Holds the caller's temporary bitmap from doInBackground until the callback decides
		 * whether to pass it on or recycle it.
		 */
		private Bitmap bmOfTempAvatar = null;

		public AvatarUploadAsync(Activity context)
		{
			this.context = context;
		}
		public void execute(final String filePath, String md5ForNewAvatar, String nickname, final String userId, Bitmap bmOfTempAvatar)
		{
			// doInBackground runs directly on the calling thread; nothing here starts another
			// thread, and the outcome arrives only through the HttpCallback.
			doInBackground(filePath, md5ForNewAvatar, nickname, userId, bmOfTempAvatar);
		}

		/**
		 * 任务真正要做的工作（上传结果通过回调异步返回，本方法的返回值始终为false）。
		 */
		protected Boolean doInBackground(final String filePath, String md5ForNewAvatar, String nickname, final String userId, Bitmap bmOfTempAvatar)
		{
			Boolean returnValue = false;
			
			this.bmOfTempAvatar = bmOfTempAvatar; 
			HashMap<String, String> paramsForDBKeyPost = new HashMap<String,String>();
			paramsForDBKeyPost.put("user_uid", userId);
			paramsForDBKeyPost.put("file_name", md5ForNewAvatar);
			
			// The md5 is sent as the file's identity together with the local user's token and the
			// "up" action.
			HttpUtil.userAvatarUploader(new File(filePath),userId,md5ForNewAvatar,
					MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getToken(),
					"up",
					new HttpCallback() {
						@Override
						public void onSuccess(int returnCode, String returnMessage, String resultDesc) {
                            onPostExecuteImpl(true);
						}

						@Override
						public void onError(int returnCode, String returnMessage) {
							// The base handler runs first, then the failure path.
							super.onError(returnCode, returnMessage);
							onPostExecuteImpl(false);
						}
					});


			return returnValue; 

		}
		
		/**
		 * 上传完成后要做的工作。
		 */
		protected void onPostExecuteImpl(Object result)
		{
			// A null result does nothing. On success the bitmap passes to afterSucess. On failure
			// it is recycled first, so afterFaild must not touch it.
			if(result != null)
			{
				if((Boolean)result)
				{
					this.afterSucess(bmOfTempAvatar);
				}
				else
				{
					if(bmOfTempAvatar != null && !bmOfTempAvatar.isRecycled())
						bmOfTempAvatar.recycle();
					
					this.afterFaild();
				}
			}
		}
		
		
		/**
		 * 文件上传成功时的回调方法.
		 * 
		 * @param bmOfTempAvatar
		 */
		protected abstract void afterSucess(Bitmap bmOfTempAvatar);
		
		/**
		 * 文件上传失败时的回调方法.
		 */
		protected abstract void afterFaild();
	}
}
