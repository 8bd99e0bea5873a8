// Stand-in for the AFU SDK's preload-complete listener type (vendor code not available; its
// obfuscated name kept because the app implements it so): told before the SDK ends this process
// and once all the app's processes are gone.
package com.norrirel.afu.core.preload;

import android.content.Context;

public interface d {
    void onKillMyProcess(Context context, String processName);

    void onAllProcessesKilled(Context context);
}
