/*
 * Runs both APK download paths end to end against an in-process HTTP server that serves a fixed
 * random payload at /g.apk. The game download is started from a browser tab's JS bridge, and its
 * DownloadService start intent is replayed through Robolectric. The test then waits for the
 * installer event and checks the stored record and the file bytes. The upgrade path drives
 * UpgradeService directly and checks its notification, the install intent's file, and that the
 * service stops itself and clears the notification.
 */
package cn.brivovia.gamemanager.yz.system.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import cn.brivovia.gamemanager.yz.api.bridge.JSBridgeDispatcher;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.event.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.event.DownloadListener;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/** The old client's APK downloads: games (DownloadService) and the client's own upgrade (UpgradeService). */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadServicesTest {

    /**
     * Holds 50000 bytes, filled from Random seeded with 5 in setUp, so every run serves the same
     * payload and a byte-for-byte comparison catches any truncation or corruption.
     */
    private final byte[] apk = new byte[50000];
    private HttpServer files;

    @Before
    public void setUp() throws Exception {
        new Random(5).nextBytes(apk);
        // Bound to loopback on port 0 so the OS picks a free port; the tests read that port back
        // from getAddress.
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/g.apk", exchange -> {
            // Declares a fixed Content-Length equal to the payload size, 50000.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, so its port is released before the next test's
        // setUp runs.
        files.stop(0);
    }

    /**
     * Polls done up to 600 times at 20 ms, about 12 seconds, draining the main looper each time.
     * On timeout it returns quietly and leaves the following assertions to fail.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPageDownloadIsFetchedToItsFileAndHandedToTheInstaller() throws Exception {
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
        final List<Object> installs = new ArrayList<Object>();
        app.getEventBus().register(EventType.USE_SYSTEM_INSTALLER_IN_ACTIVITY, new DownloadListener() {
            @Override
            public void onDownloadEvent(DownloadEvent event) {
                installs.add(event.data);
            }
        });
        // The bridge call below passes the page's JSON: gameId 90201, package com.example.old, and
        // a download URL that points at the local server's port.
        BrowserTab tab = new BrowserTab(app);
        ((JSBridgeDispatcher) shadowOf(tab).getJavascriptInterface(JSBridgeDispatcher.JS_OBJECT_NAME))
                .callNative("startDownloadApp", "{\"gameInfo\":{\"key\":{\"gameId\":90201,\"pkgName\":\"com.example.old\"},"
                        + "\"pkg\":{\"apk\":{\"downloadUrl\":\"http://localhost:" + files.getAddress().getPort() + "/g.apk\"}}}}");
        Intent started = shadowOf(app).getNextStartedService();
        // Skips started services that lack the downloadRecord extra until the download's own start
        // intent turns up; getNextStartedService returns null once the queue is empty, so this
        // loop throws if no intent carries the extra.
        while (!started.hasExtra("downloadRecord")) {
            started = shadowOf(app).getNextStartedService();
        }
        // Creates the service and delivers the captured intent with flags 0 and start id 1.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started)
                .create().startCommand(0, 1);
        try {
            DownloadListDao dao = (DownloadListDao) ModelLocator.get(DownloadListDao.class);
            idleUntil(() -> !installs.isEmpty());
            // Looks the record up by gameId and package name, the same pair that was sent in the
            // bridge JSON.
            DownloadRecord done = dao.findRecord(90201, "com.example.old");
            assertEquals(DownloadRecord.STATE_COMPLETE, done.state);
            assertArrayEquals(apk, Files.readAllBytes(new File(done.appDestPath).toPath()));
            assertEquals(1, installs.size());
            // The installer event's data is a Bundle whose download_record parcelable names the
            // same game, 90201.
            assertEquals(90201, ((DownloadRecord) ((Bundle) installs.get(0)).getParcelable("download_record")).gameId);
        } finally {
            // Destroyed in finally so the service is torn down even when an assertion fails.
            service.destroy();
        }
    }

    @Test
    public void theAcceptedUpgradeIsDownloadedWithItsNotificationAndOpensTheInstaller() throws Exception {
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
        ServiceController<UpgradeService> service = Robolectric.buildService(UpgradeService.class,
                new Intent(app, UpgradeService.class).putExtra("appUrl",
                        "http://localhost:" + files.getAddress().getPort() + "/g.apk")).create().startCommand(0, 1);
        // Notification id 0 is already posted once the start command has run.
        assertNotNull(shadowOf(app.getNotificationManager()).getNotification(0));

        // the download thread opens the installer, then stops the service
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null && shadowOf(service.get()).isStoppedBySelf());
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent uses the standard Android package archive MIME type, and its data
        // path is the downloaded file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // After the service has stopped itself, notification 0 has been cancelled.
        assertNull(shadowOf(app.getNotificationManager()).getNotification(0));
    }
}
