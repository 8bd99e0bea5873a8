/*
 * Runs the system-cache and app-cache scans on one pool thread and fans the per-item work out to
 * the same pool. It loads all installed apps through InstalledAppCallback, which also schedules
 * cache reports. When app cache is selected, it queries package junk records, builds the path
 * whitelist, and schedules one PkgJunkCalcTask per installed app and one JunkSizeTask per
 * label-keyed group. Futures are kept in resultSparse under their task's hash code until the tasks
 * remove themselves, so the final wait covers what is still pending.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import android.util.SparseArray;

import com.ali.money.shield.sdk.cleaner.app.AppInfo;
import com.ali.money.shield.sdk.cleaner.app.AppManager;
import com.ali.money.shield.sdk.cleaner.core.JunkScanner;
import com.ali.money.shield.sdk.cleaner.core.WhiteListManager;
import com.ali.money.shield.sdk.cleaner.provider.CleanerDataManager;
import com.ali.money.shield.sdk.cleaner.provider.PkgJunkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

final class PackageScanTask implements Callable<Void> {

    final ScanExecutor executor;

    /**
     * Null makes every subtask run inline on this thread instead of being submitted.
     */
    final SparseArray<Future<Void>> resultSparse;

    final ExecutorService service;

    PackageScanTask(ScanExecutor executor, SparseArray<Future<Void>> resultSparse, ExecutorService service) {
        this.executor = executor;
        this.resultSparse = resultSparse;
        this.service = service;
    }

    private final Void scan() {
        // START and FINISH are sent for both types even when neither is selected.
        if (executor.observer != null) {
            executor.observer.onScanning(executor.observer.generate(ScanExecutor.SCAN_STATE_START, ScanExecutor.SCAN_TYPE_SYSTEM_CACHE, null));
            executor.observer.onScanning(executor.observer.generate(ScanExecutor.SCAN_STATE_START, ScanExecutor.SCAN_TYPE_APP_CACHE, null));
        }

        // A scanTypes of 0 selects everything. For example, 0x04 gives checkCache false and
        // checkPkgJunk true, while 0x01 skips both and goes straight to the wait and the FINISH
        // events.
        boolean checkCache = executor.scanTypes == 0 || (executor.scanTypes & ScanExecutor.SCAN_TYPE_SYSTEM_CACHE) != 0;
        boolean checkPkgJunk = executor.scanTypes == 0 || (executor.scanTypes & ScanExecutor.SCAN_TYPE_APP_CACHE) != 0;
        if (checkCache || checkPkgJunk) {
            CleanerDataManager cdm = checkPkgJunk ? CleanerDataManager.getInstance(executor.getContext()) : null;
            final String pname = executor.getContext().getPackageName();
            ArrayList<AppInfo> allApps = new ArrayList<AppInfo>();
            // allApps is filled through the callback and read below; pname lets AppCacheReportTask
            // skip the host app.
            AppManager.loadAllInstalledAppInfo(executor.getContext(), false, false, false, new InstalledAppCallback(this, allApps, checkCache, pname));

            if (checkPkgJunk) {
                ArrayList<String> pkgNames = new ArrayList<String>();
                for (AppInfo info : allApps) {
                    pkgNames.add(info.mPkgName);
                }

                HashMap<String, ArrayList<PkgJunkInfo>> reportNameHashMap = new HashMap<String, ArrayList<PkgJunkInfo>>();
                HashMap<String, ArrayList<PkgJunkInfo>> pkgNameHashMap = new HashMap<String, ArrayList<PkgJunkInfo>>();

                // Fills both maps. reportNameHashMap is looked up by package name in
                // PkgJunkCalcTask, and each pkgNameHashMap key becomes the label of a placeholder
                // app below.
                cdm.getPkgJunkInfo(pkgNames, reportNameHashMap, pkgNameHashMap, CleanerDataManager.PKG_JUNK_QUERY_DEFAULT, executor);
                // The set is ordered by JunkScanner.PathComparator, so contains in PkgJunkCalcTask
                // matches paths by that comparator rather than by equals.
                TreeSet<String> whitePathList = new TreeSet<String>(new JunkScanner.PathComparator());
                WhiteListManager wlm = new WhiteListManager(executor.getContext());
                for (WhiteListManager.PathInfo info : wlm.getPathWhiteList()) {
                    whitePathList.add(info.path);
                }

                for (AppInfo info : allApps) {
                    Callable<Void> calculateJunkTask = new PkgJunkCalcTask(this, reportNameHashMap, info, whitePathList);
                    
                    // Cancellation stops scheduling further apps; tasks already submitted keep
                    // running.
                    if (executor.isCancelled()) {
                        break;
                    }
                    
                    if (resultSparse != null) {
                        synchronized (resultSparse) {
                            resultSparse.put(calculateJunkTask.hashCode(), service.submit(calculateJunkTask));
                        }
                    }
                    else {
                        // Inline failures are swallowed so one failing package does not end the
                        // loop.
                        try {
                            calculateJunkTask.call();
                        } catch (Exception e) {
                        }
                    }
                }

                Iterator<Map.Entry<String, ArrayList<PkgJunkInfo>>> it = pkgNameHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, ArrayList<PkgJunkInfo>> entry = it.next();
                    String lable = entry.getKey();
                    ArrayList<PkgJunkInfo> junkInfos = entry.getValue();
                    // Groups not tied to an installed app are reported under a placeholder whose
                    // package name is the literal text "null" and whose label is the map key.
                    AppInfo unknownAppInfo = new AppInfo();
                    unknownAppInfo.mPkgName = "null";
                    unknownAppInfo.mLable = lable;
                    Callable<Void> calculateJunkUnknownJank = new JunkSizeTask(this, junkInfos, whitePathList, unknownAppInfo);
                    if (executor.isCancelled()) {
                        break;
                    }
                        
                    if (resultSparse != null) {
                        synchronized (resultSparse) {
                            resultSparse.put(calculateJunkUnknownJank.hashCode(),service.submit(calculateJunkUnknownJank));
                        }
                    }
                    else {
                        try {
                            calculateJunkUnknownJank.call();
                        } catch (Exception e) {
                        }
                    }
                }

            }
        }

        if (resultSparse != null) {
            List<Future<Void>> futures = new ArrayList<Future<Void>>();
            // The snapshot is taken under the lock because finishing tasks remove their entries
            // concurrently; entries already removed belong to tasks that have done their
            // reporting.
            synchronized (resultSparse) {
                for (int i = 0, size = resultSparse.size(); i < size; ++i) {
                    futures.add(resultSparse.valueAt(i));
                }
            }

            // Blocks this pool thread until the remaining subtasks end; their failures are
            // ignored.
            ScanExecutor.waitFor(futures);
        }

        if (executor.observer != null) {
            executor.observer.onScanning(executor.observer.generate(ScanExecutor.SCAN_STATE_FINISH, ScanExecutor.SCAN_TYPE_SYSTEM_CACHE, null));
            executor.observer.onScanning(executor.observer.generate(ScanExecutor.SCAN_STATE_FINISH, ScanExecutor.SCAN_TYPE_APP_CACHE, null));
        }

        return null;
    }

    @Override
    public final Void call() {
        return scan();
    }

}
