/*
 * Receives the activation string requested by StarFirstVisitTask and reports a one-time
 * "star_init" stat event under "ctStar". The event carries the activation string when it is
 * non-empty, plus the time elapsed since StarStartTime.startTime. It then sets the
 * "first_visit_star_home" preference, so later runs of StarFirstVisitTask skip the request.
 */
package cn.brivovia.modules.star;

import android.text.TextUtils;

import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.util.ResultCallback;

final class FirstVisitCallback implements ResultCallback {
    final StarFirstVisitTask task;

    FirstVisitCallback(StarFirstVisitTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(Object cookie) {
        String activateStr = (String) cookie;
        StatEvent eventBuilder = StatEvent.create("star_init");
        eventBuilder.put("a1", "star_home");
        if (!TextUtils.isEmpty(activateStr)) {
            eventBuilder.put("activate", activateStr);
        }
        // The value is a difference in milliseconds, sent as a decimal string. If startTime is
        // still 0, it equals the current epoch time in milliseconds.
        eventBuilder.put("timeInSeconds", "" + (System.currentTimeMillis() - StarStartTime.startTime));
        StatReporter.report("ctStar", eventBuilder);
        AppEnvironment.getInstance().getPreferences().putBoolean("first_visit_star_home", true);
    }
}
