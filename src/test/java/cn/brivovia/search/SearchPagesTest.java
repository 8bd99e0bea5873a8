/*
 * Exercises the search pages end to end against a local ApiServer, checking which views show and
 * which URLs the result web views load. Setup starts the stub, sets up EventCenter and points the
 * API host preference at the stub; teardown stops it and clears both search histories. open starts
 * a page through the event environment, takes the Intent the shadow application caught, builds
 * BrivoviaBizActivity from it and returns its current fragment; searchFor builds on open by typing
 * a word and pressing submit. Most checks reach into the pagers, where the page at a tab index is
 * a ValueSupplier yielding the WebViewWrapper whose last loaded URL is compared. Waits on stub
 * data poll up to 200 times at 50 ms, idling the main looper each round.
 */
package cn.brivovia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.storage.prefs.PrefStorage;
import cn.brivovia.library.webview.WebViewWrapper;
import cn.brivovia.search.feedback.SearchFeedbackDialog;
import cn.brivovia.search.feedback.SearchFeedbackSuccessDialog;
import cn.brivovia.search.result.multi.MixedSearchResultView;
import cn.brivovia.search.result.multi.MultiSearchResultView;
import cn.brivovia.search.widget.TabPagerAdapter;
import cn.brivovia.search.widget.ValueSupplier;
import cn.brivovia.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The search page, opened as the home toolbar opens it: a typed keyword is searched in the result
 * tabs, whose first (game) tab loads the search page for that keyword; the results' feedback
 * button sends a report. The forum search page completes a typed keyword from the forum's
 * pre-search and searches the picked word in the forum result tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPagesTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        // The event environment must be ready before open can start any page.
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        // the searched words stay in the app's preferences, which outlive this test
        PrefStorage.init().edit().remove("search_history").remove("forum_and_post_search_history").commit();
    }

    private static Fragment open(String page) {
        // No activity actually starts in the test; the Intent is only recorded, so it is read back
        // and built by hand.
        EventCenter.getInstance().getEnvironment().startFragment(page, new Bundle());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup drives the activity to resumed, so its fragment and views exist on return.
        return Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get().getCurrentFragment();
    }

    private static SearchSuggestionFragment searchFor(String keyword) {
        SearchSuggestionFragment page = (SearchSuggestionFragment) open("cn.brivovia.search.SearchSuggestionFragment");
        ((EditText) page.findViewById(R.id.search_bar_input)).setText(keyword);
        // Idling twice lets tasks posted during the first round run as well.
        page.findViewById(R.id.search_bar_submit).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void typedKeywordIsSearchedInTheResultTabsAndAnEmptyBoxGoesBack() {
        SearchSuggestionFragment page = searchFor("tips & tricks");

        assertEquals(View.GONE, page.findViewById(R.id.suggestions_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.result_container).getVisibility());
        ViewPager pager = ((MultiSearchResultView) page.resultView).getViewPager();
        // The common search page has five result tabs.
        assertEquals(5, pager.getAdapter().getCount());
        WebViewWrapper web = (WebViewWrapper) ((ValueSupplier) pager.getChildAt(0)).get();
        // The keyword is percent-encoded, with each space as %20 and "&" as %26, so "tips &
        // tricks" becomes "tips%20%26%20tricks" and cannot split the query.
        assertEquals(ApiUrlBuilder.buildUrl("/search.html") + "?keyword=tips%20%26%20tricks", shadowOf(web).getLastLoadedUrl());

        ((EditText) page.findViewById(R.id.search_bar_input)).setText("");
        // Emptying the box alone, with no submit, swaps the results back to suggestions.
        assertEquals(View.VISIBLE, page.findViewById(R.id.suggestions_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.result_container).getVisibility());
    }

    @Test
    public void searchedWordShowsInTheHistoryWhenSearchOpensAgain() throws Exception {
        // Going back closes the page, while the searched word stays in the saved history.
        searchFor("river").onBackPressed();
        View page = open("cn.brivovia.search.SearchSuggestionFragment").getView();
        View history = page.findViewById(R.id.ll_history_suggestions_container);
        // The history is read after the page opens, so the test waits for its container to show.
        for (int i = 0; i < 200 && history.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, history.getVisibility());
        // The first tag view holds "river", the only word searched in this test.
        assertEquals("river", ((TextView) page.findViewById(R.id.tv_tag)).getText().toString());
    }

    @Test
    public void feedbackOnTheResultsIsSentAndThanked() {
        SearchSuggestionFragment page = searchFor("star");
        Bundle show = new Bundle();
        show.putBoolean("bool", true);
        // The notification's "bool" flag set to true asks for the feedback floating window to
        // show.
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("search_feedback_floatting_window_show_hide", show));
        ShadowLooper.idleMainLooper();

        page.findViewById(R.id.search_feedback_floating_window).performClick();
        ShadowLooper.idleMainLooper();
        FragmentManager dialogs = page.getActivity().getSupportFragmentManager();
        View dialog = dialogs.findFragmentByTag(SearchFeedbackDialog.class.getName()).getView();
        // Submit stays disabled until an option is picked.
        assertFalse(dialog.findViewById(R.id.btnFeedBackSubmit).isEnabled());
        dialog.findViewById(R.id.search_opt2).performClick();
        dialog.findViewById(R.id.btnFeedBackSubmit).performClick();
        ShadowLooper.idleMainLooper();

        // After submit the feedback dialog is gone and the thank-you dialog is shown in its place.
        assertNull(dialogs.findFragmentByTag(SearchFeedbackDialog.class.getName()));
        assertNotNull(dialogs.findFragmentByTag(SearchFeedbackSuccessDialog.class.getName()));
    }

    @Test
    public void typedKeywordIsCompletedAndThePickedWordSearched() throws Exception {
        MixedSearchFragment page = (MixedSearchFragment) open(MixedSearchFragment.class.getName());

        ((EditText) page.findViewById(R.id.search_bar_input)).setText("star");
        // Moves the main looper's clock 1100 ms forward, so tasks that the typing posted with a
        // delay up to that long run before the poll.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        RecyclerView words = (RecyclerView) page.findViewById(R.id.lv_auto_complete_suggestions);
        for (int i = 0; i < 200 && (words.getAdapter() == null || words.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // RecyclerView creates its child rows only during layout, so a measure and a 480 by 800
        // layout are forced before getChildAt.
        words.measure(0, 0);
        words.layout(0, 0, 480, 800);
        TextView first = (TextView) words.getChildAt(0).findViewById(R.id.tvKeyword);
        assertEquals("Star Harbor forum", first.getText().toString());

        words.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        // Picking a word writes it into the search box as well as searching it.
        assertEquals("Star Harbor forum", ((EditText) page.findViewById(R.id.search_bar_input)).getText().toString());
        WebViewWrapper web = (WebViewWrapper) ((ValueSupplier) ((MixedSearchResultView) page.resultView).getViewPager().getChildAt(0)).get();
        assertEquals(ApiUrlBuilder.buildUrl("/forum/search.html") + "?keyword=Star%20Harbor%20forum", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aDistantForumTabTappedLoadsItsOwnPage() {
        // Each tab takes its position, title, target URL and alias from its index, so the format
        // receives the index four times.
        String tab = "{\"position\":%d,\"title\":\"T%d\",\"targetUrl\":\"/forum/search.html?type=t%d\",\"alias\":\"t%d\"}";
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // A comma precedes every entry but the first, giving a valid JSON array of four tabs
            // at positions 0 to 3.
            tabs.append(i == 0 ? "" : ",").append(String.format(tab, i, i, i, i));
        }
        // Written before the page opens, so the page builds its tabs from this config.
        RuntimeEnvironment.getApplication().getSharedPreferences("dynamic_config", 0).edit()
                .putString("combine_searchConfig", "{\"tabConfig\":[" + tabs + "]}").commit();
        MixedSearchFragment page = (MixedSearchFragment) open(MixedSearchFragment.class.getName());
        ((EditText) page.findViewById(R.id.search_bar_input)).setText("river");
        page.findViewById(R.id.search_bar_submit).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();

        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        ViewPager pager = ((MixedSearchResultView) page.resultView).getViewPager();
        // The adapter's view cache is keyed by position, and index 3 is the tab just selected.
        View third = (View) ((TabPagerAdapter) pager.getAdapter()).viewCache.get(3);
        WebViewWrapper web = (WebViewWrapper) ((ValueSupplier) third).get();
        // The target URL already holds a query, so the keyword joins with "&":
        // "/forum/search.html?type=t3" plus "&keyword=river".
        assertEquals(ApiUrlBuilder.buildUrl("/forum/search.html") + "?type=t3&keyword=river", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void hotGamesStayHiddenWhenATabIsTappedWhileWordsAreCompleted() throws Exception {
        SearchSuggestionFragment page = searchFor("river");
        ViewGroup hotGames = (ViewGroup) page.findViewById(R.id.search_top_recommend);
        View words = page.findViewById(R.id.lv_auto_complete_suggestions);
        ((EditText) page.findViewById(R.id.search_bar_input)).setText("star");
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Waits until the hot games are filled and the completion list shows, so both are present
        // when the tab is tapped.
        for (int i = 0; i < 200 && (hotGames.getChildCount() == 0 || words.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals(View.VISIBLE, page.findViewById(R.id.result_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_popular_suggestions_container).getVisibility());
    }
}
