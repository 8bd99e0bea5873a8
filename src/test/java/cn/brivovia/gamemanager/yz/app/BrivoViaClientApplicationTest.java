/*
 * Works on the Robolectric application instance. The first test checks that the instance is the
 * singleton and runs as the main process, and that finishInit marks it initialised and writes a
 * uuid and the root-check flag to prefs. The second test shows a toast from a worker thread and
 * checks that it reaches the event bus once the main looper runs. The third waits for the start's
 * background work, fills the pkgs table and an old download_list table, and checks that
 * upgradeDownloadListTable keeps only the rows whose package is known.
 */
package cn.brivovia.gamemanager.yz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;

import cn.brivovia.gamemanager.yz.model.database.DownloadDbHelper;
import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.pojo.AnimationsToastInfo;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.event.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.event.DownloadListener;
import cn.brivovia.gamemanager.yz.module.event.EventType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrivoViaClientApplicationTest {

    @Test
    public void startsAsTheMainProcessAndFinishesItsInit() {
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BrivoViaClientApplication.getInstance());
        assertTrue(app.isMainProcess());
        assertNotNull(app.getTaskManager());

        // After finishInit the uuid pref is present and the root state check is marked as done.
        app.finishInit();
        assertTrue(app.isInitialized());
        assertNotNull(app.getPrefs().getString("pref_uuid", null));
        assertEquals(true, app.getPrefs().getBoolean("pref_key_checked_root_state", false));
    }

    @Test
    public void aToastShownOffTheMainThreadReachesTheBusThroughTheMessenger() throws Exception {
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
        final List<Object> shown = new ArrayList<Object>();
        // A DownloadListener can listen for SHOW_ANIMATIONS_TOAST; the event data is the
        // AnimationsToastInfo built by showToast.
        app.getEventBus().register(EventType.SHOW_ANIMATIONS_TOAST, new DownloadListener() {
            @Override
            public void onDownloadEvent(DownloadEvent event) {
                shown.add(event.data);
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                BrivoViaClientApplication.getInstance().showToast("done", null, 0, 1);
            }
        });
        // join makes sure showToast has returned on the worker; delivery is checked only after the
        // main looper is idled.
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown.size());
        assertEquals("done", ((AnimationsToastInfo) shown.get(0)).content);
    }

    @Test
    public void oldDownloadListMovesToTheNewTableForKnownGames() {
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
        while (!app.mainReady) {
            // the start's background part (BackgroundInitTask) also opens these databases
            SystemClock.sleep(5);
        }
        // Package a.game is known as game 7 in category rpg; the package 'unknown' has no pkgs
        // row.
        app.getPkgsDatabase(true).getDatabase().execSQL(
                "INSERT INTO pkgs (pkg_name, game_id, type, category) VALUES ('a.game', 7, 1, 'rpg')");
        // The old table has no game_id or category columns; the upgrade takes those from the pkgs
        // row matched by package name.
        SQLiteDatabase db = DownloadDbHelper.getInstance(app).getWritableDatabase();
        db.execSQL("CREATE TABLE download_list (pkg_name TEXT, app_name TEXT, version_name TEXT, version_code INTEGER,"
                + " app_url TEXT, app_dest_path TEXT, app_icon_url TEXT, app_icon_dest_path TEXT, signature TEXT,"
                + " downloaded_bytes INTEGER, file_length INTEGER, state INTEGER, timestamp INTEGER)");
        db.execSQL("INSERT INTO download_list VALUES ('a.game', 'A', '1.0', 1, 'http://localhost/a.apk', '/d/a.apk',"
                + " 'http://localhost/i/7.png', '/d/icons/a.png', 'sig', 5, 10, 2, 99)");
        db.execSQL("INSERT INTO download_list VALUES ('unknown', 'U', '1.0', 1, 'u', 'u', 'u', '/d/u.png', 's', 0, 0, 0, 1)");
        // The upgrade runs only while this flag is set, and the flag must be false afterwards.
        app.getPrefs().edit().putBoolean("pref_need_upgrade_download_list_table", true).commit();

        app.upgradeDownloadListTable();

        DownloadListDao dao = (DownloadListDao) ModelLocator.get(DownloadListDao.class);
        dao.load();
        List records = dao.getRecords();
        // Of the two old rows only a.game survives, carrying game id 7 and category rpg from pkgs.
        assertEquals(1, records.size());
        DownloadRecord r = (DownloadRecord) records.get(0);
        assertEquals(7, r.gameId);
        assertEquals("rpg", r.category);
        assertEquals(false, app.getPrefs().getBoolean("pref_need_upgrade_download_list_table", false));
    }
}
