/*
 * Reports one stat event for a successful request, with request_success set to "true", to
 * StatReporter under the name ctBase.
 */
package cn.brivovia.gamemanager.video.stats;

import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.StatReporter;

public final class ApolloStats {

    public static void reportRequestSuccess() {
        StatEvent statBuilder = StatEvent.create("act_apollo_request_success");
        statBuilder.put("request_success", "true");
        StatReporter.report("ctBase", statBuilder);
    }
}
