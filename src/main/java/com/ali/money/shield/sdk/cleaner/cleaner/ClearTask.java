/*
 * Scans synchronously in the background, then cleans every type that produced a non-empty item
 * list. It delivers the scan totals to the callback after the base class's post-execute step. The
 * result reports what the scan found; it is not recomputed after cleaning.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import android.content.Context;

import com.ali.money.shield.sdk.cleaner.app.AppCleanManager;
import com.ali.money.shield.sdk.cleaner.core.JunkCleaner;
import com.ali.money.shield.sdk.cleaner.provider.CleanerDataManager;
import com.ali.money.shield.sdk.cleaner.provider.PkgJunkInfo;
import com.ali.money.shield.sdk.cleaner.utils.CommonTask;

import java.util.ArrayList;
import java.util.List;

final class ClearTask extends CommonTask<Cleaner.CleanerResult> {

    final Cleaner.Callback callback;
    final int scanType;

    ClearTask(Context context, CommonTask.CommonTaskCallback cb, Cleaner.Callback callback, int type) {
        super(context, cb);
        this.callback = callback;
        this.scanType = type;
    }

    @Override
    protected final void onPostExecute(Cleaner.CleanerResult result) {
        // The base class runs first, then onPostClear receives the result; a null callback is
        // skipped.
        super.onPostExecute(result);
        if (callback != null) {
            callback.onPostClear(result);
        }
    }

    @Override
    protected final Cleaner.CleanerResult doInBackground(Void ... params) {
        Cleaner.CleanerResult clearResult = new Cleaner.CleanerResult();
        final CleanerScanner.SyncScanResult scanResult = CleanerScanner.doScanSync(this.getContext(), scanType);
        if (scanResult != null) {
            clearResult.totalSize = scanResult.totalSize;
            // The scan's SparseArrays are shared by reference, so the result holds the very lists
            // that were cleaned.
            clearResult.sizes = scanResult.sizes;
            clearResult.items = scanResult.items;
            JunkCleaner cleaner = null;

            // Keys are single type bits written by SyncScanObserver; any other key falls through
            // the switch untouched.
            final int size = clearResult.items.size();
            for (int i = 0; i < size; ++i) {
                final int type = clearResult.items.keyAt(i);
                List list = (List)clearResult.items.valueAt(i);
                if (list == null || list.isEmpty()) {
                    continue;
                }

                switch (type) {
                    case ScanExecutor.SCAN_TYPE_MEMORY:
                        AppCleanManager.cleanMemory(this.getContext(), list);
                        break;
                    case ScanExecutor.SCAN_TYPE_SYSTEM_CACHE:
                        // The item list only signals that some cache was found; the clear call
                        // takes just the context.
                        AppCleanManager.clearAllCacheData(this.getContext());
                        break;
                    case ScanExecutor.SCAN_TYPE_APP_CACHE:
                        // The cast holds because SyncScanObserver stores app-cache items in an
                        // ArrayList of PkgJunkInfo.
                        CleanerDataManager.getInstance(this.getContext()).clearPkgJunkInfo((ArrayList<PkgJunkInfo>)list);
                        break;
                    case ScanExecutor.SCAN_TYPE_RESIDUAL:
                        // Residual and APK items share one JunkCleaner, created the first time it
                        // is needed.
                        if (cleaner == null) {
                            cleaner = new JunkCleaner(this.getContext());
                        }
                        cleaner.cleanJunkList(list);
                        break;
                    case ScanExecutor.SCAN_TYPE_APK:
                        if (cleaner == null) {
                            cleaner = new JunkCleaner(this.getContext());
                        }
                        cleaner.cleanJunkList(list);
                        break;
                }
            }
        }

        return clearResult;
    }

}
