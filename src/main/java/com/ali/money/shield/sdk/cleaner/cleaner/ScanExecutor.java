/*
 * Coordinates one scan. prepare creates a fresh thread pool, and scan submits the running-app,
 * package and deep scan tasks to it and blocks until they end. stop disconnects the APK verify
 * connection and shuts the pool down. The tasks read the observer, scanTypes and context from this
 * object and send their events through the observer, so the observer must accept calls from
 * several pool threads. Cancellation is polled through isCancelled rather than by interrupting
 * threads.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;

import com.ali.money.shield.sdk.cleaner.core.ApkVerifyConnection;
import com.ali.money.shield.sdk.cleaner.core.JunkScanner;
import com.ali.money.shield.sdk.cleaner.utils.FutureData;
import com.ali.money.shield.sdk.utils.LogHelper;
import com.ali.money.shield.sdk.utils.QdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScanExecutor implements FutureData {

    public interface ScanObserver {

        public boolean isCancelled();

        public ScanData generate(int state, int type, Object obj);

        public void onScanning(ScanData data);
    }

    public static class ScanData {
        public final int mState, mType;
        public final Object mObj;

        public ScanData(int state, int type, Object obj) {
            mState = state;
            mType = type;
            mObj = obj;
        }
    }

    /**
     * Type values are single bits so they can be combined into scanTypes; for example, 0x01 | 0x04
     * = 0x05 selects memory and app cache.
     */
    public static final int SCAN_TYPE_MEMORY = 0x01;

    public static final int SCAN_TYPE_SYSTEM_CACHE = 0x02;

    public static final int SCAN_TYPE_APP_CACHE = 0x04;

    public static final int SCAN_TYPE_RESIDUAL = 0x08;

    public static final int SCAN_TYPE_APK = 0x10;

    /**
     * These state codes are carried in ScanData.mState; PackageScanTask, RunningAppScanTask and
     * the report tasks send START, RECOGNIZED and FINISH.
     */
    public static final int SCAN_STATE_START = 0;

    public static final int SCAN_STATE_RUNNING = 1;

    public static final int SCAN_STATE_RECOGNIZED = 2;

    public static final int SCAN_STATE_FINISH = 3;

    private static final String TAG = LogHelper.makeLogTag(ScanExecutor.class);

    /**
     * Null counts as cancelled, so a scan with no observer submits nothing.
     */
    ScanObserver observer;

    final int scanTypes;

    /**
     * Uptime in milliseconds when the pool was created; 0 means no timing is running.
     */
    private long startTime;

    private long duration;

    private ThreadPoolExecutor threadPool;

    Context context;

    JunkScanner.PathReporter reporter;
    /**
     * Runs on the caller's thread and needs prepare first: without a pool each future is null,
     * nothing runs and waitFor returns at once. The three tasks run concurrently, and cancellation
     * is only checked before each submission.
     */
    public void scan() {
        long start = SystemClock.uptimeMillis();
        QdLog.d(TAG, "ScanTask scan begin----------");

        List<Future<Void>> futures = new ArrayList<Future<Void>>();

        if (!isCancelled()) {
            ExecutorService exe = getPool();
            Callable<Void> scanTask = exe == null ? null : new RunningAppScanTask(this);
            Future<Void> future = exe == null ? null : exe.submit(scanTask);
            futures.add(future);
        }

        if (!isCancelled()) {
            ExecutorService exe = getPool();
            Callable<Void> scanTask = exe == null ? null : new PackageScanTask(this, new SparseArray<Future<Void>>(), exe);
            Future<Void> future = exe == null ? null : exe.submit(scanTask);
            futures.add(future);
        }

        if (!isCancelled()) {
            ExecutorService exe = getPool();
            Callable<Void> scanTask = exe == null ? null : new DeepScanTask(this, new SparseArray<Future<Void>>(), exe);
            Future<Void> future = exe == null ? null : exe.submit(scanTask);
            futures.add(future);
        }

        waitFor(futures);
        QdLog.d(TAG, "ScanTask scan finish----------" + (SystemClock.uptimeMillis() - start));
    }
    
    public ScanExecutor(Context context, ScanObserver observer, int scanTypes) {
        this.context = context;
        this.observer = observer;
        this.scanTypes = scanTypes;
    }

    private synchronized void createPool() {
        // Zeroing startTime first keeps stopPool from recording a duration for the pool being
        // replaced; duration is then reset.
        startTime = 0;
        stopPool();

        duration = 0;
        startTime = SystemClock.uptimeMillis();
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        // With an unbounded queue the pool stays at its four core threads, and further tasks wait
        // in the queue.
        threadPool = new ThreadPoolExecutor(4, 16, 0L,
                TimeUnit.MILLISECONDS, workQueue, new PriorityThreadFactory(this));
    }

    /**
     * Blocks on each future in list order and ignores every exception, including task failures and
     * interruption; null entries are skipped.
     */
    static void waitFor(List<Future<Void>> futures) {
        for (Future<Void> future : futures) {
            if (future != null) {
                try {
                    future.get();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Waits for the report tasks still held in futures, taking the snapshot under its lock as
     * PackageScanTask does.
     */
    static void waitFor(SparseArray<Future<Void>> futures) {
        List<Future<Void>> pending = new ArrayList<Future<Void>>();
        synchronized (futures) {
            for (int i = 0, size = futures.size(); i < size; ++i) {
                pending.add(futures.valueAt(i));
            }
        }
        waitFor(pending);
    }

    /**
     * A scanTypes of 0 selects every type.
     */
    boolean needScan(int type) {
        return scanTypes == 0 || (scanTypes & type) != 0;
    }

    private synchronized void stopPool() {
        // Example: a pool prepared at uptime 5000 and stopped at 7500 gives a duration of 2500. A
        // second stop leaves that unchanged because startTime is already 0.
        if (startTime > 0) {
            duration = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
        }

        if (threadPool != null) {
            // shutdown accepts no new tasks but lets queued ones finish without interrupting them.
            threadPool.shutdown();
            threadPool = null;
        }
    }

    private synchronized ThreadPoolExecutor getPool() {
        return threadPool;
    }

    public Context getContext() {
        return context;
    }

    public long getDuration() {
        // Stays 0 until stop ends a prepared run.
        return duration;
    }

    public boolean isCancelled() {
        return (observer == null || observer.isCancelled());
    }

    public synchronized void prepare() {
        createPool();
    }

    public void setReporter(JunkScanner.PathReporter reporter) {
        this.reporter = reporter;
    }

    public synchronized void stop() {
        ApkVerifyConnection.disconnectInstance();
        stopPool();
    }

    public void updateMsg(Object msg) {
    }
}
