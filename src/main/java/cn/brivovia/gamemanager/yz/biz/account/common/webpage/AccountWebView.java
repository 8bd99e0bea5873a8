/*
 * Re-implements BrowserTab's loading, scrolling and teardown methods with its own private copies
 * of the scroll, reload and destroyed state, which shadow the parent's fields of the same names.
 * Every constructor reaches this class's setClients, either directly or through BrowserTab's
 * constructor, and that call wires the clients and the URL resolver. loadUrl, loadUrlExt and
 * loadUrlResolved all ignore a null URL and any call after destroy(). When scrolling nears the
 * bottom, BridgeNotifier is told once per content height. destroy() sets the flag and, on API
 * above 10, sends a bridge call into the page, while doDestroy() stops loading and passes on to
 * BrowserTab.destroy().
 */
package cn.brivovia.gamemanager.yz.biz.account.common.webpage;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.api.bridge.BridgeNotifier;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.browser.BlockLongClickListener;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.biz.base.browser.UrlResolver;
import cn.brivovia.gamemanager.yz.biz.base.browser.WebChromeClientFactory;
import cn.brivovia.gamemanager.yz.biz.base.browser.WebViewClientFactory;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.module.log.Logger;
import cn.brivovia.gamemanager.yz.module.event.EventType;

import java.util.Map;

/**
 * 账号系列的WebView
 * 
 */
public class AccountWebView extends BrowserTab {

    private static final View.OnLongClickListener blockLongClickListener = new BlockLongClickListener();

    /**
     * Scaled content height at the last bottom-hit notification, kept apart from BrowserTab's
     * private field of the same name; 0 lets the next scroll that qualifies notify.
     */
    private float lastContentHeight;

    /**
     * Set by reload() so that the first bottom hit after a reload is used up without notifying.
     */
    private boolean reloading;

    /**
     * Extra pixels below the viewport that still count as reaching the bottom; 0 until
     * setHitPageBottomThreshold is called.
     */
    private int hitPageBottomThreshold;

    private UrlResolver urlResolver;

    private boolean destroyed = false;

    private boolean shouldHandleUrlDirection = true;

