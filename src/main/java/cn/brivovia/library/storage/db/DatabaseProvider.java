package cn.brivovia.library.storage.db;

import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

/**
 * a database provider
 */
public interface DatabaseProvider extends Serializable {
    /**
     * get a readable database
     */
    SQLiteDatabase getReadableDatabase();

    /**
     * get a writable database
     */
    SQLiteDatabase getWritableDatabase();
}
