/*
 * Lets the user replace the profile photo and uploads it. A long press opens a popup, and the user
 * picks the camera (after the camera permission is granted) or the gallery. The host forwards its
 * activity results to onParantActivityResult. That method finds the source file and calls
 * processAndUpload, which crops, compresses, checks size, renames the file by uid and MD5, and
 * starts AvatarUploadAsync. The camera writes to a fixed temp file name in the avatar cache
 * directory that onParantActivityResult reads back, so both uses of that name must match.
 * menuWindow is the only state that changes after construction.
 */
package com.zk.rbchat.logic.more.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renvovan.rbchat.R;
import com.selsatec.android.BitmapHelper;
import com.selsatec.android.OpenFileUtil;
import com.selsatec.android.PictureHelper;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.ChoiceItemPopWindow;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.file.FileHelper;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;

import java.io.File;
import java.util.List;

/**
 * 个人信息界面中更换本人头像的交互：长按头像弹出"拍照/从相册选择"菜单，取得图片后裁成居中的正方形、
 * 压缩后以内容的MD5为名上传为新头像；上传成功后清掉旧的本地缓存头像，并立即在头像控件上显示新头像，
 * 即（头像在切换后）控制头像自动刷新功能所需。
 * <p>
 * 所在界面需把自己的onActivityResult转给{@link #onParantActivityResult(int, int, Intent)}。
 */
public class ProfileAvatarChangeWrapper {
    private final static String TAG = ProfileAvatarChangeWrapper.class.getSimpleName();

    /**
     * The host passes every result here, so these codes must not clash with request codes the host
     * uses itself.
     */
    private final static int REQUEST_CODE_TAKE_PHOTO = 1001;
    private final static int REQUEST_CODE_CHOOSE_PHOTO = 1002;

    /** 头像图片的最大边长（像素） */
    private final static int AVATAR_SIZE = 640;

    private final Activity parentActivity;
    /** 弹出菜单依附显示的布局 */
    private final View parentViewForShow;
    private final ImageView viewAvatar;
    /**
     * Created on the first showChoice and reused after that.
     */
    private AvatarChoicePopWindow menuWindow = null;

    public ProfileAvatarChangeWrapper(Activity parentActivity, View rootLayout) {
        this.parentActivity = parentActivity;
        this.parentViewForShow = rootLayout;
        // The avatar view is looked up inside rootLayout. If it is missing, no long press is wired
        // and the upload callback skips the view update.
        this.viewAvatar = rootLayout.findViewById(R.id.main_more_settings_avatarView);
        if (viewAvatar != null) {
            viewAvatar.setOnLongClickListener(v -> {
                showChoice();
                return true;
            });
        }
    }

