/*
 * Delivers one recognized junk file to the scan observer, either on a pool thread or inline.
 * Residual files are reported under category 8 and APK files under 16, each only when that
 * category was requested and an observer exists. Other junk kinds produce no event. Afterwards the
 * task removes its own entry from the shared futures map.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import com.ali.money.shield.sdk.cleaner.core.JunkData;

import java.util.concurrent.Callable;

final class JunkFileReportTask implements Callable {

    final DeepScanCallback parent;
    final JunkData.JunkFile junkFile;

    /*package*/ JunkFileReportTask(DeepScanCallback parent, JunkData.JunkFile junkFile) {
        super();
        this.parent = parent;
        this.junkFile = junkFile;
    }

    @Override
    public final Object call() {
        return this.reportJunkFile();
    }

    private Void reportJunkFile() {
        // A file that is neither residual nor APK skips reporting but still reaches the map
        // cleanup below.
        if (this.junkFile instanceof JunkData.JunkResidual) {
            if (this.parent.scanResidual && this.parent.parent.executor.observer != null) {
                this.parent.parent.executor.observer.onScanning(this.parent.parent.executor.observer
                        .generate(2,
                                8, this.junkFile));
            }
        } else if (this.junkFile instanceof JunkData.JunkApk) {
            if (this.parent.scanApk && this.parent.parent.executor.observer != null) {
                this.parent.parent.executor.observer.onScanning(this.parent.parent.executor.observer
                        .generate(2,
                                16, this.junkFile));
            }
        }
        if (this.parent.parent.futures != null) {
            synchronized (this.parent.parent.futures) {
                // This key matches the one DeepScanCallback used (the same task object's
                // hashCode), and the lock is the one held during insertion.
                this.parent.parent.futures.remove(this.hashCode());
            }
        }
        return null;
    }
}
