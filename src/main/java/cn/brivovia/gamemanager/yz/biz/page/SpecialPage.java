/*
 * A WebPage fixed to the /special.html template; all loading and lifecycle come from WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /special.html template. */
public class SpecialPage extends WebPage {

    public SpecialPage(Activity activity) {
        super(activity, "/special.html");
    }
}
