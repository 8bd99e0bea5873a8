/*
 * Login callback that runs the real-name check once AccountSession confirms a login. When the
 * dynamic-config switch real_name_mobile_main_switch is off, it reports success at once with a
 * copy of the caller's bundle. When the switch is on, it sends a CheckRealNameRequest with the
 * last known location and passes the outcome, with the start time for timing, to
 * RealNameRequestCallback.
 */
package cn.brivovia.realname;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.dynamicconfig.DynamicConfig;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.location.manager.NGLocationManager;
import cn.brivovia.location.model.NGLocationInfo;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.realname.checkrequest.CheckRealNameRequest;

final class RealNameLoginCallback implements AccountSession.LoginCallback {
    final Bundle extras;
    final IResultListener listener;
    final String scene;
    final int type;

    RealNameLoginCallback(int type, Bundle bundle, IResultListener listener, String scene) {
        this.type = type;
        this.extras = bundle;
        this.listener = listener;
        this.scene = scene;
    }

    @Override // cn.brivovia.modules.account.AccountSession.LoginCallback
    public final void onLoginSuccess(int code) {
        boolean needCheck = DynamicConfig.getInstance().getBoolean("real_name_mobile_main_switch");
        StatLog.log("smrz#needCheck:" + needCheck);
        // Taken before the request so that RealNameRequestCallback can log the round-trip time.
        long currentTimeMillis = System.currentTimeMillis();
        if (!needCheck) {
            if (this.listener != null) {
                Bundle bundle = this.extras;
                if (bundle != null) {
                    // A copy is handed out so the listener cannot change the caller's bundle.
                    bundle = new Bundle(bundle);
                } else {
                    bundle = new Bundle();
                }
                this.listener.setResultBundle(bundle);
                this.listener.performOnResult();
            }
        } else if (!RealNameChecker.inProgress) {
            RealNameChecker.inProgress = true;
            NGLocationInfo location = NGLocationManager.getLastLocation();
            CheckRealNameRequest checkRealNameRequest = new CheckRealNameRequest(this.type, location);
            RequestManager.getInstance().sendRequest(checkRealNameRequest, new RealNameRequestCallback(this.extras, currentTimeMillis, this.listener, this.scene));
        }
    }

    @Override // cn.brivovia.modules.account.AccountSession.LoginCallback
    public final void onLoginFailed() {
    }
}
