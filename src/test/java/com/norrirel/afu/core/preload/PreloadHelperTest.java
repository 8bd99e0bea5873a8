/*
 * Connects PreloadHelper to a real AfuPreloadService in the same process. The service's binder is
 * registered with the shadow application, and an AddListenerTask adds a listener that records
 * events. After the main looper runs, the listener must have heard ready. The test then has the
 * service preload a temp HTML file, waits for isPreloadCompleted and expects a page-start event
 * with that file's URL.
 */
package com.norrirel.afu.core.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreloadHelperTest {

    /** A client binds, hears ready, and the service's page-start fan-out reaches it on the main thread. */
    @Test
    public void serviceEventsReachTheBoundClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.setupService(AfuPreloadService.class).onBind(null);
        // This mapping makes a bind to AfuPreloadService receive the binder obtained from the
        // service set up just above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AfuPreloadService.class), binder);
        final List<String> events = new ArrayList<String>();
        PreloadHelper helper = PreloadHelper.getInstance(app);
        new AddListenerTask(helper, new PreloadHelper.PreloadListener() {
            @Override
            public void onPageStart(String url) {
                events.add("start " + url);
            }

            @Override
            public void onReady() {
                events.add("ready");
            }
        }).run();
        // Idling lets the work posted to the main looper during binding and listener registration
        // run before ready is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("ready", events.get(0));

        File page = File.createTempFile("page", ".html");
        FileOutputStream out = new FileOutputStream(page);
        out.write("<html></html>".getBytes("UTF-8"));
        out.close();
        String url = page.toURI().toString();
        helper.service.startPreload(url);
        // Polls up to 500 times at 20 ms, about ten seconds, idling the looper each round. One
        // more idle after the loop delivers any event still queued before the page-start event is
        // checked.
        for (int i = 0; i < 500 && !helper.isPreloadCompleted(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(helper.isPreloadCompleted());
        ShadowLooper.idleMainLooper();
        assertEquals("start " + url, events.get(1));
    }
}
