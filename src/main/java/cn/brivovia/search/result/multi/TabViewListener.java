package cn.brivovia.search.result.multi;

import android.view.View;

import cn.brivovia.library.uilib.adapter.webFragment.WebPageView;
import cn.brivovia.search.widget.TabPagerAdapter;
import cn.brivovia.search.widget.ValueSupplier;

/**
 * Tab 页面创建后，把其中的网页交给 fragment
 */
final class TabViewListener implements TabPagerAdapter.PageCreatedListener {

    final MixedSearchResultView view;

    TabViewListener(MixedSearchResultView view) {
        this.view = view;
    }

    /**
     * Only pages that are ValueSuppliers are registered. Their value must be a WebPageView.
     */
    @Override
    public final void onPageCreated(int index, View page) {
        if (page instanceof ValueSupplier) {
            view.registerWebView(index, (WebPageView) ((ValueSupplier) page).get());
        }
    }
}
