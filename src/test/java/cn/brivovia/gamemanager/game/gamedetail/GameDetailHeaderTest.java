/*
 * Drives game 101's detail page, and one play-guide list for game 102, under Robolectric against
 * the ApiServerRule server, and checks what the header, the first pager tab and the widgets inside
 * it show and where taps on them lead. Pages come from GameDetailNativePageTest.open. Views are
 * found by walking the view tree with find, and texts flattens every TextView under a view into
 * newline-separated text, so one contains check can match several labels that sit next to each
 * other. Pages started by clicks are read back from the application's started-activity queue,
 * either through openedUrl or by building the host activity from the intent. Loading runs in the
 * background, so polling loops sleep 50 ms and drain the main looper, for at most 200 rounds,
 * before asserting.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gamedetail.view.ExpandableLayout;
import cn.brivovia.gamemanager.game.gamedetail.view.GameHeadHdView;
import cn.brivovia.gamemanager.game.gamedetail.view.NativeGameDetail;
import cn.brivovia.gamemanager.game.gamedetail.view.PlayTitleView;
import cn.brivovia.gamemanager.game.gamedetail.view.RecommendBlockView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.kol.list.fragment.GamePlayListFragment;
import cn.brivovia.library.network.net.operation.ApiServerRule;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The detail tab's sections and widgets, from the combined detail reply of the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailHeaderTest {
    /**
     * The rule gives each test its own server, which answers every request the opened pages make.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** Opens game 101's page and waits until its detail tab shows the recommend blocks, the last to load. */
    private static NativeGameDetail openDetailTab() throws InterruptedException {
        GameDetailNativePage page = GameDetailNativePageTest.open(101, null);
        // The detail tab is the pager's fragment at index 0.
        NativeGameDetail tab = (NativeGameDetail) page.pagerAdapter.getFragment(0);
        // Stops as soon as one RecommendBlockView is in the tree, or after 200 rounds of about 50
        // ms. If none ever appears, the tab is still returned and a caller's get(0) fails there
        // instead.
        for (int i = 0; i < 200 && find(tab.rootView, RecommendBlockView.class, new ArrayList<RecommendBlockView>()).isEmpty(); i++) {
            // The sleep gives background request threads time to finish; idling the main looper
            // then runs the callbacks they posted.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return tab;
    }

    /**
     * Walks depth-first and visits a parent before its children, starting with the view itself.
     * get(0) on the result is therefore the first match in layout order. Matches are added to the
     * caller's list, which is also the return value.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Every TextView adds its text and a newline, in find's order, including empty ones, which add
     * a lone newline. Two views showing "A" and "B" give "A\nB\n".
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        for (TextView text : find(view, TextView.class, new ArrayList<TextView>())) {
            all.append(text.getText()).append('\n');
        }
        return all.toString();
    }

    /** The URL the web page opened by the last click loads. */
    private static String openedUrl() {
        // getNextStartedActivity removes the oldest intent not yet read. Each click must therefore
        // be followed by exactly one call, in click order. If no activity was started, the result
        // is null and the chained calls throw.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBundleExtra(Environment.EXTRA_ARGS).getString("url");
    }

    @Test
    public void headerTipShowsAndOpensItsPage() throws Exception {
        GameDetailNativePage page = GameDetailNativePageTest.open(101, null);
        TextView tip = (TextView) page.headerView.findViewById(R.id.game_detail_head_tip);
        assertEquals("Closed test on 10 Jan: sign up", tip.getText().toString());
        tip.performClick();
        // The tip's click consumed its own intent, so the more button's click below is read
        // separately.
        assertEquals("http://localhost/h5/test/101", openedUrl());
        page.headerView.findViewById(R.id.game_detail_head_more).performClick();
        assertEquals("http://localhost/h5/videos/101", openedUrl());
    }

    @Test
    public void detailTabShowsTheSectionsOfTheCombinedReply() throws Exception {
        String shown = texts(openDetailTab().rootView);
        // Both dated lines must appear together in this order, the later date first.
        assertTrue(shown, shown.contains("2027-01-10  Season two opens\n2026-10-01  Closed test"));
        assertTrue(shown, shown.contains("4 comments\nMy first take: great raids."));
        assertTrue(shown, shown.contains("Star Harbor review: 8.5"));
        assertTrue(shown, shown.contains("Version 1.2 · updated 2026-11-02 · Android 5.0+"));
    }

    @Test
    public void playGuidesTitleCountsTheGuidesAndLinksToAllOfThem() throws Exception {
        // get(0) is the first PlayTitleView in tree order.
        PlayTitleView title = find(openDetailTab().rootView, PlayTitleView.class, new ArrayList<PlayTitleView>()).get(0);
        assertEquals("Play guides (3)", ((TextView) title.findViewById(R.id.tv_play_title)).getText().toString());
        TextView listAll = (TextView) title.findViewById(R.id.tv_play_list_all);
        assertEquals(View.VISIBLE, listAll.getVisibility());
        // The title's root view is searched, not the title itself, because the guide rows are not
        // inside the title view.
        assertTrue(texts(title.getRootView()).contains("Harbour basics\n"));
        listAll.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The list-all click only queued an intent, so the page it asked for is built here from
        // that intent.
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        View list = ((GamePlayListFragment) host.getCurrentFragment()).rootView;
        // Waits for "Star docks", the last of the three guides, so the assertion below sees the
        // whole list.
        for (int i = 0; i < 200 && !texts(list).contains("Star docks"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The like count is printed as "(N likes)" even for 1.
        assertTrue(texts(list), texts(list).contains("Play guides of Star Harbor\nHarbour basics (5 likes)\nTrade routes (3 likes)\nStar docks (1 likes)"));
    }

    @Test
    public void playGuidesPageStaysOpenWhenTheReplyFailsItsCheck() throws Exception {
        Game game = new Game();
        game.setGameId(102);
        game.setGameName("Moon Miner");
        Bundle args = new Bundle();
        args.putParcelable("game_info", game);
        // The list is started directly with a "game_info" Game, without going through the detail
        // page.
        EventCenter.getInstance().getEnvironment().startFragment("cn.brivovia.kol.list.fragment.GamePlayListFragment", args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GamePlayListFragment page = (GamePlayListFragment) Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get().getCurrentFragment();
        // Calling onRequestFinished with an empty Bundle feeds the page a reply that has no
        // "list".
        page.onRequestFinished(null, new Bundle()); // a reply that fails its check parses to a bundle without "list"
        // texts adds a newline for every TextView, so this exact string shows that the page holds
        // exactly one TextView, the title.
        assertEquals("Play guides of Moon Miner\n", texts(page.rootView));
    }

    @Test
    public void introductionFoldsAndUnfoldsUnderItsTitle() throws Exception {
        ExpandableLayout intro = find(openDetailTab().rootView, ExpandableLayout.class, new ArrayList<ExpandableLayout>()).get(0);
        assertTrue(texts(intro.contentLayout).contains("Build a harbour town between the stars."));
        // The header's first child toggles the content. Idling the looper for one second lets the
        // fold run before visibility is read.
        intro.headerLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, intro.contentLayout.getVisibility());
        intro.headerLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, intro.contentLayout.getVisibility());
    }

    @Test
    public void recommendBlockShowsItsColumnAndOpensAGame() throws Exception {
        RecommendBlockView block = find(openDetailTab().rootView, RecommendBlockView.class, new ArrayList<RecommendBlockView>()).get(0);
        assertEquals("Picked for you", block.titleView.getText().toString());
        ViewGroup games = (ViewGroup) block.findViewById(R.id.container);
        // The third slot is INVISIBLE rather than GONE, so it keeps its place in the row.
        assertEquals(View.INVISIBLE, games.getChildAt(2).getVisibility());
        games.getChildAt(0).performClick();
        Bundle args = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBundleExtra(Environment.EXTRA_ARGS);
        // Tapping the first game opens a page whose arguments carry gameId 102.
        assertEquals(102, args.getInt("gameId"));
        block.moreView.performClick();
        assertEquals("cn.brivovia.gamemanager.home.index.fragment.ColumnRecommendMoreFragment",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Environment.EXTRA_FRAGMENT));
    }

    @Test
    public void pullingDownShowsTheBigHeader() throws Exception {
        GameDetailNativePage page = GameDetailNativePageTest.open(101, null);
        GameHeadHdView hd = (GameHeadHdView) page.rootView.findViewById(R.id.game_detail_head_hd);
        // Before any pull, the big header's info text is hidden.
        assertEquals(View.GONE, hd.infoTextView.getVisibility());
        GameDetailChromeTest.pull(page.refreshView, 200);
        // Waits while the refresh runs, at most 200 rounds of runFor(10), then runs 100 more so
        // the header settles before it is checked.
        for (int i = 0; i < 200 && page.isRefreshing; i++) {
            GameDetailChromeTest.runFor(10);
        }
        GameDetailChromeTest.runFor(100);
        assertEquals(View.VISIBLE, hd.infoTextView.getVisibility());
        assertTrue(hd.mPager.touchEnabled);
    }
}
