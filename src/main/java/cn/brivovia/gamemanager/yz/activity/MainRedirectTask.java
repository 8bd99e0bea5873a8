/*
 * Asks the guide activity to open the main activity, passing null and false as its two arguments.
 */
package cn.brivovia.gamemanager.yz.activity;

/** The main activity is already up: hands this start's extras on to it. */
class MainRedirectTask implements Runnable {

    private final UserGuideActivity activity;

    MainRedirectTask(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openMainActivity(null, false);
    }
}
