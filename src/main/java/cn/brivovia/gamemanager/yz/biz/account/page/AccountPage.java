/*
 * A WebPage subclass that builds an AccountWebView instead of the default browser. Each subclass
 * only supplies its template path, which goes up to WebPage unchanged.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.account.common.webpage.AccountWebView;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/**
 * An account screen (login, register, password...): its template runs in an AccountWebView.
 * MainActivity pops all account pages at once when one of them closes.
 */
public class AccountPage extends WebPage {

    public AccountPage(Activity activity, String path) {
        super(activity, path);
    }

    @Override
    protected BrowserTab createBrowser() {
        return new AccountWebView(activity);
    }
}
