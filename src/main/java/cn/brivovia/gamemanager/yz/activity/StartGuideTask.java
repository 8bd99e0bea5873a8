/*
 * Creates the home-screen shortcuts once and records pref_shortcut_created so later runs skip
 * them, then calls launchAfterSplash. The saved state is accepted but not kept.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.os.Bundle;

/** After the notice: the home-screen shortcuts on the first run, then the guide (or the main activity). */
class StartGuideTask implements Runnable {

    private final UserGuideActivity activity;

    StartGuideTask(UserGuideActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing key reads as false, so a fresh install creates the shortcuts.
        if (!activity.mApp.getPrefs().getBoolean("pref_shortcut_created", false)) {
            activity.createShortcut();
            activity.mApp.getPrefs().edit().putBoolean("pref_shortcut_created", true).commit();
        }
        activity.launchAfterSplash();
    }
}
