package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.library.uilib.adapter.webFragment.BaseWebPageFragment;
import cn.brivovia.library.webview.WebViewWrapper;

/**
 * A web tab of the game detail page (gifts "zq_gift", strategy "zq_strategy"...): the tab's page
 * ("url" argument) in a web view. The tab id is the "tabId" argument.
 */
public class GameDetailWebChildFragment extends BaseWebPageFragment {
    public WebViewWrapper webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentView == null) {
            tabId = getBundleArguments().getString("tabId");
            webView = new WebViewWrapper(inflater.getContext());
            webView.fragment = this;
            webView.targetUrl = getBundleArguments().getString("url");
            webView.refresh();
            fragmentView = webView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.coreDestroy();
            webView.destroy();
        }
        super.onDestroy();
    }
}
