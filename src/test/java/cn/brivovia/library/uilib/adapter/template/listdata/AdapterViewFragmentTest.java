/*
 * Checks that AdapterViewFragment and its ListPresenter fill a list from a paging model and stop
 * at the last page. WordPages is a fake model that serves two words per page and reports more data
 * only while fewer than two pages have been served. WordsFragment plugs it in through createModel.
 * Each test attaches the fragment with commitNow, so its views and presenter exist at once, then
 * calls the presenter and reads the words that reached the adapter.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.template.AdapterTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdapterViewFragmentTest {

    /** Pages of two words; the second page is the last. */
    static final class WordPages implements AdapterTemplate<String> {
        final DataAdapter<String> adapter = new DataAdapter<>();
        /**
         * Pages served since the last refresh; at 0 the next loadPage serves page 1.
         */
        int page;

        @Override
        public void loadPage(PagingCallback callback) {
            page++;
            // Page 2, for example, yields "w2a" and "w2b"; the Bundle carries no extra data.
            callback.onSuccess(new ArrayList<>(Arrays.asList("w" + page + "a", "w" + page + "b")), new Bundle());
        }

        @Override
        public boolean hasMore() {
            // Turns false once page 2 is served, so a third load more adds nothing.
            return page < 2;
        }

        @Override
        public void loadPageOrRefresh(boolean refresh, PagingCallback callback) {
            // The refresh flag is ignored: either way the count restarts and page 1 is served
            // again.
            page = 0;
            loadPage(callback);
        }

        @Override
        public DataAdapter<String> getAdapter() {
            return adapter;
        }
    }

    public static final class WordsFragment extends AdapterViewFragment<WordPages> {
        @Override
        public WordPages createModel() {
            return new WordPages();
        }
    }

    @Test
    public void refreshFillsTheListAndLoadMoreAppendsUntilTheLastPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WordsFragment fragment = new WordsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListPresenter presenter = (ListPresenter) fragment.listView.getPresenter();

        presenter.loadData(2);
        assertEquals(Arrays.asList("w1a", "w1b"), fragment.getModel().getAdapter().data);
        assertEquals(NGStateView.ContentState.CONTENT, fragment.getStateView().getState());

        presenter.loadMore();
        // This second call finds hasMore false; had it loaded, "w3a" and "w3b" would follow.
        presenter.loadMore();
        assertEquals(Arrays.asList("w1a", "w1b", "w2a", "w2b"), fragment.getModel().getAdapter().data);
    }

    @Test
    public void pullInPageStateZeroPutsTheFreshPageInFront() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WordsFragment fragment = new WordsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListPresenter presenter = (ListPresenter) fragment.listView.getPresenter();
        presenter.loadData(2);

        presenter.pageState = 0;
        fragment.listView.onLoadMore();
        // The fresh words are w1, not w2, so the presenter reloaded page 1 instead of paging on,
        // and it placed them in front of the two words already shown.
        assertEquals(Arrays.asList("w1a", "w1b", "w1a", "w1b"), fragment.getModel().getAdapter().data);
        assertFalse(presenter.loadingFlags[2]);
    }
}