    private void showChoice() {
        if (menuWindow == null) {
            // The listener reads menuWindow only on a click, and by then it is already assigned on
            // the line below.
            View.OnClickListener itemsOnClick = v -> {
                // The popup is dismissed first so it is gone before the camera or gallery screen
                // opens.
                menuWindow.dismiss();
                if (v.getId() == R.id.chatting_list_view_sendpic_choice_dialog_btn_take_photo) {
                    doTakePhoto();
                } else if (v.getId() == R.id.chatting_list_view_sendpic_choice_dialog_btn_pick_photo) {
                    // The gallery result returns through onParantActivityResult under
                    // REQUEST_CODE_CHOOSE_PHOTO.
                    PictureHelper.choosePhoto3(parentActivity, REQUEST_CODE_CHOOSE_PHOTO);
                }
            };
            menuWindow = new AvatarChoicePopWindow(parentActivity, itemsOnClick);
        }
        menuWindow.showAtLocation(parentViewForShow, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void doTakePhoto() {
        // This name must match the one read back in onParantActivityResult for
        // REQUEST_CODE_TAKE_PHOTO.
        final File temp = getTempFile("local_avatar_camera_temp.jpg");
        if (temp == null) {
            WidgetUtils.showToast(parentActivity, "存储不可用，无法拍照", WidgetUtils.ToastType.WARN);
            return;
        }
        // 本应用声明了相机权限，调用系统相机前须已获得它
        XXPermissions.with(parentActivity).permission(Permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The camera opens only when every requested permission is granted, and a partial
                // grant does nothing.
                if (all) {
                    // The camera writes the full image to the temp file's URI, which is why the
                    // result is read from that file and not from the intent.
                    PictureHelper.takePhoto(parentActivity, REQUEST_CODE_TAKE_PHOTO, OpenFileUtil.getUri(parentActivity, temp));
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                WidgetUtils.showToast(parentActivity, "没有相机权限，无法拍照", WidgetUtils.ToastType.WARN);
            }
        });
    }

    /**
     * 头像缓存目录下的一个临时文件（目录不存在时创建），缓存目录不可用时返回null。
     */
    private File getTempFile(String name) {
        // Returns null when the avatar cache directory is unavailable. Every caller checks for
        // null and shows a warning.
        String dir = AvatarHelper.getUserAvatarSavedDir(parentActivity);
        if (dir == null) {
            return null;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return new File(dirFile, name);
    }

    /**
     * 处理拍照或选择图片的结果，其它请求码忽略。
     */
    public void onParantActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is dropped before the request code is even checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File source = null;
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // The camera result carries no image data, so the picture is read from the temp file
            // it was told to write.
            source = getTempFile("local_avatar_camera_temp.jpg");
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (data == null) {
                return;
            }
            // Turns the gallery's content URI into a file. A null or missing file is handled by
            // the check just below.
            source = UriToFileHelper.uri2File(parentActivity, data.getData());
        } else {
            return;
        }
        if (source == null || !source.exists()) {
            WidgetUtils.showToast(parentActivity, "无法读取所选的图片", WidgetUtils.ToastType.WARN);
            return;
        }
        processAndUpload(source);
    }

    private void processAndUpload(File source) {
        RosterElementEntityNew localUser = MyApplication.getInstance(parentActivity).getIMClientManager().getLocalUserInfo();
        // With no local user there is no uid to name or upload under, so the method returns
        // without telling the user.
        if (localUser == null) {
            return;
        }
        Bitmap avatar = loadSquareAvatar(source.getAbsolutePath());
        if (avatar == null) {
            WidgetUtils.showToast(parentActivity, "无法读取所选的图片", WidgetUtils.ToastType.WARN);
            return;
        }

        File temp = getTempFile("local_avatar_temp.jpg");
        // This saves the cropped bitmap as JPEG. The bitmap is recycled only on failure paths,
        // because on success it goes to the upload task.
        if (temp == null || !BitmapHelper.saveBitmapToFile(avatar, Const.LOCAL_AVATAR_IMAGE_QUALITY, temp)) {
            avatar.recycle();
            WidgetUtils.showToast(parentActivity, "头像保存失败", WidgetUtils.ToastType.WARN);
            return;
        }
        // The size limit is checked on the compressed file, not on the bitmap.
        if (temp.length() > Const.LOCAL_AVATAR_FILE_DATA_MAX_LENGTH) {
            avatar.recycle();
            WidgetUtils.showToast(parentActivity, "头像图片太大了", WidgetUtils.ToastType.WARN);
            return;
        }

        final String uid = localUser.getUser_uid();
        final String md5;
        final File avatarFile;
        try {
            // The MD5 is taken from the compressed bytes, so the same image always gets the same
            // cache name.
            md5 = FileHelper.getFileMD5(FileHelper.readFileWithBytes(temp));
            // 按头像缓存的命名规范{uid}_{md5}.jpg存放，以便本地缓存能找到它
            avatarFile = new File(temp.getParentFile(), AvatarHelper.getUserCachedAvatarFileName(uid, md5));
            // A failed rename is turned into an exception so it takes the same failure path as a
            // read or hash error.
            if (!temp.renameTo(avatarFile)) {
                throw new IllegalStateException("rename to " + avatarFile + " failed");
            }
        } catch (Exception e) {
            Log.w(TAG, "头像文件处理出错了", e);
            avatar.recycle();
            WidgetUtils.showToast(parentActivity, "头像保存失败", WidgetUtils.ToastType.WARN);
            return;
        }

        new AvatarHelper.AvatarUploadAsync(parentActivity) {
            @Override
            protected void afterSucess(Bitmap bmOfTempAvatar) {
                // 旧的缓存头像不再需要了
                AvatarHelper.deleteUserAvatar(parentActivity, uid, avatarFile.getName());
                if (viewAvatar != null) {
                    viewAvatar.setImageBitmap(bmOfTempAvatar);
                }
                WidgetUtils.showToast(parentActivity, "头像已更换", WidgetUtils.ToastType.OK);
            }

            @Override
            protected void afterFaild() {
                WidgetUtils.showToast(parentActivity, "头像上传失败", WidgetUtils.ToastType.WARN);
            }
        }.execute(avatarFile.getAbsolutePath(), md5, localUser.getNickname(), uid, avatar);
    }

