/*
 * Holds what a tab page shares with the code around it: the page's built view, an optional pager
 * with its tab strip, the tab's id and a scroll listener. onCreateView hands back fragmentView
 * unchanged, and findViewById searches only inside that view, so the view must exist before either
 * is used.
 */
package cn.brivovia.library.uilib.adapter.webFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.library.uilib.generic.CustomViewPager;

/**
 * A page shown as one tab of a tabbed page, or itself holding tabs (a pager and its tab strip).
 * Subclasses build fragmentView in onCreateView before calling super; tabId names the tab.
 */
public class BaseTabFragment extends BaseFragmentWrapper {

    public View fragmentView;

    public CustomViewPager pager;

    public TabLayout pagerTabs;

    public String tabId;

    /** Hears the scrolling of the tab's web view, where it has one. */
    public OnScrollListener onScrollListener;

    public String getTabId() {
        return tabId;
    }

    /** Scrolls the tab's content back to its top; a tab whose content scrolls overrides this. */
    public void scrollToTop() {
    }

    /**
     * Delegates to fragmentView alone, so calling it before the subclass has built that view
     * throws a NullPointerException.
     */
    public View findViewById(int id) {
        return fragmentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return fragmentView;
    }

    /** Hears the vertical scroll of the tab's content. */
    public abstract class OnScrollListener {
        public abstract void onScroll(int scrollY, int oldScrollY);
    }
}
