/*
 * Sends download statistics three ways. stat and statWithParams build a StatEvent tagged with the
 * record's game id and package name, report hands StatTracker a positional field array, and log
 * writes a debug line keyed by the record. All methods are static and the private constructor
 * keeps the class from being instantiated.
 */
package cn.brivovia.gamemanager.download.stat;

import java.util.Map;

import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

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

    /** A click on a game's download button: the action, where it was, the game and any tags. */
    public static void report(String action, DownLoadItemDataWrapper wrapper, String from, String... tags) {
        // Two fixed slots come first, then the tags: report(a, w, "list", "x", "y") gives [list,
        // gameIdStr, x, y]. With no tags the array has length 2.
        Object[] fields = new Object[tags.length + 2];
        fields[0] = from;
        fields[1] = wrapper.getGameIdStr();
        System.arraycopy(tags, 0, fields, 2, tags.length);
        StatTracker.getInstance().addStat(action, fields);
    }

    public static void log(DownloadRecord record, String message) {
        // Example: gameId 12, pkgName com.a and id 3 give "Download### [12 com.a#3] " followed by
        // the message.
        StatLog.debug("Download### [" + record.gameId + " " + record.pkgName + "#" + record.id + "] " + message);
    }
}
