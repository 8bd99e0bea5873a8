/*
 * Opens the SQLite database through SQLiteOpenHelper, but when the file is locked it logs the lock
 * error, sleeps 5 ms and tries again until the open succeeds.
 */
package cn.brivovia.library.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

import cn.brivovia.library.stat.log.StatLog;

/**
 * 数据库自旋辅助类，打开数据库时遇到锁定则等待后重试
 */
public abstract class LockRetryDbHelper extends SQLiteOpenHelper {

    public LockRetryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = null;
        // This retries opening while the database is locked, sleeping 5 ms between attempts.
        // Other open failures are thrown, so the method never returns null.
        while (true) {
            try {
                if (db == null) {
                    db = super.getReadableDatabase();
                }
                break;
            } catch (SQLiteDatabaseLockedException e) {
                StatLog.log(e);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                StatLog.log(e);
            }
        }
        return db;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Same loop as the readable variant, for the writable open: only a lock error repeats the
        // attempt after 5 ms, and other exceptions reach the caller.
        SQLiteDatabase db = null;
        while (true) {
            try {
                if (db == null) {
                    db = super.getWritableDatabase();
                }
                break;
            } catch (SQLiteDatabaseLockedException e) {
                StatLog.log(e);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                StatLog.log(e);
            }
        }
        return db;
    }
}
