/*
 * Reads a whole file into a string for the page bridge.
 */
package cn.brivovia.gamemanager.yz.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** File helpers of the page bridge. */
public class FileUtil {

    /** The file's text in the given encoding, null when it cannot be read. */
    public static String readText(String path, String encoding) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length, and the loop fills it chunk by chunk
            // because a single read may return fewer bytes.
            byte[] buf = new byte[(int) file.length()];
            int n = 0;
            for (int r; n < buf.length && (r = in.read(buf, n, buf.length - n)) > 0;) {
                n += r;
            }
            // A null or empty encoding means UTF-8; an unsupported one throws
            // UnsupportedEncodingException, an IOException, so null is returned.
            return new String(buf, 0, n, encoding == null || encoding.length() == 0 ? "UTF-8" : encoding);
        } catch (IOException e) {
            return null;
        } finally {
            DataUtils.closeQuietly(in);
        }
    }
}
