/*
 * A Runnable that decides from two stored preferences whether postDeviceSpecs runs.
 */
package cn.brivovia.gamemanager.yz.app;

/**
 * Posts the device specs when they have never been posted, or when the time saved by the last
 * post (pref_init_time_valida) has passed.
 */
final class InitReportTask implements Runnable {

    private final BrivoViaClientApplication app;

    InitReportTask(BrivoViaClientApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        boolean posted = app.getPrefs().getBoolean("pref_posted_device_specs", false);
        long validUntil = app.getPrefs().getLong("pref_init_time_valida", 0);
        // The defaults force a post. On a fresh install, posted is false and validUntil is 0,
        // which is always before now.
        if (!posted || validUntil < System.currentTimeMillis()) {
            app.postDeviceSpecs();
        }
    }
}
