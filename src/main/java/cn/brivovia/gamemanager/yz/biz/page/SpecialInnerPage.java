/*
 * A WebPage fixed to the /special/inner.html template; all loading and lifecycle come from
 * WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /special/inner.html template. */
public class SpecialInnerPage extends WebPage {

    public SpecialInnerPage(Activity activity) {
        super(activity, "/special/inner.html");
    }
}
