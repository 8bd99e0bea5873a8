package cn.brivovia.library.stat.tracker;

/**
 * The tracker for stats that must not wait for a batch (trial-play progress).
 */
public final class RealtimeStatTracker extends StatTracker {
    private static final RealtimeStatTracker INSTANCE = new RealtimeStatTracker();

    public static RealtimeStatTracker getInstance() {
        return INSTANCE;
    }
}
