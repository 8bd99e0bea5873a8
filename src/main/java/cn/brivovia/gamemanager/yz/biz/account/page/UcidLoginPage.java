/*
 * An AccountPage bound to one template path, passed on to WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

/** Shows the /account/login.html account template. */
public class UcidLoginPage extends AccountPage {

    public UcidLoginPage(Activity activity) {
        super(activity, "/account/login.html");
    }
}
