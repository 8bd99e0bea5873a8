/*
 * A JavaScript-enabled WebView that reports its page life cycle and its scrolling. Its
 * WebViewClient forwards page start, page finish and main-frame errors to rangeListener.
 * onScrollChanged forwards the vertical scroll to both rangeListener and the hosting fragment's
 * onScrollListener. Both targets are public fields that the owner sets; refresh reloads targetUrl,
 * and coreDestroy drops these references.
 */
package cn.brivovia.library.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.brivovia.library.uilib.adapter.webFragment.BaseTabFragment;
import cn.brivovia.web.client.RangeListenerBase;

/**
 * The web view of a tab page: it loads targetUrl on refresh() and tells rangeListener of its
 * loads and its scrolling. fragment is the tab page it is shown in.
 */
public class WebViewWrapper extends WebView {

    public BaseTabFragment fragment;

    public RangeListenerBase rangeListener;

    /** The address refresh() loads. */
    public String targetUrl;

    public WebViewWrapper(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // Every callback checks rangeListener for null, because it may be set after construction
        // or cleared by coreDestroy.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (rangeListener != null) {
                    rangeListener.onLoadStart(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (rangeListener != null) {
                    rangeListener.onLoadFinish(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are reported, so a failing image or script inside the
                // page does not count as a failed load; String.valueOf turns the description into
                // a string.
                if (rangeListener != null && request.isForMainFrame()) {
                    rangeListener.onLoadError(request.getUrl().toString(), String.valueOf(error.getDescription()));
                }
            }
        });
    }

    /** Loads targetUrl anew; nothing happens while it is unset. */
    public void refresh() {
        if (targetUrl != null) {
            loadUrl(targetUrl);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (rangeListener != null) {
            // Only the vertical offsets are passed on, the new top t and the old top oldt;
            // horizontal scrolling is not reported.
            rangeListener.onScrolled(t, oldt);
        }
        if (fragment != null && fragment.onScrollListener != null) {
            fragment.onScrollListener.onScroll(t, oldt);
        }
    }

    /** The view that shows the page and scrolls it: this web view itself. */
    public WebView getCoreView() {
        return this;
    }

    /** Stops the page and lets go of the listener and the fragment, before destroy(). */
    public void coreDestroy() {
        stopLoading();
        rangeListener = null;
        fragment = null;
    }
}
