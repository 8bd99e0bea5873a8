/*
 * Builds one log line per stat and sends it to logcat through reportLine. The line holds an
 * optional section, the action, then each field, each followed by a backtick. The StatEvent and
 * StatInfo overloads only choose which fields go in.
 */
package cn.brivovia.library.stat;

import android.util.Log;

import java.util.Map;

import cn.brivovia.library.stat.event.StatEvent;

/**
 * Writes stat records as backtick-separated lines ("action`a1`a2`a3`...", extra fields as
 * key=value) to Android's log under the tag "Stat". A null field is written empty.
 */
public final class StatReporter {
    public static final String TAG = "Stat";

    private StatReporter() {
    }

    public static void report(String section, StatEvent event) {
        if (event != null) {
            report(section, event.action, event.params);
        }
    }

    public static void report(StatInfo info) {
        if (info != null) {
            report(null, info.action, info.a1, info.a2, info.a3, info.admId, info.adPosId);
        }
    }

    public static void report(String section, String action, Object... fields) {
        StringBuilder line = new StringBuilder();
        // A null section adds no column at all, so the action then becomes the first column.
        if (section != null) {
            line.append(section).append('`');
        }
        line.append(action == null ? "" : action).append('`');
        // For example, report(null, "open", "x", null, map{k=v}) gives "open`x``k=v`": every field
        // ends with a backtick, and a Map adds one column per entry in its own iteration order.
        for (Object field : fields) {
            if (field instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) field).entrySet()) {
                    line.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('`');
                }
            } else {
                line.append(field == null ? "" : field).append('`');
            }
        }
        reportLine(line.toString());
    }

    public static void reportLine(String line) {
        Log.i(TAG, line);
    }
}
