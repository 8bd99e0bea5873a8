/*
 * Handler that marks the phone dialog's lookup as timed out when its delayed message arrives; any
 * other message is ignored.
 */
package cn.brivovia.gamemanager.game.reserve.dialog;

import android.os.Handler;
import android.os.Message;

final class PhoneReserveTimeoutHandler extends Handler {

    /**
     * Delay, in milliseconds, that the dialog waits for the mobile-info lookup.
     */
    static final int REQUST_TIMEOUT = 1000;

    static final int MSG_REQ_TIMEOUT = 1023;

    final PhoneReserveDialog dialog;

    PhoneReserveTimeoutHandler(PhoneReserveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == MSG_REQ_TIMEOUT) {
            // 超时后不再用请求结果填充输入框
            dialog.requestTimedOut = true;
        }
    }
}
