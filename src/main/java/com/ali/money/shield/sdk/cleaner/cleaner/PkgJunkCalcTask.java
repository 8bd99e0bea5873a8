/*
 * Measures the junk records found for one installed app and reports them, paired with the app, as
 * a recognized app-cache event. It then removes its own future from the parent's pending map.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import android.util.Pair;

import com.ali.money.shield.sdk.cleaner.app.AppInfo;
import com.ali.money.shield.sdk.cleaner.provider.PkgJunkInfo;

import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;

final class PkgJunkCalcTask implements Callable<Void> {

    final PackageScanTask parent;

    final HashMap<?, ?> junkByPkg;

    final AppInfo info;

    final TreeSet<String> whiteSet;

    PkgJunkCalcTask(PackageScanTask parent, HashMap<?, ?> junkByPkg, AppInfo info, TreeSet<String> whiteSet) {
        this.parent = parent;
        this.junkByPkg = junkByPkg;
        this.info = info;
        this.whiteSet = whiteSet;
    }

    private Void calcJunk() {
        // If there is no entry for the package, nothing is reported, but the removal below still
        // happens.
        List<PkgJunkInfo> junks = (List<PkgJunkInfo>)junkByPkg.get(info.mPkgName);
        if (junks != null && !junks.isEmpty()) {
            for (PkgJunkInfo junk : junks) {
                if (!whiteSet.contains(junk.getPath())) {
                    // Only records with cleanop 2 whose path is not whitelisted get a measured
                    // size; the others keep whatever size they already had.
                    if (junk.getCleanop() == 2) {
                        long size = junk.calc();
                        junk.setJunkSize(size);
                    }
                }
            }
            if (parent.executor.observer != null) {
                // The whole list is reported, including skipped records; SyncScanObserver counts
                // only those with a positive size.
                Pair<AppInfo, List<PkgJunkInfo>> pair = Pair.create(info, junks);
                parent.executor.observer.onScanning(parent.executor.observer.generate(ScanExecutor.SCAN_STATE_RECOGNIZED, ScanExecutor.SCAN_TYPE_APP_CACHE, pair));
            }
        }
        
        if (parent.resultSparse != null) {
            synchronized (parent.resultSparse) {
                parent.resultSparse.remove(this.hashCode());
            }
        }

        return null;
    }

    @Override
    public final Void call() {
        return calcJunk();
    }

}
