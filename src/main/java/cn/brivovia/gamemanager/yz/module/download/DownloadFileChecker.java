/*
 * Detects a record whose stored progress no longer matches the bytes actually on disk.
 */
package cn.brivovia.gamemanager.yz.module.download;

import android.content.Context;

import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;

import java.io.File;

/** Compares a download record with the file it downloads to. */
public class DownloadFileChecker {

    /**
     * Returns {downloadedBytes, fileLength} as the file on disk shows them, or null when the
     * record already agrees with the file.
     */
    public static long[] check(Context context, DownloadRecord record) {
        if (record.appDestPath == null) {
            return null;
        }
        File file = new File(record.appDestPath);
        // A missing file counts as 0 bytes. For example, a record saying 5000 with a 3000-byte
        // file returns {3000, fileLength}, and a deleted file returns {0, fileLength}.
        long onDisk = file.exists() ? file.length() : 0;
        if (onDisk == record.downloadedBytes) {
            return null;
        }
        return new long[] {onDisk, record.fileLength};
    }
}
