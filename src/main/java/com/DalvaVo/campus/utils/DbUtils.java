/*
 * Shares one open SQLiteDatabase per file name with a reference count. Every getDatabase must be
 * paired with a closeDatabase, and the handle is closed only when the count falls back to zero.
 * Public methods are synchronized on the single manager, so the handle map and the counts change
 * together. On the first open, the database is built from the assets script of the same base name
 * inside one transaction.
 */
package com.DalvaVo.campus.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.DalvaVo.campus.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地数据库管理：按名字打开并计数，最后一个使用者关闭时才真正关闭。
 * 第一次打开时用 assets 中同名的 .sql 脚本建库（每行一条语句）。
 */
public class DbUtils {
    /**
     * Created lazily; getManager is synchronized, so only one instance is made.
     */
    private static DbUtils manager;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();

    private DbUtils() {
    }

    public static synchronized DbUtils getManager() {
        if (manager == null) {
            manager = new DbUtils();
        }
        return manager;
    }

    public synchronized SQLiteDatabase getDatabase(String name) {
        SQLiteDatabase db = databases.get(name);
        // A handle that was closed elsewhere is reopened, and its count restarts at zero for the
        // fresh handle.
        if (db == null || !db.isOpen()) {
            db = open(name);
            databases.put(name, db);
            counts.put(name, 0);
        }
        // Example: two getDatabase calls leave the count at 2. The first closeDatabase lowers it
        // to 1, and only the second closes the handle.
        counts.put(name, counts.get(name) + 1);
        return db;
    }

    public synchronized void closeDatabase(String name) {
        Integer count = counts.get(name);
        // Closing a name that was never opened, or one its last user already closed, does nothing.
        if (count == null) {
            return;
        }
        if (count > 1) {
            counts.put(name, count - 1);
        } else {
            counts.remove(name);
            SQLiteDatabase db = databases.remove(name);
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    private SQLiteDatabase open(String name) {
        Context context = MyApplication.getContext();
        File file = context.getDatabasePath(name);
        // openOrCreateDatabase needs the parent folder to exist, so the folder is created first.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // 版本号为 0 表示尚未建库
        if (db.getVersion() == 0) {
            // Example: "campus.db" runs assets/campus.sql; a name without ".db" just gets ".sql"
            // appended.
            String script = name.replaceAll("\\.db$", "") + ".sql";
            BufferedReader reader = null;
            db.beginTransaction();
            try {
                reader = new BufferedReader(new InputStreamReader(context.getAssets().open(script), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    // Each non-blank line runs as one complete statement, so a statement must not
                    // span several lines.
                    if (line.length() > 0) {
                        db.execSQL(line);
                    }
                }
                // The version is set inside the transaction, so a failed script leaves it at 0 and
                // the build runs again on the next open.
                db.setVersion(1);
                db.setTransactionSuccessful();
            } catch (IOException e) {
                // A missing or unreadable script is rethrown unchecked with the script name; the
                // finally block runs first.
                throw new RuntimeException("can not read " + script, e);
            } finally {
                db.endTransaction();
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                // A version that is still 0 means the transaction rolled back, so the handle is
                // closed before the exception leaves.
                if (db.getVersion() == 0) {
                    db.close();
                }
            }
        }
        return db;
    }
}
