/*
 * A WebPage fixed to the /monitor.html template; all loading and lifecycle come from WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.monitor;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /monitor.html template. */
public class NetworkMonitorPage extends WebPage {

    public NetworkMonitorPage(Activity activity) {
        super(activity, "/monitor.html");
    }
}
