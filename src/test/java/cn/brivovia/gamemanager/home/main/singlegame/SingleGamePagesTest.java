/*
 * Robolectric tests for SingleGamePageFragment, which shows the page view named by class in its
 * "page" argument. open starts the fragment through the event centre and builds the host activity
 * from the queued intent, without waiting for any load. The latest page wraps a WebView. The
 * recommend page is a RecyclerView of blocks loaded from the ApiServerRule, polled until four
 * blocks have arrived and then laid out so each block's views exist. Tests drive rows and cards
 * with clicks and event-centre notices: install, payment and the row menu.
 */
package cn.brivovia.gamemanager.home.main.singlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.view.HomeGameItemView;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;
import cn.brivovia.gamemanager.home.main.singlegame.latest.view.SingleGameLatestPage;
import cn.brivovia.gamemanager.home.main.singlegame.latest.view.SingleGamePageFragment;
import cn.brivovia.gamemanager.home.main.singlegame.recommended.model.SingleGameRecommendBlockData;
import cn.brivovia.gamemanager.home.main.singlegame.recommended.view.HorizontalGameRecommendViewHolder;
import cn.brivovia.gamemanager.home.main.singlegame.recommended.view.SingleGameRecommendPage;
import cn.brivovia.gamemanager.home.main.singlegame.recommended.view.VerticalGameRecommendViewHolder;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** The single-game pages, opened by class name through the event centre. */
@RunWith(RobolectricTestRunner.class)
public class SingleGamePagesTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Returns as soon as the activity is set up. Callers wait for any data themselves.
     */
    private static SingleGamePageFragment open(Bundle args) {
        EventCenter.getInstance().getEnvironment().startFragment(SingleGamePageFragment.class.getName(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (SingleGamePageFragment) Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get().getCurrentFragment();
    }

    @Test
    public void latestPageLoadsItsUrlWhenFirstShown() {
        Bundle args = new Bundle();
        args.putString("page", SingleGameLatestPage.class.getName());
        args.putString("url", "http://localhost/latest.html");
        SingleGamePageFragment host = open(args);
        // The fragment's page is a ViewGroup whose first child is the WebView.
        WebView webView = (WebView) host.page.getChildAt(0);

        // The first show both loads the url and tells the page through the JS bridge.
        assertEquals("http://localhost/latest.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("JSBridge.trigger('pageShow')", shadowOf(webView).getLastEvaluatedJavascript());
        // shown again: the bridge is told, the page is not loaded a second time
        ((SingleGameLatestPage) host.page).url = "http://localhost/other.html";
        host.onPause();
        host.onResume();
        assertEquals("http://localhost/latest.html", shadowOf(webView).getLastLoadedUrl());
    }

    private static RecyclerView openRecommendPage() throws Exception {
        Bundle args = new Bundle();
        args.putString("page", SingleGameRecommendPage.class.getName());
        RecyclerView list = (RecyclerView) open(args).page.getChildAt(0);
        // Waits up to about 10 s, in 50 ms steps, for the four blocks of the first page.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A spec of 0 is an unspecified measure. The 5000 px height lets all four blocks be laid
        // out as children, so getChildAt can reach each one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** Tells the pages that the game's package was installed. */
    private static void install(int gameId) {
        InstalledGameInfo info = new InstalledGameInfo();
        info.gameId = gameId;
        Bundle installed = new Bundle();
        // The installed game travels as a parcelable InstalledGameInfo under
        // "installed_game_info". Only its gameId is set.
        installed.putParcelable("installed_game_info", info);
        EventCenter.getInstance().getEnvironment().sendNotification("base_biz_package_installed", installed);
        // Idling the looper delivers the notice before the caller checks the view.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recommendPageShowsTheSectionsOfTheFirstPage() throws Exception {
        Bundle args = new Bundle();
        args.putString("page", SingleGameRecommendPage.class.getName());
        RecyclerView list = (RecyclerView) open(args).page.getChildAt(0);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);

        assertEquals(4, list.getAdapter().getItemCount());
        // Each block view has its title TextView first and its container of game views second.
        ViewGroup hot = (ViewGroup) list.getChildAt(0);
        assertEquals("Hot single games", ((TextView) hot.getChildAt(0)).getText().toString());
        // a vertical block: one row per game
        assertEquals(2, ((ViewGroup) hot.getChildAt(1)).getChildCount());
        assertEquals("Big makers", ((TextView) ((ViewGroup) list.getChildAt(3)).getChildAt(0)).getText().toString());

        // a row's menu: "not interested" is remembered for its game
        HomeGameItemView row = (HomeGameItemView) ((ViewGroup) hot.getChildAt(1)).getChildAt(0);
        // Clicking the row's menu button opens a PopupMenu. Robolectric's shadow hands back the
        // latest one, so its first item's listener can be called directly.
        row.downloadItemView.menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertTrue(HomeDataLoader.getInstance().containsGame(101));

        // a game card of the side-by-side block hears the payment for its game
        VerticalGameItemView card = (VerticalGameItemView) ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getChildAt(0);
        // Checks the game first unbought, then bought, so the change can only come from the
        // payment notice.
        assertFalse(card.dataWrapper.getGame().isUcIdBought());
        Bundle paid = new Bundle();
        paid.putInt("game_id", card.dataWrapper.getGameId());
        // The payment notice names the game by "game_id". Only views listening for that id should
        // update.
        EventCenter.getInstance().getEnvironment().sendNotification("payment_pay_success", paid);
        ShadowLooper.idleMainLooper();
        assertTrue(card.dataWrapper.getGame().isUcIdBought());
    }

    @Test
    public void gameCardInstallButtonHandsTheDownloadedApkToTheInstaller() throws Exception {
        RecyclerView list = openRecommendPage();
        VerticalGameItemView card = (VerticalGameItemView) ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getChildAt(0);
        DownloadRecord done = new DownloadRecord();
        done.downloadState = 3;
        // The record gives the card its download state and the path where the apk is placed, under
        // the app's external files folder.
        done.appDestPath = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Download/103.apk").getPath();
        card.dataWrapper.setDownloadRecord(done);
        // The file provider keeps the folders of the first test that used it; this test's folders differ.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is opened by reflection before its map is
        // cleared.
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();

        card.downloadButton.performClick();
        // A content scheme shows the apk was passed to the installer through the FileProvider, not
        // as a file path.
        assertEquals("content", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void verticalBlockReboundWithFewerGamesShowsAnInstall() throws Exception {
        RecyclerView list = openRecommendPage();
        VerticalGameRecommendViewHolder hot = (VerticalGameRecommendViewHolder) list.getChildViewHolder(list.getChildAt(0));
        // Rebinds the hot block with just game 101. The single row left must still react to the
        // install notice for that game.
        hot.bindData(SingleGameRecommendBlockData.parse(new JSONObject("{\"type\": 5, \"title\": \"Hot single games\", \"stat\": \"rtyx\", \"data\": {\"displayMode\": 1, \"sourceType\": 3, \"statId\": \"s1\", \"list\": [{\"base\": {\"gameId\": 101, \"name\": \"Star Harbor\", \"iconUrl\": \"\"}}]}}")));
        install(101);
        // The open label on the download button shows the install notice reached the rebound row.
        HomeGameItemView row = (HomeGameItemView) ((ViewGroup) ((ViewGroup) hot.itemView).getChildAt(1)).getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_btn_open), row.downloadItemView.downloadButton.getText().toString());
    }

    @Test
    public void sideBySideBlockReboundWithFewerGamesShowsAnInstall() throws Exception {
        RecyclerView list = openRecommendPage();
        HorizontalGameRecommendViewHolder side = (HorizontalGameRecommendViewHolder) list.getChildViewHolder(list.getChildAt(1));
        // Binds two games and then one, so the block drops a card it had shown before. The card
        // that stays must still follow game 103's install.
        side.bindData(SingleGameRecommendBlockData.parse(new JSONObject("{\"type\": 5, \"title\": \"New single games\", \"stat\": \"xyx\", \"data\": {\"displayMode\": 2, \"sourceType\": 3, \"statId\": \"s2\", \"list\": [{\"base\": {\"gameId\": 103, \"name\": \"Stone Keep\", \"iconUrl\": \"\"}}, {\"base\": {\"gameId\": 102, \"name\": \"River Run\", \"iconUrl\": \"\"}}]}}")));
        side.bindData(SingleGameRecommendBlockData.parse(new JSONObject("{\"type\": 5, \"title\": \"New single games\", \"stat\": \"xyx\", \"data\": {\"displayMode\": 2, \"sourceType\": 3, \"statId\": \"s2\", \"list\": [{\"base\": {\"gameId\": 103, \"name\": \"Stone Keep\", \"iconUrl\": \"\"}}]}}")));
        install(103);
        VerticalGameItemView card = (VerticalGameItemView) ((ViewGroup) ((ViewGroup) side.itemView).getChildAt(1)).getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_btn_open), card.downloadButton.getText().toString());
    }
}
