/*
 * Turns each running app that the loader in RunningAppScanTask delivers into a recognized
 * memory-scan event for the executor's observer.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import com.ali.money.shield.sdk.cleaner.app.AppInfo;
import com.ali.money.shield.sdk.cleaner.utils.Callback;

final class AppInfoCallback implements Callback {

    final RunningAppScanTask parent;

    AppInfoCallback(RunningAppScanTask parent) {
        this.parent = parent;
    }

    @Override
    public final Object onCallback(Object v) {
        AppInfo info = (AppInfo)v;
        if (parent.executor.observer != null) {
            parent.executor.observer.onScanning(parent.executor.observer.generate(ScanExecutor.SCAN_STATE_RECOGNIZED, ScanExecutor.SCAN_TYPE_MEMORY, info));
        }

        // Always answers false, whereas InstalledAppCallback answers the executor's cancel flag.
        return false;
    }

}
