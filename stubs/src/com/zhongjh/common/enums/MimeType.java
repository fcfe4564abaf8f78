/*
 * Stand-in for AlbumCameraRecorder's MimeType (com.zhongjh.common.enums; the library is served by
 * no registry): the kinds of media the picker may offer, each with its MIME type and file-name
 * extensions. This app only asks for ofAll(): every image, video and audio type listed here.
 */
package com.zhongjh.common.enums;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    AVI("video/avi", "avi"),
    AAC("audio/aac", "aac"),
    MP3("audio/mpeg", "mp3"),
    M4A("audio/mp4", "m4a");

    private final String mimeTypeName;
    private final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    /** The MIME type of a file name by its extension, or null when none of these types has it. */
    public static String fromFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (MimeType type : values()) {
            for (String e : type.extensions) {
                if (e.equals(extension)) {
                    return type.mimeTypeName;
                }
            }
        }
        return null;
    }
}