    /**
     * 读取图片并裁出居中的正方形，边长不超过{@link #AVATAR_SIZE}。
     */
    private static Bitmap loadSquareAvatar(String path) {
        // The decode is subsampled toward 640×640 so a large photo is not loaded at full size.
        BitmapFactory.Options opts = BitmapHelper.computeSampleSize2(path, AVATAR_SIZE, AVATAR_SIZE);
        Bitmap original = BitmapHelper.loadLocalBitmap(path, opts);
        if (original == null) {
            return null;
        }
        // Example: a 1000×800 image gives side 800, x = 100, y = 0, so the centre 800×800 is kept.
        // Since 800 > 640, it is then scaled to 640×640.
        int side = Math.min(original.getWidth(), original.getHeight());
        int x = (original.getWidth() - side) / 2;
        int y = (original.getHeight() - side) / 2;
        Bitmap square = Bitmap.createBitmap(original, x, y, side, side);
        if (side > AVATAR_SIZE) {
            Bitmap scaled = Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
            // createScaledBitmap may return its input unchanged, so the square is recycled only
            // when a new bitmap came back.
            if (scaled != square) {
                square.recycle();
            }
            square = scaled;
        }
        // createBitmap can return the source itself when the crop covers all of it, as with a
        // square image, so original is recycled only when it is a different object.
        if (square != original) {
            original.recycle();
        }
        return square;
    }

    /**
     * "拍照/从相册选择/取消"菜单。
     */
    private static class AvatarChoicePopWindow extends ChoiceItemPopWindow {
        AvatarChoicePopWindow(Activity context, View.OnClickListener itemsOnClick) {
            // This reuses the chat send-picture layout, whose button ids are the ones showChoice
            // checks.
            super(context, itemsOnClick
                    , R.layout.chatting_list_view_sendpic_choice_dialog
                    , R.id.chatting_list_view_sendpic_choice_dialog_pop_layout);
        }

        @Override
        protected void initContentViewComponents(View contentView) {
            Button btnTakePhoto = contentView.findViewById(R.id.chatting_list_view_sendpic_choice_dialog_btn_take_photo);
            Button btnPickPhoto = contentView.findViewById(R.id.chatting_list_view_sendpic_choice_dialog_btn_pick_photo);
            Button btnCancel = contentView.findViewById(R.id.chatting_list_view_sendpic_choice_dialog_btn_cancel);
            // Cancel only closes the popup through the base class's listener, and the other two
            // buttons call the listener passed from showChoice.
            btnCancel.setOnClickListener(createCancelClickListener());
            btnTakePhoto.setOnClickListener(mItemsOnClick);
            btnPickPhoto.setOnClickListener(mItemsOnClick);
        }
    }
}
