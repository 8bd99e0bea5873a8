/*
 * An AccountPage bound to one template path, which AccountPage passes on to WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

/** Shows the /account/forgetpassword.html account template. */
public class ForgetPasswordPage extends AccountPage {

    public ForgetPasswordPage(Activity activity) {
        super(activity, "/account/forgetpassword.html");
    }
}
