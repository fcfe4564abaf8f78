/*
 * Lists the files exchanged with one friend. initViews reads the friend's uid from the
 * "friendUIDForInit" extra and the logged-in user's uid, then asks HttpUtil.getEsMessagesQuery for
 * type-5 messages. The reply JSON is parsed into MsgSummaryContentDTO items and handed to
 * ChatRecordFileAdapter. Each row decodes a FileMeta from the message text to show name, size and
 * type icon, loads an avatar, and opens the file viewer on tap.
 */
package com.zk.rbchat.logic.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.R;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.epc.common.util.CommonUtils;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.logic.search.model.MsgSummaryContentDTO;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.IntentFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatRecordFileActivity extends ActivityRoot {

    private String friendUIDForInit;
    /**
     * Read from the Intent with default 0, but the query below passes 5 as a literal.
     */
    private int type;//1 图片和视频；5 文件
    private List<MsgSummaryContentDTO> mList;

    private RecyclerView rv;
    private ChatRecordFileAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        customeTitleBarResId = R.id.title;
        setContentView(com.renvovan.rbchat.R.layout.activity_chat_record_img_video);

        getCustomeTitleBar().setText("文件");

        friendUIDForInit = getIntent().getStringExtra("friendUIDForInit");
        type = getIntent().getIntExtra("type", 0);
        mList = new ArrayList<>();
        rv = (RecyclerView) findViewById(com.renvovan.rbchat.R.id.rv);
        // Needs the IM client's local user info to be present when the screen opens.
        final String myUid = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);

        mAdapter = new ChatRecordFileAdapter(this);
        rv.setAdapter(mAdapter);

        // 查询类型5：文件
        HttpUtil.getEsMessagesQuery(friendUIDForInit, myUid, 5, "", new HttpCallback() {
            @Override
            public void onSuccess(int errCode, String msg, String jsonData) {
                // The parsed list replaces mList, and the adapter then shows it.
                mList = JSONObject.parseArray(jsonData, MsgSummaryContentDTO.class);
                mAdapter.setData(mList);
            }
        });

        // Gives the adapter the empty list until the query callback replaces it.
        mAdapter.setData(mList);
    }

    public class ChatRecordFileAdapter extends RecyclerView.Adapter<ChatRecordFileAdapter.Holder> {

        private List<MsgSummaryContentDTO> mData = new ArrayList<>();
        private Context context;

        public ChatRecordFileAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the given list reference and redraws every row.
         */
        public void setData(List<MsgSummaryContentDTO> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(com.renvovan.rbchat.R.layout.item_chat_record_file, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ChatRecordFileAdapter.Holder holder, int position) {
            holder.bind(mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            //用户头像
            ImageView mv_userhead;
            //文件预览图标
            ImageView ev_chatcontent_fileicon_forFile;
            //用户名
            TextView mv_username;
            //文件名字
            TextView mv_chatcontent;
            //文件尺寸
            TextView ev_chatcontent_filesize_forFile;

            LinearLayout ll;

            Holder(View view) {
                super(view);

                mv_userhead = view.findViewById(com.renvovan.rbchat.R.id.mv_userhead);
                ev_chatcontent_fileicon_forFile = view.findViewById(com.renvovan.rbchat.R.id.ev_chatcontent_fileicon_forFile);
                mv_username = view.findViewById(com.renvovan.rbchat.R.id.mv_username);
                mv_chatcontent = view.findViewById(com.renvovan.rbchat.R.id.mv_chatcontent);
                ev_chatcontent_filesize_forFile = view.findViewById(com.renvovan.rbchat.R.id.ev_chatcontent_filesize_forFile);
                ll = view.findViewById(com.renvovan.rbchat.R.id.ll);
            }


            public void bind(MsgSummaryContentDTO item) {
                // The message text holds FileMeta JSON. When it does not parse, the click listener
                // is removed so a reused row cannot open a file from an earlier binding; the texts
                // and images keep whatever they showed before.
                final FileMeta fileMeta = FileMeta.fromJSON(item.getText());
                if (fileMeta == null) {
                    ll.setOnClickListener(null);
                    return;
                }
                String fileName = fileMeta.getFileName();
                String fileMd5 = fileMeta.getFileMd5();
                long fileLength = fileMeta.getFileLength();
                String path = fileMeta.getFilePath();
                // With no stored path the file is looked for under external storage in
                // /rainbowchatx_pro/file/. For "a.pdf" that is
                // <external>/rainbowchatx_pro/file/a.pdf, and parentPath is its folder.
                if (StringUtils.isEmpty(path)){
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rainbowchatx_pro/file/" + fileName;
                }
                // Only the folder goes to the viewer, together with the name, md5 and length.
                String parentPath = new File(path).getParentFile().getAbsolutePath();

                ll.setOnClickListener(view -> {
                    // The cast works because the adapter is built with this activity as its
                    // context.
                    Intent intent = IntentFactory.createBigFileViewerIntent((Activity) context, fileName, parentPath, fileMd5, fileLength, true);
                    ((Activity)context).startActivity(intent);
                });

                // The size is formatted by getConvenientFileSize with 2 as its second argument,
                // and the icon is picked from the file name by SendFileHelper.
                if (fileMeta != null) {
                    // 文件名称
                    mv_chatcontent.setText(fileName);
                    // 文件尺寸
                    ev_chatcontent_filesize_forFile.setText(CommonUtils.getConvenientFileSize(fileLength, 2));
                    // 文件类型图标
                    Drawable drawable = context.getResources().getDrawable(SendFileHelper.getFileIconDrawableId(fileName));
                    ev_chatcontent_fileicon_forFile.setImageDrawable(drawable);

                    // 设置用户名
                    mv_username.setText("");
                    //加载头像
                    String url = AvatarHelper.getUserAvatarDownloadURL2022(item.getDataId());
                    // The avatar URL comes from the item's dataId. When it is null, the row's
                    // ImageView keeps its earlier image; otherwise Glide loads the URL with the
                    // message icon as placeholder.
                    if (url != null) {
                        GlideUtil.display(ChatRecordFileActivity.this, url, com.renvovan.rbchat.R.drawable.main_alarms_chat_message_icon, mv_userhead);
                    }
                }
            }
        }
    }
}
