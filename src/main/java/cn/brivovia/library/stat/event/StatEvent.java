/*
 * A stat event is an action plus ordered key/value fields: create or of starts one, put adds
 * fields, and send hands it to StatReporter with its section. Builder instead collects a section
 * and up to three positional args, and build puts a1..a3 ahead of the other fields.
 */
package cn.brivovia.library.stat.event;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.brivovia.library.stat.StatReporter;

/**
 * A named stat event with its key/value fields, reported through StatReporter.
 */
public class StatEvent {
    public final String action;
    public String section;
    /**
     * Insertion order is kept, so fields appear in the log line in the order they were first put;
     * putting a key again replaces its value but keeps its place.
     */
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public StatEvent(String action) {
        this.action = action;
    }

    public static StatEvent create(String action) {
        return new StatEvent(action);
    }

    public static StatEvent of(String action) {
        return new StatEvent(action);
    }

    public StatEvent put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public StatEvent put(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
        return this;
    }

    public void send() {
        StatReporter.report(section, this);
    }

    /**
     * Builds an event whose first three positional args go out as a1, a2 and a3.
     */
    public static class Builder {
        private final StatEvent event;
        public String section;
        public String firstArg;
        public String secondArg;
        public String thirdArg;

        public Builder(String action) {
            event = new StatEvent(action);
        }

        public Builder put(String key, String value) {
            event.put(key, value);
            return this;
        }

        public StatEvent build() {
            event.section = section;
            // Rebuilds the map so that a1..a3 come first: with firstArg "1" and an earlier
            // put("k","v"), params becomes {a1=1, k=v}. A put of "a1" itself wins over firstArg
            // but stays in the first slot.
            LinkedHashMap<String, String> fields = new LinkedHashMap<>();
            putIfSet(fields, "a1", firstArg);
            putIfSet(fields, "a2", secondArg);
            putIfSet(fields, "a3", thirdArg);
            fields.putAll(event.params);
            event.params.clear();
            event.params.putAll(fields);
            return event;
        }

        private static void putIfSet(Map<String, String> fields, String key, String value) {
            if (value != null) {
                fields.put(key, value);
            }
        }
    }
}
