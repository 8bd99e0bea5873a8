/*
 * Turns a file or content uri into a file path: a file uri gives its path directly, and any other
 * uri is queried for the media DATA column.
 */
package cn.brivovia.library.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file behind a picked uri.
 */
public final class UriUtil {
    private UriUtil() {
    }

    /**
     * A file uri's path, or the file a media content uri points at; null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // The resolver gives null when the provider cannot be queried.
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed on every path, including when reading throws.
            cursor.close();
        }
    }
}
