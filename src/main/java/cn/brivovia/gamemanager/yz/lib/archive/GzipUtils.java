/*
 * Reads templates packed as a zip archive inside a gzip stream. extract unpacks it all into a
 * folder, while readEntry scans for one entry and hands its content to a callback.
 */
package cn.brivovia.gamemanager.yz.lib.archive;

import cn.brivovia.gamemanager.yz.lib.util.DataUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Templates packed as a gzip-compressed zip archive. */
public class GzipUtils {

    /** Receives the content of the entry readEntry looked for. */
    public interface EntryCallback {
        void onEntry(InputStream in) throws IOException;
    }

    public static void extract(InputStream in, File dir) throws IOException {
        // Unpacking goes through DataUtils.unzip, so its rule of skipping entries outside dir
        // holds here too.
        DataUtils.unzip(new GZIPInputStream(in), dir);
    }

    /** Hands the named entry to the callback; returns false when the archive has no such entry. */
    public static boolean readEntry(InputStream in, String name, EntryCallback callback) throws IOException {
        ZipInputStream zip = new ZipInputStream(new GZIPInputStream(in));
        try {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
                if (name.equals(entry.getName())) {
                    // The callback reads from the zip stream itself, which ends with this entry.
                    // It must finish reading before returning, because the finally block closes
                    // the stream and the wrapped input with it.
                    callback.onEntry(zip);
                    return true;
                }
            }
            return false;
        } finally {
            zip.close();
        }
    }
}
