/*
 * Robolectric tests of try-play started from the game detail page. startTrial opens game 101's
 * detail page, waits for the try-play button to show, taps it, picks option 2 in the choice
 * dialog, confirms, and builds the TryPlayActivity the program then starts. MagaCore is pointed at
 * the ApiServerRule's server before each test. The tests check that the trial records a start
 * time, and that leaving through the exit dialog's right button opens a share chooser and finishes
 * the activity. That holds both when signed in and after a login through LoginDialog. A last test
 * checks that a game with no free trial account starts no activity.
 */
package cn.brivovia.gamemanager.game.tryplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.activity.TryPlayActivity;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.ui.BaseActivity;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.modules.account.AccountHost;
import cn.brivovia.modules.account.LoginDialog;
import cn.brivovia.stub.account.AccountServer;

import com.alibaba.mbg.maga.android.core.base.MagaCore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Try-play started from the game detail page's button, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TryPlayControllerTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void pointGatewayAtStandIn() {
        // Runs in @Before so that every request the pages make goes to the rule's server.
        MagaCore.INSTANCE.init(RuntimeEnvironment.getApplication(), api.server.url());
    }

    /** The next activity of this class the program starts. */
    private static Intent nextActivity(Class<?> activity) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, idling the main looper each time. Intents for other
        // activities are consumed and skipped, and null means the wanted one never came.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Opens game 101's detail page, taps try-play, picks the trial account and opens the trial. */
    private static TryPlayActivity startTrial() throws InterruptedException {
        // Opens the detail page for game id 101, with no second argument.
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(101, null));
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, nextActivity(BrivoviaBizActivity.class)).setup().get();
        View tryPlay = host.findViewById(R.id.game_detail_try_play);
        // Waits up to about 10 s for the try-play button to become visible before tapping it.
        for (int i = 0; i < 200 && tryPlay.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        tryPlay.performClick();
        // The latest dialog is taken as the one the tap opened.
        Dialog choice = ShadowDialog.getLatestDialog();
        // Picks option 2 before the confirm button starts the trial.
        choice.findViewById(R.id.try_play_option_2).performClick();
        choice.findViewById(R.id.btn_try_play_confirm).performClick();
        return Robolectric.buildActivity(TryPlayActivity.class, nextActivity(TryPlayActivity.class)).setup().get();
    }

    @Test
    public void detailPagesTryPlayButtonPlaysTheGameWithALentTrialAccount() throws Exception {
        TryPlayActivity activity = startTrial();
        ShadowLooper.idleMainLooper();
        TryPlayFragment page = (TryPlayFragment) activity.getCurrentFragment();
        // A startTime other than -1 is taken as proof that the trial began.
        assertNotEquals(-1, page.startTime);
    }

    @Test
    public void leavingATrialWhoseActivityAllowsSharingSharesIt() throws Exception {
        TryPlayActivity activity = startTrial();
        // Waits until event.activityStatus is set before backing out.
        for (int i = 0; i < 200 && activity.event.activityStatus == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        activity.onBackPressed();
        // Back does not finish the activity at once; it shows an exit dialog.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Signs in only for the click, and finally resets ucid even when the click throws, so
        // later tests start signed out.
        KVCacheManager.getInstance().put("ucid", "4243", 3600, true);
        try {
            exit.findViewById(R.id.btn_right).performClick();
        } finally {
            KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        }
        // The share goes out as a chooser intent, and the activity finishes.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedOutUserSharesAfterLoggingInFromTheExitDialog() throws Exception {
        // A local AccountServer is started, and AccountHost is pointed at it for the login step.
        AccountServer server = AccountServer.start(0);
        AccountHost.setHost(server.host());
        try {
            TryPlayActivity activity = startTrial();
            for (int i = 0; i < 200 && activity.event.activityStatus == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            activity.onBackPressed();
            // Signed out, the right button opens LoginDialog instead of sharing.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
            ShadowLooper.idleMainLooper();
            // The login dialog is found in the support fragment manager by its class-name tag.
            View login = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getName())).getView();
            ((EditText) login.findViewById(R.id.account_login_account)).setText("player1");
            ((EditText) login.findViewById(R.id.account_login_password)).setText("secret");
            login.findViewById(R.id.account_login_button).performClick();
            Intent share = null;
            // The share intent is polled for, up to about 10 s after the login tap.
            for (int i = 0; i < 200 && share == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                share = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            assertTrue(activity.isFinishing());
        } finally {
            // Resets ucid and stops the account server whether the test passes or fails.
            KVCacheManager.getInstance().put("ucid", "0", 3600, true);
            server.stop();
        }
    }

    @Test
    public void withoutATrialAccountFromTheServerNoTrialStarts() throws Exception {
        Robolectric.buildActivity(BaseActivity.class).setup();
        Bundle info = new Bundle();
        // Game 999 is parsed from JSON with one login way and one trial id; the test expects no
        // free trial account for it.
        info.putParcelable("game", Game.parse(new JSONObject("{\"base\":{\"gameId\":999},\"trial\":{\"loginWay\":[2],\"trialIds\":[\"t\"]}}")));
        TryPlayController.startTryPlay(info);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.try_play_option_2).performClick();
        View start = choice.findViewById(R.id.btn_try_play_confirm);
        start.performClick();
        // Polls until the confirm button is enabled again, which the test takes as the end of the
        // request.
        for (int i = 0; i < 200 && !start.isEnabled(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The failure shows this toast, and no activity is started.
        assertEquals("No trial account is free now, try again later", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
