/*
 * Shows one friend's shared pictures in a three-column grid. initViews reads the friend's uid from
 * the "friendUIDForInit" extra and the logged-in user's uid, then queries type-1 messages through
 * HttpUtil.getEsMessagesQuery. The JSON reply is parsed into MsgSummaryContentDTO items for
 * ChatRecordImgAndVideoAdapter. Each cell turns the message text into a download URL with
 * SendImageHelper, shows it as a rounded thumbnail and opens an image viewer on tap.
 */
package com.zk.rbchat.logic.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.R;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.search.model.MsgSummaryContentDTO;
import com.zk.rbchat.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordImgAndVideoActivity extends ActivityRoot {

    private String friendUIDForInit;
    /**
     * Read from the Intent with default 0, but the query below passes 1 as a literal.
     */
    private int type;//1 图片和视频；5 文件
    private List<MsgSummaryContentDTO> mList;

    private RecyclerView rv;
    private ChatRecordImgAndVideoAdapter mAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        customeTitleBarResId = R.id.title;
        setContentView(com.renvovan.rbchat.R.layout.activity_chat_record_img_video);

        // Uses the Activity title ("图片") instead of the custom title bar text that the file screen
        // sets.
        setTitle("图片");

        friendUIDForInit = getIntent().getStringExtra("friendUIDForInit");
        type = getIntent().getIntExtra("type", 0);
        mList = new ArrayList<>();
        rv = (RecyclerView) findViewById(com.renvovan.rbchat.R.id.rv);
        final String myUid = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();

        // Three cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(gridLayoutManager);

        mAdapter = new ChatRecordImgAndVideoAdapter(this);
        rv.setAdapter(mAdapter);

        // 查询类型1：图片和视频
        HttpUtil.getEsMessagesQuery(friendUIDForInit, myUid, 1, "", new HttpCallback() {
            @Override
            public void onSuccess(int errCode, String msg, String jsonData) {
                // The parsed list replaces mList and is pushed to the adapter; until then the
                // adapter shows its own empty list.
                mList = JSONObject.parseArray(jsonData, MsgSummaryContentDTO.class);
                mAdapter.setData(mList);
            }
        });
    }

    public class ChatRecordImgAndVideoAdapter extends RecyclerView.Adapter<ChatRecordImgAndVideoAdapter.Holder> {

        /**
         * Starts empty, so getItemCount returns 0 before the query answers.
         */
        private List<MsgSummaryContentDTO> mData = new ArrayList<>();
        private Context context;

        public ChatRecordImgAndVideoAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<MsgSummaryContentDTO> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(com.renvovan.rbchat.R.layout.item_chat_record_img_video, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ChatRecordImgAndVideoAdapter.Holder holder, int position) {
            holder.bind(mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class Holder extends RecyclerView.ViewHolder {

            ImageView ev_chatcontent_previewimg_forShortVideo;
            TextView tvVideo;
            FrameLayout mv_chatcontent_main_layout_video;

            Holder(View view) {
                super(view);

                ev_chatcontent_previewimg_forShortVideo = view.findViewById(com.renvovan.rbchat.R.id.ev_chatcontent_previewimg_forShortVideo);
                tvVideo = view.findViewById(com.renvovan.rbchat.R.id.tvVideo);
                mv_chatcontent_main_layout_video = view.findViewById(com.renvovan.rbchat.R.id.mv_chatcontent_main_layout_video);
            }

            /**
             * The tap reads the message text when clicked: null does nothing, otherwise the viewer
             * gets the download URL and the sent-picture folder. The thumbnail is loaded from the
             * same URL with rounding of 6.
             */
            public void bind(MsgSummaryContentDTO item) {
                mv_chatcontent_main_layout_video.setOnClickListener(view -> {
                    String filePath = item.getText();
                    if (filePath == null){
                        return;
                    }

                    ((Activity)context).startActivity(IntentFactory.createImageViewActivityIntent_fromUrl (
                            context,
                            SendImageHelper.getImageDownloadURL(context, filePath, false),

                            SendImageHelper.getSendPicSavedDir()
                    ));
                });
                //  设置 UI 效果
                GlideUtil.displayRound(context, SendImageHelper.getImageDownloadURL(context, item.getText(), false)
                        , ev_chatcontent_previewimg_forShortVideo, 6, false);
                // The video label is hidden in every cell, so all items show as plain images.
                tvVideo.setVisibility(View.GONE);
            }
        }
    }
}
