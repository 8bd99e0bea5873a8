/*
 * Drives DownloadService end to end against a local HTTP server that serves a fixed random file
 * and honours Range requests. Each test stores a record for game 42, starts the service with it,
 * and polls the stored state while idling the main looper. Together they cover completion and the
 * installer intent, pause and resume, destroy mid-transfer, and a refused URL. setUp must run
 * before start(), because start() needs the server's port and the initialised storage. tearDown
 * destroys the service and waits for its threads before stopping the server.
 */
package cn.brivovia.download.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import cn.brivovia.download.DownloadUtil;
import cn.brivovia.gamemanager.business.common.download.DownloadRecordStorage;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.storage.db.InstanceCache;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * 300 KiB is 307200 bytes, exactly 75 chunks of 4096, so a full transfer writes 75 chunks;
     * with slow set that takes about 1.5 s.
     */
    private final byte[] apk = new byte[300 * 1024];
    /**
     * Holds the Range header of the latest request, or null if it had none, so the resume test can
     * check it.
     */
    private final AtomicReference<String> lastRange = new AtomicReference<>();
    /**
     * Written by the test thread and read by the server's handler thread between chunks, hence
     * volatile.
     */
    private volatile boolean slow;
    private HttpServer files;
    private DownloadRecordStorage storage;
    /**
     * Kept so tearDown can destroy the running service. A test that destroys the service itself
     * sets this to null, so it is not destroyed twice.
     */
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() throws Exception {
        // A fixed seed gives the same bytes on every run, so the file on disk can be compared byte
        // for byte.
        new Random(7).nextBytes(apk);
        // Port 0 asks for a free port on the loopback address. start() reads the actual port back
        // from getAddress().
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            lastRange.set(range);
            // Takes the first run of digits before the dash as the start offset. For example,
            // "bytes=12288-" gives 12288, so the reply is a 206 with 307200 - 12288 = 294912
            // bytes.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(range == null ? 200 : 206, apk.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Writes and flushes in 4096-byte chunks so the client sees progress mid-transfer.
                // The last chunk is cut to what is left after from.
                for (int i = from; i < apk.length; i += 4096) {
                    out.write(apk, i, Math.min(4096, apk.length - i));
                    out.flush();
                    // When set, the pause between chunks keeps a transfer running long enough for
                    // a test to pause or destroy it midway.
                    if (slow) {
                        Thread.sleep(20);
                    }
                }
            } catch (InterruptedException | java.io.IOException e) {
                // the client went away (paused)
            }
        });
        files.start();
        Context app = RuntimeEnvironment.getApplication();
        AppComponents.AppEnvironment.getInstance().init(app);
        EventCenter.getInstance().init(app);
        // The storage comes from InstanceCache, so init() runs again in each test against that
        // test's application.
        storage = InstanceCache.getOrCreate(DownloadRecordStorage.class);
        storage.init();
        // Done after the application is set up, so FileProvider builds its roots from this test's
        // directories.
        dropFileProviderRoots();
    }

    /** FileProvider keeps each authority's roots in a static map: drop the last test's temp dirs. */
    public static void dropFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        // the service's threads end after it: let them, so none of them reaches the next test's app
        for (int i = 0; i < 500 && downloadThreadsAlive(); i++) {
            // Waits at most 500 × 20 ms = 10 s, then stops the server whether or not the threads
            // have ended.
            Thread.sleep(20);
        }
        files.stop(0);
    }

    /**
     * Detects the service's worker threads only by their name prefix. Any live thread named
     * "Download…" counts, whoever started it.
     */
    public static boolean downloadThreadsAlive() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Download")) {
                return true;
            }
        }
        return false;
    }

    private DownloadRecord start() {
        return start("/game.apk");
    }

    private DownloadRecord start(String path) {
        DownloadRecord record = new DownloadRecord();
        record.gameId = 42;
        record.pkgName = "com.example.game";
        record.appName = "Example Game";
        record.appUrl = "http://localhost:" + files.getAddress().getPort() + path;
        // The record is stored before the service starts, so the service can find it, and state()
        // can read it back by game id and package.
        record.downloadState = 7;
        storage.addRecord(record);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
        intent.putExtra("downloadRecord", record);
        // Creates the service and delivers the intent to onStartCommand with flags 0 and start id
        // 1, the way the system would.
        service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        return record;
    }

    private int state() {
        return storage.getMainRecord(42, "com.example.game").downloadState;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to 1000 rounds, each moving the main looper 20 ms of virtual time and sleeping 10 ms
        // of real time. That gives the download threads at least 10 s of wall time before the
        // final check fails with "timed out".
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notice under the hash of the task key for game 42 and this
        // package, so the test looks it up by the same id.
        return shadowOf(manager).getNotification(DownloadUtil.getTaskKey(42, "com.example.game").hashCode());
    }

    @Test
    public void downloadRunsToTheFileAndOpensTheInstaller() throws Exception {
        DownloadRecord record = start();
        await(() -> state() == 3);

        DownloadRecord done = storage.getMainRecord(42, "com.example.game");
        // Both the stored byte count and the saved file must match all 307200 bytes.
        assertEquals(apk.length, done.downloadedBytes);
        // The service names the file package_recordId.apk in its external downloads directory.
        File file = new File(DownloadService.instance.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), record.pkgName + "_" + record.id + ".apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertNotNull(notification());

        // The installer is started after the state is stored, so the test polls for it rather than
        // checking at once.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI rather than a file path shows the file was shared through FileProvider.
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void pausedDownloadResumesWhereItStopped() throws Exception {
        slow = true;
        start();
        // Waits for state 1 with some bytes already stored, so the pause lands in the middle of a
        // slow transfer.
        await(() -> state() == 1 && storage.getMainRecord(42, "com.example.game").downloadedBytes > 0);
        DownloadService.instance.stopDownloadTask(42, "com.example.game", false);
        await(() -> state() == 2);
        // After 300 ms the state must still be 2, so no late write from the stopped transfer
        // overwrote the pause.
        Thread.sleep(300);
        assertEquals(2, state());
        // Checks the exact notice text the service shows for a paused task.
        assertEquals("已暂停", notification().extras.getString(Notification.EXTRA_TEXT));

        slow = false;
        DownloadService.instance.resumeDownloadTask(42, "com.example.game");
        await(() -> state() == 3);
        // The resumed request sent a Range header. Because the stored byte count still ends at the
        // full length, the resumed bytes were added to the earlier ones.
        assertTrue(lastRange.get().startsWith("bytes="));
        assertEquals(apk.length, storage.getMainRecord(42, "com.example.game").downloadedBytes);
    }

    @Test
    public void downloadRunningWhenTheServiceIsDestroyedIsSavedAsStopped() throws Exception {
        slow = true;
        start();
        await(() -> state() == 1 && storage.getMainRecord(42, "com.example.game").downloadedBytes > 0);
        // the service's work thread is still busy with an earlier job when the service goes
        Field work = DownloadService.class.getDeclaredField("workThread");
        work.setAccessible(true);
        CountDownLatch busy = new CountDownLatch(1);
        ((SerialWorkThread) work.get(DownloadService.instance)).post(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        service.destroy();
        // Already destroyed here, so tearDown must not destroy it again.
        service = null;
        busy.countDown();
        await(() -> state() == 9);
    }

    @Test
    public void refusedDownloadEndsInErrorWithARetryNotice() throws Exception {
        // The server has no context for this path, so HttpServer answers 404.
        start("/missing.apk");
        // the error state is stored before the notice is updated on the main thread
        await(() -> state() == 4 && notification() != null && "重试".equals(notification().extras.getString(Notification.EXTRA_TEXT)));
        // Checks the exact error code the service stores for this refusal.
        assertEquals(901, storage.getMainRecord(42, "com.example.game").errorState);
    }
}
