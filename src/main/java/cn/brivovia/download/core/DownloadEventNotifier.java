/*
 * Sends download state and byte-count events to the client through EventCenter, and caches the
 * latest DownloadEventData per game download in a static map. State changes reuse the cached byte
 * counts, while byte and progress updates replace them. getEventData returns whatever was cached
 * last. The cache lives only in memory and is never cleared here.
 */
package cn.brivovia.download.core;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.brivovia.download.DownloadUtil;
import cn.brivovia.gamemanager.download.model.pojo.DownloadEventData;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.genericframework.basic.EventCenter;

/**
 * Tells the client how each download stands: a record's new state goes out as
 * "base_biz_download_event_state_change" ("download_record"), known bytes and length as
 * "base_biz_download_event_receive_file_length" ("download_event_data"); the latest event of each
 * task stays at hand for the download buttons ({@link #getEventData}).
 */
public final class DownloadEventNotifier {
    /**
     * Keyed by DownloadUtil.getTaskKey, so all records of one game share a slot and the latest
     * write replaces the earlier one.
     */
    private static final Map<String, DownloadEventData> LATEST = new ConcurrentHashMap<>();

    private DownloadEventNotifier() {
    }

    /** The latest event of the game's download, null when it never started in this process. */
    public static DownloadEventData getEventData(int gameId, String pkgName) {
        return LATEST.get(DownloadUtil.getTaskKey(gameId, pkgName));
    }

    static void notifyRecord(DownloadRecord record) {
        // A state event keeps the last known byte counts rather than the record's own. Example:
        // with 500 of 1000 cached and a record that says 0, the new entry still holds 500 of 1000.
        // Speed is reset to 0.
        DownloadEventData last = LATEST.get(DownloadUtil.getTaskKey(record.gameId, record.pkgName));
        keep(record, last != null ? last.downloadedBytes : record.downloadedBytes,
                last != null ? last.fileLength : record.fileLength, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("download_record", record);
        EventCenter.getInstance().getEnvironment().sendNotification("base_biz_download_event_state_change", bundle);
    }

    static void notifyState(DownloadRecord record, int state) {
        // Mutates the caller's record before it is parcelled into the event.
        record.downloadState = state;
        notifyRecord(record);
    }

    static void notifyBytes(DownloadRecord record, long downloadedBytes, long fileLength) {
        // Only this method tolerates a null record; the others read its fields directly.
        if (record == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The cached entry goes out as the event, with speed stored as 0.
        bundle.putParcelable("download_event_data", keep(record, downloadedBytes, fileLength, 0));
        EventCenter.getInstance().getEnvironment().sendNotification("base_biz_download_event_receive_file_length", bundle);
    }

    /** The progress event itself goes out from the service; this keeps it for the buttons. */
    static void notifyProgress(DownloadRecord record, long downloadedBytes, long fileLength, long speed) {
        // Updates the cache only and posts no event.
        keep(record, downloadedBytes, fileLength, speed);
    }

    private static DownloadEventData keep(DownloadRecord record, long downloadedBytes, long fileLength, long speed) {
        DownloadEventData data = new DownloadEventData(record, downloadedBytes, fileLength, speed);
        LATEST.put(DownloadUtil.getTaskKey(record.gameId, record.pkgName), data);
        return data;
    }
}
