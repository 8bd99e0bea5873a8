/*
 * Tracks which finished downloads have been announced. getPendingRecords filters the stored
 * download records against an id set kept in the app preferences as one comma-joined string, and
 * markNotified adds ids to that set. Ids are only ever added, never removed, so the stored string
 * grows with each download notified.
 */
package cn.brivovia.library.notify;

import cn.brivovia.gamemanager.business.common.download.DownloadRecordStorage;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.library.storage.db.InstanceCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finished downloads the user has not yet been told about; once a notice names them they are
 * marked so it is not shown again.
 */
public final class DownloadCompleteNotifier {

    static final String PREF_NOTIFIED_IDS = "download_complete_notified_ids";

    private DownloadCompleteNotifier() {
    }

    /** The finished game downloads (main records) not yet notified, newest first; null when there are none. */
    public static List<DownloadRecord> getPendingRecords() {
        Set<String> notified = notifiedIds();
        List<DownloadRecord> pending = new ArrayList<>();
        for (DownloadRecord record : InstanceCache.getOrCreate(DownloadRecordStorage.class).getAllRecords().values()) {
            // Ids are compared as strings, the same form markNotified stores them in.
            if (record.type == 0 && record.downloadState == 3 && !notified.contains(String.valueOf(record.id))) {
                pending.add(record);
            }
        }
        // Returns null rather than an empty list, so callers must check for null.
        if (pending.isEmpty()) {
            return null;
        }
        java.util.Collections.sort(pending, new java.util.Comparator<DownloadRecord>() {
            @Override
            public int compare(DownloadRecord a, DownloadRecord b) {
                // Sorts newest timestamp first; Long.compare avoids the overflow that subtracting
                // two longs could cause.
                return Long.compare(b.timestamp, a.timestamp);
            }
        });
        return pending;
    }

    /**
     * Adds to the stored set rather than replacing it; an empty list writes back the same set.
     */
    public static void markNotified(List<DownloadRecord> records) {
        Set<String> notified = notifiedIds();
        for (DownloadRecord record : records) {
            notified.add(String.valueOf(record.id));
        }
        AppEnvironment.getInstance().getPreferences().putString(PREF_NOTIFIED_IDS, android.text.TextUtils.join(",", notified));
    }

    private static Set<String> notifiedIds() {
        String ids = AppEnvironment.getInstance().getPreferences().getString(PREF_NOTIFIED_IDS, "");
        // Splitting an empty string gives one empty element, which is removed so that an empty
        // preference means no ids.
        Set<String> set = new HashSet<>(Arrays.asList(ids.split(",")));
        set.remove("");
        return set;
    }
}
