/*
 * Binder-side implementation of RemoteJunkScanner that turns each remote request into a
 * startService call on JunkScannerService, passing the scan paths and depths as intent extras.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Intent;
import android.os.Bundle;

import com.ali.money.shield.sdk.cleaner.aidl.JunkScannerListener;
import com.ali.money.shield.sdk.cleaner.aidl.RemoteJunkScanner;

final class ScannerServiceStub extends RemoteJunkScanner.Stub {
    final JunkScannerService service;

    ScannerServiceStub(JunkScannerService junkScannerService) {
        this.service = junkScannerService;
    }

    @Override
    public final void registerListener(JunkScannerListener junkScannerListener) {
        // Starts a scan with no paths and no depths, so the intent carries neither extra.
        startScan((String[]) null, (int[]) null, junkScannerListener);
    }

    @Override
    public final void startScan(String[] paths, int[] depths, JunkScannerListener junkScannerListener) {
        Bundle bundle = new Bundle();
        // Null arrays are left out of the bundle rather than stored as null, so the service sees
        // the extra as absent.
        if (paths != null) {
            bundle.putStringArray("intent_extra_paths", paths);
        }
        if (depths != null) {
            bundle.putIntArray("intent_extra_depths", depths);
        }
        this.service.startService(new Intent(this.service, JunkScannerService.class).putExtras(bundle));
    }
}
