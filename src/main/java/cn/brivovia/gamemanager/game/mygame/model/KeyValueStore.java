/*
 * Reads and writes key, value and ext rows through a content provider URI, using the context taken
 * from the application instance. Every method catches and logs exceptions and returns a fallback
 * value instead of throwing, so callers must check what comes back.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.stat.log.StatLog;

public class KeyValueStore {
    public static final Uri CONTENT_URI = Uri.parse("content://cn.brivovia.gamemanager.yz.privider/key_value");

    private Context context;

    public KeyValueStore() {
        context = BrivoViaClientApplication.getInstance();
    }

    /**
     * Returns 1 when the resolver hands back a row URI, and -1 when it returns null or any
     * exception occurs.
     */
    public final int insert2(KeyValueInfo info) {
        int ret = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("key", info.key);
            values.put("value", info.value);
            values.put("ext", info.ext);
            Uri uri = context.getContentResolver().insert(CONTENT_URI, values);
            ret = (uri != null ? 1 : -1);
        } catch (Exception e) {
            StatLog.logException(e);
        }
        return ret;
    }

    /**
     * Matches rows by key and returns the number updated; 0 means either no row with that key
     * matched or the call failed.
     */
    public final int update2(KeyValueInfo info) {
        int ret = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("key", info.key);
            values.put("value", info.value);
            values.put("ext", info.ext);
            ret = context.getContentResolver().update(CONTENT_URI, values, "key=?", new String[]{info.key});
        } catch (Exception e) {
            StatLog.logException(e);
        }
        return ret;
    }

    public KeyValueInfo query2(String selection, String[] selectionArgs) {
        KeyValueInfo info = null;
        Cursor cursor = null;
        // The LIMIT clause is appended to the sort order so that at most one row, the first by
        // key, is requested.
        String sortOrder = " key LIMIT 1";
        try {
            cursor = context.getContentResolver().query(CONTENT_URI, null, selection, selectionArgs, sortOrder);
            // Returns null when the cursor is null, empty or an error occurs; the finally block
            // closes the cursor on every path.
            if (cursor != null && cursor.moveToFirst()) {
                String key = cursor.getString(cursor.getColumnIndex("key"));
                String value = cursor.getString(cursor.getColumnIndex("value"));
                String ext = cursor.getString(cursor.getColumnIndex("ext"));
                info = new KeyValueInfo();
                info.key = key;
                info.value = value;
                info.ext = ext;
            }
        } catch (Exception e) {
            StatLog.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;

    }
}
