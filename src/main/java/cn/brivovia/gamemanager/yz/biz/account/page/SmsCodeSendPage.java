/*
 * An AccountPage bound to one template path, which AccountPage passes on to WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

/** Shows the /account/smssend.html account template. */
public class SmsCodeSendPage extends AccountPage {

    public SmsCodeSendPage(Activity activity) {
        super(activity, "/account/smssend.html");
    }
}
