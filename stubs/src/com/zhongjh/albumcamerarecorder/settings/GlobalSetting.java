/*
 * Stand-in for AlbumCameraRecorder's GlobalSetting (served by no registry): the picker request
 * this app builds after MultiMediaSetting.from(activity).choose(types). Camera, recorder, image
 * editing, save strategy and image engine are kept; forResult(requestCode) starts the system's
 * content picker (ACTION_GET_CONTENT) for result from the activity, offering the chosen MIME types
 * and allowing several files when more than one may be selected. The result is read back with
 * MultiMediaSetting.obtainLocalFileResult(data).
 */
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import com.zhongjh.common.engine.ImageEngine;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public class GlobalSetting {

    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    CameraSetting cameraSetting;
    RecorderSetting recorderSetting;
    boolean imageEdit;
    SaveStrategy saveStrategy;
    ImageEngine imageEngine;
    private Integer maxSelectable;
    private Integer maxImageSelectable;
    private Integer maxVideoSelectable;
    private Integer maxAudioSelectable;

    GlobalSetting(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting cameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
        return this;
    }

    public GlobalSetting recorderSetting(RecorderSetting recorderSetting) {
        this.recorderSetting = recorderSetting;
        return this;
    }

    public GlobalSetting isImageEdit(boolean imageEdit) {
        this.imageEdit = imageEdit;
        return this;
    }

    public GlobalSetting allStrategy(SaveStrategy saveStrategy) {
        this.saveStrategy = saveStrategy;
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /**
     * How many files may be selected in all (null: no overall limit) and of each kind (null: no
     * limit). The counts of files already selected are not used by the stand-in.
     */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImageSelectable,
                                                   Integer maxVideoSelectable, Integer maxAudioSelectable,
                                                   int alreadyImageCount, int alreadyVideoCount,
                                                   int alreadyAudioCount) {
        this.maxSelectable = maxSelectable;
        this.maxImageSelectable = maxImageSelectable;
        this.maxVideoSelectable = maxVideoSelectable;
        this.maxAudioSelectable = maxAudioSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.getMimeTypeName();
        }
        intent.setType(types.length == 1 ? types[0] : "*/*");
        if (types.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowsMultiple());
        activity.startActivityForResult(intent, requestCode);
    }

    /** Whether more than one file may be picked in one go. */
    private boolean allowsMultiple() {
        if (maxSelectable != null) {
            return maxSelectable > 1;
        }
        int most = 0;
        for (Integer max : new Integer[]{maxImageSelectable, maxVideoSelectable, maxAudioSelectable}) {
            if (max == null) {
                return true;
            }
            most = Math.max(most, max);
        }
        return most > 1;
    }
}
