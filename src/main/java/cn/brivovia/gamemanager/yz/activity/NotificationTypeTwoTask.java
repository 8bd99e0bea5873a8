/*
 * Sets pref_key_from_notifictions_special to true in the app prefs with a synchronous commit. The
 * activity argument is not used.
 */
package cn.brivovia.gamemanager.yz.activity;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/** A notification of type 2 (a special) was opened: remembered until the client clears its notification keys. */
class NotificationTypeTwoTask implements Runnable {

    NotificationTypeTwoTask(MainActivity activity) {
    }

    @Override
    public void run() {
        BrivoViaClientApplication.getInstance().getPrefs().edit()
                .putBoolean("pref_key_from_notifictions_special", true).commit();
    }
}
