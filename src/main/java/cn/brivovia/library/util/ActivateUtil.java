/*
 * Passes the application's id from getOrCreateUuid() to the callback at once, on the calling
 * thread, so the callback runs before getActivate returns.
 */
package cn.brivovia.library.util;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/**
 * Hands on the install's activation id: the id the Application creates (and reports as "activate")
 * on first run.
 */
public final class ActivateUtil {

    private ActivateUtil() {
    }

    public static void getActivate(ResultCallback callback) {
        callback.onResult(BrivoViaClientApplication.getInstance().getOrCreateUuid());
    }
}
