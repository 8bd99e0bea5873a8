/*
 * doClear starts a ClearTask that scans the requested types, cleans what was found and passes the
 * totals to onPostClear.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import android.content.Context;
import android.util.SparseArray;

import com.ali.money.shield.sdk.cleaner.utils.CommonTask;
import com.ali.money.shield.sdk.utils.LogHelper;

public class Cleaner {

    private static final String TAG = LogHelper.makeLogTag(Cleaner.class);

    public static class CleanerResult {
        public long totalSize;
        public SparseArray<Object> sizes = new SparseArray<Object>();
        public SparseArray<Object> items = new SparseArray<Object>();
    }

    public interface Callback extends CommonTask.CommonTaskCallback {
        public void onPostClear(CleanerResult result);
    }

    public static void doClear(Context context, int type, Callback callback) {
        // The callback is passed twice: once as the task's general callback and once as the
        // receiver of onPostClear. type is a ScanExecutor bitmask, where 0 means every type.
        ClearTask task = new ClearTask(context, callback, callback, type);
        task.start();
    }

}
