// Stand-in for the Tmall app-link SDK's app helper (vendor code not available): the running
// process's Application.
package com.tmall.applink.util;

import android.app.ActivityThread;
import android.app.Application;

public final class TBAppLinkUtil {
    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }
}
