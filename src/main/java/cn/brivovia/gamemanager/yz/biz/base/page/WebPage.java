package cn.brivovia.gamemanager.yz.biz.base.page;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.biz.util.PageUtil;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/**
 * A page that shows one template of the unpacked html.zip (or a remote page) in a BrowserTab under
 * a bar with a back button. The url comes with the SWITCH_PAGE event; without one the page opens its own
 * template path.
 */
public class WebPage extends BasePage implements View.OnClickListener {

    private final String defaultPath;
    private BrowserTab browser;

    public WebPage(Activity activity, String defaultPath) {
        super(activity);
        this.defaultPath = defaultPath;
    }

    @Override
    protected View createView() {
        View root = activity.getLayoutInflater().inflate(R.layout.yz_web_page, null);
        root.findViewById(R.id.btnHeaderBarBack).setOnClickListener(this);
        browser = createBrowser();
        ((ViewGroup) root.findViewById(R.id.webContainer)).addView(browser,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** The web view the page shows; account pages use their own kind. */
    protected BrowserTab createBrowser() {
        return new BrowserTab(activity);
    }

    public BrowserTab getBrowser() {
        getView();
        return browser;
    }

    @Override
    public void onShow(Object data) {
        String url = data instanceof String ? (String) data : null;
        if (url == null || url.length() == 0) {
            url = defaultPath == null ? null : PageUtil.getPageRootUrl(activity) + defaultPath;
        }
        if (url != null) {
            getBrowser().loadUrlResolved(url);
        }
    }

    @Override
    public boolean handleBack() {
        if (browser != null && browser.canGoBack()) {
            browser.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        BrivoViaClientApplication.getInstance().getEventBus().post(EventType.POP_PAGE, null, 3);
    }

    @Override
    public void onRemoved() {
        if (browser != null) {
            browser.destroy();
        }
    }

    @Override
    public void onDestroy() {
        onRemoved();
    }
}
