/*
 * Exercises the reserve flow of GameDetailNativePage against ApiServerRule's server. Signing in
 * sends an account status notification, after which GameReserveManager's gameIds are polled for
 * game 102. The detail page's bottom-bar reserve button then reads reserved or unreserved, and
 * clicks go through the tip and phone dialogs. GameReserveManager.Holder.INSTANCE is shared across
 * tests, so @Before resets it and re-registers it on the current environment. Sign-in and sign-out
 * are simulated by caching a ucid and sending base_biz_account_status_change with an
 * account_status value, and every wait is a bounded loop that idles the main looper.
 */
package cn.brivovia.gamemanager.game.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.game.gamedetail.view.GameDetailBottomBar;
import cn.brivovia.gamemanager.game.mygame.MyGamesManagerFragment;
import cn.brivovia.gamemanager.game.reserve.dialog.PhoneReserveDialog;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.modules.account.AccountEnums;
import cn.brivovia.library.storage.cache.KVCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The reserve controller behind the game detail page's reserve button: status, reserving, the phone and tip dialogs. */
@RunWith(RobolectricTestRunner.class)
public class GameReserveControllerTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * The reserve manager outlives each test's Application: it listens to this test's event centre, and a fetch
     * left running by an earlier test (whose reply went to that test's looper) no longer blocks the next one.
     */
    @Before
    public void hookReserveManager() {
        GameReserveManager.Holder.INSTANCE.reserveInfoRequesting = false;
        Environment environment = EventCenter.getInstance().getEnvironment();
        environment.registerNotification("base_biz_account_status_change", GameReserveManager.Holder.INSTANCE);
        environment.registerNotification("base_biz_game_reserve_success", GameReserveManager.Holder.INSTANCE);
    }

    @After
    public void signOut() {
        // Only the ucid is reset here; the manager's ids are dropped by the signed-out
        // notification in signInWithoutReservations.
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
    }

    /** Signs the account in; the reserve manager then fetches its reservations from the server, until it holds game 102. */
    private static void signInUntilGame102IsReserved(String ucid) throws Exception {
        // The ucid is cached before the notification is sent, so the account is in place when the
        // manager reacts.
        KVCacheManager.getInstance().put("ucid", ucid, 3600, true);
        Bundle login = new Bundle();
        // The status travels as the enum's toString value under the account_status key.
        login.putString("account_status", AccountEnums.AccountState.LOGINED.toString());
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_account_status_change", login));
        // Runs up to 400 rounds of 50 ms, about 20 seconds and twice the other waits. It stops
        // early once gameIds holds 102 and does not fail on timeout.
        for (int i = 0; i < 400 && !GameReserveManager.Holder.INSTANCE.gameIds.contains(102); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void detailPageOfAReservedGameShowsItReserved() throws Exception {
        // the signed-in account's reservations come from the server (4243 reserved game 102)
        signInUntilGame102IsReserved("4243");
        // The helper waits for the reserved text, so no earlier unreserved state is asserted on.
        TextView button = reserveButtonOfDetailPage(102, R.string.reserve_already);
        assertEquals(button.getContext().getString(R.string.reserve_already), button.getText().toString());
        // A reserved game's button is disabled as well as relabelled.
        assertFalse(button.isEnabled());
    }

    /** Opens a game's detail page and returns its reserve button once it reads the given text. */
    private static TextView reserveButtonOfDetailPage(int gameId, int text) throws Exception {
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(gameId));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built from the recorded intent, because startFragment only records it under Robolectric.
        GameDetailNativePage page = (GameDetailNativePage) Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get().getCurrentFragment();
        TextView button = null;
        // Loops while the button is missing or shows other text, up to 200 rounds of 50 ms. The
        // view and bar are looked up again each round because either may still be null.
        for (int i = 0; i < 200 && (button == null || !page.getString(text).equals(button.getText().toString())); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            GameDetailBottomBar bar = page.getView() == null ? null : (GameDetailBottomBar) page.getView().findViewById(R.id.game_detail_bottom_bar);
            button = bar == null ? null : bar.reserveButton;
        }
        // On timeout this may be null or a button with other text, and the caller's asserts then
        // fail.
        return button;
    }

    /** Signs in account 4247, which has reserved nothing; the reserved ids of an earlier account are dropped. */
    private static void signInWithoutReservations() {
        Bundle logout = new Bundle();
        logout.putString("account_status", AccountEnums.AccountState.UNLOGINED.toString());
        // The signed-out status is sent before the new ucid is cached, so the earlier account's
        // ids are dropped before 4247 is in place.
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_account_status_change", logout));
        KVCacheManager.getInstance().put("ucid", "4247", 3600, true);
    }

    @Test
    public void reservingOnTheDetailPageShowsATipThatOpensMyReservationsAndTheServerKeepsIt() throws Exception {
        signInWithoutReservations();
        TextView button = reserveButtonOfDetailPage(102, R.string.reserve);
        // The loop after the click waits up to 200 rounds of 50 ms for the reserved text.
        button.performClick();
        for (int i = 0; i < 200 && !button.getContext().getString(R.string.reserve_already).equals(button.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(button.getContext().getString(R.string.reserve_already), button.getText().toString());
        // The latest dialog is the tip shown after reserving, and its right button opens the hub.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Intent hub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyGamesManagerFragment.class.getName(), hub.getStringExtra(Environment.EXTRA_FRAGMENT));
        // The hub is opened on tab index 1.
        assertEquals(1, hub.getBundleExtra(Environment.EXTRA_ARGS).getInt("tab_select_index"));
        // signed out, the reservation is dropped here; signed in again, the server gives it back
        signInWithoutReservations();
        // The server now holds 102 for 4247 from the click above, so the wait ends once the fetch
        // returns it.
        signInUntilGame102IsReserved("4247");
        assertTrue(GameReserveManager.Holder.INSTANCE.gameIds.contains(102));
    }

    @Test
    public void signedOutTheDetailPageShowsAGameUnreservedWhenOnlyALongerIdIsStored() throws Exception {
        // signed out, this device has reserved game 1102 only
        AppComponents.AppEnvironment.getInstance().getPreferences().putString("prefs_key_reserve_game_id", "1102");
        // The stored id is removed in finally so it does not leak into other tests even when the
        // assert fails.
        try {
            TextView button = reserveButtonOfDetailPage(102, R.string.reserve);
            // 1102 contains 102 as text, yet the button must read reserve, so a stored id counts
            // only on a whole match.
            assertEquals(button.getContext().getString(R.string.reserve), button.getText().toString());
        } finally {
            AppComponents.AppEnvironment.getInstance().getPreferences().remove("prefs_key_reserve_game_id");
        }
    }

    @Test
    public void aGameReservedByPhoneAsksForTheNumberFirst() throws Exception {
        signInWithoutReservations();
        // game 107 is reserved by phone number
        TextView button = reserveButtonOfDetailPage(107, R.string.reserve);
        button.performClick();
        // Idled so the phone dialog fragment is added before the lookup below.
        ShadowLooper.idleMainLooper();
        // The current activity is taken from the environment because the detail page's host was
        // built inside the helper.
        FragmentActivity host = (FragmentActivity) EventCenter.getInstance().getEnvironment().getCurrentActivity();
        View dialog = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(PhoneReserveDialog.class.getName())).getView();
        ((TextView) dialog.findViewById(R.id.edit_content)).setText("13800138000");
        // OK sends the reservation with the number entered above.
        dialog.findViewById(R.id.btn_ok).performClick();
        TextView tip = null;
        // Polls until a dialog with a tv_dialog_message view shows; a null tip after 200 rounds
        // throws on the assert below.
        for (int i = 0; i < 200 && tip == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            tip = ShadowDialog.getLatestDialog() == null ? null : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message);
        }
        // the reservation went out with the number: the tip promises a text message
        assertEquals(button.getContext().getString(R.string.reserve_tips_phone), tip.getText().toString());
    }
}
