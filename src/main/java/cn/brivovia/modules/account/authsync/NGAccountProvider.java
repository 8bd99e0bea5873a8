/*
 * Every operation is a no-op. onCreate reports success, query, getType and insert return null, and
 * delete and update report zero rows. Callers can watch CONTENT_URI for change notifications but
 * never read data from it.
 */
package cn.brivovia.modules.account.authsync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The provider the sync adapter syncs under (authority cn.brivovia.modules.account.authsync.provider).
 * It holds no rows: a sync only tells observers of CONTENT_URI that the account data changed.
 */
public class NGAccountProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://cn.brivovia.modules.account.authsync.provider");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Callers get a null cursor, never rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
