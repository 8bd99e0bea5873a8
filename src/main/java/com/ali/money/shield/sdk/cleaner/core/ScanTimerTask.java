/*
 * Timer task that prepares the scanner, checks its scanning criteria, and only when they are met
 * asks the JunkScanManager obtained from ManagerCreator to run a full scan.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;

import com.ali.money.shield.sdk.utils.QdLog;

import java.util.TimerTask;

final class ScanTimerTask extends TimerTask {
    final Context context;
    final JunkScannerService.Scanner scanner;

    ScanTimerTask(JunkScannerService.Scanner scanner, Context context) {
        this.scanner = scanner;
        this.context = context;
    }

    @Override
    public final void run() {
        // prepareScan runs on every tick, before the criteria check, even when the scan is then
        // skipped.
        this.scanner.prepareScan(this.context);
        if (!this.scanner.meetsScanCriteria(this.context)) {
            QdLog.d(JunkScannerService.TAG, "Does not meet scanning criteria, ignore");
            return;
        }
        QdLog.d(JunkScannerService.TAG, "scanFull...");
        ManagerCreator.getManager(this.context, JunkScanManager.class).scanFull(this.context, true);
    }
}
