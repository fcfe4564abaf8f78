/*
 * Renders a user's collected records as a list in which each row shows the sender name, the time
 * and one content section chosen by the record's type. bind hides every section, then makes
 * visible and fills only the one matching the type. Types 1, 5, 6 and 16 first turn the record's
 * content into a file, parsed metadata or a parsed group. A row click reports the row position to
 * the listener. For a type-16 row, the click first parses the content into the adapter-wide
 * groupBean, so the listener can read it through getChatDetailData during its own onclick.
 */
package com.zk.rbchat.fresh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.zk.bean.TransmitGroupBean;
import com.zk.rbchat.fresh.bean.MineCollectBean;
import com.zk.rbchat.logic.chat_root.AbstractChattingListAdapterExt;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineCollectAdapter extends RecyclerView.Adapter<MineCollectAdapter.Holder> {

    /**
     * Set only by the row click handler, from the content of a clicked type-16 row. Clicks on rows
     * of other types leave the last value in place.
     */
    private TransmitGroupBean groupBean;
    private Context context;
    private OnRecyclerMultipleClickListener listener;
    /**
     * Starts empty so getItemCount works before setData is called.
     */
    private List<MineCollectBean.RecordsDTO> mData = new ArrayList<>();

    public MineCollectAdapter(Context mContext, OnRecyclerMultipleClickListener listener) {
        this.listener = listener;
        context = mContext;
    }

    public void setData(List<MineCollectBean.RecordsDTO> mData) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list appear
        // on the next redraw.
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView img;
        LinearLayout video;
        LinearLayout audio;
        LinearLayout file;
        FrameLayout mv_chatcontent_main_layout_video, mv_chatcontent_main_layout_audio;
        TextView mv_chatcontent_video, mv_chatcontent_audio;
        TextView sendName, sendTime;
        ImageView ev_chatcontent_previewimg_forShortVideo;
        TextView mv_chatcontent;
        TextView ev_chatcontent_filesize_forFile;
        ImageView ev_chatcontent_fileicon_forFile;
        LinearLayout mv_transmit_main_layout;
        TextView tv_title;
        RecyclerView rl_record;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            img = itemView.findViewById(R.id.img);
            video = itemView.findViewById(R.id.video);
            audio = itemView.findViewById(R.id.audio);
            file = itemView.findViewById(R.id.file);
            mv_chatcontent_main_layout_video = itemView.findViewById(R.id.mv_chatcontent_main_layout_video);
            mv_chatcontent_main_layout_audio = itemView.findViewById(R.id.mv_chatcontent_main_layout_audio);
            mv_chatcontent_video = itemView.findViewById(R.id.mv_chatcontent_video);
            mv_chatcontent_audio = itemView.findViewById(R.id.mv_chatcontent_audio);
            sendName = itemView.findViewById(R.id.sendName);
            sendTime = itemView.findViewById(R.id.sendTime);
            ev_chatcontent_previewimg_forShortVideo = itemView.findViewById(R.id.ev_chatcontent_previewimg_forShortVideo);
            mv_chatcontent = itemView.findViewById(R.id.mv_chatcontent);
            ev_chatcontent_filesize_forFile = itemView.findViewById(R.id.ev_chatcontent_filesize_forFile);
            ev_chatcontent_fileicon_forFile = itemView.findViewById(R.id.ev_chatcontent_fileicon_forFile);
            mv_transmit_main_layout = itemView.findViewById(R.id.mv_transmit_main_layout);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_record = itemView.findViewById(R.id.rl_record);
            // The position is read at click time, not at bind time, because rows can move after
            // they are bound.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    int pos = getAdapterPosition();
                    // The NO_POSITION check guards the list lookup. groupBean is parsed before the
                    // listener runs, so a listener that calls getChatDetailData sees the clicked
                    // row's group.
                    if (pos != RecyclerView.NO_POSITION && mData.get(pos).getType() == 16) {
                        groupBean = new Gson().fromJson(mData.get(pos).getContent(), TransmitGroupBean.class);
                    }
                    // This adapter only ever sends 0 as the second argument.
                    listener.onclick(pos, 0);
                }
            });
        }

        @SuppressLint("SetTextI18n")
        public void bind(MineCollectBean.RecordsDTO dto) {
            // Holders are reused, so every section is hidden first. Without this, a row would keep
            // the section of whatever record it showed before.
            setGone();
            sendName.setText(dto.getFromName());
            sendTime.setText(dto.getCreateTime());
            // The type checks are separate ifs, but a record has only one type, so at most one
            // section becomes visible. Types other than 0, 1, 2, 5, 6 and 16 show only the name
            // and time.
            if (dto.getType() == 0) {
                text.setVisibility(View.VISIBLE);
                text.setText(dto.getContent());
            }

            if (dto.getType() == 1) {
                img.setVisibility(View.VISIBLE);
                if (dto.getContent() != null) {
                    // The image is first looked for under the local sent-pictures directory by its
                    // content name. Only when that file does not exist is it loaded from the
                    // download URL, using the name with a th_ prefix.
                    String sendImgFilePath = SendImageHelper.getSendPicSavedDirHasSlash() + dto.getContent();
                    File localSendImgFile = new File(sendImgFilePath);
                    if (localSendImgFile.exists()) {
                        GlideUtil.display(context, localSendImgFile.getPath(), img);
                    } else {
                        GlideUtil.display(context, SendImageHelper.getImageDownloadURL(context, "th_" + dto.getContent(), false), img);
                    }
                }
            }

            if (dto.getType() == 2) {
                audio.setVisibility(View.VISIBLE);
                // The duration is read from the file name, not from the file itself, and is shown
                // with a '' suffix, so 12 shows as 12''.
                int sec = SendVoiceHelper.getDurationFromVoiceFileName(dto.getContent());
                mv_chatcontent_audio.setText(sec + "''");
            }

            if (dto.getType() == 6) {
                video.setVisibility(View.VISIBLE);
                FileMeta fm = FileMeta.fromJSON(dto.getContent());
                // Content that is not valid file metadata ends the bind here. The video section
                // stays visible, with no duration or preview set.
                if (fm == null) return;
                String fileName = fm.getFileName();
                String sfileMd5 = fm.getFileMd5();
                int sec = SendVoiceHelper.getDurationFromVoiceFileName(fileName);
                mv_chatcontent_video.setText(sec + "''");
                // The preview URL is built from the locally saved thumbnail name together with the
                // file's MD5.
                String shortVideoThumbName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
                String thumbUrl = ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(context, shortVideoThumbName, sfileMd5);
                GlideUtil.display(context, thumbUrl, ev_chatcontent_previewimg_forShortVideo);
            }

            if (dto.getType() == 5) {
                file.setVisibility(View.VISIBLE);
                FileMeta fileMeta = FileMeta.fromJSON(dto.getContent());
                // With no metadata, the name, size and icon views keep whatever this holder last
                // showed.
                if (fileMeta != null) {
                    String fileName = fileMeta.getFileName();
                    String md5 = fileMeta.getFileMd5();
                    long fileLen = fileMeta.getFileLength();
                    mv_chatcontent.setText(fileName);
                    ev_chatcontent_filesize_forFile.setText(CommonUtils.getConvenientFileSize(fileLen, 2));
                    // SendFileHelper picks the icon from the file name alone.
                    ev_chatcontent_fileicon_forFile.setImageDrawable(context.getResources().getDrawable(SendFileHelper.getFileIconDrawableId(fileName)));
                }
            }
            if (dto.getType() == 16) {
                mv_transmit_main_layout.setVisibility(View.VISIBLE);
                // Parses this row's group for display only; the adapter-wide groupBean is set on
                // click.
                TransmitGroupBean groupBean = new Gson().fromJson(dto.getContent(), TransmitGroupBean.class);
                tv_title.setText(groupBean.getContent());
                // A new layout manager and RecordAdapter are created on every bind, so the nested
                // list always reflects this row's group and not one left over from a recycled row.
                rl_record.setLayoutManager(new LinearLayoutManager(context));
                AbstractChattingListAdapterExt.RecordAdapter recordAdapter = new AbstractChattingListAdapterExt.RecordAdapter(groupBean, context);
                rl_record.setAdapter(recordAdapter);
            }


        }

        /**
         * This must cover every section that bind can show. A section left out here would stay
         * visible on reused rows.
         */
        private void setGone() {
            text.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            audio.setVisibility(View.GONE);
            file.setVisibility(View.GONE);
            mv_transmit_main_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the group from the most recently clicked type-16 row. Null if no such row has been
     * clicked.
     */
    public TransmitGroupBean getChatDetailData() {
        return groupBean;
    }
}