    public AccountWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClients(WebViewClientFactory.create(), WebChromeClientFactory.create());
    }

    public AccountWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClients(WebViewClientFactory.create(), WebChromeClientFactory.create());
    }

    public AccountWebView(Context context, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // super(context) already installs the factory clients through BrowserTab(context, true),
        // and this call then replaces them with the given ones.
        super(context);
        setClients(webViewClient, webChromeClient);
    }

    /**
     * 构造方法
     * 
     * @param context 上下文环境
     * @param bDefaultClients 是否使用默认的
     */
    public AccountWebView(Context context, boolean bDefaultClients) {
        // super(context) chains to BrowserTab(context, true), which calls this class's setClients
        // with factory clients, so those are installed even when bDefaultClients is false.
        super(context);
        if (bDefaultClients) {
            setClients(WebViewClientFactory.create(), WebChromeClientFactory.create());
        }
    }

    public AccountWebView(Context context) {
        this(context, true);
    }

    @Override
    public boolean getShouldHandleUrlDirection() {
        return shouldHandleUrlDirection;
    }

    @Override
    public void setShouldHandleUrlDirection(boolean shouldHandleUrlDirection) {
        this.shouldHandleUrlDirection = shouldHandleUrlDirection;
    }

    /**
     * Replaces BrowserTab.setClients without calling it, so no JSBridgeDispatcher interface is
     * registered here; the rest of the setup matches the parent's.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void setClients(WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // This also runs inside BrowserTab's constructor, so urlResolver is set before this
        // class's own constructor body runs.
        urlResolver = BrivoViaClientApplication.getInstance().getUrlResolver();
        setBackgroundColor(getContext().getResources().getColor(R.color.light_gray2));
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
        ActionUtils.setupWebView(this);
        setSoundEffectsEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface exists only from API 11 (HONEYCOMB), hence the version
            // check.
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // 禁止长按
        setLongClickable(false);
        setOnLongClickListener(blockLongClickListener);
    }

    @Override
    public void destroy() {
        if (!destroyed) {
            // The flag is set before anything else, so later loadUrl and destroy calls on this
            // view become no-ops.
            destroyed = true;
            if (Build.VERSION.SDK_INT > 10) {
                // super.loadUrl is used because this class's loadUrl would now drop the call; this
                // path only sends a bridge call into the page and tears nothing down itself.
                super.loadUrl("javascript:JSBridge.callNative('BrivoViaClient', 'hackDestroyWebView')");
            } else {
                super.stopLoading();
                // super.destroy() here is BrowserTab.destroy(), which checks its own separate
                // destroyed flag, not WebView.destroy().
                super.destroy();
            }
        }
    }

    @Override
    public void doDestroy() {
        super.stopLoading();
        // As in destroy(), this goes to BrowserTab.destroy() and its separate flag.
        super.destroy();
        if (Logger.isEnabled()) {
            Logger.info(">>>>> AccountWebView.doDestroy() called");
        }
    }

    @Override
    public void loadUrl(String url) {
        // Null URLs and calls made after destroy() are dropped silently, and exceptions from
        // WebView are printed, not rethrown.
        if (!destroyed && url != null) {
            try {
                super.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadUrlExt(String url, Map additionalHttpHeaders) {
        if (!destroyed && url != null) {
            if (Logger.isEnabled()) {
                Logger.debug("wren: AccountWebView loadUrlExt: " + url + ", " + additionalHttpHeaders);
            }
            // These exact URLs are never loaded; instead a POP_PAGE event is posted on the
            // application event bus.
            if (url.equals("ext:cs:setting") || url.equals("http://www.portal.example/")
                    || url.equals("http://portal.example/")) {
                BrivoViaClientApplication.getInstance().getEventBus().post(EventType.POP_PAGE, null, 3);
            } else {
                if (url.startsWith("file")) {
                    // There is no null check because urlResolver is assigned in setClients, which
                    // every constructor of this class reaches.
                    url = urlResolver.resolve(url);
                }
                try {
                    if (Logger.isEnabled()) {
                        Logger.debug("wren: AccountWebView loadUrl1: " + url + ", " + additionalHttpHeaders);
                    }
                    // The two-argument WebView.loadUrl is not overridden, so it loads directly;
                    // the checks above have already handled null and destroyed.
                    loadUrl(url, additionalHttpHeaders);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public void loadUrlResolved(String url) {
        if (!destroyed && url != null) {
            if (url.startsWith("file")) {
                // Same fetch as in setClients, kept as a fallback in case the field is still null.
                if (urlResolver == null) {
                    urlResolver = BrivoViaClientApplication.getInstance().getUrlResolver();
                }
                url = urlResolver.resolve(url);
            }
            try {
                if (Logger.isEnabled()) {
                    Logger.debug(">>>> loadUrl2: " + url);
                }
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
            float contentHeight = getContentHeight() * getScale();
            // Notifies when the viewport bottom plus the threshold reaches the end of the content
            // and the height differs from the last one notified. For example, with content of 2000
            // px, a view of 800 px and a threshold of 100, it fires once scrollY reaches 1100,
            // then stays quiet until the content grows.
            if (lastContentHeight != contentHeight && contentHeight <= getScrollY() + getHeight() +
                    hitPageBottomThreshold) {
                if (!reloading) {
                    BridgeNotifier.onHitPageBottom(this);
                    lastContentHeight = contentHeight;
                } else {
                    // After a reload, the first hit only clears the flag and leaves
                    // lastContentHeight unchanged, so the next scroll at the bottom does notify.
                    reloading = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reload() {
        // Zeroing the record lets the reloaded page notify again, even if its height is the same.
        this.lastContentHeight = 0;
        this.reloading = true;
        try {
            super.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHitPageBottomThreshold(int threshold) {
        // Resetting the record means the next qualifying scroll notifies under the new threshold,
        // even if the height has not changed.
        lastContentHeight = 0;
        this.hitPageBottomThreshold = threshold;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Exceptions from the WebView's touch handling are swallowed, and the event is then
        // reported as not handled.
        boolean ret = false;
        try {
            ret = super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
