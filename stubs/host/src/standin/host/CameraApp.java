package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's camera app and its media store (system apps, not rebuilt), for the {@link Launcher}:
 * the intents to take a picture or a video resolve to the camera (what it takes is given by {@link Phone#pick}),
 * and the media store keeps the files that apps insert into it, each a file on the phone's storage that its uri
 * opens and whose row (the values inserted, its path, size and id) a query of that uri reads, until it is deleted;
 * a display name without an extension gets the one of its MIME type, as on a phone.
 */
public class CameraApp extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();

    static void install() throws Exception {
        ComponentName camera = new ComponentName("standin.camera", "standin.camera.CaptureActivity");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addAction(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, capture);
        Robolectric.setupContentProvider(CameraApp.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String dir = values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH) ? values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_DCIM;
        String name = values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME) ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : "media" + (rows.size() + 1);
        String extension = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        if (!name.contains(".") && extension != null) {
            name += "." + extension;
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        }
        File file = new File(new File(Environment.getExternalStorageDirectory(), dir), name);
        file.getParentFile().mkdirs();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentValues row = rowOf(uri);
        String[] columns = projection != null ? projection : row != null ? row.keySet().toArray(new String[0]) : new String[0];
        MatrixCursor cursor = new MatrixCursor(columns);
        if (row == null) return cursor;
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++)
            values[i] = columns[i].equals(MediaStore.MediaColumns._ID) ? ContentUris.parseId(uri)
                    : columns[i].equals(MediaStore.MediaColumns.SIZE) ? new File(row.getAsString(MediaStore.MediaColumns.DATA)).length()
                    : row.get(columns[i]);
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rowOf(uri);
        if (row == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rowOf(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rowOf(uri);
        if (row == null) return 0;
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = rowOf(uri);
        if (row == null) return 0;
        new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        rows.set((int) ContentUris.parseId(uri) - 1, null);
        return 1;
    }

    /** The row a uri ending in an id names; null for another uri (a whole table) or a deleted row. */
    private ContentValues rowOf(Uri uri) {
        String id = uri.getLastPathSegment();
        if (id == null || !id.matches("\\d+")) return null;
        int n = Integer.parseInt(id);
        return n >= 1 && n <= rows.size() ? rows.get(n - 1) : null;
    }
}
