/*
 * Reads the battery percentage, sorts it into one of BatteryView's level constants, and stores
 * that constant on the view together with a fixed fill fraction.
 */
package com.uc.apollo.default_shell;

final class BatteryUpdater implements Runnable {
    final BatteryView view;

    BatteryUpdater(final BatteryView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        int level;
        /* get battery level */
        float rate = BatteryView.getBatteryLevel(this.view.getContext());

        // The thresholds are strict: 71 gives HIGH, 70 gives MEDIUM and 30 gives LOW, while the -1
        // that getBatteryLevel returns while charging, and also exactly 0, fall through to
        // CHARGING.
        if (rate > 70f) {
            level = BatteryView.BatteryLevel.LEVEL_HIGH;
        } else if (rate > 30f) {
            level = BatteryView.BatteryLevel.LEVEL_MEDIUM;
        } else if (rate > 0f) {
            level = BatteryView.BatteryLevel.LEVEL_LOW;
        } else {
            level = BatteryView.BatteryLevel.CHARGING;
        }

        view.level = level;
        // The fill per bucket is 1.0, 0.6, lowThreshold, or 0.4 for charging, and setLevel picks
        // the paint color from that fraction.
        if (level == BatteryView.BatteryLevel.LEVEL_HIGH) {
            view.setLevel(1.0f);
        } else if (level == BatteryView.BatteryLevel.LEVEL_LOW) {
            view.setLevel(view.lowThreshold);
        } else if (level == BatteryView.BatteryLevel.LEVEL_MEDIUM) {
            view.setLevel(0.6f);
        } else if (level == BatteryView.BatteryLevel.CHARGING) {
            view.setLevel(0.4f);
        }
    }
}
