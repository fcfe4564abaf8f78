/*
 * Decodes the uri's picture; file uris are read from disk, bypassing the resolver.
 */
package standin.host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The phone's MediaStore.Images.Media.getBitmap: the picture at the uri, decoded (Robolectric's own gives a blank one). */
@Implements(MediaStore.Images.Media.class)
public class MediaImages {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : cr.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
