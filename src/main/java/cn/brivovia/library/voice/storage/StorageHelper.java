/*
 * Hands out the app's own folders on external storage: isAvailable checks the mount state, and
 * getDir looks up a named folder and creates it if it is absent.
 */
package cn.brivovia.library.voice.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on the shared storage.
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    /** Whether the shared storage is mounted and writable. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's folder of that name on the shared storage, made when missing. */
    public static File getDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        // A null directory is returned as is, so callers must check for it before use.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
