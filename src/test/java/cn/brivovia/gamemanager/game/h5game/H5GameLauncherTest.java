/*
 * Launches an H5 game record through H5GameLauncher, then builds a BrivoviaBizActivity from the
 * intent the launch recorded, so its current fragment, a web view page, can be checked. A back
 * press must leave the activity running until the dialog's right button is clicked.
 */
package cn.brivovia.gamemanager.game.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.h5game.fragment.H5GameWebViewFragment;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** An H5 game opens at its server URL; back on its first page asks before the game is left. */
@RunWith(RobolectricTestRunner.class)
public class H5GameLauncherTest {

    @Test
    public void h5GameOpensAndAsksBeforeLeaving() {
        // Runs before the launch so the event centre is bound to this test's Application, whose
        // started activities are read back below.
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        InstalledGameInfo game = new InstalledGameInfo();
        game.isH5Game = true;
        game.serverUrl = "http://localhost/h5/cloudchess";
        H5GameLauncher.launch(game, false);
        // Under Robolectric the launch only records an intent, so the activity is built from it by
        // hand on the next line.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        H5GameWebViewFragment page = (H5GameWebViewFragment) host.getCurrentFragment();
        assertEquals(game.serverUrl, shadowOf(page.webView).getLastLoadedUrl());

        host.onBackPressed();
        // Drains the main looper so any work queued by the back press runs before the dialog is
        // looked up.
        ShadowLooper.idleMainLooper();
        assertFalse(host.isFinishing());
        // The click on the dialog's right button is what finishes the host.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(host.isFinishing());
    }
}
