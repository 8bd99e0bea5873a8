/*
 * First step of a search reload: hides the result root, sets the page name and posts
 * ReloadTabDelayedRunnable, so the tab loads while hidden and the root is shown again only after
 * loadTab or selectTab has run.
 */
package cn.brivovia.search.result.multi;

import android.view.View;

import cn.brivovia.library.uilib.adapter.webFragment.BaseWebPageFragment;
import cn.brivovia.search.result.SearchResultCallback;

/**
 * 隐藏结果页后重新加载当前 Tab
 */
final class ReloadTabRunnable implements Runnable {

    /** The result page: a MixedSearchResultView or a MultiSearchResultView. */
    final MultiSearchHost view;
    final String keyword;

    ReloadTabRunnable(MultiSearchHost view, String keyword) {
        this.view = view;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        ((SearchResultCallback) view).selectPosition(View.INVISIBLE);
        ((BaseWebPageFragment) view).setPageName("search_index");
        view.getViewPager().postDelayed(new ReloadTabDelayedRunnable(this), 0L);
    }
}
