package cn.brivovia.library.stat.tracker;

import static org.junit.Assert.assertEquals;

import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.stat.event.StatEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatTrackerTest {

    private static String lastLine() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(StatReporter.TAG);
        return items.get(items.size() - 1).msg;
    }

    @Test
    public void statFieldsGoOutInOrderWithNullsEmpty() {
        StatTracker.getInstance().addStat("btn_down", "grzy_wdyx_list", null, "gm",
                Collections.singletonMap("k1", "v1"));
        assertEquals("btn_down`grzy_wdyx_list``gm`k1=v1`", lastLine());
    }

    @Test
    public void builtEventPutsPositionalArgsFirst() {
        StatEvent.Builder builder = new StatEvent.Builder("msg_rcv");
        builder.firstArg = "42";
        builder.thirdArg = "data";
        StatTracker.getInstance().addEvent(builder.put("send_time", "7").build());
        assertEquals("msg_rcv`a1=42`a3=data`send_time=7`", lastLine());
    }
}
