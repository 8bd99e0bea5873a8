package cn.brivovia.library.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void timesReadBackAndSpansShowHoursOnlyWhenNeeded() {
        long time = 1700000000000L;
        assertEquals(time, TimeUtil.parseTime(TimeUtil.formatTime(time)));
        assertEquals(0L, TimeUtil.parseTime("tomorrow"));
        assertEquals("01:05", TimeUtil.formatDuration(65));
        assertEquals("1:02:05", TimeUtil.formatDuration(3725));
    }
}
