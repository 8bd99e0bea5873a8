/*
 * A WebView that guards every URL load against null input and against use after destruction,
 * resolves URLs starting with "file" through the application's UrlResolver, and reports
 * near-bottom scrolling to BridgeNotifier. setClients, called by every constructor except the one
 * given false, installs the clients, registers a JSBridgeDispatcher and blocks long clicks.
 * destroy() only sets the flag and, on API above 10, sends a bridge call into the page; on older
 * APIs it runs doDestroy() at once, which does the full teardown. Reload and threshold changes
 * reset the bottom-hit record so that the notification can fire again.
 */
package cn.brivovia.gamemanager.yz.biz.base.browser;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.api.bridge.BridgeNotifier;
import cn.brivovia.gamemanager.yz.api.bridge.JSBridgeDispatcher;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.util.Map;

public class BrowserTab extends WebView {

    private static final View.OnLongClickListener blockLongClickListener = new BlockLongClickListener();

    /**
     * Scaled content height at the last bottom-hit notification; 0 means the next scroll that
     * qualifies will notify.
     */
    private float lastContentHeight;

    /**
     * Set by reload() so the first bottom hit afterwards is skipped.
     */
    private boolean reloading;

    private int hitPageBottomThreshold;

    private UrlResolver urlResolver;

    private boolean destroyed = false;

    private boolean shouldHandleUrlDirection = true;

    public BrowserTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClients(WebViewClientFactory.create(), WebChromeClientFactory.create());
    }

    public BrowserTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClients(WebViewClientFactory.create(), WebChromeClientFactory.create());
    }

    public BrowserTab(Context context, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        super(context);
        setClients(webViewClient, webChromeClient);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param bDefaultClient 是否使用默认的client
     */
    public BrowserTab(Context context, boolean bDefaultClient) {
        super(context);
        // With false, no clients are set and urlResolver stays null until loadUrlResolved or
        // loadUrlExt fetches it.
        if (bDefaultClient) {
            setClients(WebViewClientFactory.create(), WebChromeClientFactory.create());
        }
    }

    public BrowserTab(Context context) {
        this(context, true);
    }

    public boolean getShouldHandleUrlDirection() {
        return shouldHandleUrlDirection;
    }

    public void setShouldHandleUrlDirection(boolean shouldHandleUrlDirection) {
        this.shouldHandleUrlDirection = shouldHandleUrlDirection;
    }

    /**
     * 静态方法，用于判断某一webview是否处理了URL中的方向参数，可用于兼容有方向处理和没有方向处理的情况
     */
    public static boolean isUrlDirectionHandled(WebView webView) {
        // A null view or one that is not a BrowserTab counts as not handling direction; instanceof
        // alone already rejects null.
        return webView == null || !(webView instanceof BrowserTab) ? false : ((BrowserTab) webView).getShouldHandleUrlDirection();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setClients(WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // Assigned on every setClients call; loadUrlExt and loadUrlResolved fetch it themselves if
        // it is still null.
        urlResolver = BrivoViaClientApplication.getInstance().getUrlResolver();
        setBackgroundColor(getContext().getResources().getColor(R.color.light_gray2));
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
        ActionUtils.setupWebView(this);
        // Exposes a JSBridgeDispatcher bound to this view to page scripts under the name
        // JSBridgeDispatcher.JS_OBJECT_NAME.
        addJavascriptInterface(new JSBridgeDispatcher(this), JSBridgeDispatcher.JS_OBJECT_NAME);
        setSoundEffectsEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface is available only from API 11, hence the version check.
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // 禁止长按
        setLongClickable(false);
        setOnLongClickListener(blockLongClickListener);
    }

    @Override
    public void destroy() {

        if (!destroyed) {
            destroyed = true;
            if (Build.VERSION.SDK_INT > 10) {
                // super.loadUrl bypasses this class's loadUrl, which would drop the call now that
                // destroyed is true; nothing is torn down on this path here.
                super.loadUrl("javascript:JSBridge.callNative('BrivoViaClient', 'hackDestroyWebView')");
            } else {
                // Up to API 10 the teardown runs at once.
                doDestroy();
            }
        }
    }

    public void doDestroy() {
        // Loading is stopped and the cache (disk files included), child views and history are
        // cleared before WebView.destroy(), after which the view must not be used.
        super.stopLoading();
        super.clearCache(true);
        super.destroyDrawingCache();
        super.removeAllViews();
        super.clearHistory();
        super.destroy();
        Logger.info(">>>>> BrowserTab.doDestroy() called");
    }



    @Override
    public void loadUrl(String url) {
        if (!destroyed && url != null) {
            try {
                super.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadUrlExt(String url, Map additionalHttpHeaders) {
        if (!destroyed && url != null) {
            // Any URL starting with "file" is passed through urlResolver before it is loaded.
            if (url.startsWith("file")) {
                if (urlResolver == null) {
                    urlResolver = BrivoViaClientApplication.getInstance().getUrlResolver();
                }
                url = urlResolver.resolve(url);
            }
            try {
                Logger.debug(">>>> loadUrl1: " + url + ", " + additionalHttpHeaders);
                // The two-argument WebView.loadUrl is not overridden, so the null and destroyed
                // checks above are the only guard.
                loadUrl(url, additionalHttpHeaders);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadUrlResolved(String url) {
        if (!destroyed && url != null) {
            if (url.startsWith("file")) {
                if (urlResolver == null) {
                    urlResolver = BrivoViaClientApplication.getInstance().getUrlResolver();
                }
                url = urlResolver.resolve(url);
            }
            try {
                Logger.debug(">>>> loadUrl2: " + url);
                // Goes through the overridden loadUrl, which checks destroyed and null again.
                loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        try {
            super.onScrollChanged(l, t, oldl, oldt);
            // Content height multiplied by the zoom scale, giving pixels that can be compared with
            // scrollY and the view height.
            float contentHeight = getContentHeight() * getScale();
            // For example, with content of 1500 px, a view of 1000 px and a threshold of 0, it
            // fires once scrollY reaches 500, and then again only after the content height
            // changes.
            if (lastContentHeight != contentHeight && contentHeight <= getScrollY() + getHeight() +
                    hitPageBottomThreshold) {
                if (!reloading) {
                    BridgeNotifier.onHitPageBottom(this);
                    lastContentHeight = contentHeight;
                } else {
                    // The first hit after reload() only clears the flag and leaves
                    // lastContentHeight as it is, so the next scroll at the bottom notifies.
                    reloading = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reload() {
        // Zeroing the record lets the reloaded page notify again, even at the same height.
        this.lastContentHeight = 0;
        this.reloading = true;
        try {
            super.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHitPageBottomThreshold(int threshold) {
        // With the record reset, the next qualifying scroll notifies under the new threshold.
        lastContentHeight = 0;
        this.hitPageBottomThreshold = threshold;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Exceptions from touch handling are swallowed, and the event is then reported as not
        // consumed.
        boolean ret = false;
        try {
            ret = super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
