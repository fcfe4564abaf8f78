/*
 * Stand-in for AlbumCameraRecorder's ImageEngine (com.zhongjh.common.engine; served by no
 * registry): how the picker has images drawn. This app gives GlobalSetting.imageEngine(..) its own
 * Glide-based engine, which implements these: thumbnails of a given square size with a
 * placeholder, full images of a given size, their animated-GIF forms, and whether animated GIFs
 * are supported. The stand-in picker (the system's) draws nothing through it.
 */
package com.zhongjh.common.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    boolean supportAnimatedGif();
}
