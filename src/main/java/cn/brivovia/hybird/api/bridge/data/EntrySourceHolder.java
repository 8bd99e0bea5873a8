/*
 * Keeps the latest entry source in one static field shared across the process; each setSource call
 * overwrites the previous value.
 */
package cn.brivovia.hybird.api.bridge.data;

/**
 * Where the user last entered a game from (e.g. "enter_game_by_own": their own games list).
 */
public final class EntrySourceHolder {
    private static String source;

    private EntrySourceHolder() {
    }

    public static void setSource(String entrySource) {
        source = entrySource;
    }
}
