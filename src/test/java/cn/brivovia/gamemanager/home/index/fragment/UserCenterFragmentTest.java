/*
 * Drives the home screen's user-centre tab end to end under Robolectric, with API requests pointed
 * at the local server of a MagaServerRule. Each test builds HomeActivity, taps the bottom
 * user-centre tab and looks up the fragment by its class-name tag. Network replies come back off
 * the main thread, so the tests poll: they sleep, then run queued main-looper tasks until a view
 * appears or a state changes. Before each test the API host preference is set to the server, and
 * after each test the account state is reset so every test starts as a guest.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.activity.HomeActivity;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.game.gameinfo.model.InstalledGamesManager;
import cn.brivovia.gamemanager.game.mygame.MyGamesHubTest;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarTest;
import cn.brivovia.modules.account.AccountHost;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.account.LoginDialog;
import cn.brivovia.modules.forum.fragment.ThemeFlowAllForums;
import cn.brivovia.stub.account.AccountServer;
import com.alibaba.mbg.maga.android.core.MagaServerRule;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Robolectric runs the activity, fragments and main looper in the JVM, and the fake clock only
 * advances when the tests idle the looper.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Rule
    public final MagaServerRule maga = new MagaServerRule();

    @Before
    public void pointAppAtServer() {
        // commit() writes synchronously, so the host is stored before any activity starts a
        // request.
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, maga.server.url()).commit();
    }

    /**
     * Undoes a sign-in such as the one in the lapsed-member test, so the next test sees the guest
     * view and the login-gated entries.
     */
    @After
    public void logOut() {
        // Sets the cached ucid back to "0" alongside clearing the session's user-centre info
        // below.
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        AccountSession.getInstance().setUserCenterInfo(null);
    }

    /**
     * setup() takes the activity through create, start, resume and visible before the tab is
     * clicked. findFragmentByTag gives null if the click did not add the fragment under its class
     * name, and the caller then fails on first use.
     */
    private static UserCenterFragment openMeTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.rb_bottom_user_center).performClick();
        return (UserCenterFragment) activity.getSupportFragmentManager().findFragmentByTag(UserCenterFragment.class.getName());
    }

    /**
     * Polls at most 200 times at 50 ms, about 10 s. Each round idles the main looper so callbacks
     * posted by network replies can run. The final assertion fails the test if the view never
     * became visible.
     */
    private static void waitUntilShown(View view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    /** The texts the switcher holds (Robolectric's switcher does not keep which child shows). */
    private static String tipTexts(UserCenterFragment fragment) {
        // Joins the texts of both children with "|", so a contains check passes whichever child
        // holds the tip.
        return ((TextView) fragment.textSwitcher.getChildAt(0)).getText() + "|" + ((TextView) fragment.textSwitcher.getChildAt(1)).getText();
    }

    /**
     * Checks the coin config from the server, the two-tip ticker, the one-time check-in guide and
     * the check-in page's URL.
     */
    @Test
    public void meTabShowsTheCoinConfigAndTheCheckInOpensItsPage() throws Exception {
        UserCenterFragment fragment = openMeTab();
        waitUntilShown(fragment.coinEntryListView);
        assertEquals("Check in", fragment.checkInTitleView.getText().toString());
        assertEquals(2, fragment.coinEntryListView.getAdapter().getItemCount());
        assertEquals("Coins buy gifts in the coin mall", ((TextView) fragment.textSwitcher.getCurrentView()).getText().toString());
        // the ticker takes the tips in turn every 3 s
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(tipTexts(fragment).contains("Finish coin tasks for more coins"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(tipTexts(fragment).contains("Coins buy gifts in the coin mall"));
        // the check-in guide shows until it is tapped away once
        ShadowLooper.idleMainLooper();
        fragment.guideMaskLayout.performClick();
        assertEquals(View.GONE, fragment.guideMaskLayout.getVisibility());
        // The default of true means a missing key still shows the guide. After the tap the key
        // holds false.
        assertFalse(AppComponents.AppEnvironment.getInstance().getPreferences().getBoolean("prefs_key_need_show_coin_tips", true));
        fragment.getView().findViewById(R.id.user_center_check_in).performClick();
        // The check-in tap starts an activity whose EXTRA_ARGS bundle carries the page URL.
        assertEquals("http://localhost/coin/checkin.html",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBundleExtra(Environment.EXTRA_ARGS).getString("url"));
    }

    @Test
    public void discoveryEntriesOpenTheirPageOrTheLoginFirst() throws Exception {
        UserCenterFragment fragment = openMeTab();
        waitUntilShown(fragment.discoveryGrid);
        // a guest taps an entry that needs a login: the login page opens
        fragment.discoveryGrid.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        // The login opens as a dialog fragment inside the same activity, so no activity start is
        // recorded for it.
        assertNotNull(fragment.getActivity().getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getName()));
        // the forum entry opens the forum's boards
        fragment.discoveryGrid.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // The forum entry starts a generic host activity and names the fragment to show in
        // EXTRA_FRAGMENT.
        assertEquals(ThemeFlowAllForums.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Environment.EXTRA_FRAGMENT));
    }

    /**
     * NATIVE graphics mode draws real pixels, which the colour check under the toolbar needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scrollingTheMeTabFadesItsToolbarIn() throws Exception {
        UserCenterFragment fragment = openMeTab();
        waitUntilShown(fragment.adImageView);
        // at the top the clear toolbar's white icons lie over the dark user header (the check-in guide put away)
        fragment.guideMaskLayout.setVisibility(View.GONE);
        // A luminance below 0.3 means the pixels behind the bar are dark, so white icons stand
        // out.
        assertTrue(Color.luminance(SubToolBarTest.colourUnderBar(fragment.toolBar, 320, 480)) < 0.3f);
        // a short window, so the page can scroll past the fade distance
        fragment.scrollView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        fragment.scrollView.layout(0, 0, 320, 10);
        fragment.scrollView.scrollTo(0, UserCenterFragment.toolbarFadeDistance / 2);
        // The test expects half the fade distance to give 127 of 255 steps, that is 127.5 rounded
        // down. The 0.001 tolerance admits no neighbouring step.
        assertEquals(127 / 255f, fragment.toolBar.titleLayout.getAlpha(), 0.001f);
        fragment.scrollView.scrollTo(0, UserCenterFragment.toolbarFadeDistance + 5);
        // Past the distance the alpha is capped at 1 rather than growing further, and the
        // background is then opaque white.
        assertEquals(1f, fragment.toolBar.titleLayout.getAlpha(), 0f);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) fragment.toolBar.backgroundView.getBackground()).getColor());
    }

    @Test
    public void meTabTellsALapsedMemberByTheServerTimeAndCloseKeepsTheTipAway() throws Exception {
        // the README's account "lapsed" signs in as the API stand-in's lapsed member, user 4246
        AccountServer accounts = AccountServer.start(0);
        AccountHost.setHost(accounts.host());
        // The account host is set before the tab opens, so the login request goes to this server.
        UserCenterFragment fragment = openMeTab();
        try {
            fragment.loginButton.performClick();
            ShadowLooper.idleMainLooper();
            View login = ((DialogFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getName())).getView();
            ((EditText) login.findViewById(R.id.account_login_account)).setText("lapsed");
            ((EditText) login.findViewById(R.id.account_login_password)).setText("secret");
            login.findViewById(R.id.account_login_button).performClick();
            waitUntilShown(fragment.vipTipView);
        } finally {
            accounts.stop();
        }
        assertEquals(fragment.getString(R.string.user_vip_expired_summary_2),
                ((TextView) fragment.vipTipView.findViewById(R.id.vip_tip_summary)).getText().toString());
        fragment.vipTipView.findViewById(R.id.btn_close_vip_tip).performClick();
        assertEquals(View.GONE, fragment.vipTipView.getVisibility());
        // Closing stores true under the key that vipTipClosedKey builds for this fragment and 2,
        // which keeps the tip hidden on later visits.
        assertTrue(AppComponents.AppEnvironment.getInstance().getPreferences().getBoolean(UserCenterFragment.vipTipClosedKey(fragment, 2), false));
    }

    @Test
    public void meTabShowsGuestWindowAdAndTradeInOfferFromServer() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.rb_bottom_user_center).performClick();
        UserCenterFragment fragment = (UserCenterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UserCenterFragment.class.getName());
        assertNotNull(fragment);
        // The state view switches to CONTENT once the page data arrives. The loop waits up to
        // about 10 s for it.
        for (int i = 0; i < 200 && fragment.stateView.getState() != NGStateView.ContentState.CONTENT; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(NGStateView.ContentState.CONTENT, fragment.stateView.getState());
        assertEquals(activity.getString(R.string.home_user_center_guest),
                ((TextView) fragment.getView().findViewById(R.id.user_center_name)).getText().toString());
        assertEquals(View.VISIBLE, fragment.adImageView.getVisibility());
        // The account trade-in offer comes through the MAGA gateway.
        for (int i = 0; i < 200 && fragment.recycleLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Star Harbor: up to 30 yuan", fragment.recycleGameView.getText().toString());
    }

    @Test
    public void meTabShowsTheEntriesOfAnInstalledGameAndATapOpensItsPage() throws Exception {
        // Registers the package before the activity starts, so the match below can find it.
        MyGamesHubTest.installGame("com.example.starharbor");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.rb_bottom_user_center).performClick();
        UserCenterFragment fragment = (UserCenterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UserCenterFragment.class.getName());
        // the installed packages are matched to their games, as after a package event
        InstalledGamesManager.getInstance().checkAppUpdate();
        LinearLayout entries = fragment.gameInfoContainer;
        for (int i = 0; i < 200 && entries.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Star Harbor", fragment.myGameNameView.getText().toString());
        View row = entries.getChildAt(0);
        assertEquals("Harbour patch 1.2 is out", ((TextView) row.findViewById(R.id.game_entry_title)).getText().toString());
        // a news entry's tag opens the game's page
        row.findViewById(R.id.game_entry_tag).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailNativePage.class.getName(), page.getStringExtra(Environment.EXTRA_FRAGMENT));
        assertEquals(101, page.getBundleExtra(Environment.EXTRA_ARGS).getInt(GameDetailArgs.KEY_GAME_ID));
    }
}
