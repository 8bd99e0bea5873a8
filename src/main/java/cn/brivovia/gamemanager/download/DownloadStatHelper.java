/*
 * Builds the parameter map for an install-complete stat and passes it with the record to
 * DownloadStatReporter.
 */
package cn.brivovia.gamemanager.download;

import java.util.HashMap;

import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.download.stat.DownloadStatReporter;

/**
 * Stats about what became of a download after it finished.
 */
public final class DownloadStatHelper {
    private DownloadStatHelper() {
    }

    /** A downloaded game was found installed; from says where that was seen. */
    public static void reportInstalled(DownloadRecord record, String from, boolean silent) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", from);
        // silent becomes "true" or "false"; a null from is stored as null.
        params.put("silent", String.valueOf(silent));
        DownloadStatReporter.statWithParams("action_install_complete", record, params);
    }
}
