/*
 * Builds backtick-separated download stat lines from a DownloadRecord and hands them to
 * StatManager, which stores them until StatUploader sends them.
 */
package cn.brivovia.gamemanager.yz.biz.report.download;

import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;

/**
 * Download stats: "download`code`gameId`pkg`done`total`" (codes 100 start, 101 waiting for
 * Wi-Fi, 103 paused, 108 network cut) and "download_status`state`gameId`pkg`".
 */
public class DownloadReporter {

    public static void report(DownloadRecord record, String code) {
        // Takes the byte counts from the record itself; callers use the four-argument form when
        // they need to report other counts.
        report(record, code, record.downloadedBytes, record.fileLength);
    }

    public static void report(DownloadRecord record, String code, long done, long total) {
        // For example, code "100", game 12, package "com.x", 0 of 2048 bytes gives
        // "download`100`12`com.x`0`2048`", always with a trailing backtick.
        StatManager.getInstance().addStat("download`" + code + "`" + record.gameId + "`" + record.pkgName + "`"
                + done + "`" + total + "`");
    }

    public static void reportStatus(DownloadRecord record, int state) {
        StatManager.getInstance().addStat("download_status`" + state + "`" + record.gameId + "`" + record.pkgName + "`");
    }
}
