/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. Sizes come from a recursive walk that adds up file lengths and are
 * turned into a two-decimal K, M, G or T string. Clearing walks the same trees depth-first,
 * deleting each child after its own contents, and leaves both top directories in place.
 */
package com.zk.rbchat.widget;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存的统计与清除：内部缓存目录(getCacheDir)，以及外部存储可用时的外部缓存目录(getExternalCacheDir)。
 */
public class DataCleanUtil {

    /**
     * 两个缓存目录的总大小，格式如"0.00K"、"1.25M"、"2.10G"。
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (isExternalStorageMounted()) {
            // getExternalCacheDir can return null, and getFolderSize counts null as zero.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 删除两个缓存目录中的全部内容（目录本身保留）。
     */
    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        if (isExternalStorageMounted()) {
            deleteDirContent(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles gives null when the directory cannot be listed; nothing is deleted then.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Contents go first because File.delete does not remove a non-empty directory; a
                // failed delete is not reported.
                deleteDirContent(child);
            }
            child.delete();
        }
    }

    /**
     * 文件或目录（递归）的字节数；null或不存在时为0。
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数按K/M/G/T保留两位小数，不足1M的（包括0）都以K表示。
     */
    private static String getFormatSize(double size) {
        // Example: 1,310,720 bytes is 1280K, which is not under 1024, so it becomes 1.25M; 0 bytes
        // gives 0.00K. Locale.ROOT keeps the decimal point a dot in every device language.
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            return String.format(Locale.ROOT, "%.2fK", kiloByte);
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return String.format(Locale.ROOT, "%.2fM", megaByte);
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1024) {
            return String.format(Locale.ROOT, "%.2fG", gigaByte);
        }
        return String.format(Locale.ROOT, "%.2fT", gigaByte / 1024);
    }
}
