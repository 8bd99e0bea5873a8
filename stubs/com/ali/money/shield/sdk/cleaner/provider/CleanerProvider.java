// Stand-in for the cleaner SDK's content provider (vendor code not available): the app_clean
// white-list table of clean_white_list.db, served under the app's own authority.
package com.ali.money.shield.sdk.cleaner.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class CleanerProvider extends ContentProvider {
    public static final String TABLE_APP_CLEAN = "app_clean";
    public static Uri APP_CLEAN_URI;
    private static DbHelper helper;

    static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "clean_white_list.db", null, 1);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            if (!db.isReadOnly()) {
                onCreate(db);
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS app_clean (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "pkg_name TEXT, app_clean_type INTEGER, app_clean_protected INTEGER, "
                    + "app_clean_warning INTEGER, retain_1 TEXT, retain_2 INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Sets APP_CLEAN_URI to this app's cleaner authority. */
    public static void loadAuthority(Context context) {
        APP_CLEAN_URI = Uri.parse("content://" + context.getPackageName() + ".cleaner/" + TABLE_APP_CLEAN);
    }

    private static synchronized DbHelper helper(Context context) {
        if (helper == null) {
            helper = new DbHelper(context.getApplicationContext());
        }
        return helper;
    }

    public static SQLiteDatabase getSqliteDatabaseForVolume(Context context, String table, boolean writable) {
        return writable ? helper(context).getWritableDatabase() : helper(context).getReadableDatabase();
    }

    @Override
    public boolean onCreate() {
        loadAuthority(getContext());
        return true;
    }

    private SQLiteDatabase db() {
        return helper(getContext()).getWritableDatabase();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db().query(TABLE_APP_CLEAN, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db().insert(TABLE_APP_CLEAN, null, values);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db().delete(TABLE_APP_CLEAN, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db().update(TABLE_APP_CLEAN, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
