// Stand-in for the cleaner SDK's scanner service (vendor code not available). Started with
// "intent_extra_paths" it scans those folders with the JunkScanner on its own threads; told that
// power is connected it schedules a full scan, which runs when the last deep scan is 12 hours old.
package com.ali.money.shield.sdk.cleaner.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ali.money.shield.sdk.utils.QdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each power-status extra cancels any pending timer, and when power is connected it starts a new
 * daemon timer that runs a ScanTimerTask with a fresh Scanner after 60 seconds. The Scanner's
 * check passes when the last deep scan is at least 12 hours old or its time lies in the future.
 * onDestroy cancels the timer and stops the executor.
 */
public class JunkScannerService extends Service {
    static final String TAG = "Qdcl.JunkScannerService";
    private static final long POWER_SCAN_DELAY = 60 * 1000L;

    private ExecutorService executor;
    private Timer timer;

    /** The check a scheduled full scan makes first. */
    static final class Scanner {
        private long lastDeepScanTime;

        void prepareScan(Context context) {
            lastDeepScanTime = JunkScanManager.getLastDeepScanTime(context);
        }

        boolean meetsScanCriteria(Context context) {
            long passed = System.currentTimeMillis() - lastDeepScanTime;
            return passed < 0 || passed >= 43200000L;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadExecutor(new JunkScanThreadFactory(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ScannerServiceStub(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("intent_extra_power_status")) {
            onPowerChanged(intent.getBooleanExtra("intent_extra_power_status", false));
        }
        final String[] paths = intent == null ? null : intent.getStringArrayExtra("intent_extra_paths");
        if (paths != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    List<JunkScanner.PathEntity> entities = new ArrayList<JunkScanner.PathEntity>();
                    for (String path : paths) {
                        entities.add(new JunkScanner.PathEntity(path));
                    }
                    JunkScanner scanner = new JunkScanner(JunkScannerService.this, null);
                    scanner.scanPaths(entities);
                    QdLog.d(TAG, "scan done: " + scanner.getJunkFileList().size() + " files, "
                            + scanner.getJunkApkList().size() + " apks, " + scanner.getJunkResidualList().size() + " residuals");
                }
            });
        }
        return START_NOT_STICKY;
    }

    private synchronized void onPowerChanged(boolean connected) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (connected) {
            timer = new Timer("JunkScan-timer", true);
            timer.schedule(new ScanTimerTask(new Scanner(), getApplicationContext()), POWER_SCAN_DELAY);
        }
    }

    @Override
    public void onDestroy() {
        onPowerChanged(false);
        executor.shutdownNow();
        super.onDestroy();
    }
}
