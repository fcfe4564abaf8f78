/*
 * Shows one saved collection record, passed in by the caller, and lets the user play, open,
 * forward or delete it. init reads the record and binds every view, then loadView hides all
 * content panels and reveals the one that matches the record's numeric type, filling it from the
 * record's content string. Depending on the type, that content is plain text, an image file name,
 * a voice file name, or a JSON file description. Taps go through the single onClick dispatcher,
 * which plays voice, opens a video or file viewer, or shows a bottom dialog for forwarding or
 * deleting. Voice playback started here is stopped in onDestroy through stopVoice.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.VoicePlayer;
import com.selsatec.android.widget.BaseNewActivity;
import com.selsatec.epc.common.util.CommonUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.zk.rbchat.fresh.bean.MineCollectBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.MessageForwardMember2Activity;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.VoicePlayerEx;

import java.io.File;

public class MineCollectDetailedActivity extends BaseNewActivity implements View.OnClickListener {
    TextView text;
    ImageView img;
    LinearLayout audio;
    LinearLayout video;
    TextView mv_chatcontent_audio;
    FrameLayout mv_chatcontent_main_layout_audio;
    TextView mv_chatcontent_video;
    FrameLayout mv_chatcontent_main_layout_video;
    ImageView ev_chatcontent_previewimg_forShortVideo;
    ImageView ev_chatcontent_playStatus_for_voice;
    TextView send;
    private int id;
    /**
     * Starts as an empty record but is replaced in init by the "bean" extra, and every display
     * branch and action afterwards reads its type and content from it.
     */
    private MineCollectBean.RecordsDTO mBean=new MineCollectBean.RecordsDTO();
    /**
     * Stays null until the voice row is tapped, and each tap creates a new player.
     */
    private VoicePlayer voicePlayer = null;
    private LinearLayout llFile;
    private TextView tvFileName, tvFileSize;

    private ImageView ivIcon;
    @Override
    public int setInflateId() {
        return com.renvovan.rbchat.R.layout.activity_mine_collect_detailed;
    }

    @Override
    public void init() throws Exception {
        id = getIntent().getIntExtra("id", 0);
        // The record arrives as a serializable extra under "bean", so the caller must put it there
        // before starting this screen.
        mBean = (MineCollectBean.RecordsDTO) getIntent().getSerializableExtra("bean");
        text = findViewById(R.id.text);
        img = findViewById(com.renvovan.rbchat.R.id.img);
        video = findViewById(com.renvovan.rbchat.R.id.video);
        audio = findViewById(com.renvovan.rbchat.R.id.audio);
        llFile = findViewById(com.renvovan.rbchat.R.id.ll_file);
        llFile.setOnClickListener(this);
        tvFileName = ((TextView) findViewById(com.renvovan.rbchat.R.id.tv_file_name));
        tvFileSize = ((TextView) findViewById(com.renvovan.rbchat.R.id.tv_file_size));
        ivIcon = findViewById(com.renvovan.rbchat.R.id.ev_chatcontent_fileicon_forFile);

        mv_chatcontent_main_layout_video = (FrameLayout) findViewById(com.renvovan.rbchat.R.id.mv_chatcontent_main_layout_video);
        mv_chatcontent_main_layout_audio = (FrameLayout) findViewById(com.renvovan.rbchat.R.id.mv_chatcontent_main_layout_audio);
        mv_chatcontent_video = ((TextView) findViewById(com.renvovan.rbchat.R.id.mv_chatcontent_video));
        mv_chatcontent_audio = (TextView) findViewById(com.renvovan.rbchat.R.id.mv_chatcontent_audio);
        send = findViewById(com.renvovan.rbchat.R.id.send);
        ev_chatcontent_previewimg_forShortVideo = (ImageView) findViewById(com.renvovan.rbchat.R.id.ev_chatcontent_previewimg_forShortVideo);
        ev_chatcontent_playStatus_for_voice = (ImageView) findViewById(com.renvovan.rbchat.R.id.ev_chatcontent_playStatus_for_voice);

        // Cancel just closes the screen and has its own listener, so it is not routed through
        // onClick.
        findViewById(com.renvovan.rbchat.R.id.cancel).setOnClickListener(v -> {
            finish();
        });
        mv_chatcontent_main_layout_audio.setOnClickListener(this);
        ev_chatcontent_previewimg_forShortVideo.setOnClickListener(this);
        findViewById(com.renvovan.rbchat.R.id.more).setOnClickListener(this);

        // Runs last in init because loadView and setGone touch views that are only looked up in
        // the lines above.
        loadView();
    }


    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
    }

    private void loadView() {
        //隐藏所有布局
        setGone();

        // Builds the sender line from the sender name and creation time, with spacing kept inside
        // the literal, e.g. "来自   " + name + "  " + time.
        send.setText("来自   " + mBean.getFromName() + "  " + mBean.getCreateTime());
        if (mBean.getType() == 0){
            text.setVisibility(View.VISIBLE);
            text.setText(mBean.getContent());
        }
        if (mBean.getType() == 1){
            img.setVisibility(View.VISIBLE);
            // For images the content is the file name, and the local copy is looked for in the
            // sent-picture directory under that exact name.
            String th_iamgeFileName = mBean.getContent();
            if (th_iamgeFileName != null) {
                // 如果本地文件已经存在，则直接加载并显示之
                File localSaveFile = new File(SendImageHelper.getSendPicSavedDirHasSlash() + mBean.getContent());
                if (localSaveFile.exists()) {
                    GlideUtil.display(this,localSaveFile.getPath(), img);
                }
                // 否则，从服务器下载并显示
                else {
                    // When there is no local copy, the thumbnail is requested by adding the "th_"
                    // prefix to the stored name, not the full image.
                    String url = SendImageHelper.getImageDownloadURL(this, "th_" + th_iamgeFileName, true);
                    GlideUtil.display(this,url, img);
                }
            }
        }
        if (mBean.getType() == 2){
            audio.setVisibility(View.VISIBLE);

            final String voiceMsgFileName = mBean.getContent();
            // For voice the content is only the file name, and the shown duration is derived from
            // it, so a duration of 8 displays as 8''.
            int duration = SendVoiceHelper.getDurationFromVoiceFileName(voiceMsgFileName);
            mv_chatcontent_audio.setText(duration + "''");
        }
        if (mBean.getType() == 6){
            video.setVisibility(View.VISIBLE);
            // For short video the content is JSON describing the file, and if it cannot be read
            // into a FileMeta the panel stays visible but empty.
            FileMeta fileMeta = FileMeta.fromJSON(mBean.getContent());
            if (fileMeta != null) {
            String voiceFileName = fileMeta.getFileName();
            String md5 = fileMeta.getFileMd5();
            // The duration label is derived from the video's file name by the same helper used for
            // voice, and the thumbnail URL is built from the locally saved thumbnail name plus the
            // file MD5.
            int duration = SendVoiceHelper.getDurationFromVoiceFileName(voiceFileName);
            mv_chatcontent_video.setText(duration + "''");
            GlideUtil.display(this,ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(this,
                    ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(voiceFileName), md5), ev_chatcontent_previewimg_forShortVideo);
            }
        }
        if (mBean.getType() == 5){
            llFile.setVisibility(View.VISIBLE);
            // For files the content is also FileMeta JSON, and the name, a size formatted with 2
            // as its precision argument, and an icon chosen from the file name fill the row.
            FileMeta fileMeta = FileMeta.fromJSON(mBean.getContent());
            if (fileMeta != null) {
                String fileName = fileMeta.getFileName();
                String fileMD5 = fileMeta.getFileMd5();
                long fileLength = fileMeta.getFileLength();
                tvFileName.setText(fileName);
                tvFileSize.setText(CommonUtils.getConvenientFileSize(fileLength, 2));
                ivIcon.setImageDrawable(getResources().getDrawable(SendFileHelper.getFileIconDrawableId(fileName)));
            }
        }
    }

    /**
     * Lists the five content panels, and a new record type needs its panel added here or it will
     * stay visible for every record.
     */
    private void setGone() {
        text.setVisibility(View.GONE);
        img.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
        audio.setVisibility(View.GONE);
        llFile.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.renvovan.rbchat.R.id.mv_chatcontent_main_layout_audio:
                // A fresh player is created on every tap and replaces the previous one, so
                // stopVoice only reaches the most recent instance.
                voicePlayer = new VoicePlayerEx(this,true);
                String voiceFileFullPath = SendVoiceHelper.getSendVoiceSavedDirHasSlash(this) + mBean.getContent();
                File localVoiceFile = new File(voiceFileFullPath);

                // Plays only when the voice file is already in the sent-voice directory, and there
                // is no download path here, so a missing file makes the tap do nothing.
                if(localVoiceFile.exists())
                {
                    try {
                        voicePlayer.play(voiceFileFullPath);
                    } catch (Exception e) {
                    }
                }
                break;
            case com.renvovan.rbchat.R.id.ev_chatcontent_previewimg_forShortVideo:
                try {
                    FileMeta fileMeta = FileMeta.fromJSON(mBean.getContent());
                    String fileName = fileMeta.getFileName();
                    String fileMD5 = fileMeta.getFileMd5();
                    long fileLength = fileMeta.getFileLength();
                    String filePath = fileMeta.getFilePath();
                    // When no path is stored, the video is expected under the app's shortvideo
                    // folder on external storage, using the stored file name.
                    if (StringUtils.isEmpty(filePath)) {
                        filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/rainbowchatx_pro/shortvideo/" + fileName;
                    }
                    File f = new File(filePath);
                    String localSaveDir = f.getParentFile().getAbsolutePath();
                    // The local file is used only when it exists and its length equals the
                    // recorded length, so a partly written file falls through to streaming by URL,
                    // with the expected parent directory passed along.
                    if (f.exists() && f.length() == fileLength) {
                        this.startActivity(IntentFactory.createShortVideoPlayerActivityIntent_fromFile(this, filePath));
                    } else {
                        String videoURL = ReceivedShortVideoHelper.getShortVideoDownloadURL(this,
                                fileName, fileMD5);
                        this.startActivity(IntentFactory.createShortVideoPlayerActivityIntent_fromUrl(this, videoURL, localSaveDir));
                    }
                } catch (Exception e) {
                }
                break;
            case com.renvovan.rbchat.R.id.ll_file:
                FileMeta fileMeta = FileMeta.fromJSON(mBean.getContent());

                String fileName = fileMeta.getFileName();
                String fileMD5 = fileMeta.getFileMd5();
                long fileLength = fileMeta.getFileLength();
                String filePath = fileMeta.getFilePath();
                // Same fallback as for video, but under the file folder, and only the parent
                // directory of this path is passed to the viewer together with the name, MD5 and
                // length.
                if (StringUtils.isEmpty(filePath)) {
                    filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/rainbowchatx_pro/file/" + fileName;
                }
                File f = new File(filePath);

                Intent intent = com.zk.rbchat.utils.IntentFactory.createBigFileViewerIntent(this, fileName,
                        f.getParentFile().getAbsolutePath(), fileMD5, fileLength, true);
                this.startActivity(intent);
                break;
            case com.renvovan.rbchat.R.id.more:
                // Opens a bottom-aligned dialog over a translucent black mask, offering forward,
                // delete and cancel.
                CustomDialog.show(
                        new OnBindView<CustomDialog>(com.renvovan.rbchat.R.layout.dialog_mine_collect_detailed) {
                            TextView send,del,cancel;
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                send = v.findViewById(com.renvovan.rbchat.R.id.send);
                                del = v.findViewById(com.renvovan.rbchat.R.id.del);
                                cancel = v.findViewById(com.renvovan.rbchat.R.id.cancel);
                                cancel.setOnClickListener(v1 -> {dialog.dismiss();});
                                del.setOnClickListener(v1 -> {
                                    // Each button dismisses the dialog before acting, so deletion
                                    // and forwarding run with the dialog already gone.
                                    dialog.dismiss();
                                    delCollect();
                                });
                                send.setOnClickListener(v1 -> {
                                    dialog.dismiss();
                                    Intent intent_transmit = new Intent(MineCollectDetailedActivity.this, MessageForwardMember2Activity.class);
                                    // Forwarding sends the raw content string and numeric type
                                    // unchanged, so the forward screen must read content in the
                                    // same per-type form that loadView expects.
                                    intent_transmit.putExtra("msgText",mBean.getContent());
                                    intent_transmit.putExtra("msgType",mBean.getType());
                                    intent_transmit.putExtra("transmitType", 3);
                                    startActivity(intent_transmit);
                                });
                            }
                        })
                        .setAlign(CustomDialog.ALIGN.BOTTOM)
                        .setMaskColor(Color.parseColor("#26000000"));
        }
    }

    @Override
    public void initToolbar() throws Exception {

    }

    /** 停止语音播放 */
    public void stopVoice()
    {
        try
        {
            // voicePlayer is still null if the voice row was never tapped, so the call sits in a
            // catch-all and stopping is always harmless.
            voicePlayer.stop();
        }
        catch (Exception e)
        {}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any voice playback so that audio does not keep running after the screen is gone.
        stopVoice();
    }

    private void delCollect(){
        // Asks the server to delete the record by its id with the "del" action, and the screen
        // closes only in onSuccess, so on failure it stays open showing the record.
        HttpUtil.delCollect(mBean.getId(),"del", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String body) {
                MineCollectDetailedActivity.this.finish();
            }
        });
    }


}
