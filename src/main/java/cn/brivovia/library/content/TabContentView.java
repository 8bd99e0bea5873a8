/*
 * Hosts a WebViewWrapper inside a state view and turns its load events into the loading, content
 * and error states. The constructor gives the wrapper a private StateListener, which sets the
 * state and then forwards each event to the public rangeListener field. Callers therefore watch
 * loads by setting that field, not by replacing the wrapper's own listener. A retry click on the
 * error state and onTriggered both call refresh on the wrapper, and destroy tears down the wrapper
 * before releasing the state view.
 */
package cn.brivovia.library.content;

import android.content.Context;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.webFragment.BaseTabFragment;
import cn.brivovia.library.webview.WebViewWrapper;
import cn.brivovia.search.widget.ActionCallback;
import cn.brivovia.search.widget.ValueSupplier;
import cn.brivovia.web.client.RangeListenerBase;

/**
 * One web tab of a tabbed page: a WebViewWrapper under the loading/error states. A trigger loads
 * the web view's target address again; rangeListener hears its loads and scrolling.
 */
public class TabContentView extends NGStateView implements ActionCallback, ValueSupplier<WebViewWrapper> {

    /** The alias of the tab shown here. */
    public String alias;

    public BaseTabFragment fragment;

    /**
     * May be null, and every forward checks it. It is read again on each event, so it can be set
     * or swapped at any time.
     */
    public RangeListenerBase rangeListener;

    private WebViewWrapper webView;

    public TabContentView(Context context) {
        super(context);
        webView = new WebViewWrapper(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This listener drives every state change. Overwriting webView.rangeListener from outside
        // would stop the states from updating, so outside listeners belong in the rangeListener
        // field.
        webView.rangeListener = new StateListener();
        setOnErrorToRetryClickListener(v -> webView.refresh());
    }

    @Override
    public WebViewWrapper get() {
        return webView;
    }

    @Override
    public void onTriggered() {
        webView.refresh();
    }

    /**
     * The wrapper's core is destroyed before the wrapper itself, and the state view is released
     * last, after the web view is gone.
     */
    public void destroy() {
        webView.coreDestroy();
        webView.destroy();
        release();
    }

    /** Shows the web view's load state and hands its events on to rangeListener. */
    private final class StateListener extends RangeListenerBase {
        @Override
        public void onLoadStart(String url) {
            setState(ContentState.LOADING);
            if (rangeListener != null) {
                rangeListener.onLoadStart(url);
            }
        }

        @Override
        public void onLoadFinish(String url) {
            // An error reported during this load stays shown even if a finish event follows it.
            // The next onLoadStart moves the state back to loading.
            if (getState() != ContentState.ERROR) {
                setState(ContentState.CONTENT);
            }
            if (rangeListener != null) {
                rangeListener.onLoadFinish(url);
            }
        }

        @Override
        public void onLoadError(String url, String message) {
            setState(ContentState.ERROR);
            if (rangeListener != null) {
                rangeListener.onLoadError(url, message);
            }
        }

        @Override
        public void onScrolled(int scrollY, int oldScrollY) {
            if (rangeListener != null) {
                rangeListener.onScrolled(scrollY, oldScrollY);
            }
        }
    }
}
