/*
 * Receives scan callbacks over the binder interface on behalf of one ScannerServiceConnection and
 * forwards the end of a scan to that connection's listener.
 */
package com.ali.money.shield.sdk.cleaner.core;

import com.ali.money.shield.sdk.cleaner.aidl.JunkScannerListener;

final class ConnectionCallbackAdapter extends JunkScannerListener.Stub {
    final ScannerServiceConnection owner;

    ConnectionCallbackAdapter(ScannerServiceConnection scannerServiceConnection) {
        this.owner = scannerServiceConnection;
    }

    @Override
    public final void onScanFinished() {
        // The listener is read from the owner at call time, so a listener that is null at that
        // moment makes the finish notice a no-op.
        ScannerServiceConnection.ConnectionListener connectionListener = this.owner.listener;
        if (connectionListener != null) {
            connectionListener.onStateChanged();
        }
    }

    @Override
    public final void onScanStarted() {
        ScannerServiceConnection.ConnectionListener connectionListener = this.owner.listener;
    }
}
