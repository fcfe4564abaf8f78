/*
 * Shows the messages of a forwarded chat record as a scrolling list, one row per
 * TransmitGroupMessage, and opens or plays each message's content when its row is tapped.
 * onBindViewHolder decides whether the sender's avatar shows, then hands the message to
 * ViewHolder.setData. setData hides every content block, shows the one that matches the message
 * type code and attaches a new OnClickListener. That listener uses the same type codes to start an
 * image, file, short-video or chat-record screen, or to play voice. Voice goes through the
 * adapter's single voicePlayer field, which stopVoice halts before each new playback and which the
 * owner can also call to silence the list.
 */
package com.zk.rbchat.logic.chat_root.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatec.android.IntentFactory;
import com.selsatec.android.VoicePlayer;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.renvovan.rbchat.R;
import com.zk.bean.TransmitGroupBean;
import com.zk.bean.TransmitGroupMessage;
import com.zk.rbchat.logic.chat_root.AbstractChattingListAdapterExt;
import com.zk.rbchat.logic.chat_root.ChatRecordDetailActivity;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.VoicePlayerEx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied: positions index straight into this list, so the owner must
     * notify the adapter after changing it.
     */
    private final List<TransmitGroupMessage> messageList;
    private final int DATE = 0;
    private final int CONTENT = 1;
    private AsyncBitmapLoader asyncLoader = null;


    public RecordDetailAdapter(Context context, List<TransmitGroupMessage> messageList) {
        this.context = context;
        this.messageList = messageList;
        // Built with a trailing slash so that file names can be appended to the avatar folder path
        // directly.
        asyncLoader = new AsyncBitmapLoader(AvatarHelper.getUserAvatarSavedDir(context) + "/");
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type for every position, so all rows share one view type and the
        // single layout inflated below.
        return super.getItemViewType(position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the XML layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_record_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            TransmitGroupMessage message = messageList.get(position);
            ((ViewHolder) holder).sdvAvatar.setVisibility(View.INVISIBLE);
            // Taken together, both branches show the avatar at position 0 and wherever the sender
            // differs from the previous message. Example: senders A, A, B give visible, hidden,
            // visible.
            if (position + 1 == messageList.size()) {
                // A one-item list makes position 0 also the last, and there is no earlier message
                // to compare against.
                if (messageList.size() == 1) {
                    ((ViewHolder) holder).sdvAvatar.setVisibility(View.VISIBLE);
                    GlideUtil.displayRound(context, AvatarHelper.getUserAvatarDownloadURL2022(message.getSendId()), ((ViewHolder) holder).sdvAvatar, 6, true);
                } else {
                    // position is at least 1 here because the list has more than one item, so
                    // position - 1 is a valid index.
                    if (!compareId(message.getSendId(), messageList.get(position - 1).getSendId())) {
                        ((ViewHolder) holder).sdvAvatar.setVisibility(View.VISIBLE);
                        GlideUtil.displayRound(context, AvatarHelper.getUserAvatarDownloadURL2022(message.getSendId()), ((ViewHolder) holder).sdvAvatar, 6, true);
                    }
                }
            } else if (position + 1 < messageList.size()) {
                // The first row has no predecessor, so it always gets an avatar.
                if (position == 0) {
                    ((ViewHolder) holder).sdvAvatar.setVisibility(View.VISIBLE);
                    GlideUtil.displayRound(context, AvatarHelper.getUserAvatarDownloadURL2022(message.getSendId()), ((ViewHolder) holder).sdvAvatar, 6, true);
                } else {
                    if (!compareId(message.getSendId(), messageList.get(position - 1).getSendId())) {
                        ((ViewHolder) holder).sdvAvatar.setVisibility(View.VISIBLE);
                        GlideUtil.displayRound(context, AvatarHelper.getUserAvatarDownloadURL2022(message.getSendId()), ((ViewHolder) holder).sdvAvatar, 6, true);
                    }
                }
            }
            ((ViewHolder) holder).setData(context, message);
        }
    }

    /**
     * id1 must be non-null, or equals is called on null and throws NullPointerException; a null
     * id2 just yields false.
     */
    private boolean compareId(String id1, String id2) {
        return id1.equals(id2);
    }

    /**
     * Any exception while stopping is swallowed, so a player in a bad state cannot block the new
     * playback that onClick starts right after.
     */
    public void stopVoice() {
        try {
            if (voicePlayer != null) {
                voicePlayer.stop();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Type 1 formats the millisecond timestamp as 24-hour hours:minutes:seconds. Type 0 formats it
     * as year, month and day with Chinese unit characters. Both use the device's default time
     * zone.
     */
    private static String stampToDate(Long s, int type) {
        String res;
        SimpleDateFormat simpleDateFormat = null;
        if (type == 1) {
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        } else if (type == 0) {
            simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        }
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Looks up every content block of the shared row layout once. setData then switches among them
     * per message, since one layout serves every message type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView sdvAvatar;
        private final TextView tvName;
        private final TextView tvTime;
        private final ImageView ivContent;
        private final FrameLayout flVideo;
        private final ImageView ivVideo;
        private final TextView tvContent;
        private final TextView tvVideoTime;
        private final TextView tvFileName;
        private final TextView tvFileSize;
        private final LinearLayout llVoice;
        private final LinearLayout llFile;
        private final ImageView ivIcon;
        private final TextView tvTimeLength;
        LinearLayout mv_transmit_main_layout;
        private final View view;
        TextView tv_title;
        RecyclerView rl_record;
        private final FrameLayout flVoice;

        public ViewHolder(View view) {
            super(view);
            sdvAvatar = view.findViewById(R.id.sdv_avatar);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            ivContent = view.findViewById(R.id.iv_content);
            ivVideo = view.findViewById(R.id.iv_video);
            flVideo = view.findViewById(R.id.fl_video);
            tvVideoTime = view.findViewById(R.id.mv_time_length);
            tvFileName = view.findViewById(R.id.tv_file_name);
            tvFileSize = view.findViewById(R.id.tv_file_size);
            llVoice = view.findViewById(R.id.ll_voice);
            tvTimeLength = view.findViewById(R.id.mv_chatcontent);
            llFile = view.findViewById(R.id.ll_file);
            ivIcon = view.findViewById(R.id.ev_chatcontent_fileicon_forFile);
            // A child view with the id view, not the row itself. setData places it below whichever
            // content block is showing.
            this.view = view.findViewById(R.id.view);
            flVoice = view.findViewById(R.id.mv_chatcontent_main_layout);
            mv_transmit_main_layout = view.findViewById(R.id.mv_transmit_main_layout);
            tv_title = view.findViewById(R.id.tv_title);
            rl_record = view.findViewById(R.id.rl_record);
        }

        /**
         * Must run on each bind: it resets visibility and listeners that a recycled row carries
         * over from its previous message.
         */
        private void setData(Context context, TransmitGroupMessage message) {
            tvName.setText(message.getSendNickName());
            tvTime.setText(stampToDate(message.getDate(), 1));
            // A new listener per bind, so each tap acts on the message currently bound to this
            // row.
            OnClickListener onClickListener = new OnClickListener();
            onClickListener.setData(context, message);

            // Image and video thumbnails load through a loader rooted at the sent-pictures folder,
            // created anew on each bind.
            AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader(SendImageHelper.getSendPicSavedDirHasSlash());
            // All content blocks start hidden, so exactly one shows for the known type codes and
            // none shows for other codes.
            tvContent.setVisibility(View.GONE);
            ivContent.setVisibility(View.GONE);
            llFile.setVisibility(View.GONE);
            llVoice.setVisibility(View.GONE);
            flVideo.setVisibility(View.GONE);
            mv_transmit_main_layout.setVisibility(View.GONE);
            switch (message.getType()) {
                case 0: // 文本
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(message.getText());
                    break;
                case 1: // 图片
                    ivContent.setVisibility(View.VISIBLE);
                    // The thumbnail is fetched under the file name prefixed with th_, while the
                    // plain name is passed for the local copy. The spacer view is then placed
                    // below the image.
                    AbstractChattingListAdapterExt.loadImageForMessage(context, null, ivContent, SendImageHelper.getImageDownloadURL(context, "th_" + message.getText(), false), message.getText(), asyncLoader);
                    ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.iv_content);
                    break;
                case 5: // 文件
                    llFile.setVisibility(View.VISIBLE);
                    llFile.setOnClickListener(onClickListener);
                    // If the text does not parse into a FileMeta, the name, size and icon are not
                    // set, but the block is still shown and the spacer still moves below it.
                    FileMeta fileMeta = FileMeta.fromJSON(message.getText());
                    if (fileMeta != null) {
                        String fileName = fileMeta.getFileName();
                        String md5 = fileMeta.getFileMd5();
                        long fileLength = fileMeta.getFileLength();
                        tvFileName.setText(fileName);
                        tvFileSize.setText(CommonUtils.getConvenientFileSize(fileLength, 2));
                        ivIcon.setImageDrawable(context.getResources().getDrawable(SendFileHelper.getFileIconDrawableId(fileName)));
                    }
                    ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.ll_file);
                    break;
                case 2: // 语音
                    llVoice.setVisibility(View.VISIBLE);
                    // Only the inner voice frame gets the listener here; the whole row gets the
                    // same listener at the end of setData.
                    flVoice.setOnClickListener(onClickListener);
                    // The duration in seconds is read from the voice file name and shown with two
                    // apostrophes, so 12 shows as 12''.
                    int duration = SendVoiceHelper.getDurationFromVoiceFileName(message.getText());
                    tvTimeLength.setText(duration + "\'\'");
                    ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.ll_voice);
                    break;
                case 6: // 短视频
                    flVideo.setVisibility(View.VISIBLE);
                    FileMeta fileMetaSV = FileMeta.fromJSON(message.getText());
                    // The short-video text must be valid FileMeta JSON; a null result would throw
                    // on this call.
                    String fileNameSV = fileMetaSV.getFileName();
                    String fileURLSV = fileMetaSV.getFileMd5();
                    // The video's duration is also read from its file name, using the voice
                    // helper's parser.
                    int duration_from_voice_file_name = SendVoiceHelper.getDurationFromVoiceFileName(fileNameSV);
                    tvVideoTime.setText(duration_from_voice_file_name + "\'\'");
                    // The thumbnail is looked up by a local name derived from the video file name;
                    // no download URL is passed.
                    String thumbnailName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileNameSV);
                    AbstractChattingListAdapterExt.loadThumbImageForShortVideo(context, null, ivVideo, null, thumbnailName, asyncLoader);
                    ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.fl_video);
                    break;
                case 16: // 聊天记录
                    mv_transmit_main_layout.setVisibility(View.VISIBLE);
                    mv_transmit_main_layout.setOnClickListener(onClickListener);
                    // A nested chat record arrives as TransmitGroupBean JSON. Its content becomes
                    // the title, and an inner RecyclerView lists its messages through
                    // RecordAdapter.
                    TransmitGroupBean bean = new Gson().fromJson(message.getText(), TransmitGroupBean.class);
                    tv_title.setText(bean.getContent());
                    rl_record.setLayoutManager(new LinearLayoutManager(context));
                    rl_record.setAdapter(new AbstractChattingListAdapterExt.RecordAdapter(bean, context));
                    ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.mv_transmit_main_layout);
                    break;
                default:
                    break;
            }
            // The whole row also responds to taps, so touching outside the content block triggers
            // the same action. For text messages the listener does nothing.
            itemView.setOnClickListener(onClickListener);
        }

        /**
         * Holds its own copy of the context and message, given by setData before the listener is
         * attached, so onClick needs no lookup into the list.
         */
        private class OnClickListener implements View.OnClickListener {

            private TransmitGroupMessage message;
            private Context context;

            private void setData(Context context, TransmitGroupMessage message) {
                this.message = message;
                this.context = context;
            }

            @Override
            public void onClick(View v) {
                File file = null;
                switch (message.getType()) {
                    case 0: // 文本
                        break;
                    case 1: // 图片
                        String fileName = message.getText();
                        if (fileName != null) {
                            // A local copy in the sent-pictures folder is preferred; otherwise the
                            // viewer loads from the download URL, with the sent-pictures folder
                            // given as its save location.
                            file = new File(SendImageHelper.getSendPicSavedDirHasSlash() + fileName);
                            if (file.exists())
                                ((Activity) context).startActivity(
                                        IntentFactory.createImageViewActivityIntent_fromFile(
                                                context, file.getAbsolutePath()));
                            else
                                ((Activity) context).startActivity(
                                        IntentFactory.createImageViewActivityIntent_fromUrl(context,
                                                SendImageHelper.getImageDownloadURL(context, fileName, false),
                                                SendImageHelper.getSendPicSavedDir()));
                        }
                        break;
                    case 5: // 文件
                        FileMeta fileMeta = FileMeta.fromJSON(message.getText());
                        if (fileMeta != null) {
                            try {
                                String fileNameFile = fileMeta.getFileName();
                                String md5File = fileMeta.getFileMd5();
                                long fileLength = fileMeta.getFileLength();
                                String filePath = fileMeta.getFilePath();
                                // Without a stored path, the file is expected under a fixed file
                                // folder in external storage, named after the file.
                                if (StringUtils.isEmpty(filePath))
                                    filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rainbowchatx_pro/file/" + fileNameFile;
                                File fileFile = new File(filePath);
                                // The big-file viewer gets the parent folder, name, MD5 and length
                                // rather than the full path. Any failure, including a bad cast of
                                // context, is only logged.
                                String fileParentPath = fileFile.getParentFile().getAbsolutePath();
                                Intent intent = com.zk.rbchat.utils.IntentFactory.createBigFileViewerIntent((Activity) context, fileNameFile, fileParentPath, md5File, fileLength, false);
                                ((Activity) context).startActivity(intent);
                            } catch (Exception e) {
                                Log.w("RecordDetailAdapter", e);
                            }
                        }
                        break;
                    case 2: // 语音
                        Log.d("RecordDetailAdapter", "onClick: ");
                        // The voice file name is resolved inside the sent-voice folder; nothing is
                        // downloaded.
                        String fullVoicePath = SendVoiceHelper.getSendVoiceSavedDirHasSlash(context) + message.getText();
                        file = new File(fullVoicePath);
                        // The previous playback is stopped and a fresh player replaces it in the
                        // shared field, so taps on different rows never play two clips at once.
                        stopVoice();
                        voicePlayer = new VoicePlayerEx(context, true);
                        // A missing local file leaves the new player idle, and the tap is silent.
                        if (file.exists()) {
                            try {
                                voicePlayer.play(fullVoicePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 6: { // 短视频
                        try {
                            FileMeta fileMeta1 = FileMeta.fromJSON(message.getText());
                            String fileName1 = fileMeta1.getFileName();
                            String md5_1 = fileMeta1.getFileMd5();
                            long fileLength = fileMeta1.getFileLength();
                            String filePath_tmp = fileMeta1.getFilePath();
                            // Like files, a missing stored path falls back to a fixed short-video
                            // folder in external storage.
                            String filePath1 = StringUtils.isEmpty(filePath_tmp) ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/rainbowchatx_pro/shortvideo/" + fileName1 : filePath_tmp;
                            File file1 = new File(filePath1);
                            String parentPath = file1.getParentFile().getAbsolutePath();
                            // Local playback requires the file to exist and to match the recorded
                            // length. Example: a recorded 1,000,000 bytes against 400,000 on disk
                            // means a partial download, so the video streams from its URL instead.
                            if (file1.exists() && file1.length() == fileLength) {
                                Intent intent = IntentFactory.createShortVideoPlayerActivityIntent_fromFile(context, filePath1);
                                context.startActivity(intent);
                            }
                            //本地没有完整的视频文件时，按下载地址播放
                            else {
                                Intent intent = IntentFactory.createShortVideoPlayerActivityIntent_fromUrl(context,
                                        ReceivedShortVideoHelper.getShortVideoDownloadURL(context, fileName1, md5_1), parentPath);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 16: // 聊天记录
                        // The bean is parsed again from the text on each tap rather than reused
                        // from setData.
                        TransmitGroupBean bean = new Gson().fromJson(message.getText(), TransmitGroupBean.class);
                        Intent intent = new Intent(context, ChatRecordDetailActivity.class);
                        intent.putExtra("transmitGroupBean", bean);
                        // The extra from is set to 0 alongside the bean for
                        // ChatRecordDetailActivity to read.
                        intent.putExtra("from", 0);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Holds one date label, found by the id tv_date.
     */
    private static class DateHolder extends RecyclerView.ViewHolder {

        private TextView tvDate;

        public DateHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Shared by every row, so the single player follows the most recent voice tap across the whole
     * list.
     */
    private VoicePlayer voicePlayer;

}
