/*
 * An AccountPage bound to one template path, passed on to WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

/** Shows the /account/licence.html account template. */
public class LicencePage extends AccountPage {

    public LicencePage(Activity activity) {
        super(activity, "/account/licence.html");
    }
}
