// Stand-in for the cleaner SDK's network receiver (vendor code not available): once Wi-Fi is up,
// runs the updates that waited for it, one run at a time.
package com.ali.money.shield.sdk.cleaner.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.money.shield.sdk.cleaner.utils.NetworkUtils;

public class UpdateNetworkReceiver extends BroadcastReceiver {
    private boolean running;

    static void setRunning(UpdateNetworkReceiver receiver, boolean running) {
        receiver.running = running;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!running && NetworkUtils.isWifiConnected(context)) {
            running = true;
            new PendingUpdateThread(this, context.getApplicationContext()).start();
        }
    }
}
