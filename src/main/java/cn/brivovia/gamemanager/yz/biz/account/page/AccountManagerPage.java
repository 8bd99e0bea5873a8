/*
 * An AccountPage bound to one template path, which AccountPage passes on to WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

/** Shows the /account/manager.html account template. */
public class AccountManagerPage extends AccountPage {

    public AccountManagerPage(Activity activity) {
        super(activity, "/account/manager.html");
    }
}
