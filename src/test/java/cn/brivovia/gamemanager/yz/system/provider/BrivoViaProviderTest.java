/*
 * Checks that a stat line added through StatManager is stored in the content provider and stays
 * there until the repeat task has uploaded it to a local ApiServer, after which the row is gone.
 * The API host preference is pointed at the server before anything is sent. The server is stopped
 * in finally so that a failed assertion does not leave it running.
 */
package cn.brivovia.gamemanager.yz.system.provider;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.module.schedule.RepeatTasks;
import cn.brivovia.stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BrivoViaProviderTest {

    /**
     * Counts the provider rows whose content column equals line exactly; the cursor is closed even
     * if getCount throws.
     */
    private static int count(String line) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://cn.brivovia.gamemanager.yz.privider/stat"), null, "content=?", new String[] {line}, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void statLinesWaitInTheProviderUntilTheRepeatTaskHasUploadedThem() throws Exception {
        ApiServer server = ApiServer.start(0);
        try {
            BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
            ShadowLog.setLoggable("BrivoViaClient", Log.DEBUG);
            // Uses commit rather than apply so the host is written before the stat is queued and
            // uploaded.
            app.getPrefs().edit().putString("pref_setting_client_api_host", server.url()).commit();
            StatManager.getInstance().addStat("btn_stat_test`1`");
            assertEquals(1, count("btn_stat_test`1`"));

            RepeatTasks.run();
            // Polls up to 600 times at 20 ms, about 12 seconds, letting upload work and
            // main-looper callbacks run until the row disappears; on timeout the assertion below
            // fails.
            for (int i = 0; i < 600 && count("btn_stat_test`1`") > 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, count("btn_stat_test`1`"));
        } finally {
            server.stop();
        }
    }
}
