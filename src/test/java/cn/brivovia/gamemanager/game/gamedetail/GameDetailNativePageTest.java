/*
 * Opens the game detail page the way its callers do, through the environment's startFragment with
 * GameDetailArgs.createBundle. It then builds BrivoviaBizActivity from the started intent and
 * checks the page's header, bottom bar, subscribe button, tabs, event icon, box bubble and paid
 * state against the ApiServerRule server's replies. The game id picks the case: 101 has a download
 * button and gift, forum and recommend tabs, 102 shows the box bubble, 104 has a subscribe button,
 * 106 is paid, and 999 is unknown. open is shared with the other detail tests in this package.
 * Background work is awaited by loops that sleep 50 ms and drain the main looper, for at most 200
 * rounds.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.download.core.DownloadService;
import cn.brivovia.download.core.DownloadServiceTest;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.game.gamedetail.fragment.GameDetailForumFlowFragment;
import cn.brivovia.gamemanager.game.gamedetail.fragment.GameDetailWebChildFragment;
import cn.brivovia.gamemanager.game.mygame.GameFollowManager;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.modules.account.LoginDialog;
import cn.brivovia.library.network.net.operation.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The game detail page opened the way its callers open it, loading from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailNativePageTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** Opens the page through startFragment and waits until the game is bound. */
    static GameDetailNativePage open(int gameId, String tab) throws InterruptedException {
        // A null tab opens the page's default tab, which for game 101 is "zq_detail".
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(gameId, tab));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        GameDetailNativePage page = (GameDetailNativePage) host.getCurrentFragment();
        // Keeps waiting only while both hold. It stops once loadState reaches 3, as for an unknown
        // game, or once downloadWrappers is set, or after about 10 s.
        for (int i = 0; i < 200 && page.loadState != 3 && page.downloadWrappers == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more drain runs the callbacks that binding the game posted itself.
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static String text(GameDetailNativePage page, int id) {
        // Throws if the id is missing from the page or is not a TextView.
        return ((TextView) page.rootView.findViewById(id)).getText().toString();
    }

    @Test
    public void openedPageShowsTheGameAndItsDownloadButton() throws Exception {
        GameDetailNativePage page = open(101, null);
        assertEquals("Star Harbor", text(page, R.id.game_detail_game_name));
        assertEquals(View.VISIBLE, page.bottomBar.downloadButton.getVisibility());
        assertEquals(View.GONE, page.reserveButton.getVisibility());
        // Tab tags identify tabs, so the selected tab is found by the pager's current item.
        assertEquals("zq_detail", page.tabLayout.getTabAt(page.viewPager.getCurrentItem()).getTag());
        assertEquals("Build a harbour town between the stars.", text(page, R.id.game_detail_description));
    }

    @Test
    public void downloadButtonDownloadsTheGameUpToItsInstall() throws Exception {
        DownloadServiceTest.dropFileProviderRoots();
        GameDetailNativePage page = open(101, null);
        page.bottomBar.downloadButton.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // the service fetches the APK the stand-in serves, then asks Android to install it
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        Intent install = null;
        // The install intent is the next activity the download starts. Until then
        // getNextStartedActivity returns null and the loop keeps polling.
        for (int i = 0; i < 200 && install == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Destroys the service, then waits up to 500 rounds of 20 ms for the download threads to
        // end, so none keeps running into later tests.
        service.destroy();
        for (int i = 0; i < 500 && DownloadServiceTest.downloadThreadsAlive(); i++) {
            Thread.sleep(20);
        }
        // If no install intent came within the loop, install is still null and this line throws.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void downloadProgressOfTheGameShowsOnItsDownloadButton() throws Exception {
        GameDetailNativePage page = open(101, null);
        // A progress record for the page's own game, 101: state 1, 40 of 100 bytes.
        DownloadRecord record = new DownloadRecord();
        record.gameId = 101;
        record.downloadState = 1;
        record.downloadedBytes = 40;
        record.fileLength = 100;
        Bundle bundle = new Bundle();
        bundle.putParcelable("download_record", record);
        // The event is the one the download code sends, so the button reacts as it would to a real
        // download.
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_download_event_progress_update", bundle));
        ShadowLooper.idleMainLooper();
        // 40 of 100 bytes is shown as "40%".
        assertEquals("40%", page.bottomBar.downloadButton.getText().toString());
    }

    @Test
    public void subscribeButtonOfAnOnlineGameAsksALoggedOutPlayerToLogIn() throws Exception {
        GameDetailNativePage page = open(104, null);
        assertEquals("Subscribe", page.reserveButton.getText().toString());
        page.reserveButton.performClick();
        ShadowLooper.idleMainLooper();
        // The login dialog is looked up by its class name, which serves as its fragment tag.
        assertNotNull(page.getActivity().getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getName()));
    }

    @Test
    public void unsubscribingAnOnlineGameOnItsPageLeavesItUnsubscribed() throws Exception {
        // Writing ucid "4242" logs a player in. The finally block writes "0" back so later tests
        // start logged out again.
        KVCacheManager.getInstance().put("ucid", "4242", 3600, true);
        try {
            GameDetailNativePage page = open(104, null);
            page.reserveButton.performClick();
            // The first click subscribes. The label changes to "Subscribed" only after the server
            // replies.
            for (int i = 0; i < 200 && !"Subscribed".equals(page.reserveButton.getText().toString()); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // The second click asks for confirmation. btn_right in the latest dialog confirms the
            // unsubscribe.
            page.reserveButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
            for (int i = 0; i < 200 && !"Subscribe".equals(page.reserveButton.getText().toString()); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Subscribe", page.reserveButton.getText().toString());
            // Besides the button, GameFollowManager must also report game 104 as not followed.
            assertFalse(GameFollowManager.getInstance().isGameFollowed(104));
        } finally {
            KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        }
    }

    @Test
    public void giftTabAskedForOpensOnTheGamesGiftPage() throws Exception {
        // The "zq_gift" tab argument selects the gift tab when the page opens.
        GameDetailNativePage page = open(101, "zq_gift");
        assertEquals("zq_gift", page.tabLayout.getTabAt(page.viewPager.getCurrentItem()).getTag());
        GameDetailWebChildFragment tab = (GameDetailWebChildFragment) page.pagerAdapter.getFragment(page.viewPager.getCurrentItem());
        assertEquals("http://localhost/h5/gift/101", shadowOf(tab.webView).getLastLoadedUrl());
    }

    @Test
    public void forumTabOfAGameWithABoardListsTheBoardsThreads() throws Exception {
        GameDetailNativePage page = open(101, "zq_forum");
        assertEquals("zq_forum", page.tabLayout.getTabAt(page.viewPager.getCurrentItem()).getTag());
        GameDetailForumFlowFragment tab = (GameDetailForumFlowFragment) page.pagerAdapter.getFragment(page.viewPager.getCurrentItem());
        // the board header is added once the board's info arrives
        TextView title = (TextView) tab.getView().findViewById(R.id.forum_title_tv);
        // Needs threads in the model and a header title with text. Until the title view exists,
        // title is null.
        for (int i = 0; i < 200 && (tab.model.getDataCount() == 0 || title == null || title.getText().length() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            title = (TextView) tab.getView().findViewById(R.id.forum_title_tv);
        }
        // The model's fid must be 11.
        assertEquals(11, tab.model.fid);
        assertTrue(tab.model.getDataCount() > 0);
        assertEquals("Star Harbor board", title.getText().toString());
    }

    @Test
    public void relatedTabListsRecommendedGames() throws Exception {
        GameDetailNativePage page = open(101, "zq_recommend");
        RecyclerView list = (RecyclerView) page.pagerAdapter.getFragment(page.viewPager.getCurrentItem()).getView().findViewById(R.id.game_detail_recommend_list);
        LoadMoreAdapter adapter = (LoadMoreAdapter) list.getAdapter();
        for (int i = 0; i < 200 && adapter.getDataCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(adapter.getDataCount() > 0);
    }

    @Test
    public void eventIconShowsAndOpensTheGamesEventPage() throws Exception {
        GameDetailNativePage page = open(101, null);
        // activeInfo is set when the game's event info arrives. Only after that is the floating
        // icon expected to show.
        for (int i = 0; i < 200 && page.activeInfo == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, page.activeFloatIcon.getVisibility());
        page.activeFloatIcon.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        assertEquals("http://localhost/h5/event/101", shadowOf(((SingleWebPageFragment) host.getCurrentFragment()).webView).getLastLoadedUrl());
    }

    @Test
    public void boxVersionBubbleDownloadsTheBoxGame() throws Exception {
        open(102, null);
        PopupWindow popup = null;
        // Polls the application's latest popup window; it stays null until the bubble is shown.
        for (int i = 0; i < 200 && (popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        popup.getContentView().findViewById(R.id.biubiu_download_icon).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Tapping the bubble's download icon starts DownloadService and also dismisses the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void paidGameShowsItsSaleAndIsNotDownloadedWhileUnpaid() throws Exception {
        GameDetailNativePage page = open(106, null);
        for (int i = 0; i < 200 && page.saleView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Half price this week", page.saleView.getText().toString());
        // While unpaid, the download button shows the price instead of a download label.
        assertEquals("Buy for ¥6.00", page.bottomBar.downloadButton.getText().toString());
        page.bottomBar.downloadButton.performClick();
        // The click must not start any service, so the queue of started services is still empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void unknownGameShowsTheErrorState() throws Exception {
        GameDetailNativePage page = open(999, null);
        // 3 is the load state the page enters for a game the server does not know, and the state
        // that ends open's wait.
        assertEquals(3, page.loadState);
    }
}
