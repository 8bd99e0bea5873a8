/*
 * An AccountPage bound to one template path, passed on to WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

/** Shows the /account/register.html account template. */
public class RegisterPage extends AccountPage {

    public RegisterPage(Activity activity) {
        super(activity, "/account/register.html");
    }
}
