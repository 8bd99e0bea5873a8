/*
 * A separate eager singleton with StatTracker's exact behaviour, allowed by the parent's protected
 * constructor; its getInstance hides the parent's.
 */
package cn.brivovia.library.stat.tracker;

/**
 * The tracker trial-play progress goes through. Like StatTracker it hands every stat to the
 * reporter at once, so nothing waits for a batch.
 */
public final class RealtimeStatTracker extends StatTracker {
    private static final RealtimeStatTracker INSTANCE = new RealtimeStatTracker();

    public static RealtimeStatTracker getInstance() {
        return INSTANCE;
    }
}
