/*
 * Caches serialized objects on disk, one file per key, under an ACache folder in the app cache
 * directory. get hands out one shared instance per folder path, so every caller of this app gets
 * the same object and its lock. put, getAsObject and clear are synchronized on that object, so
 * reads and writes through it do not interleave. Each key is stored in a file named after its
 * hashCode.
 */
package com.DalvaVo.campus.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 列表页的小型文件缓存：每个 key 一个文件，放在应用缓存目录下的 ACache 目录中。
 */
public class ACache {
    /**
     * Keyed by the absolute folder path, so repeated calls to get return the instance made first.
     */
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // Example: key "a" has hashCode 97, so it is stored as ACache/97; a negative hash gives a
        // name such as "-12".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * 写入失败（如对象不可序列化）时丢弃该条缓存
     */
    public synchronized void put(String key, Serializable value) {
        File file = file(key);
        // mkdirs does nothing when the folder already exists, so it can run on every write.
        dir.mkdirs();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(value);
            // Closing flushes the data to the file; a failure here is caught below like any other
            // write error.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(out);
            // A half-written file would fail to deserialize later, so it is removed.
            file.delete();
        }
    }

    /**
     * 没有缓存或读取失败时返回 null
     */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // The unreadable file is deleted, so later reads return null at once instead of
            // failing again.
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public synchronized void clear() {
        // listFiles returns null when the folder does not exist yet, as before the first put.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
