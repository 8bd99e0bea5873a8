/*
 * An AccountPage bound to one template path, which AccountPage passes on to WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

/** Shows the /account/smslogin.html account template. */
public class SmsCodeLoginPage extends AccountPage {

    public SmsCodeLoginPage(Activity activity) {
        super(activity, "/account/smslogin.html");
    }
}
