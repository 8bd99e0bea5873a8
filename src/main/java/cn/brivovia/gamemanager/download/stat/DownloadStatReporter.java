package cn.brivovia.gamemanager.download.stat;

import java.util.Map;

import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.log.StatLog;

/**
 * The download stats: one event per download action, with the game it concerns.
 */
public final class DownloadStatReporter {
    private DownloadStatReporter() {
    }

    public static void stat(String action, DownloadRecord record) {
        statWithParams(action, record, null);
    }

    public static void statWithParams(String action, DownloadRecord record, Map<String, String> params) {
        StatEvent event = StatEvent.create(action)
                .put("game_id", String.valueOf(record.gameId))
                .put("pkg_name", String.valueOf(record.pkgName));
        if (params != null) {
            event.put(params);
        }
        event.send();
    }

    public static void log(DownloadRecord record, String message) {
        StatLog.debug("Download### [" + record.gameId + " " + record.pkgName + "#" + record.id + "] " + message);
    }
}
