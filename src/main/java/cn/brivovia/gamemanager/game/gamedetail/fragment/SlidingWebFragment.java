/*
 * A single-web-page tab that delays loading until it is both visible and has a view, and allows
 * pull-to-refresh only when its web view is at the top. Two flags, set by
 * onCreateView/onDestroyView and by setUserVisibleHint, feed tryLoadContent. tryLoadContent calls
 * the loadContent hook at most once per instance, because loaded is never cleared. loadPage loads
 * the url field into the web view, while the title, pageUrl and parent tab are only stored.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.library.uilib.adapter.webFragment.BaseTabFragment;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;
import cn.brivovia.library.uilib.adapter.webFragment.SlidingTabPage;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 可侧边滑动的单网页Fragment
 * @see SingleWebPageFragment
 */
public class SlidingWebFragment extends SingleWebPageFragment implements SlidingTabPage, PtrHandler {
    /**
     * 对应网页的url
     */
    public String url;
    /**
     * 页面的pageUrl
     */
    public String pageUrl;

    /**
     * Holds the value passed to setTitle; getTitle returns null until then.
     */
    private String title;

    /**
     * Set once tryLoadContent has called loadContent. It is never reset, so recreating the view
     * does not load the content again.
     */
    private boolean loaded = false;

    /**
     * onCreateView被调用过了
     */
    private boolean viewCreated = false;

    /**
     * 是否对用户是可见的
     */
    private boolean visibleToUser = false;

    /**
     * 外层TabFragment
     */
    private BaseTabFragment parentTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The flag is set before tryLoadContent, so a tab that became visible before its view
        // existed loads now.
        viewCreated = true;
        tryLoadContent();

        return view;
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass rather than from the argument. Becoming visible
        // without a view only records the flag, and the load waits for onCreateView.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            tryLoadContent();
        } else {
            visibleToUser = false;
        }
    }

    private void tryLoadContent() {
        if (visibleToUser && viewCreated && !loaded) {
            loaded = true;
            loadContent();
        }
    }

    /**
     * Empty hook for subclasses. It runs at most once, the first time the fragment is both visible
     * and has a view.
     */
    protected void loadContent() {

    }

    @Override
    public final void loadPage() {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public final String getPageUrl() {
        return pageUrl;
    }

    /**
     * Reports whether the web view can no longer scroll up; false while there is no web view.
     */
    @Override
    public final boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
        return webView == null ? false : !ViewCompat.canScrollVertically(webView, -1);
    }

    @Override
    public final void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {}

    @Override
    public final void setParentTab(BaseTabFragment parentFragment) {
        parentTab = parentFragment;
    }
    @Override
    public final void onTabReselected(){

    }

    @Override
    public final void onHeaderHeightChanged(int height){

    }
}
