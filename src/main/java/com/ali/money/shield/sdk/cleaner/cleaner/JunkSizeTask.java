/*
 * Computes junk sizes for one app's entries and reports them to the observer of the owning
 * PackageScanTask's executor. For each PkgJunkInfo whose path is not excluded and whose clean op
 * is 2, calc() is stored as its junk size. The app and the whole list are then sent under category
 * 4. Finally the entry keyed by this task's hashCode is removed from resultSparse.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import android.util.Pair;

import com.ali.money.shield.sdk.cleaner.app.AppInfo;
import com.ali.money.shield.sdk.cleaner.provider.PkgJunkInfo;

import java.util.ArrayList;
import java.util.TreeSet;
import java.util.concurrent.Callable;

final class JunkSizeTask implements Callable {

    final PackageScanTask executor;

    // junk infos.
    final ArrayList junkInfos;

    // the excluded paths.
    final TreeSet excludedPaths;
    final AppInfo appInfo;

    /*package*/ JunkSizeTask(PackageScanTask executor, ArrayList junkInfos, TreeSet excludedPaths,
            AppInfo appInfo) {
        super();
        this.executor = executor;
        this.junkInfos = junkInfos;
        this.excludedPaths = excludedPaths;
        this.appInfo = appInfo;
    }

    @Override
    public final Object call() {
        return this.computeJunkSizes();
    }

    private Void computeJunkSizes() {
        // A null or empty list skips both sizing and the event, but the resultSparse cleanup still
        // runs.
        if (this.junkInfos != null && !this.junkInfos.isEmpty()) {
            for (Object junkInfo : this.junkInfos) {
                PkgJunkInfo pji = (PkgJunkInfo) junkInfo;
                // excludedPaths must be non-null whenever the list has entries, or contains
                // throws. Entries that are excluded or have another clean op keep whatever size
                // they already held.
                if (!this.excludedPaths.contains(pji.getPath())
                        && pji.getCleanop() == 2) {
                    pji.setJunkSize(pji.calc());
                }
            }
            if (this.executor.executor.observer != null) {
                // The payload is the full list, including entries that were not sized here.
                this.executor.executor.observer.onScanning(this.executor.executor.observer
                        .generate(2, 4,
                                Pair.create(this.appInfo, this.junkInfos)));
            }
        }
        if (this.executor.resultSparse != null) {
            synchronized (this.executor.resultSparse) {
                this.executor.resultSparse.remove(this.hashCode());
            }
        }
        return null;
    }
}
