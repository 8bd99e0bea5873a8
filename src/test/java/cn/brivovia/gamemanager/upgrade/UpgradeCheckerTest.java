/*
 * Starts a local API server on a free port and writes its url into shared preferences under the
 * API host key, so the checker's requests go there. It then runs UpgradeChecker against a plain
 * activity and waits for the dialog the answer produces. The server is stopped after every test,
 * so each test gets its own port.
 */
package cn.brivovia.gamemanager.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.uilib.adapter.dialog.UpgradeDialog;
import cn.brivovia.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The upgrade check asks the API stand-in and puts up the dialog the answer calls for. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckerTest {
    private ApiServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; url() reports the one that was chosen.
        server = ApiServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        EventCenter.getInstance().init(app);
        // commit() writes synchronously, so the host is in place before any request is built.
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UpgradeDialog check(String bizType) throws InterruptedException {
        UpgradeChecker checker = new UpgradeChecker(activity);
        checker.bizType = bizType;
        checker.check(true);
        // The answer arrives on another thread, so the loop sleeps in real time and drains the
        // main looper. It runs at most 200 rounds of 50 ms, about 10 seconds, until the latest
        // dialog is an UpgradeDialog.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof UpgradeDialog); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // If the wait ran out without an UpgradeDialog, this line or the next one fails the test.
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void normalUpgradeShowsDialog() throws Exception {
        // A null bizType yields the plain upgrade tag, while "forum" is a type the server answers
        // with a forced upgrade.
        assertEquals("UPGRADE", check(null).getTag());
    }

    @Test
    public void bizTypeTheServerForcesShowsForcedDialog() throws Exception {
        assertEquals("UPGRADE_FORCE", check("forum").getTag());
    }
}
