/*
 * A UcidLoginPage that overrides only getPageType, returning TYPE_DIALOG. Its template path and
 * AccountWebView come unchanged from its parent classes.
 */
package cn.brivovia.gamemanager.yz.biz.account.page.dialog;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.account.page.UcidLoginPage;
import cn.brivovia.gamemanager.yz.biz.base.page.PageType;

/** UcidLoginPage laid over the current page instead of replacing it. */
public class UcidLoginDialogPage extends UcidLoginPage {

    public UcidLoginDialogPage(Activity activity) {
        super(activity);
    }

    @Override
    public PageType getPageType() {
        return PageType.TYPE_DIALOG;
    }
}
