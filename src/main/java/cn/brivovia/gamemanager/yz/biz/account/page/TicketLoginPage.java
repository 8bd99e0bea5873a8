/*
 * An AccountPage bound to one template path, which AccountPage passes on to WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.account.page;

import android.app.Activity;

/** Shows the /account/ticketlogin.html account template. */
public class TicketLoginPage extends AccountPage {

    public TicketLoginPage(Activity activity) {
        super(activity, "/account/ticketlogin.html");
    }
}
