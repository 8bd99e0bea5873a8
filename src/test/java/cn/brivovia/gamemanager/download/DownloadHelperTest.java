/*
 * Runs the download flow from a DownLoadItemDataWrapper through DownloadHelper into
 * DownloadService, with a local server standing in for the file host. The free-game test captures
 * the service start that DownloadHelper asks for and builds the service from it. It then waits
 * until both storage and a wrapper registered with DownloadItemRegistry show state 3. The
 * paid-game test checks that nothing is started or stored.
 */
package cn.brivovia.gamemanager.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import cn.brivovia.download.core.DownloadService;
import cn.brivovia.gamemanager.business.common.download.DownloadRecordStorage;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {
    /**
     * The server never fills these bytes; only the length, 65536, is checked.
     */
    private final byte[] apk = new byte[64 * 1024];
    private HttpServer files;
    private ServiceController<DownloadService> service;
    /**
     * Shared through InstanceCache; setUp re-inits it for each test's application.
     */
    private DownloadRecordStorage storage;
    private Application app;

    @Before
    public void setUp() throws Exception {
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/game.apk", exchange -> {
            // Always a full 200 reply with the whole body. This server ignores Range headers.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
        app = RuntimeEnvironment.getApplication();
        AppComponents.AppEnvironment.getInstance().init(app);
        EventCenter.getInstance().init(app);
        storage = InstanceCache.getOrCreate(DownloadRecordStorage.class);
        storage.init();
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        // Same wait as in DownloadServiceTest: up to 500 × 20 ms for threads named "Download…" to
        // end before the server stops.
        for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("Download")); i++) {
            Thread.sleep(20);
        }
        files.stop(0);
    }

    /**
     * Builds a game with id 7 whose download URL points at this test's server. The charge type
     * selects the case: 0 downloads, 1 is refused unless bought.
     */
    private DownLoadItemDataWrapper wrapper(int chargeType) throws Exception {
        return DownLoadItemDataWrapper.wrapper(Game.parse(new JSONObject()
                .put("base", new JSONObject().put("gameId", 7).put("name", "Seven").put("downloadChargeType", chargeType))
                .put("pkgBase", new JSONObject().put("pkgName", "com.example.seven")
                        .put("downloadUrl", "http://localhost:" + files.getAddress().getPort() + "/game.apk"))));
    }

    @Test
    public void downloadStartedFromAWrapperRunsInTheService() throws Exception {
        DownLoadItemDataWrapper watched = wrapper(0);
        DownloadItemRegistry.getInstance().register(watched);
        // the registry outlives each test's application; hook it to this test's event centre
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_download_event_state_change", DownloadItemRegistry.getInstance());
        // A separate wrapper starts the download. watched only learns of the change through the
        // registry's notifications.
        assertTrue(DownloadHelper.startDownload(wrapper(0), "test", null));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start request, so the test builds the service from that
        // intent and delivers it.
        service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        // Waits up to 1000 rounds for both storage and the watched wrapper to reach state 3. The
        // wrapper is updated on the main looper, which is why the looper is idled each round.
        // There is no timeout assert here; the checks below fail instead.
        for (int i = 0; i < 1000 && (storage.getMainRecord(7, "com.example.seven").downloadState != 3
                || watched.getDownloadRecord() == null || watched.getDownloadRecord().downloadState != 3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }

        DownLoadItemDataWrapper shown = wrapper(0);
        // A fresh wrapper has no record until syncDownloadState reads it from storage.
        DownloadHelper.syncDownloadState(shown);
        assertEquals(3, shown.getDownloadRecord().downloadState);
        assertEquals(apk.length, shown.getDownloadRecord().downloadedBytes);
        // The package was downloaded but never installed on this device.
        assertFalse(shown.isInstalled());
        assertEquals(3, watched.getDownloadRecord().downloadState);
    }

    @Test
    public void paidGameNotBoughtIsNotDownloaded() throws Exception {
        // Game 7 is not in the purchased list, so the helper refuses before asking for the service
        // or storing a record.
        assertFalse(DownloadHelper.startDownload(wrapper(1), "test", null));
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(storage.getMainRecord(7, "com.example.seven"));
    }
}
