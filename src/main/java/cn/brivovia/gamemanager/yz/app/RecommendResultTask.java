/*
 * A Runnable that caches the "result" string of a reply bundle and marks the recommendation as
 * done.
 */
package cn.brivovia.gamemanager.yz.app;

import android.os.Bundle;

/** Keeps the recommendation the server sent (DataCache "recommend") and ends the wait for it. */
final class RecommendResultTask implements Runnable {

    private final BrivoViaClientApplication app;
    private final Bundle data;

    RecommendResultTask(BrivoViaClientApplication app, Bundle data) {
        this.app = app;
        this.data = data;
    }

    @Override
    public void run() {
        String result = data.getString("result");
        // A reply with no "result" still ends the wait; it just caches nothing.
        if (result != null) {
            app.getDataCache().put("recommend", result);
        }
        app.recommendDone = true;
    }
}
