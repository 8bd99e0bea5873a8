/*
 * Shows a web page inside a business fragment, or, for a page built on this one, the root view
 * that page made. The web view is created on the first view creation and loads the url argument.
 * Helper methods hide the keyboard, set the state view and build child fragments from class names.
 */
package cn.brivovia.library.uilib.adapter.webFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.util.KeyboardUtil;

/**
 * The "browser" page the router opens for a URL that names no native page: a web view that loads the
 * page's "url" argument.
 */
public class SingleWebPageFragment extends BrivoviaBizFragment {

    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // a page built on this one (e.g. the search pages) has made its own view
        if (rootView != null) {
            return rootView;
        }
        // Only the first call builds and loads the web view; a later onCreateView returns the same
        // instance without reloading it.
        if (webView == null) {
            webView = new WebView(inflater.getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(getBundleArguments().getString("url"));
        }
        return webView;
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /** Makes the part of the page named by the class name (a fragment shown inside this page). */
    public Fragment loadComponent(String className) {
        // Every component gets this page's argument bundle, not one of its own.
        return Fragment.instantiate(getContext(), className, getBundleArguments());
    }

    public void hideKeyboard() {
        if (rootView != null) {
            KeyboardUtil.hideSoftInput(getContext(), rootView.getWindowToken());
        }
    }

    public void setViewState(NGStateView.ContentState state) {
        if (stateView != null) {
            stateView.setState(state);
        }
    }
}
