/*
 * An eager, subclassable singleton that passes each stat straight to StatReporter, with no section
 * for addStat and the event's own section for addEvent.
 */
package cn.brivovia.library.stat.tracker;

import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.stat.event.StatEvent;

/**
 * Records user-action stats. A stat is an action followed by its positional fields (a1, a2, a3,
 * ad ids ...); a Map field adds key=value pairs. Each stat is handed to StatReporter.
 */
public class StatTracker {
    private static final StatTracker INSTANCE = new StatTracker();

    protected StatTracker() {
    }

    public static StatTracker getInstance() {
        return INSTANCE;
    }

    public void addStat(String action, Object... fields) {
        StatReporter.report(null, action, fields);
    }

    /**
     * A stat already written as one backtick-separated line. Every stat is reported at once, so
     * a realtime stat needs nothing more.
     */
    public void addRawStat(String line, boolean realtime) {
        StatReporter.reportLine(line);
    }

    /**
     * event must not be null, because its section is read before StatReporter's null check is
     * reached.
     */
    public void addEvent(StatEvent event) {
        StatReporter.report(event.section, event);
    }
}
