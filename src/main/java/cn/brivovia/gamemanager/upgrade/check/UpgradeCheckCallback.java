/*
 * Receives the outcome of the upgrade-check request sent by UpgradeChecker and forwards it to the
 * caller's LoadCallback. On success it unpacks the ClientUpgradeResult stored by
 * UpgradeRequestProcessor under its resultKey, then keeps it only if its dynamicLoad flag equals
 * the flag the check was started with. The caller gets onSuccess(null) when the bundle is missing,
 * unparcelling fails, or the flag differs, and onError with the request's code and message on
 * failure.
 */
package cn.brivovia.gamemanager.upgrade.check;

import android.os.Bundle;

import cn.brivovia.gamemanager.upgrade.ClientUpgradeResult;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.LoadCallback;

final class UpgradeCheckCallback implements RequestManager.ResultCallback {
    final LoadCallback callback;
    final boolean forceUpgrade;

    UpgradeCheckCallback(boolean forceUpgrade, LoadCallback loadCallback) {
        this.forceUpgrade = forceUpgrade;
        this.callback = loadCallback;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle result) {
        ClientUpgradeResult clientUpgradeResult = null;
        if (result != null) {
            try {
                // The bundle needs the class loader of ClientUpgradeResult before getParcelable
                // can rebuild that type; any failure here is logged and leaves the result null.
                result.setClassLoader(ClientUpgradeResult.class.getClassLoader());
                clientUpgradeResult = (ClientUpgradeResult) result.getParcelable(UpgradeRequestProcessor.resultKey);
            } catch (Exception e) {
                StatLog.debug(e);
            }
        }
        StatLog.debug("checkNewVersion result=" + clientUpgradeResult);
        // Drop a result whose dynamicLoad flag does not match the requested one
        if (!(clientUpgradeResult == null || clientUpgradeResult.dynamicLoad == this.forceUpgrade)) {
            clientUpgradeResult = null;
        }
        // Called on every finished request, so callers must treat a null value as a normal success
        // outcome.
        this.callback.onSuccess(clientUpgradeResult);
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int errorCode, int statusCode, String message) {
        StatLog.error("checkNewVersion error=" + errorCode + " " + message);
        this.callback.onError(errorCode, message);
    }
}
