/*
 * A WebPage fixed to the /packages/more.html template; all loading and lifecycle come from
 * WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.packages;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /packages/more.html template. */
public class MorePackagesPage extends WebPage {

    public MorePackagesPage(Activity activity) {
        super(activity, "/packages/more.html");
    }
}
