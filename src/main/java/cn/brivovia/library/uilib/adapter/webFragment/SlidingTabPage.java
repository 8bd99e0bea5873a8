/*
 * Contract between a tabbed parent and each of its slidable pages: the parent hands itself over
 * through setParentTab, then forwards tab reselection and header height changes.
 */
package cn.brivovia.library.uilib.adapter.webFragment;

/**
 * A page shown as one slidable tab of a tabbed page (its parent tab): it has a title and a page
 * URL, loads its page when asked, and hears the tab reselected and the header's height change.
 */
public interface SlidingTabPage {
    void loadPage();

    void setTitle(String title);

    String getTitle();

    String getPageUrl();

    void setParentTab(BaseTabFragment parentFragment);

    void onTabReselected();

    void onHeaderHeightChanged(int height);
}
