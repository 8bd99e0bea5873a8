package cn.brivovia.library.uilib.adapter.webFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.brivovia.gamemanager.BrivoviaBizFragment;

/**
 * The "browser" page the router opens for a URL that names no native page: a web view that loads the
 * page's "url" argument.
 */
public class SingleWebPageFragment extends BrivoviaBizFragment {

    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (webView == null) {
            webView = new WebView(inflater.getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(getBundleArguments().getString("url"));
        }
        return webView;
    }
}
