/*
 * A WebPage fixed to the /packages/space.html template; all loading and lifecycle come from
 * WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.packages;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /packages/space.html template. */
public class SpaceManagerPage extends WebPage {

    public SpaceManagerPage(Activity activity) {
        super(activity, "/packages/space.html");
    }
}
