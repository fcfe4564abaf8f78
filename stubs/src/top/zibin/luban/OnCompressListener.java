/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban; Luban 1.1.x is served by no registry):
 * the three callbacks this app implements. Luban calls them on the Android main thread: onStart
 * before each image is worked on, then onSuccess with the resulting file or onError.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
