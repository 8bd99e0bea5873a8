/*
 * Waits one second and then runs UpdateManager's pending update request. It always clears the
 * receiver's running flag afterwards, even when the sleep or the request throws.
 */
package com.ali.money.shield.sdk.cleaner.update;

import android.content.Context;

final class PendingUpdateThread extends Thread {
    final Context context;
    final UpdateNetworkReceiver receiver;

    PendingUpdateThread(UpdateNetworkReceiver updateNetworkReceiver, Context context) {
        this.receiver = updateNetworkReceiver;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000);
            UpdateManager.runPendingUpdateRequest(this.context);
            UpdateNetworkReceiver.setRunning(this.receiver, false);
        } catch (Exception e) {
            UpdateNetworkReceiver.setRunning(this.receiver, false);
        }
    }
}
