package com.dravovio.shougong.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps Serializable objects in files of the app's private dir, one file a key. BaseApp keeps
 * the login here ("cache_user_model", "cache_user_info").
 */
public class CacheManager {

    private static final String CACHE_DIR = "object_cache";

    private CacheManager() {
    }

    private static File getFile(Context context, String key) {
        File dir = new File(context.getFilesDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    /**
     * Writes the object under key, replacing what was there; false when it can't be written.
     */
    public static boolean saveObject(Context context, Serializable object, String key) {
        if (context == null || object == null || key == null || key.isEmpty()) {
            return false;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(getFile(context, key)));
            out.writeObject(object);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A half-written file would fail on the next read.
            getFile(context, key).delete();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * The object stored under key, or null when there is none, it can't be read, or it is older
     * than expire milliseconds. An expire of 0 or less never expires.
     */
    public static Serializable readObject(Context context, String key, long expire) {
        if (context == null || key == null || key.isEmpty()) {
            return null;
        }
        File file = getFile(context, key);
        if (!file.exists()) {
            return null;
        }
        if (expire > 0 && System.currentTimeMillis() - file.lastModified() > expire) {
            file.delete();
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return (Serializable) in.readObject();
        } catch (Exception e) {
            // An object of an older class version can't be read back; drop it.
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean deleteObject(Context context, String key) {
        if (context == null || key == null || key.isEmpty()) {
            return false;
        }
        return getFile(context, key).delete();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
