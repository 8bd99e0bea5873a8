package cn.brivovia.search.result.multi;

import android.view.View;

/**
 * 隐藏结果页后重新加载当前 Tab
 */
final class ReloadTabRunnable implements Runnable {

    final MixedSearchResultView view;
    final String keyword;

    ReloadTabRunnable(MixedSearchResultView view, String keyword) {
        this.view = view;
        this.keyword = keyword;
    }

    /**
     * Hides the page first. The load runs in a later pass so the hidden state is applied before it
     * starts.
     */
    @Override
    public void run() {
        view.selectPosition(View.INVISIBLE);
        view.setPageName("search_index");
        view.pager.postDelayed(new ReloadTabDelayedRunnable(this), 0L);
    }
}
