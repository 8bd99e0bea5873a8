/*
 * A Runnable that only sets recommendDone. RecommendResultTask sets the same flag, so whichever of
 * the two runs first ends the wait.
 */
package cn.brivovia.gamemanager.yz.app;

/** Stops waiting for the recommendation after the time showRecommend allows it. */
final class RecommendTimeoutTask implements Runnable {

    private final BrivoViaClientApplication app;

    RecommendTimeoutTask(BrivoViaClientApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.recommendDone = true;
    }
}
