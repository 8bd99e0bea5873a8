/*
 * Scans running apps for memory use on a pool thread. After a START event it loads running apps,
 * passing the app whitelist to the loader, and AppInfoCallback reports each one; a FINISH event
 * follows.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import com.ali.money.shield.sdk.cleaner.app.AppManager;
import com.ali.money.shield.sdk.cleaner.core.WhiteListManager;

import java.util.concurrent.Callable;

final class RunningAppScanTask implements Callable<Void> {

    final ScanExecutor executor;

    RunningAppScanTask(ScanExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final Void call() {
        if (executor.observer != null) {
            executor.observer.onScanning(executor.observer.generate(ScanExecutor.SCAN_STATE_START, ScanExecutor.SCAN_TYPE_MEMORY, null));
        }

        // START and FINISH go out even when memory is not selected, so observers always see the
        // pair.
        if (executor.scanTypes == 0 || (executor.scanTypes & ScanExecutor.SCAN_TYPE_MEMORY) != 0) {
            WhiteListManager wm = new WhiteListManager(executor.getContext());
            AppManager.loadAllRunningAppData(executor.getContext(), false, false, false, wm.getAppWhiteListString(), true, false, new AppInfoCallback(this));
        }

        if (executor.observer != null) {
            executor.observer.onScanning(executor.observer.generate(ScanExecutor.SCAN_STATE_FINISH, ScanExecutor.SCAN_TYPE_MEMORY, null));
        }

        return null;
    }

}
