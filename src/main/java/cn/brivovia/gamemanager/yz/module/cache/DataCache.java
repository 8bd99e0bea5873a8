package cn.brivovia.gamemanager.yz.module.cache;

import android.content.Context;

import cn.brivovia.gamemanager.yz.lib.util.DataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Server data (JSON text) kept as files under the app's data_cache folder, by key. */
public class DataCache {

    private final File dir;

    public DataCache(Context context) {
        dir = new File(context.getFilesDir(), "data_cache");
    }

    public synchronized void put(String key, String value) {
        dir.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            DataUtils.closeQuietly(out);
        }
    }

    public synchronized String get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buf = new byte[(int) file.length()];
            int n = 0;
            while (n < buf.length) {
                int r = in.read(buf, n, buf.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(buf, 0, n, "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            DataUtils.closeQuietly(in);
        }
    }
}
