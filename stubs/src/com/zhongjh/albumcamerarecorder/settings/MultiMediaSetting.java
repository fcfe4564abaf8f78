/*
 * Stand-in for AlbumCameraRecorder's MultiMediaSetting (com.zhongjh.albumcamerarecorder.settings;
 * the library is served by no registry), with the members this app calls. The library's own album,
 * camera and recorder screens are a device UI that is not reproduced: from(activity).choose(types)
 * starts a GlobalSetting whose forResult opens the system's content picker instead.
 * obtainLocalFileResult(data) turns that picker's result into LocalFiles: the paths listed under
 * EXTRA_RESULT_SELECTION_PATH if the result has them, otherwise the result's ClipData items or its
 * data Uri. A file:// Uri gives its own path; any other Uri is copied into the app's cache
 * directory (the app reads the picked files by path) and its MIME type is the content resolver's.
 * Otherwise the MIME type comes from the file name's extension.
 */
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class MultiMediaSetting {

    /** Result extra: an ArrayList<String> of picked file paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";
    private static final String CACHE_DIR_NAME = "picked";

    /** Application context kept by from(..), for reading the picker's content Uris. */
    private static Context appContext;

    private final Activity activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(activity, mimeTypes);
    }

    public static List<LocalFile> obtainLocalFileResult(Intent data) {
        List<LocalFile> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths != null) {
            for (String path : paths) {
                result.add(new LocalFile(path, mimeTypeOf(path)));
            }
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                LocalFile file = fromUri(clip.getItemAt(i).getUri());
                if (file != null) {
                    result.add(file);
                }
            }
        } else {
            LocalFile file = fromUri(data.getData());
            if (file != null) {
                result.add(file);
            }
        }
        return result;
    }

    private static String mimeTypeOf(String fileName) {
        String mimeType = MimeType.fromFileName(fileName);
        return mimeType == null ? DEFAULT_MIME_TYPE : mimeType;
    }

    private static LocalFile fromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new LocalFile(uri.getPath(), mimeTypeOf(uri.getPath()));
        }
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String name = displayName(resolver, uri);
        String mimeType = resolver.getType(uri);
        if (mimeType == null) {
            mimeType = mimeTypeOf(name);
        }
        File dir = new File(appContext.getCacheDir(), CACHE_DIR_NAME);
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            return null;
        }
        return new LocalFile(target.getAbsolutePath(), mimeType);
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // a provider without OpenableColumns
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            name = "file";
        }
        return new File(name).getName();
    }
}
