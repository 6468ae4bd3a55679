/*
 * Static helpers that create files either in the app cache directory or in a subfolder of the
 * shared DCIM directory, using the application context from Utils. Name helpers append an
 * extension and can generate a time-based unique name, so createImageFile and
 * createUniqueImageFile produce names like millis_nanos.jpeg.
 */
package com.alrolia.base;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;

public class Storages {

    /**
     * Falls back to the internal cache only when external storage is both unmounted and removable;
     * otherwise getExternalCacheDir is returned, which Android may report as null.
     */
    public static File getCacheDir() {
        // 外部存储不可用且可移除时使用内部缓存目录
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()) {
            return getContext().getCacheDir();
        }
        return getContext().getExternalCacheDir();
    }

    /**
     * Returns null only when the DCIM subfolder cannot be created; otherwise the File is returned
     * even if it already existed or createNewFile failed.
     */
    public static File createPublicFile(String subDirectory, String displayName) {
        File file = new File(getDcimDir(), subDirectory);
        if (file.exists() || file.mkdirs()) {
            File picFile = new File(file, displayName);
            try {
                picFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return picFile;
        }
        return null;
    }

    private static Context getContext() {
        return Utils.getApp();
    }

    public static String createUniqueName() {
        return System.currentTimeMillis() + "_" + System.nanoTime();
    }

    private static File getDcimDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    public static File createImageFile(String subDirectory) {
        return createNamedImageFile(subDirectory, createUniqueName());
    }

    public static File createNamedImageFile(String subDirectory, String displayName) {
        return createPublicFileWithExtension(subDirectory, displayName, "jpeg");
    }

    public static File createPublicFileWithExtension(String subDirectory, String displayName, String extensionName) {
        // For example, "photo" and "jpeg" become "photo.jpeg".
        return createPublicFile(subDirectory, String.format("%s.%s", displayName, extensionName));
    }

    public static File createCacheFileWithExtension(String displayName, String extensionName) {
        return createCacheFile(String.format("%s.%s", displayName, extensionName));
    }

    public static File createCacheFile(String fileName) {
        File cacheDir = getCacheDir();
        File file = new File(cacheDir, fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Marks the cache file for deletion when the JVM exits normally.
        file.deleteOnExit();
        return file;
    }

    public static File createUniqueImageFile() {
        return createJpegFile(createUniqueName());
    }

    public static File createJpegFile(String displayName) {
        return createCacheFileWithExtension(displayName, "jpeg");
    }
}
