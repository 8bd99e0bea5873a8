/*
 * Runs the deep-scan phase for residual files (category 8) and APK files (category 16) on behalf
 * of a ScanExecutor. It sends start events for both categories, then scans the default entities
 * with a fresh JunkScanner wired to a DeepScanCallback if either category is enabled. It then
 * hands the shared futures map to ScanExecutor.waitFor. The deep-scan time is stored only for an
 * uncancelled run, and end events go out for both categories either way.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import android.util.SparseArray;

import com.ali.money.shield.sdk.cleaner.core.JunkScanManager;
import com.ali.money.shield.sdk.cleaner.core.JunkScanner;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

final class DeepScanTask implements Callable {

    final ScanExecutor executor;
    final SparseArray futures;
    final ExecutorService pool;

    /*package*/ DeepScanTask(ScanExecutor executor, SparseArray futures, ExecutorService pool) {
        super();
        this.executor = executor;
        this.futures = futures;
        this.pool = pool;
    }

    @Override
    public final Object call() {
        // Start events (first argument 0) are sent for both categories even when needScan later
        // turns one or both off.
        if (this.executor.observer != null) {
            this.executor.observer.onScanning(this.executor.observer.generate(0, 8,
                    null));
            this.executor.observer.onScanning(this.executor.observer.generate(0, 16,
                    null));
        }
        final boolean scanResidual = this.executor.needScan(8);
        final boolean scanApk = this.executor.needScan(16);
        // When neither category is requested, no scanner is created, but the wait, the timestamp
        // and the end events below still happen.
        if (scanResidual || scanApk) {
            final JunkScanner subJunkScanner = new JunkScanner(this.executor.getContext(), null);
            subJunkScanner.setScannerCallback(new DeepScanCallback(this, subJunkScanner,
                    scanResidual, scanApk));
            // The executor's reporter is shared with this sub-scanner.
            subJunkScanner.setPathReporter(this.executor.reporter);
            subJunkScanner
                    .scanPaths(JunkScanner.getDefaultScanEntities(this.executor.getContext(), false));
        }
        // Runs after scanPaths returns, so report tasks still held in the futures map are handed
        // to waitFor before the timestamp and the end events.
        ScanExecutor.waitFor(this.futures);
        // A cancelled scan leaves the previously stored deep-scan time unchanged.
        if (!this.executor.isCancelled()) {
            JunkScanManager.setLastDeepScanTime(this.executor.getContext(), System.currentTimeMillis());
        }
        if (this.executor.observer != null) {
            this.executor.observer.onScanning(this.executor.observer.generate(3, 8,
                    null));
            this.executor.observer.onScanning(this.executor.observer.generate(3, 16,
                    null));
        }
        return null;
    }
}
