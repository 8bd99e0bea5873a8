/*
 * Drives the game detail page for game 101, opened through GameDetailNativePageTest.open, with API
 * replies served by ApiServerRule. Tests cover pull to refresh, the more menu, tab selection, web
 * tab scrolling and the box offer on download. pull() feeds raw touch events to a view, and
 * runFor() moves the main looper's clock forward task by task. Other tests poll with real sleeps
 * and main looper idles while background work lands.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import cn.brivovia.gamemanager.game.base.pojo.GameExo;
import cn.brivovia.gamemanager.game.gamedetail.fragment.GameDetailWebChildFragment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.ui.ReportDialog;
import cn.brivovia.library.network.net.operation.ApiServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The detail page's chrome: pull to refresh, the toolbar's more menu and the tabs. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailChromeTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** A finger pulling the page down by dy pixels and letting go. */
    static void pull(View frame, int dy) {
        // Presses at y = 10, moves in 20-pixel steps from 30 up to 10 + dy, and lifts at 10 + dy.
        // For dy = 200 that is 10 moves, from 30 to 210. Every event carries the same time t.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 10 + dy; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
    }

    /** Runs the main looper task by task with its clock moving: the frame's scroll reposts itself. */
    static void runFor(int ticks) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < ticks; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // At most 50 tasks per tick, so a scroll that keeps reposting itself cannot hold the
            // loop. The clock still moves 10 ms each tick.
            for (int k = 0; k < 50 && !looper.isIdle(); k++) {
                looper.runOneTask();
            }
            // A real pause lets background threads, such as network replies, deliver work to the
            // looper.
            Thread.sleep(5);
        }
    }

    @Test
    public void pullToRefreshOnTheDetailTabLoadsTheGameAgain() throws Exception {
        GameDetailNativePage page = GameDetailNativePageTest.open(101, null);
        TextView name = (TextView) page.rootView.findViewById(R.id.game_detail_game_name);
        // Clearing the name means the later "Star Harbor" can only come from the refresh reloading
        // the game.
        name.setText("");
        pull(page.refreshView, 200);
        assertTrue(page.isRefreshing);
        // Runs up to 200 × 10 ticks until the page stops refreshing. The extra 100 ticks let the
        // view finish settling before its own refreshing flag is checked.
        for (int i = 0; i < 200 && page.isRefreshing; i++) {
            runFor(10);
        }
        runFor(100);
        assertEquals("Star Harbor", name.getText().toString());
        assertFalse(page.refreshView.isRefreshing());
    }

    @Test
    public void moreMenuReportsTheGame() throws Exception {
        GameDetailNativePage page = GameDetailNativePageTest.open(101, null);
        page.titleBar.moreButton.performClick();
        // The more menu opens as a popup whose title shows the game's name.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Star Harbor", ((TextView) menu.getContentView().findViewById(R.id.toolbar_menu_title)).getText().toString());
        menu.getContentView().findViewById(R.id.toolbar_menu_report).performClick();
        // Runs the click's posted work, which closes the menu and shows the report dialog.
        ShadowLooper.idleMainLooper();
        assertFalse(menu.isShowing());
        assertTrue(((ReportDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void selectingATabHidesTheEventIconAndLocksTheSwipe() throws Exception {
        GameDetailNativePage page = GameDetailNativePageTest.open(101, null);
        // Polls up to 200 × 50 ms for activeInfo. This makes sure the loaded data is in place
        // before a tab is chosen.
        for (int i = 0; i < 200 && page.activeInfo == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        page.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.currentTabIndex);
        // Tab 1 here is the one with id zq_forum.
        assertEquals("zq_forum", page.targetTabId);
        assertEquals(View.GONE, page.activeFloatIcon.getVisibility());
        assertFalse(page.viewPager.touchEnabled);
    }

    @Test
    public void scrollingAWebTabTellsItsDirection() throws Exception {
        // Opens the page on the zq_gift tab, so the current pager item is that web tab.
        GameDetailNativePage page = GameDetailNativePageTest.open(101, "zq_gift");
        GameDetailWebChildFragment tab = (GameDetailWebChildFragment) page.pagerAdapter.getFragment(page.viewPager.getCurrentItem());
        boolean[] towardBottom = new boolean[1];
        // Replaces the tab's listener with one that records the last direction reported.
        tab.scrollListener = isScrollToBottom -> towardBottom[0] = isScrollToBottom;
        tab.webView.scrollTo(0, 300);
        // The direction is recorded right after scrollTo returns, without running the looper.
        assertTrue(towardBottom[0]);
    }

    @Test
    public void downloadingAGameWithABoxVersionOffersTheBox() throws Exception {
        GameDetailNativePage page = GameDetailNativePageTest.open(101, null);
        // Gives the loaded game a box counterpart, game 105, before the download button is
        // pressed.
        page.gameDetail.game.mGameExo = GameExo.parse(new JSONObject("{\"biubiuInfo\": {\"isBiuBiuGame\": true, \"biubiuGame\": {\"gameId\": 105,"
                + " \"base\": {\"gameId\": 105, \"name\": \"Box\"}, \"pkgBase\": {\"pkgName\": \"com.example.box\", \"downloadUrl\": \"http://localhost/apk/box.apk\"}}}}"));
        page.bottomBar.downloadButton.performClick();
        PopupWindow popup = null;
        // Polls up to 200 × 50 ms of real time for the popup, idling the main looper between
        // checks.
        for (int i = 0; i < 200 && (popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(popup.isShowing());
    }
}
