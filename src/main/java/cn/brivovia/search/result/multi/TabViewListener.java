package cn.brivovia.search.result.multi;

import android.view.View;

import cn.brivovia.library.uilib.adapter.webFragment.BaseWebPageFragment;
import cn.brivovia.library.webview.WebViewWrapper;
import cn.brivovia.search.widget.TabPagerAdapter;
import cn.brivovia.search.widget.ValueSupplier;

/**
 * Tab 页面创建后，把其中的网页交给 fragment
 */
final class TabViewListener implements TabPagerAdapter.PageCreatedListener {

    final BaseWebPageFragment view;

    TabViewListener(BaseWebPageFragment view) {
        this.view = view;
    }

    /**
     * Only pages that are ValueSuppliers are registered. Their value must be a WebViewWrapper.
     */
    @Override
    public final void onPageCreated(int index, View page) {
        if (page instanceof ValueSupplier) {
            view.registerWebView(index, (WebViewWrapper) ((ValueSupplier) page).get());
        }
    }
}
