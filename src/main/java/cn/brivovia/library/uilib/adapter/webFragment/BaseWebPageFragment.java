/*
 * Gives a tab page a stats name and ties web views to it: registerWebView stores this fragment in
 * the web view's fragment field, so each web view can reach its page.
 */
package cn.brivovia.library.uilib.adapter.webFragment;

import cn.brivovia.library.webview.WebViewWrapper;

/**
 * A tab page whose content is web pages (e.g. the search result tabs, each a WebViewWrapper that
 * knows this fragment as its page).
 */
public class BaseWebPageFragment extends BaseTabFragment {

    /** The name the page is counted under in the stats (e.g. "search_index"). */
    public String pageName;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /** Takes the web view of the tab at this index as one of this page's. */
    public void registerWebView(int index, WebViewWrapper webView) {
        webView.fragment = this;
    }
}
