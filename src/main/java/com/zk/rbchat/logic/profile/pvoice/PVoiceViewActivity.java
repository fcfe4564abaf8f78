/*
 * Lists one user's profile voice clips and plays a clip when it is tapped. When editing is
 * allowed, it also records, uploads and deletes clips. queryData fetches the list, and
 * refreshToView parses it into pvoices while filling the adapter with numbered labels in the same
 * order, so one list position indexes both. Playback uses one shared VoicePlayer and
 * playingFileName to toggle between play and stop, downloading the clip into the cache folder
 * first when there is no usable local copy. A finished recording is renamed to its MD5 and
 * uploaded; uploads and deletes refetch the list, and finish reports the count.
 */
package com.zk.rbchat.logic.profile.pvoice;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renvovan.rbchat.R;
import com.selsatec.android.VoicePlayer;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.file.FileHelper;
import com.selsatec.framework.dto.DataFromServer;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.profile.ProfileHelper;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 个人语音（个人形象语音）列表：列出指定用户的语音，点一条播放（语音先下载到本地缓存目录），
 * 再点停止。可编辑时（查看的是自己的语音）还可以录一段新语音上传、长按删除语音。
 * <p>
 * 由{@link IntentFactory}构造的Intent打开：附加数据{@link IntentFactory#EXTRA_UID} 用户uid，
 * {@link IntentFactory#EXTRA_CAN_MANAGE} 是否可编辑。
 * 关闭时以RESULT_OK返回，附加数据"__current_count_"为当前语音数。
 */
public class PVoiceViewActivity extends DataLoadableActivity {
    private final static String TAG = PVoiceViewActivity.class.getSimpleName();

    /** 返回结果中的当前语音数 */
    private final static String RESULT_CURRENT_COUNT = "__current_count_";

    private String uid = null;
    private boolean canEdit = false;

    private ListView listView;
    private TextView viewEmptyHint;
    private TextView viewRecordingHint;
    private Button btnRecord;
    private ArrayAdapter<String> adapter;

    /** 已从服务端加载到的语音，null表示还没有加载成功过 */
    private List<PVoiceMeta> pvoices = null;

    /**
     * Used for tap playback and stopped by recording, deletion and onPause. Its listener clears
     * playingFileName.
     */
    private VoicePlayer voicePlayer;
    /** 正在播放的语音文件名，没有在播放时为null */
    private String playingFileName = null;

    /**
     * Non-null exactly while a recording is running. The title-bar button checks it to decide
     * between starting and stopping.
     */
    private MediaRecorder recorder = null;
    /**
     * Fixed temp path of the latest recording, which uploadPVoice renames.
     */
    private File recordingFile = null;

    @Override
    protected void initDataFromIntent() {
        uid = getIntent().getStringExtra(IntentFactory.EXTRA_UID);
        canEdit = getIntent().getBooleanExtra(IntentFactory.EXTRA_CAN_MANAGE, false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.profile_pvoice_view_titleBar;
        setContentView(R.layout.profile_pvoice_view);
        setTitle(canEdit ? "我的语音" : "个人语音");

        listView = findViewById(R.id.profile_pvoice_view_listView);
        viewEmptyHint = findViewById(R.id.profile_pvoice_view_emptyHint);
        viewRecordingHint = findViewById(R.id.profile_pvoice_view_recordingHint);
        // Holds labels only; each clip's data sits in pvoices at the same index.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);

        // Whenever the player fires this listener, the playing name is cleared, so the next tap on
        // that clip plays it again instead of stopping.
        voicePlayer = new VoicePlayer(this, (o, arg) -> playingFileName = null);

        if (canEdit) {
            btnRecord = getCustomeTitleBar().getRightGeneralButton();
            btnRecord.setText("录音");
            btnRecord.setVisibility(View.VISIBLE);
            // One button does both jobs: the first tap asks for permission and starts recording,
            // the next tap stops and uploads.
            btnRecord.setOnClickListener(v -> {
                if (recorder == null) {
                    requestRecord();
                } else {
                    stopRecording(true);
                }
            });
        }
    }

    @Override
    protected void initListeners() {
        // pvoices is non-null whenever the list has rows, because refreshToView fills both
        // together.
        listView.setOnItemClickListener((parent, view, position, id) -> playOrStop(pvoices.get(position)));
        if (canEdit) {
            listView.setOnItemLongClickListener((parent, view, position, id) -> {
                confirmDelete(pvoices.get(position));
                return true;
            });
        }
    }

    @Override
    protected DataFromServer queryData(String... params) {
        return HttpRestHelper.queryPhotosOrVoicesListFromServer(uid, ProfileHelper.RES_TYPE_PVOICE);
    }

    /**
     * 成功时obj是服务端返回的JSON文本：二维数组，每行为[文件名, 资源id]。
     */
    @Override
    protected void refreshToView(Object obj) {
        if (!(obj instanceof String)) {
            return;
        }
        List<PVoiceMeta> loaded = new ArrayList<>();
        try {
            Vector<Vector> rows = new Gson().fromJson((String) obj, new TypeToken<Vector<Vector>>() {
            }.getType());
            if (rows != null) {
                for (Vector row : rows) {
                    // Same row rule as the photo list: a missing id becomes "", and null or empty
                    // rows are skipped.
                    if (row != null && row.size() > 0) {
                        loaded.add(new PVoiceMeta(String.valueOf(row.elementAt(0))
                                , row.size() > 1 ? idText(row.elementAt(1)) : ""));
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "语音列表解析出错了：" + obj, e);
            return;
        }
        // The labels are rebuilt from scratch so positions stay in step with pvoices; three rows
        // give 个人语音 1 to 个人语音 3.
        pvoices = loaded;
        adapter.clear();
        for (int i = 0; i < pvoices.size(); i++) {
            adapter.add("个人语音 " + (i + 1));
        }
        adapter.notifyDataSetChanged();
        viewEmptyHint.setVisibility(pvoices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String idText(Object id) {
        if (id instanceof Number) {
            // Turns a Gson Double id such as 5.0 into "5" for the delete request.
            return String.valueOf(((Number) id).longValue());
        }
        return String.valueOf(id);
    }

    /**
     * 语音的下载URL，本地用户信息为null时返回null。
     */
    private String getPVoiceDownloadURL(String fileName) {
        RosterElementEntityNew localUser = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        if (localUser == null) {
            return null;
        }
        // Same form as the photo URL but with action pvoice_d. The uid is the logged-in user's.
        return Const.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT
                + "?action=pvoice_d"
                + "&user_uid=" + localUser.getUser_uid()
                + "&file_name=" + fileName;
    }

    /**
     * 个人语音在本地的缓存目录（没有时创建），默认缓存目录不可用时返回null。
     */
    private File getPVoiceSavedDir() {
        File cacheDir = ToolKits.getDefaultCacheDir(this);
        if (cacheDir == null) {
            return null;
        }
        File dir = new File(cacheDir, Const.DIR_KCHAT_PVOICE_RELATIVE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The folder is returned whether or not mkdirs succeeds.
        return dir;
    }

    //-------------------------------------------------------------------------------- 播放
    private void playOrStop(final PVoiceMeta pvoice) {
        // A second tap on the clip that is playing stops it. Calling equals on the clip's name
        // also copes with playingFileName being null.
        if (pvoice.fileName.equals(playingFileName)) {
            voicePlayer.stop();
            playingFileName = null;
            return;
        }
        File dir = getPVoiceSavedDir();
        if (dir == null) {
            WidgetUtils.showToast(this, "存储不可用，无法播放", WidgetUtils.ToastType.WARN);
            return;
        }
        final File local = new File(dir, pvoice.fileName);
        // A zero-length file counts as absent, so an empty leftover is downloaded again.
        if (local.exists() && local.length() > 0) {
            play(pvoice.fileName, local);
            return;
        }
        new DataLoadingAsyncTask2<Object, Integer, Boolean>(this, "加载中…") {
            @Override
            protected Boolean doInBackground(Object... params) {
                // A null URL, which happens when there is no local user info, makes download
                // return false and shows the failure toast.
                return download(getPVoiceDownloadURL(pvoice.fileName), local);
            }

            @Override
            protected void onPostExecuteImpl(Object result) {
                if (Boolean.TRUE.equals(result)) {
                    play(pvoice.fileName, local);
                } else {
                    WidgetUtils.showToast(PVoiceViewActivity.this, "语音下载失败", WidgetUtils.ToastType.WARN);
                }
            }
        }.execute();
    }

    private void play(String fileName, File local) {
        try {
            voicePlayer.play(local.getAbsolutePath());
            // Set only after play returns without throwing, so a failed start leaves no clip
            // marked as playing.
            playingFileName = fileName;
        } catch (Exception e) {
            Log.w(TAG, "播放" + local + "时出错了", e);
            playingFileName = null;
            WidgetUtils.showToast(this, "语音无法播放", WidgetUtils.ToastType.WARN);
        }
    }

    /**
     * 把url的内容下载到dest（先写临时文件，完整下载后再改名）。在后台线程中调用。
     */
    private static boolean download(String url, File dest) {
        if (url == null) {
            return false;
        }
        // Copying into .tmp and renaming only after the full copy means an interrupted download
        // never leaves a partial file under the real name, which playOrStop would treat as cached.
        File temp = new File(dest.getAbsolutePath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds: 15 s to connect and 30 s of waiting on a read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200, redirects included, counts as failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // try-with-resources closes both streams before the rename, so the data is written
            // before the file is moved.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            // The method's result is whether the rename worked.
            return temp.renameTo(dest);
        } catch (Exception e) {
            Log.w(TAG, "下载" + url + "时出错了", e);
            // Removes the partial temp file after an exception.
            temp.delete();
            return false;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early return on a non-200 status.
                conn.disconnect();
            }
        }
    }

    //-------------------------------------------------------------------------------- 录音与上传
    private void requestRecord() {
        XXPermissions.with(this).permission(Permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Recording starts only when every requested permission was granted.
                if (all) {
                    startRecording();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                WidgetUtils.showToast(PVoiceViewActivity.this, "没有录音权限，无法录音", WidgetUtils.ToastType.WARN);
            }
        });
    }

    private void startRecording() {
        File dir = getPVoiceSavedDir();
        if (dir == null) {
            WidgetUtils.showToast(this, "存储不可用，无法录音", WidgetUtils.ToastType.WARN);
            return;
        }
        // Playback stops before recording starts, so no clip plays while the microphone records.
        voicePlayer.stop();
        playingFileName = null;

        // Every recording is written to this same temp name and overwrites the one before.
        recordingFile = new File(dir, "local_pvoice_temp.amr");
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mr.setOutputFile(recordingFile.getAbsolutePath());
            // When the file reaches this size, the info listener below stops the recorder and
            // uploads what was recorded.
            mr.setMaxFileSize(Const.LOCAL_PVOICE_FILE_DATA_MAX_LENGTH);
            mr.setOnInfoListener((r, what, extra) -> {
                // 到了最大文件大小时录音已自动停止，照常保存
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                    stopRecording(true);
                }
            });
            // MediaRecorder needs the setters before prepare and prepare before start. On any
            // failure the recorder is released and the recorder field stays null.
            mr.prepare();
            mr.start();
        } catch (Exception e) {
            Log.w(TAG, "录音启动失败", e);
            mr.release();
            WidgetUtils.showToast(this, "录音启动失败", WidgetUtils.ToastType.WARN);
            return;
        }
        // Assigned only after start succeeds, so the button's next tap stops rather than starts.
        recorder = mr;
        btnRecord.setText("完成");
        viewRecordingHint.setVisibility(View.VISIBLE);
    }

    /**
     * 结束录音；upload为true时把录好的语音上传。
     */
    private void stopRecording(boolean upload) {
        MediaRecorder mr = recorder;
        if (mr == null) {
            return;
        }
        // Cleared before stop so that a second call returns early, whether it comes from the size
        // limit, the button or onPause.
        recorder = null;
        boolean recorded = true;
        try {
            mr.stop();
        } catch (Exception e) {
            // 录音时间太短等情况下stop会失败，此时没有有效的录音
            Log.w(TAG, "结束录音时出错了", e);
            recorded = false;
        }
        // Released whether or not stop succeeded.
        mr.release();
        // btnRecord is set only in edit mode, while onPause calls this method in any mode.
        if (btnRecord != null) {
            btnRecord.setText("录音");
        }
        viewRecordingHint.setVisibility(View.GONE);

        if (!upload) {
            return;
        }
        // A failed stop, a missing file or an empty file is reported as a recording that was too
        // short.
        if (!recorded || recordingFile == null || recordingFile.length() == 0) {
            WidgetUtils.showToast(this, "录音时间太短", WidgetUtils.ToastType.WARN);
            return;
        }
        uploadPVoice(recordingFile);
    }

    /**
     * 语音以其内容的MD5命名（"md5.amr"）后上传，成功后重新加载列表。
     */
    private void uploadPVoice(final File recorded) {
        new DataLoadingAsyncTask2<Object, Integer, File>(this, "上传中…") {
            @Override
            protected File doInBackground(Object... params) {
                try {
                    // Hashing reads the whole recording into memory, so it runs in the background.
                    // Identical audio gets the same name.
                    String fileName = FileHelper.getFileMD5(FileHelper.readFileWithBytes(recorded)) + ".amr";
                    File named = new File(recorded.getParentFile(), fileName);
                    // The clip is renamed inside the cache folder, so it stays there under the
                    // name it is uploaded with.
                    return recorded.renameTo(named) ? named : null;
                } catch (Exception e) {
                    Log.w(TAG, "读取录音" + recorded + "时出错了", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecuteImpl(Object result) {
                // A null result means hashing or the rename failed.
                if (!(result instanceof File)) {
                    WidgetUtils.showToast(PVoiceViewActivity.this, "录音保存失败", WidgetUtils.ToastType.WARN);
                    return;
                }
                File file = (File) result;
                // The MD5 file name is passed as the upload's name. Only onSuccess is overridden,
                // and it refetches the list.
                HttpUtil.myVoiceUploader(file, uid, file.getName(), u == null ? "" : u.getToken(), Tag
                        , new HttpCallback(PVoiceViewActivity.this, true) {
                            @Override
                            public void onSuccess(int code, String msg, String data) {
                                WidgetUtils.showToast(PVoiceViewActivity.this, "语音已上传", WidgetUtils.ToastType.OK);
                                loadData();
                            }
                        });
            }
        }.execute();
    }

    //-------------------------------------------------------------------------------- 删除
    private void confirmDelete(final PVoiceMeta pvoice) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.general_tip)
                .setMessage("确定要删除这段语音吗？")
                .setPositiveButton(R.string.general_ok, (dialog, which) -> deletePVoice(pvoice))
                .setNegativeButton(R.string.general_cancel, null)
                .show();
    }

    private void deletePVoice(final PVoiceMeta pvoice) {
        new DataLoadingAsyncTask2<Object, Integer, DataFromServer>(this, "删除中…") {
            @Override
            protected DataFromServer doInBackground(Object... params) {
                return HttpRestHelper.submitDeleteProfileBinaryToServer(pvoice.resourceId, pvoice.fileName
                        , String.valueOf(ProfileHelper.RES_TYPE_PVOICE));
            }

            @Override
            protected void onPostExecuteImpl(Object result) {
                // 成功时result是返回值，未成功时是DataFromServer本身（失败提示已显示）
                if (!(result instanceof DataFromServer)) {
                    // If the deleted clip is playing, playback stops before the list is refetched.
                    if (pvoice.fileName.equals(playingFileName)) {
                        voicePlayer.stop();
                        playingFileName = null;
                    }
                    WidgetUtils.showToast(PVoiceViewActivity.this, "语音已删除", WidgetUtils.ToastType.OK);
                    loadData();
                }
            }
        }.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 离开界面时不继续录音和播放
        stopRecording(false);
        voicePlayer.stop();
        playingFileName = null;
    }

    @Override
    public void finish() {
        // As with photos, no result is set unless a load has succeeded; zero clips still reports
        // 0.
        if (pvoices != null) {
            Intent result = new Intent();
            result.putExtra(RESULT_CURRENT_COUNT, pvoices.size());
            setResult(RESULT_OK, result);
        }
        super.finish();
    }

    /** 一段语音：文件名和服务端的资源id */
    private static class PVoiceMeta {
        final String fileName;
        final String resourceId;

        PVoiceMeta(String fileName, String resourceId) {
            this.fileName = fileName;
            this.resourceId = resourceId;
        }
    }
}
