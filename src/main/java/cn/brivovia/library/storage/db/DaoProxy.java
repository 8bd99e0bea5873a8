package cn.brivovia.library.storage.db;

import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

/**
 * a dao proxy, for managing tables
 */
public interface DaoProxy extends Serializable {
    /**
     * A simple proxy callback
     */
    boolean onCreate(SQLiteDatabase db);

    /**
     * A simple proxy callback
     */
    boolean onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * A simple proxy callback
     */
    boolean onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
