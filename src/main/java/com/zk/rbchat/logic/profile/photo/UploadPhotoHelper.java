/*
 * Builds the download URL for profile photos and finds their local cache folder, creating it if
 * needed. PhotosViewActivity uses the URL for both the thumbnail grid and the full-size viewer,
 * and passes the folder to the viewer.
 */
package com.zk.rbchat.logic.profile.photo;

import android.content.Context;

import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;

/**
 * 个人照片的下载地址、本地缓存目录等。
 */
public class UploadPhotoHelper {

    /**
     * 个人照片（或其缩略图，文件名前加"th_"）的下载URL。
     *
     * @param fileName 照片文件名
     * @return 下载URL，本地用户信息为null时返回null
     */
    public static String getPhotoDownloadURL(Context context, String fileName) {
        RosterElementEntityNew localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
        if (localUser == null) {
            return null;
        }
        // The user_uid parameter is the logged-in user's uid from the IM client. The file name is
        // appended as given, so a th_ prefix selects the thumbnail.
        return Const.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT
                + "?action=photo_d"
                + "&user_uid=" + localUser.getUser_uid()
                + "&file_name=" + fileName;
    }

    /**
     * 个人照片在本地的缓存目录（没有时创建），默认缓存目录不可用时返回null。
     */
    public static String getPhotoSavedDir(Context context) {
        File cacheDir = ToolKits.getDefaultCacheDir(context);
        if (cacheDir == null) {
            return null;
        }
        File dir = new File(cacheDir, Const.DIR_KCHAT_PHOTO_RELATIVE_DIR);
        if (!dir.exists()) {
            // The path is returned whether or not mkdirs succeeds.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
