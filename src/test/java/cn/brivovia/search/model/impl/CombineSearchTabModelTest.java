/*
 * Builds the combined search tab model over a SearchModel whose arguments name the initial tab
 * alias. The event centre is initialised with the application first. The test checks the two
 * default tabs, the selection of the aliased tab at index 1, that tab's page URL on the API host
 * and its stat key, and the hint text written back into the keyword model.
 */
package cn.brivovia.search.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The result tabs of a search: built from the tab configuration, the page's tab selected, their
 * pages addressed on the host and named in the search box hint.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineSearchTabModelTest {

    @Test
    public void defaultTabsAreBuiltAndThePagesTabSelected() {
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        Bundle args = new Bundle();
        args.putString("init_tab_alias", "search_forum");
        SearchModel keywords = new SearchModel(args);
        CombineSearchTabModel tabs = new CombineSearchTabModel();
        tabs.setKeywordModel(keywords);

        assertEquals(2, tabs.getTabAdapter().getDataCount());
        assertEquals(1, tabs.getSelectedIndex());
        assertEquals(ApiUrlBuilder.buildUrl("/forum/search.html?type=forum"), tabs.getTabUrl(1));
        assertEquals("bk", tabs.getTabStatKey(1));
        // Index 2 is past the two tabs, and the stat-key lookup answers null there rather than
        // throwing.
        assertNull(tabs.getTabStatKey(2));
        // The expected hint is read from the keyword model, so setKeywordModel has written the
        // tabs' hint into it.
        assertEquals("\u641c\u7d22\u7efc\u5408\u3001\u7248\u5757", keywords.getSuggestion());
    }
}
