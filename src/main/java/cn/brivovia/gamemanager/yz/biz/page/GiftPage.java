/*
 * A WebPage fixed to the /gift.html template; all loading and lifecycle come from WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /gift.html template. */
public class GiftPage extends WebPage {

    public GiftPage(Activity activity) {
        super(activity, "/gift.html");
    }
}
