/*
 * Lets the user browse, select and delete their collected emoji images in a four-column grid, and
 * add new ones from the device. The list arrives through the intent, and each item's type field
 * doubles as its on-screen state: 7 is the add tile, 8 a selected item and 0 an unselected one.
 * mReadyData holds the ids of the type-8 items and must be changed together with those types. The
 * title button toggles edit mode, where taps select items and the bottom bar offers select all and
 * delete; picked photos are read, named by their MD5, uploaded and then registered as collections
 * whose returned ids join the grid. Each successful delete or add posts a refresh event on the
 * event bus.
 */
package com.zk.rbchat.logic.chat_root;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsatec.android.widget.BaseNewActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.file.FileHelper;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rbchat.R;
import com.zk.bean.Collectiion;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ManagerEmojiActivity extends BaseNewActivity {
    private RecyclerView rcyv;
    /**
     * Shared by the click handlers and the adapter; the adapter reads it directly, so any change
     * here must be followed by a notify call.
     */
    private List<Collectiion> mData;
    private MyAdapter mAdapter;
    private TextView tv1;
    private TextView tv3;
    private TextView tv2;
    /**
     * True while edit mode is on; only then does tapping a non-add item toggle its selection.
     */
    boolean isEditOrSee;

    /**
     * Ids of the items currently marked type 8, in the order they were selected; joined with
     * commas when deleting.
     */
    private List<String> mReadyData;

    @Override
    public void init() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        // The list is taken from the intent as is; if the extra is absent this stays null and the
        // adapter reports zero items.
        mData = (List<Collectiion>) getIntent().getSerializableExtra("list");
        mReadyData = new ArrayList<>();
        initActionBar();
        initView();
        initEvent();
    }

    private void initActionBar() {
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created here rather than in init so it exists before any photo pick can run.
        mPhotoList = new ArrayList<>();
        ((TextView) findViewById(R.id.tv_title_center)).setText("我收藏的表情");
        final TextView tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvTitleRight.setText("编辑");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode calls updateData(false), which clears every selection so stale
                // type-8 marks do not survive into view mode.
                isEditOrSee = !isEditOrSee;
                if (isEditOrSee) {
                    findViewById(R.id.rl_rl).setVisibility(View.VISIBLE);
                    tvTitleRight.setText(R.string.cancel);
                } else {
                    findViewById(R.id.rl_rl).setVisibility(View.GONE);
                    tvTitleRight.setText("编辑");
                    updateData(false);
                }
            }
        });
    }

    private void initView() {
        tv1 = ((TextView) findViewById(R.id.al_tv));
        tv2 = ((TextView) findViewById(R.id.sl_tv));
        tv3 = ((TextView) findViewById(R.id.dl_tv));
        mAdapter = new MyAdapter();
        rcyv = (RecyclerView) findViewById(R.id.emoji_recycle);
        // Four images per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rcyv.setLayoutManager(manager);
        rcyv.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Collectiion collectiion = mData.get(position);
                // The add tile opens the picker whether or not edit mode is on; other items react
                // only in edit mode.
                if (collectiion.getType() == 7) {
                    selectPhoto();
                } else {
                    if (isEditOrSee)
                        updateSingleData(collectiion, position);
                }
            }
        });
    }

    private void initEvent() {
        //点击全选
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateData(true);
            }
        });
        //编辑删除
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma-separated id string, e.g. ids ["a","b","c"] give "a,b,c"; an
                // empty selection gives an empty string.
                String ids = "";
                for (int i = 0; i < mReadyData.size(); i++) {
                    if (i == mReadyData.size() - 1)
                        ids += mReadyData.get(i);
                    else {
                        ids += mReadyData.get(i) + ",";
                    }
                }
                deleteMyCollection(ids);
            }
        });
    }


    /*******
     * 编辑单个数据
     * @param collectiion
     */
    public void updateSingleData(Collectiion collectiion, int position) {
        // Toggles the item: a selected item goes back to type 0 and its id leaves mReadyData, any
        // other non-add item becomes type 8 and its id is appended, and the add tile (type 7) is
        // left unchanged.
        if (collectiion.getType() == 8) {
            collectiion.setType(0);
            mReadyData.remove(collectiion.getId());
        } else {
            if (collectiion.getType() != 7) {
                collectiion.setType(8);
                mReadyData.add(collectiion.getId());
            }
        }
        // Removing and reinserting the same object at the same index leaves the list's size and
        // order unchanged; only the changed row is then rebound.
        mData.remove(position);
        mData.add(position, collectiion);
        mAdapter.notifyItemChanged(position);
        updateUI();
    }

    public void updateData(boolean isAll) {
        // Rebuilds the selection from scratch: with isAll true every non-add item becomes type 8
        // and is recorded, e.g. types [7,0,8] become [7,8,8] with two ids kept; with false they
        // all become 0 and mReadyData stays empty.
        mReadyData.clear();
        for (int i = 0; i < mData.size(); i++) {
            Collectiion collectiion = mData.get(i);
            if (collectiion.getType() != 7) {
                if (isAll) {
                    collectiion.setType(8);
                    mReadyData.add(mData.get(i).getId());
                } else
                    collectiion.setType(0);
                mData.remove(i);
                mData.add(i, collectiion);
            }
        }
        // The whole grid is rebound because any number of rows may have changed type.
        mAdapter.notifyDataSetChanged();
        updateUI();
    }


    /*****
     * 更新UI
     */
    public void updateUI() {


        // Shows the delete button only when something is selected and writes the count into the
        // label, e.g. three selections give "选中表情 (3)".
        if (mReadyData != null) {
            if (mReadyData.size() > 0) {
                tv3.setVisibility(View.VISIBLE);
                tv2.setText("选中表情 (" + mReadyData.size() + ")");
            } else {
                tv3.setVisibility(View.GONE);
                tv2.setText("选中表情 (0)");
            }

        }
    }


    //删除我收藏的表情
    public void deleteMyCollection(String ids) {
        // Only a success callback is supplied, so the lists are pruned only after the server
        // confirms the deletion.
        HttpUtil.emoticonCollectionDelete(ids, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int state, String message, String json) {
                ToastUtils.showShort("删除成功");
                // Drops each grid item whose id matches a selected id, then clears the selection
                // and refreshes the count label.
                for (int i = 0; i < mReadyData.size(); i++)
                    for (int j = 0; j < mData.size(); j++) {
                        if (mReadyData.get(i).equals(mData.get(j).getId())) {
                            mData.remove(j);
                        }
                    }
                mAdapter.notifyDataSetChanged();
                mReadyData.clear();
                updateUI();
                // Tells other screens that the emoji collection changed.
                EventBusUtil.post("刷新表情");
            }
        });
    }

    /**
     * Binds mData to grid cells, drawing each image from its stored content and showing the
     * selection state of type-8 items.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private OnItemClickListener onItemClickListener;

        public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_ma_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Collectiion collectiion = mData.get(position);
            // The stored content is turned into a download URL before loading.
            String url = SendImageHelper.getImageDownloadURL(ManagerEmojiActivity.this, collectiion.getContent(), false);
            // The add tile gets the local add icon; the URL checks below can still load an image
            // over it if its URL matches.
            if (collectiion.getType() == 7) {
                GlideUtil.display(ManagerEmojiActivity.this, R.mipmap.addpic, holder.iv);
            }
            // The format is picked by a substring anywhere in the URL: ".gif" loads as an animated
            // GIF fitted inside the cell, and "jpg" or "png" loads a static image cropped to fill
            // the cell with a fallback icon for both loading and failure.
            if (url.contains(".gif")) {
                holder.iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ManagerEmojiActivity.this)
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.iv);
            } else if (url.contains("jpg") || url.contains("png")) {
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ManagerEmojiActivity.this)
                        .load(url)
                        .placeholder(R.mipmap.ffb)
                        .error(R.mipmap.ffb)
                        .dontAnimate().
                        into(holder.iv);
            }

            // Selected items show their checkbox and are dimmed to 40% opacity; all others hide it
            // and are reset to full opacity, which matters because holders are recycled.
            if (collectiion.getType() == 8) {
                holder.ck.setVisibility(View.VISIBLE);
                holder.iv.setAlpha(0.4f);
            } else {
                holder.ck.setVisibility(View.GONE);
                holder.iv.setAlpha(1f);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, not captured at bind time, so a
                        // holder that moved reports its current row.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against a missing intent list.
            return mData == null ? 0 : mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox ck;
            ImageView iv;

            public ViewHolder(View itemView) {
                super(itemView);
                ck = itemView.findViewById(R.id.cl_ck);
                iv = itemView.findViewById(R.id.cl_iv);
            }
        }
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    private static final int REQUEST_CODE_PICK_PHOTO = 2;
    /**
     * Paths of the latest picked images, filled by album.
     */
    private ArrayList<String> mPhotoList;

    private void selectPhoto() {
        // mPhotoList is cleared before each pick, so each pick allows up to 9.
        mPhotoList.clear();
        chooseImageAndVideo(9 - mPhotoList.size(), false, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is skipped entirely.
        if (data != null) {
            ArrayList<LocalMedia> list = (ArrayList<LocalMedia>) PictureSelector.obtainSelectorList(data);
            // Records the picked paths before uploading; with true it copies each real path
            // unchanged.
            album(list, true);
            if (list!=null&&list.size() > 0) {
                for (LocalMedia localMedia : list) {
                    // Each picked file is uploaded on its own; the callbacks here are empty, so
                    // success is seen only through the grid growing.
                    processImageUpload(this, "", localMedia.getRealPath(), new Message.SendStatusSecondaryResult() {
                        @Override
                        public void processing() {

                        }

                        @Override
                        public void processOk() {

                        }

                        @Override
                        public void processFaild() {

                        }
                    }, false);
                }

            }
        }
    }

    private void addMissuUserCollection(final String path) {
        // The server's response body is taken as the new collection id, and path, the MD5-based
        // file name, becomes its content.
        HttpUtil.emoticonCollectionAdd(u.getUser_uid(), path, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int state, String message, String json) {
                Collectiion collectiion = new Collectiion();
                collectiion.setId(json);
                collectiion.setContent(path);
                // The new item is appended after all existing items, including any add tile, and
                // the grid is redrawn.
                mData.add(collectiion);
                mAdapter.notifyDataSetChanged();
                EventBusUtil.post("刷新表情");
            }
        });
    }

    /**
     * With original true the real paths are copied as they are; otherwise paths not ending in jpg,
     * jpeg, png or webp are kept as they are and the rest are sent to Luban for compression.
     */
    private void album(List<LocalMedia> result, boolean original) {
        int size = 0;
        if (original) {
            while (size < result.size()) {
                mPhotoList.add(result.get(size).getRealPath());
                size++;
            }
        } else {
            List<String> tempGif = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                String str = "jpg,jpeg,png,webp";
                List<String> sList = Arrays.asList(str.split(","));
                boolean isImg = false;
                for (int n = 0; n < sList.size(); n++) {
                    if (result.get(i).getRealPath().endsWith(sList.get(n))) {
                        isImg = true;
                        break;
                    }
                }
                if (!isImg)
                    tempGif.add(result.get(i).getRealPath());
            }

            if (tempGif.size() > 0)
                for (String s : tempGif) {
                    mPhotoList.add(s);
                }
            result.removeAll(mPhotoList);
            List<String> strs = new ArrayList<>();
            for (LocalMedia localMedia : result) {
                strs.add(localMedia.getRealPath());
            }
            // ignoreBy(100) makes Luban skip files under 100 KB; each compressed result path is
            // added to mPhotoList as it arrives, asynchronously.
            Luban.with(this).load(strs).ignoreBy(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    mPhotoList.add(file.getPath());
                }

                @Override
                public void onError(Throwable e) {

                }
            }).launch();
        }
    }

    public void processImageUpload(final Context context, String data, final String imageFilePath,
                                   final Message.SendStatusSecondaryResult result, final boolean isLook)
    {
        // If reading fails the buffer stays null and the MD5 step below receives null.
        byte[] file_buf = null;
        try
        {
            file_buf = FileHelper.readFileWithBytes(new File(imageFilePath));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        final String tempFileMD5 = getTempFileMD5(file_buf);
        // The uploaded name is derived from the file's content hash, so the same image always gets
        // the same name.
        final String fileNameUsedMd5 = SendImageHelper.constructImageFileName(tempFileMD5);

        try
        {
            final File imgFile = new File(imageFilePath);
            try
            {
                // Files over 30 MB (31,457,280 bytes) are rejected with a warning and a failure
                // callback before any upload starts.
                if (imgFile.length() > 30 * 1024 * 1024)
                {
                    WidgetUtils.showToast(context, context.getString(R.string.chat_sendpic_image_is_so_big), WidgetUtils.ToastType.WARN);
                    if (result != null)
                        result.processFaild();
                    return;
                }
            }
            catch (Exception e)
            {
                // 出错，忽略，以便继续走后面的图片上传
            }

            // 取得自己的个人信息
            RosterElementEntityNew localUserInfo = MyApplication.getInstance(context).getIMClientManager()
                    .getLocalUserInfo();
            // Without local user info nothing is uploaded and no callback runs.
            if (localUserInfo != null)
            {
                // 开始图片的上传
                new SendImageHelper.ImageUploadAsync()
                {
                    @Override
                    protected void afterSucess()
                    {
                        // Only after the image upload succeeds is the collection record created on
                        // the server.
                        addMissuUserCollection(fileNameUsedMd5);
                    }

                    @Override
                    protected void afterFaild()
                    {
                        if (result != null)
                            result.processFaild();
                    }
                }.execute(fileNameUsedMd5, localUserInfo.getUser_uid(), imgFile.getAbsolutePath(), "2");
            }
        }
        catch (Exception e)
        {
            // Any other exception reports failure to the caller and is logged.
            if (result != null)
                result.processFaild();

            Log.e("TAG", "【SendPic】出错了。", e);
        }
    }

    /**
     * Returns the MD5 of the given bytes, or null if computing it throws.
     */
    private String getTempFileMD5(byte[] file_buf)
    {
        String fileNameUsedMd5 = null;
        try
        {
            fileNameUsedMd5 = FileHelper.getFileMD5(file_buf);
        }
        catch (Exception e1)
        {
            // 计算失败时返回 null
        }
        return fileNameUsedMd5;
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public int setInflateId() {
        // Layout that holds the title bar, grid and edit bar looked up in initActionBar and
        // initView.
        return R.layout.activity_manager_emoji;
    }
}
