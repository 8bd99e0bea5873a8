/*
 * Keeps text values as UTF-8 files named by their key in a data_cache folder under the app's files
 * directory. put writes a file, get reads it through FileUtil.readText, and remove deletes it. The
 * methods lock on the instance, so they only exclude each other within one DataCache object.
 */
package cn.brivovia.gamemanager.yz.module.cache;

import android.content.Context;

import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.lib.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Server data (JSON text) kept as files under the app's data_cache folder, by key. */
public class DataCache {

    private final File dir;

    public DataCache(Context context) {
        dir = new File(context.getFilesDir(), "data_cache");
    }

    public synchronized void put(String key, String value) {
        // Creates the folder on every put, so it is made again if it was removed.
        dir.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            // A failed write is only printed, so the caller gets no sign of it.
            e.printStackTrace();
        } finally {
            DataUtils.closeQuietly(out);
        }
    }

    public synchronized String get(String key) {
        return FileUtil.readText(new File(dir, key).getPath(), "UTF-8");
    }

    public synchronized void remove(String key) {
        new File(dir, key).delete();
    }
}
