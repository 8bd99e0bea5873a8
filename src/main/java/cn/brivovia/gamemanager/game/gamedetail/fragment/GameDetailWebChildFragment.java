/*
 * Builds a web tab's view once and keeps it in fragmentView, so later onCreateView calls reuse the
 * same page instead of loading it again. Setup runs in a fixed order: the wrapper gets its url and
 * loads, the header is looked up in the parent fragment's view, and then the scroll container gets
 * a boundary checker and a scroll listener that both receive this fragment. Only after that does
 * the base class return the view. onDestroy tears the web view down.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.game.gamedetail.view.WebNestedScrollView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.webFragment.BaseWebPageFragment;
import cn.brivovia.library.webview.WebViewWrapper;

/**
 * A web tab of the game detail page (gifts "zq_gift", strategy "zq_strategy"...): the tab's page
 * ("url" argument) in a web view. The tab id is the "tabId" argument. The web view sits in a
 * WebNestedScrollView, which hands a drag on to the page's collapsing header (headerView, the
 * page's app bar) while the web page is at its top; any scroll hides the soft keyboard and tells
 * scrollListener its direction.
 */
public class GameDetailWebChildFragment extends BaseWebPageFragment {
    /** Told whether the tab's content scrolled toward its bottom. */
    public interface ScrollListener {
        void onScrollDirectionChanged(boolean isScrollToBottom);
    }

    public WebViewWrapper webView;
    View contentView;
    View headerView;
    public ScrollListener scrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the first pass fragmentView is set, so every later call skips all of this and
        // keeps the loaded page and its listeners.
        if (fragmentView == null) {
            tabId = getBundleArguments().getString("tabId");
            webView = new WebViewWrapper(inflater.getContext());
            webView.fragment = this;
            webView.targetUrl = getBundleArguments().getString("url");
            webView.refresh();
            onScrollListener = new WebTabScrollListener(this);
            // headerView is found only if the parent fragment's view already exists. With no
            // parent, or no parent view yet, it stays null for good, because this block never runs
            // again.
            View page = getParentFragment() == null ? null : getParentFragment().getView();
            headerView = page == null ? null : page.findViewById(R.id.game_detail_app_bar);
            WebNestedScrollView scrollView = new WebNestedScrollView(inflater.getContext());
            scrollView.addView(webView);
            // Both the boundary checker and the scroll listener read this fragment's fields, such
            // as headerView and scrollListener, when they act.
            scrollView.scrollBoundary = new WebScrollStateChecker(this);
            scrollView.setOnScrollChangeListener(new WebNestedScrollListener(this));
            contentView = scrollView;
            fragmentView = contentView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Null only if onCreateView never built the view; otherwise both teardown calls run before
        // the base onDestroy.
        if (webView != null) {
            webView.coreDestroy();
            webView.destroy();
        }
        super.onDestroy();
    }
}
