/*
 * Reports the result of a phone-binding step. On success it records the "bindsuccess" stat with
 * "page" and shows the bound message; otherwise it shows the failure message.
 */
package cn.brivovia.library.util;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.tracker.StatTracker;

final class BindPhoneResultListener extends IResultListener {

    @Override
    public final void onResult(Bundle resultData) {
        // A missing "result" key reads as false and shows the failure message; the stat is logged
        // only on success.
        if (resultData.getBoolean("result")) {
            StatTracker.getInstance().addStat("bindsuccess", "page");
            SizeFormatter.showMessage(R.string.you_have_bind_phone);
        } else {
            SizeFormatter.showMessage(R.string.bind_phone_failure_before_send_message);
        }
    }
}
