/*
 * Relays callbacks from a secondary JunkScanner during a deep scan to the owning DeepScanTask's
 * executor. Each recognized junk file is wrapped in a JunkFileReportTask. That task is submitted
 * to the shared pool and tracked in the parent's futures map under its hash code, or it runs
 * inline when there is no map. Both callbacks stop the scanner once the executor reports
 * cancellation.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import com.ali.money.shield.sdk.cleaner.core.JunkData;
import com.ali.money.shield.sdk.cleaner.core.JunkScanner;

import java.util.concurrent.Callable;

final class DeepScanCallback implements JunkScanner.ScannerCallback {

    /*package*/ final DeepScanTask parent;
    /*package*/ final JunkScanner scanner;
    /*package*/ final boolean scanResidual;
    /*package*/ final boolean scanApk;

    /*package*/ DeepScanCallback(DeepScanTask parent, JunkScanner scanner, boolean scanResidual, boolean scanApk) {
        super();
        this.parent = parent;
        this.scanner = scanner;
        this.scanResidual = scanResidual;
        this.scanApk = scanApk;
    }

    @Override
    public final void onJunkFileRecognized(JunkData.JunkFile junkFile) {
        final Callable<Void> task = new JunkFileReportTask(this, junkFile);
        // A cancelled executor drops the file without reporting it.
        if (!this.parent.executor.isCancelled()) {
            if (this.parent.futures != null) {
                synchronized (this.parent.futures) {
                    // The key is the task's hashCode, and JunkFileReportTask removes exactly that
                    // key when it finishes; the lock is shared with those removals, which run on
                    // pool threads.
                    this.parent.futures.put(task.hashCode(), this.parent.pool.submit(task));
                }
            } else {
                // With no futures map the report runs on the scanner's thread, and any exception
                // from it is swallowed so scanning continues.
                try {
                    task.call();
                } catch (Exception e) {
                    // ignored.
                }
            }
        }
        // Checked again after reporting, so a cancel that arrives while the inline report runs
        // still halts the scan.
        if (this.parent.executor.isCancelled()) {
            this.scanner.stopScan();
        }
    }

    @Override
    public final void onScanEntity(JunkScanner.PathEntity pe) {
        // Each visited path is sent to the observer as an event built with arguments 1 and 0 and
        // the relative path as payload.
        if (this.parent.executor.observer != null) {
            this.parent.executor.observer.onScanning(this.parent.executor.observer
                    .generate(1,
                            0, pe.getRelativePath()));
        }
        if (this.parent.executor.isCancelled()) {
            this.scanner.stopScan();
        }
    }
}
