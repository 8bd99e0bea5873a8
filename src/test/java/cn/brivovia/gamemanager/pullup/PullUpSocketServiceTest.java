/*
 * Starts PullUpSocketService, which answers HTTP GET requests on a local port, and calls it the
 * way a web page would. Each reply must allow any origin and carry a JSON body with a boolean
 * "result". A valid request then leads the service to start an activity for the requested page,
 * and an invalid one gets false.
 */
package cn.brivovia.gamemanager.pullup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** A web page asks the local pull-up server (port 9998) to open a page in the client. */
@RunWith(RobolectricTestRunner.class)
public class PullUpSocketServiceTest {
    private ServiceController<PullUpSocketService> service;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both singletons get the application before the service is created, since the service's
        // create step runs right after.
        AppComponents.AppEnvironment.getInstance().init(app);
        EventCenter.getInstance().init(app);
        // Only create() is called. The tests reach the service through its port and never bind to
        // it or send it a start intent.
        service = Robolectric.buildService(PullUpSocketService.class).create();
    }

    @After
    public void tearDown() {
        // Destroys the service after each test, so every test creates a fresh one.
        service.destroy();
    }

    private static JSONObject get(String query) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:9998/?" + query).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The "*" origin header is what lets a page from any site read the reply.
            assertEquals("*", connection.getHeaderField("Access-Control-Allow-Origin"));
            // The \A delimiter makes next() return the whole body as one token.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void giftPullUpOpensTheGiftPage() throws Exception {
        // A true result only confirms the request was accepted. The page starts once the main
        // looper runs, which the loop below waits for.
        assertTrue(get("a=4&gid=5001&ch=web").getBoolean("result"));
        Intent started = null;
        // Up to 500 rounds of 20 ms each. Idling the looper before each look lets the posted
        // activity start happen.
        for (int i = 0; i < 500 && started == null; i++) {
            ShadowLooper.idleMainLooper();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        Bundle args = started.getBundleExtra(Environment.EXTRA_ARGS);
        assertEquals("/gift.html", args.getString("url"));
        // The gid query value arrives in the page arguments as a long named giftId.
        assertEquals(5001L, args.getLong("giftId"));
    }

    @Test
    public void pullUpWithoutAValidIdIsRefused() throws Exception {
        // A game id of 0 counts as no valid id, so the service answers false.
        assertFalse(get("action=2&gameId=0").getBoolean("result"));
    }
}
