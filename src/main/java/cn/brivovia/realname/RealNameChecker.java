/*
 * Entry point for real-name checks: AccountSession is asked to ensure a login, and the parameters
 * go to RealNameLoginCallback, which runs the check afterwards. inProgress is shared state: that
 * callback sets it, and RealNameRequestCallback clears it, so only one check request is in flight
 * at a time.
 */
package cn.brivovia.realname;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.modules.account.AccountSession;

public final class RealNameChecker {
    static boolean inProgress = false;

    public static void checkRealNameDefault(int type, Bundle bundle, IResultListener listener) {
        checkRealName(type, null, listener, null);
    }

    public static void checkRealName(int type, Bundle bundle, IResultListener listener, String message) {
        AccountSession.getInstance().checkLogin(new RealNameLoginCallback(type, bundle, listener, message));
    }
}
