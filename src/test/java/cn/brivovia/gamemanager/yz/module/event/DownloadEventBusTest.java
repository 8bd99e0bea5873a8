/*
 * Checks DownloadEventBus delivery with one listener that records each event's data. Mode 1
 * delivers during post, only to listeners registered for that exact type, and unregister stops
 * delivery. Mode 3 queues delivery on the main looper, so nothing arrives until the looper is
 * idled.
 */
package cn.brivovia.gamemanager.yz.module.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadEventBusTest {

    /**
     * JUnit creates a new test instance per test and each test builds its own bus, so received
     * always starts empty.
     */
    private final List<Object> received = new ArrayList<Object>();
    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onDownloadEvent(DownloadEvent event) {
            received.add(event.data);
        }
    };

    @Test
    public void syncPostReachesOnlyListenersOfItsType() {
        DownloadEventBus bus = new DownloadEventBus();
        bus.register(EventType.PACKAGE_INSTALLED, listener);
        // The uninstalled post and the post after unregister are both dropped, which leaves only
        // a.b.
        bus.post(EventType.PACKAGE_UNINSTALLED, "other", 1);
        bus.post(EventType.PACKAGE_INSTALLED, "a.b", 1);
        bus.unregister(listener);
        bus.post(EventType.PACKAGE_INSTALLED, "after", 1);
        assertEquals(1, received.size());
        assertEquals("a.b", received.get(0));
    }

    @Test
    public void otherModesDeliverOnTheMainLooper() {
        DownloadEventBus bus = new DownloadEventBus();
        bus.register(EventType.POP_PAGE, listener);
        bus.post(EventType.POP_PAGE, "page", 3);
        assertEquals(0, received.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
