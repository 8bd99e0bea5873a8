package cn.brivovia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.webview.WebViewWrapper;
import cn.brivovia.search.feedback.SearchFeedbackDialog;
import cn.brivovia.search.feedback.SearchFeedbackSuccessDialog;
import cn.brivovia.search.result.multi.MultiSearchResultView;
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

/**
 * The search page, opened as the home toolbar opens it: a typed keyword is searched in the result
 * tabs, whose first (game) tab loads the search page for that keyword; the results' feedback
 * button sends a report.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SearchSuggestionFragment searchFor(String keyword) {
        EventCenter.getInstance().getEnvironment().startFragment("cn.brivovia.search.SearchSuggestionFragment", new Bundle());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        SearchSuggestionFragment page = (SearchSuggestionFragment) host.getCurrentFragment();
        ((EditText) page.findViewById(R.id.search_bar_input)).setText(keyword);
        page.findViewById(R.id.search_bar_submit).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void typedKeywordIsSearchedInTheResultTabsAndAnEmptyBoxGoesBack() {
        SearchSuggestionFragment page = searchFor("star");

        assertEquals(View.GONE, page.findViewById(R.id.suggestions_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.result_container).getVisibility());
        ViewPager pager = ((MultiSearchResultView) page.resultView).getViewPager();
        assertEquals(5, pager.getAdapter().getCount());
        WebViewWrapper web = (WebViewWrapper) ((ValueSupplier) pager.getChildAt(0)).get();
        assertEquals(ApiUrlBuilder.buildUrl("/search.html") + "?keyword=star", shadowOf(web).getLastLoadedUrl());

        ((EditText) page.findViewById(R.id.search_bar_input)).setText("");
        assertEquals(View.VISIBLE, page.findViewById(R.id.suggestions_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.result_container).getVisibility());
    }

    @Test
    public void feedbackOnTheResultsIsSentAndThanked() {
        SearchSuggestionFragment page = searchFor("star");
        Bundle show = new Bundle();
        show.putBoolean("bool", true);
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("search_feedback_floatting_window_show_hide", show));
        ShadowLooper.idleMainLooper();

        page.findViewById(R.id.search_feedback_floating_window).performClick();
        ShadowLooper.idleMainLooper();
        FragmentManager dialogs = page.getActivity().getSupportFragmentManager();
        View dialog = dialogs.findFragmentByTag(SearchFeedbackDialog.class.getName()).getView();
        assertFalse(dialog.findViewById(R.id.btnFeedBackSubmit).isEnabled());
        dialog.findViewById(R.id.search_opt2).performClick();
        dialog.findViewById(R.id.btnFeedBackSubmit).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(dialogs.findFragmentByTag(SearchFeedbackDialog.class.getName()));
        assertNotNull(dialogs.findFragmentByTag(SearchFeedbackSuccessDialog.class.getName()));
    }
}
