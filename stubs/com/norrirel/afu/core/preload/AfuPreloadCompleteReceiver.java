// Stand-in for the AFU SDK's preload-complete receiver (vendor code not available): remembers
// that the preload service broadcast its completion.
package com.norrirel.afu.core.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AfuPreloadCompleteReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.norrirel.afu.action.PRELOAD_COMPLETE";

    private static volatile boolean complete;

    public static boolean isComplete() {
        return complete;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        complete = true;
    }
}
