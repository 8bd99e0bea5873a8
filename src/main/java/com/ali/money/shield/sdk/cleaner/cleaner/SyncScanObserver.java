/*
 * Accumulates synchronous scan results into a SyncScanResult. Each recognized item with a positive
 * size is added to the grand total, to the per-type running total in sizes and to the per-type
 * list in items. It is called from several pool threads at once, so totalSize and sizes are
 * updated under the sizes lock and the lists under the items lock; the two locks are taken one
 * after the other, never nested. isCancelled always answers false, so the executor runs every
 * selected scan to the end.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import android.util.Pair;

import com.ali.money.shield.sdk.cleaner.app.AppInfo;
import com.ali.money.shield.sdk.cleaner.core.JunkData;
import com.ali.money.shield.sdk.cleaner.provider.PkgJunkInfo;

import java.util.ArrayList;
import java.util.List;

final class SyncScanObserver implements ScanExecutor.ScanObserver {

    final CleanerScanner.SyncScanResult result;

    SyncScanObserver(CleanerScanner.SyncScanResult result) {
        this.result = result;
    }

    @Override
    public final ScanExecutor.ScanData generate(int state, int type, Object obj) {
        return new ScanExecutor.ScanData(state, type, obj);
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onScanning(ScanExecutor.ScanData data) {
        // Events are picked by type alone, not by state. The START and FINISH events sent by
        // PackageScanTask and RunningAppScanTask carry a null object, fail every instanceof check
        // and are ignored.
        switch (data.mType) {
            case ScanExecutor.SCAN_TYPE_MEMORY:
                if (data.mObj instanceof AppInfo) {
                    AppInfo app = (AppInfo)data.mObj;
                    // Only apps with a positive memory size are counted, each scaled by 1024
                    // before adding; for example, 2048 becomes 2,097,152 in both totals.
                    final long size = app.mAppMemoryPssSize;
                    if (size > 0) {
                        final long len = size * 1024;
                        // totalSize shares the sizes lock, and each increment goes to both totals
                        // in the same block, so the grand total equals the sum of the per-type
                        // totals.
                        synchronized (result.sizes) {
                            result.totalSize += len;
                            Object tmp = result.sizes.get(data.mType);
                            // A missing key returns null, which fails the instanceof test, so the
                            // first item stores its own size; later items add to the stored Long.
                            if (!(tmp instanceof Long)) {
                                result.sizes.put(data.mType, len);
                            }
                            else {
                                final Long size2 = (Long)tmp;
                                result.sizes.put(data.mType, size2 + len);
                            }
                        }

                        synchronized (result.items) {
                            // The list is created on the first counted item of the type, so a type
                            // with no positive sizes has no list at all.
                            List<AppInfo> list = (List<AppInfo>)result.items.get(data.mType);
                            if (list == null) {
                                list = new ArrayList<AppInfo>();
                                result.items.put(data.mType, list);
                            }
                            list.add(app);
                        }
                    }
                }
                break;
            case ScanExecutor.SCAN_TYPE_SYSTEM_CACHE:
                if (data.mObj instanceof AppInfo) {
                    AppInfo app = (AppInfo)data.mObj;
                    // Cache size is added as it is, without scaling; for example, caches of 100
                    // and 300 leave sizes holding 400 under key 0x02.
                    final long size = app.mAppCacheSize;
                    if (size > 0) {
                        synchronized (result.sizes) {
                            result.totalSize += size;
                            Object tmp = result.sizes.get(data.mType);
                            if (!(tmp instanceof Long)) {
                                result.sizes.put(data.mType, size);
                            }
                            else {
                                final Long size2 = (Long)tmp;
                                result.sizes.put(data.mType, size2 + size);
                            }
                        }

                        synchronized (result.items) {
                            List<AppInfo> list = (List<AppInfo>)result.items.get(data.mType);
                            if (list == null) {
                                list = new ArrayList<AppInfo>();
                                result.items.put(data.mType, list);
                            }
                            list.add(app);
                        }
                    }
                }
                break;
            case ScanExecutor.SCAN_TYPE_APP_CACHE:
                if (data.mObj instanceof Pair<?, ?>) {
                    // PkgJunkCalcTask sends a pair of the app and its junk records; a null app,
                    // null list or empty list adds nothing.
                    AppInfo app = (AppInfo)((Pair<?, ?>)data.mObj).first;
                    List<PkgJunkInfo> junks = (List<PkgJunkInfo>)((Pair<?, ?>)data.mObj).second;
                    if (app == null || junks == null || junks.isEmpty()) {
                        return;
                    }
                    for (PkgJunkInfo junk : junks) {
                        // Each record is counted on its own; records without a positive size are
                        // left out of both totals and the list.
                        final long size = junk.getJunkSize();
                        if (size > 0) {
                            synchronized (result.sizes) {
                                result.totalSize += size;
                                Object tmp = result.sizes.get(data.mType);
                                if (!(tmp instanceof Long)) {
                                    result.sizes.put(data.mType, size);
                                }
                                else {
                                    final Long size2 = (Long)tmp;
                                    result.sizes.put(data.mType, size2 + size);
                                }
                            }

                            synchronized (result.items) {
                                // The list is an ArrayList of PkgJunkInfo, which is what ClearTask
                                // casts to before clearing.
                                List<PkgJunkInfo> list = (List<PkgJunkInfo>)result.items.get(data.mType);
                                if (list == null) {
                                    list = new ArrayList<PkgJunkInfo>();
                                    result.items.put(data.mType, list);
                                }
                                // Records, not apps, are stored for this type. Because several
                                // PkgJunkCalcTasks report at once, their order follows thread
                                // timing.
                                list.add(junk);
                            }
                        }
                    }
                }
                break;
            case ScanExecutor.SCAN_TYPE_RESIDUAL:
                // Residual and APK events are counted only when the object has the matching junk
                // class; other objects under these types are ignored.
                if (data.mObj instanceof JunkData.JunkResidual) {
                    JunkData.JunkResidual junk = (JunkData.JunkResidual)data.mObj;
                    // getSize is added unscaled, like cache sizes.
                    final long size = junk.getSize();
                    if (size > 0) {
                        synchronized (result.sizes) {
                            result.totalSize += size;
                            Object tmp = result.sizes.get(data.mType);
                            if (!(tmp instanceof Long)) {
                                result.sizes.put(data.mType, size);
                            }
                            else {
                                final Long size2 = (Long)tmp;
                                result.sizes.put(data.mType, size2 + size);
                            }
                        }

                        synchronized (result.items) {
                            List<JunkData.JunkResidual> list = (List<JunkData.JunkResidual>)result.items.get(data.mType);
                            if (list == null) {
                                list = new ArrayList<JunkData.JunkResidual>();
                                result.items.put(data.mType, list);
                            }
                            list.add(junk);
                        }
                    }
                }
                break;
            case ScanExecutor.SCAN_TYPE_APK:
                if (data.mObj instanceof JunkData.JunkApk) {
                    JunkData.JunkApk junk = (JunkData.JunkApk)data.mObj;
                    final long size = junk.getSize();
                    if (size > 0) {
                        synchronized (result.sizes) {
                            result.totalSize += size;
                            Object tmp = result.sizes.get(data.mType);
                            if (!(tmp instanceof Long)) {
                                result.sizes.put(data.mType, size);
                            }
                            else {
                                final Long size2 = (Long)tmp;
                                result.sizes.put(data.mType, size2 + size);
                            }
                        }

                        synchronized (result.items) {
                            List<JunkData.JunkApk> list = (List<JunkData.JunkApk>)result.items.get(data.mType);
                            if (list == null) {
                                list = new ArrayList<JunkData.JunkApk>();
                                result.items.put(data.mType, list);
                            }
                            list.add(junk);
                        }
                    }
                }
                break;
        }
    }

}
