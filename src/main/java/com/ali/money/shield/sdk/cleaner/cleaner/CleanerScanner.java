/*
 * Runs a ScanExecutor in one of two ways. doScanSync collects the results in a SyncScanResult,
 * while the task form lets its lifecycle hooks drive the executor. In task mode the scanner is
 * itself the observer, and prepare, scan and stop are split across onPreExecute, doInBackground
 * and onPostExecute or onCancelled.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import android.content.Context;
import android.util.SparseArray;

import com.ali.money.shield.sdk.cleaner.utils.CommonTask;

public class CleanerScanner extends CommonTask<Boolean> implements ScanExecutor.ScanObserver {

    public static class SyncScanResult {
        public long totalSize;
        public final SparseArray<Object> sizes = new SparseArray<Object>();
        public final SparseArray<Object> items = new SparseArray<Object>();
    }

    /**
     * Runs prepare, scan and stop on the calling thread and returns once the three top-level scan
     * tasks have ended. The observer never cancels, so every selected type is scanned.
     */
    public static SyncScanResult doScanSync(Context context, int type) {
        SyncScanResult result = new SyncScanResult();
        SyncScanObserver obs = new SyncScanObserver(result);
        ScanExecutor executor = new ScanExecutor(context, obs, type);
        executor.prepare();
        executor.scan();
        executor.stop();

        return result;
    }

    private ScanExecutor executor;

    public CleanerScanner(Context context, CommonTask.CommonTaskCallback callback, int type) {
        super(context, callback);
        executor = new ScanExecutor(context, this, type);
        executor.setReporter(new CleanerPathReporter(this));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Needs the pool that onPreExecute created; the returned value is always false.
        executor.scan();
        return false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        executor.prepare();
        keepScreenOnOff(true);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Stopping here, and in onCancelled, records the duration and shuts the pool down.
        executor.stop();
        keepScreenOnOff(false);
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        executor.stop();
        keepScreenOnOff(false);
        super.onCancelled();
    }

    public long getDuration() {
        return executor.getDuration();
    }

    public void reportPathAsync(String path) {
    }

    public void keepScreenOnOff(boolean keep) {
    }

    @Override
    public ScanExecutor.ScanData generate(int state, int type, Object obj) {
        return new ScanExecutor.ScanData(state, type, obj);
    }

    @Override
    public void onScanning(ScanExecutor.ScanData data) {

    }

}
