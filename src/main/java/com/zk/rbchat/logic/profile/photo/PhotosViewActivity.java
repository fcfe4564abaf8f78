/*
 * Shows one user's profile photos as a thumbnail grid. When editing is allowed, it also lets the
 * user upload new photos and delete them with a long press. initDataFromIntent reads the uid and
 * edit flag, initViews and initListeners wire up the grid and the title-bar button, queryData
 * fetches the list, and refreshToView parses a string result into photos, which PhotosAdapter
 * reads. A picked image comes back through onActivityResult, which checks it before uploadPhoto
 * names it by its MD5 and sends it. A successful upload or delete calls loadData to refetch, and
 * finish hands the loaded count back to the caller.
 */
package com.zk.rbchat.logic.profile.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rbchat.R;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.PictureHelper;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.file.FileHelper;
import com.selsatec.framework.dto.DataFromServer;
import com.zk.rbchat.Const;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.profile.ProfileHelper;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 个人照片（个人形象照片）列表：以缩略图网格显示指定用户的照片，点开看大图。
 * 可编辑时（查看的是自己的照片）还可以上传新照片、长按删除照片。
 * <p>
 * 由{@link com.zk.rbchat.utils.IntentFactory}构造的Intent打开：附加数据
 * {@link com.zk.rbchat.utils.IntentFactory#EXTRA_UID} 用户uid，
 * {@link com.zk.rbchat.utils.IntentFactory#EXTRA_CAN_MANAGE} 是否可编辑。
 * 关闭时以RESULT_OK返回，附加数据"__current_count_"为当前照片数。
 */
public class PhotosViewActivity extends DataLoadableActivity {
    private final static String TAG = PhotosViewActivity.class.getSimpleName();

    /** 返回结果中的当前照片数 */
    private final static String RESULT_CURRENT_COUNT = "__current_count_";

    /**
     * Request code that onActivityResult matches to recognise the reply from the photo picker.
     */
    private final static int REQUEST_CODE_CHOOSE_PHOTO = 1;

    private String uid = null;
    /**
     * Stays false unless the intent sets it. It gates both the upload button and the long-press
     * delete.
     */
    private boolean canEdit = false;

    private GridView gridView;
    private TextView viewEmptyHint;
    private PhotosAdapter adapter;

    /** 已从服务端加载到的照片，null表示还没有加载成功过 */
    private List<PhotoMeta> photos = null;

    @Override
    protected void initDataFromIntent() {
        uid = getIntent().getStringExtra(com.zk.rbchat.utils.IntentFactory.EXTRA_UID);
        canEdit = getIntent().getBooleanExtra(com.zk.rbchat.utils.IntentFactory.EXTRA_CAN_MANAGE, false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.profile_photos_view_titleBar;
        setContentView(R.layout.profile_photos_view);
        setTitle(canEdit ? "我的照片" : "个人照片");

        gridView = findViewById(R.id.profile_photos_view_gridView);
        viewEmptyHint = findViewById(R.id.profile_photos_view_emptyHint);
        adapter = new PhotosAdapter();
        gridView.setAdapter(adapter);

        if (canEdit) {
            Button btnUpload = getCustomeTitleBar().getRightGeneralButton();
            btnUpload.setText("上传");
            btnUpload.setVisibility(View.VISIBLE);
            // The picker's result arrives in onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
            btnUpload.setOnClickListener(v -> PictureHelper.choosePhoto3(this, REQUEST_CODE_CHOOSE_PHOTO));
        }
    }

    @Override
    protected void initListeners() {
        // Opens the full-size image. The grid shows the th_ thumbnail, while this URL uses the
        // plain file name.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            PhotoMeta photo = adapter.getItem(position);
            startActivity(IntentFactory.createImageViewActivityIntent_fromUrl(this
                    , UploadPhotoHelper.getPhotoDownloadURL(this, photo.fileName)
                    , UploadPhotoHelper.getPhotoSavedDir(this)));
        });
        if (canEdit) {
            // Returning true consumes the long press, so the item click does not also fire.
            gridView.setOnItemLongClickListener((parent, view, position, id) -> {
                confirmDelete(adapter.getItem(position));
                return true;
            });
        }
    }

    @Override
    protected DataFromServer queryData(String... params) {
        return HttpRestHelper.queryPhotosOrVoicesListFromServer(uid, ProfileHelper.RES_TYPE_PHOTO);
    }

    /**
     * 成功时obj是服务端返回的JSON文本：二维数组，每行为[文件名, 资源id]。
     */
    @Override
    protected void refreshToView(Object obj) {
        // A result that is not a string leaves the current list and grid untouched.
        if (!(obj instanceof String)) {
            return;
        }
        List<PhotoMeta> loaded = new ArrayList<>();
        try {
            Vector<Vector> rows = new Gson().fromJson((String) obj, new TypeToken<Vector<Vector>>() {
            }.getType());
            if (rows != null) {
                for (Vector row : rows) {
                    // A row needs only a file name; a missing id becomes "". So
                    // [["a.jpg",7.0],["b.jpg"]] gives (a.jpg, "7") and (b.jpg, ""). Null and empty
                    // rows are skipped.
                    if (row != null && row.size() > 0) {
                        loaded.add(new PhotoMeta(String.valueOf(row.elementAt(0))
                                , row.size() > 1 ? idText(row.elementAt(1)) : ""));
                    }
                }
            }
        } catch (Exception e) {
            // After a parse error the old list stays as it was. If nothing has loaded yet it stays
            // null, so finish sets no result.
            Log.w(TAG, "照片列表解析出错了：" + obj, e);
            return;
        }
        // Assigned before the notify so that getCount sees the new size.
        photos = loaded;
        adapter.notifyDataSetChanged();
        viewEmptyHint.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 资源id在JSON中可能是数字（Gson解析为Double，如3.0），统一为整数文本。
     */
    private static String idText(Object id) {
        if (id instanceof Number) {
            // longValue drops the fraction Gson adds, so 12.0 becomes "12" rather than "12.0" when
            // the id is sent back on delete.
            return String.valueOf(((Number) id).longValue());
        }
        return String.valueOf(id);
    }

    private void confirmDelete(final PhotoMeta photo) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.general_tip)
                .setMessage("确定要删除这张照片吗？")
                .setPositiveButton(R.string.general_ok, (dialog, which) -> deletePhoto(photo))
                .setNegativeButton(R.string.general_cancel, null)
                .show();
    }

    private void deletePhoto(final PhotoMeta photo) {
        new DataLoadingAsyncTask2<Object, Integer, DataFromServer>(this, "删除中…") {
            @Override
            protected DataFromServer doInBackground(Object... params) {
                // The id and file name come from the parsed row, and the resource type is sent as
                // text, "0" for photos.
                return HttpRestHelper.submitDeleteProfileBinaryToServer(photo.resourceId, photo.fileName
                        , String.valueOf(ProfileHelper.RES_TYPE_PHOTO));
            }

            @Override
            protected void onPostExecuteImpl(Object result) {
                // 成功时result是返回值，未成功时是DataFromServer本身（失败提示已显示）
                if (!(result instanceof DataFromServer)) {
                    WidgetUtils.showToast(PhotosViewActivity.this, "照片已删除", WidgetUtils.ToastType.OK);
                    // Refetches from the server instead of removing the item locally, so photos
                    // and the count returned by finish follow the server.
                    loadData();
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a reply with no data is ignored.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            File file = UriToFileHelper.uri2File(this, data.getData());
            if (file == null || !file.exists()) {
                WidgetUtils.showToast(this, "无法读取所选的照片", WidgetUtils.ToastType.WARN);
                return;
            }
            // The size is checked before any hashing or upload work. The limit in the message is
            // whole megabytes by integer division, so a limit of 3670016 bytes would show as 3M.
            if (file.length() > Const.LOCAL_PHOTO_FILE_DATA_MAX_LENGTH) {
                WidgetUtils.showToast(this, "照片太大了，不能超过"
                        + (Const.LOCAL_PHOTO_FILE_DATA_MAX_LENGTH / 1024 / 1024) + "M", WidgetUtils.ToastType.WARN);
                return;
            }
            uploadPhoto(file);
        }
    }

    /**
     * 照片以其内容的MD5命名（"md5.jpg"）后上传，成功后重新加载列表。
     */
    private void uploadPhoto(final File file) {
        new DataLoadingAsyncTask2<Object, Integer, String>(this, "上传中…") {
            @Override
            protected String doInBackground(Object... params) {
                try {
                    // Runs off the main thread because the whole file is read into memory to hash
                    // it. Identical images therefore get the same name.
                    return FileHelper.getFileMD5(FileHelper.readFileWithBytes(file)) + ".jpg";
                } catch (Exception e) {
                    Log.w(TAG, "读取照片" + file + "时出错了", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecuteImpl(Object result) {
                // Null means reading or hashing the file failed in doInBackground.
                if (result == null) {
                    WidgetUtils.showToast(PhotosViewActivity.this, "无法读取所选的照片", WidgetUtils.ToastType.WARN);
                    return;
                }
                // The upload is started from the main thread once the name is known. Only
                // onSuccess is overridden here, and it refetches the list.
                HttpUtil.myPhotoUploader(file, uid, (String) result, u == null ? "" : u.getToken(), Tag
                        , new HttpCallback(PhotosViewActivity.this, true) {
                            @Override
                            public void onSuccess(int code, String msg, String data) {
                                WidgetUtils.showToast(PhotosViewActivity.this, "照片已上传", WidgetUtils.ToastType.OK);
                                loadData();
                            }
                        });
            }
        }.execute();
    }

    @Override
    public void finish() {
        // Without a successful load no result is set, so the caller gets Activity's default
        // result. A load that returned zero rows still reports 0.
        if (photos != null) {
            Intent result = new Intent();
            result.putExtra(RESULT_CURRENT_COUNT, photos.size());
            setResult(RESULT_OK, result);
        }
        super.finish();
    }

    /** 一张照片：文件名和服务端的资源id */
    private static class PhotoMeta {
        final String fileName;
        final String resourceId;

        PhotoMeta(String fileName, String resourceId) {
            this.fileName = fileName;
            this.resourceId = resourceId;
        }
    }

    private class PhotosAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // photos is null until the first successful parse, so the grid stays empty and no
            // click can reach getItem before then.
            return photos == null ? 0 : photos.size();
        }

        @Override
        public PhotoMeta getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when there is one. The item layout's root is cast directly
            // to ImageView.
            ImageView iv = (ImageView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.profile_photos_view_item, parent, false));
            ImageCacheLoader.loadImgWithGlide(PhotosViewActivity.this
                    , UploadPhotoHelper.getPhotoDownloadURL(PhotosViewActivity.this, "th_" + getItem(position).fileName)
                    , null, iv, 6, R.drawable.common_default_img_no_border_50dp_3x_r18px, -1, false, false);
            return iv;
        }
    }
}
