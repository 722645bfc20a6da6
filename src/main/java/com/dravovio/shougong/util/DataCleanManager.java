package com.dravovio.shougong.util;

import android.content.Context;

import java.io.File;

/**
 * "Clear cache" in the settings: empties the app's cache dirs (the HTTP and image caches live
 * there) and any extra paths given. The login kept by CacheManager in the files dir stays.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    public static void cleanApplicationData(Context context, String... filepath) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (filepath != null) {
            for (String path : filepath) {
                if (path != null) {
                    deleteContents(new File(path));
                }
            }
        }
    }

    /**
     * Deletes what the directory holds, keeping the directory itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
