package cn.brivovia.gamemanager.home.main.singlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.view.HomeGameItemView;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;
import cn.brivovia.gamemanager.home.main.singlegame.latest.view.SingleGameLatestPage;
import cn.brivovia.gamemanager.home.main.singlegame.latest.view.SingleGamePageFragment;
import cn.brivovia.gamemanager.home.main.singlegame.recommended.view.SingleGameRecommendPage;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** The single-game pages, opened by class name through the event centre. */
@RunWith(RobolectricTestRunner.class)
public class SingleGamePagesTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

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
        WebView webView = (WebView) host.page.getChildAt(0);

        assertEquals("http://localhost/latest.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("JSBridge.trigger('pageShow')", shadowOf(webView).getLastEvaluatedJavascript());
        // shown again: the bridge is told, the page is not loaded a second time
        ((SingleGameLatestPage) host.page).url = "http://localhost/other.html";
        host.onPause();
        host.onResume();
        assertEquals("http://localhost/latest.html", shadowOf(webView).getLastLoadedUrl());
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
        ViewGroup hot = (ViewGroup) list.getChildAt(0);
        assertEquals("Hot single games", ((TextView) hot.getChildAt(0)).getText().toString());
        // a vertical block: one row per game
        assertEquals(2, ((ViewGroup) hot.getChildAt(1)).getChildCount());
        assertEquals("Big makers", ((TextView) ((ViewGroup) list.getChildAt(3)).getChildAt(0)).getText().toString());

        // a row's menu: "not interested" is remembered for its game
        HomeGameItemView row = (HomeGameItemView) ((ViewGroup) hot.getChildAt(1)).getChildAt(0);
        row.downloadItemView.menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertTrue(HomeDataLoader.getInstance().containsGame(101));

        // a game card of the side-by-side block hears the payment for its game
        VerticalGameItemView card = (VerticalGameItemView) ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getChildAt(0);
        assertFalse(card.dataWrapper.getGame().isUcIdBought());
        Bundle paid = new Bundle();
        paid.putInt("game_id", card.dataWrapper.getGameId());
        EventCenter.getInstance().getEnvironment().sendNotification("payment_pay_success", paid);
        ShadowLooper.idleMainLooper();
        assertTrue(card.dataWrapper.getGame().isUcIdBought());
    }
}
