/*
 * A RegisterSuccessPage that overrides only getPageType, returning TYPE_DIALOG. Its template path
 * and AccountWebView come unchanged from its parent classes.
 */
package cn.brivovia.gamemanager.yz.biz.account.page.dialog;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.account.page.RegisterSuccessPage;
import cn.brivovia.gamemanager.yz.biz.base.page.PageType;

/** RegisterSuccessPage laid over the current page instead of replacing it. */
public class RegisterSuccessDialogPage extends RegisterSuccessPage {

    public RegisterSuccessDialogPage(Activity activity) {
        super(activity);
    }

    @Override
    public PageType getPageType() {
        return PageType.TYPE_DIALOG;
    }
}
