package cn.brivovia.library.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.brivovia.library.stat.log.StatLog;

/**
 * 数据库自旋辅助类，数据库被当前线程锁定时等待后重试
 */
public abstract class LockRetryDbHelper extends SQLiteOpenHelper {

    public LockRetryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = null;
        // This loops until the opened database is not locked by the calling thread, sleeping 5 ms
        // between checks. Open failures are logged and retried, so the method never returns null
        // but may spin indefinitely.
        while (true) {
            try {
                if (db == null) {
                    db = super.getReadableDatabase();
                }
                if (!db.isDbLockedByCurrentThread()) {
                    break;
                }
            } catch (Exception e) {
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
        SQLiteDatabase db = null;
        // The retry rules are the same as in getReadableDatabase.
        while (true) {
            try {
                if (db == null) {
                    db = super.getWritableDatabase();
                }
                if (!db.isDbLockedByCurrentThread()) {
                    break;
                }
            } catch (Exception e) {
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
