/*
 * Completes a prebuilt stat event once the activation string arrives. It adds that string under
 * "activate" when it is non-empty, then reports the event under "ctStar". reportEvent creates a
 * new StatEvent for each instance, since the event is changed in place.
 */
package cn.brivovia.modules.star;

import android.text.TextUtils;

import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.util.ResultCallback;

final class StatReportCallback implements ResultCallback {
    final StatEvent event;

    StatReportCallback(StatEvent eventBuilder) {
        event = eventBuilder;
    }

    @Override
    public final void onResult(Object cookie) {
        String activateStr = (String) cookie;
        if (!TextUtils.isEmpty(activateStr)) {
            event.put("activate", activateStr);
        }
        StatReporter.report("ctStar", event);
    }
}
