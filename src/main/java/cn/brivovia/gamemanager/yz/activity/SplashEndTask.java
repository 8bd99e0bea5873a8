/*
 * A Runnable that calls hideSplash on the guide activity when it runs, so the call can be posted
 * for later.
 */
package cn.brivovia.gamemanager.yz.activity;

/** Takes the splash away. */
class SplashEndTask implements Runnable {

    private final UserGuideActivity activity;

    SplashEndTask(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideSplash();
    }
}
