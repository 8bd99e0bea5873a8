/*
 * An AccountPage bound to one template path, which AccountPage passes on to WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

/** Shows the /account/changepassword.html account template. */
public class ChangePasswordPage extends AccountPage {

    public ChangePasswordPage(Activity activity) {
        super(activity, "/account/changepassword.html");
    }
}
