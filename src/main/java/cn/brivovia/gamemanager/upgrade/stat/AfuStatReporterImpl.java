/*
 * Forwards a map of key-value pairs as one "afu_action" StatEvent, copying each entry in turn and
 * reporting it under "ctBase"; a null or empty map reports nothing.
 */
package cn.brivovia.gamemanager.upgrade.stat;

import android.support.annotation.Keep;

import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.StatReporter;

import java.util.Map;

@Keep
public class AfuStatReporterImpl implements com.norrirel.afu.core.c.c {
    @Override
    public void report(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            StatEvent event = StatEvent.create("afu_action");
            for (String next : map.keySet()) {
                event.put(next, map.get(next));
            }
            StatReporter.report("ctBase", event);
        }
    }
}
