/*
 * Receives the mobile-info lookup result and fills the dialog's phone input, unless the timeout
 * has already fired or the returned number is empty.
 */
package cn.brivovia.gamemanager.game.reserve.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

final class PhoneReserveRequestListener implements RequestManager.ResultCallback {

    final PhoneReserveDialog dialog;

    PhoneReserveRequestListener(PhoneReserveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        // Checked on every result: once the 1000 ms timeout has passed, a late number is dropped
        // and whatever is in the input stays.
        if (!dialog.requestTimedOut) {
            String phone = resultData.getString("bundle_phoneNumber");
            if (!TextUtils.isEmpty(phone)) {
                dialog.phoneInput.setText(phone);
            }
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorCode, int dataType, String errorMsg) {
    }
}
