/*
 * An AccountPage bound to one template path, which AccountPage passes on to WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

/** Shows the /account/registersuccess.html account template. */
public class RegisterSuccessPage extends AccountPage {

    public RegisterSuccessPage(Activity activity) {
        super(activity, "/account/registersuccess.html");
    }
}
