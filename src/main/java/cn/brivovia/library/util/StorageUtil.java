/*
 * Resolves storage paths: the shared external root, and a downloads folder under the app's
 * external files area that falls back to internal storage.
 */
package cn.brivovia.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the client keeps files on shared storage.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    public static String getRootPath(Context context) {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getDownloadRoot(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when shared storage is unavailable, so the path then
        // becomes filesDir/Download.
        return (dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS)).getPath();
    }
}
