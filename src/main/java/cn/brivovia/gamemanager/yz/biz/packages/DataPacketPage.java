/*
 * A WebPage fixed to the /packages/data.html template; all loading and lifecycle come from
 * WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.packages;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /packages/data.html template. */
public class DataPacketPage extends WebPage {

    public DataPacketPage(Activity activity) {
        super(activity, "/packages/data.html");
    }
}
