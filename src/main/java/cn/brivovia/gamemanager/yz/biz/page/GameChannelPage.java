/*
 * A WebPage fixed to the /channel.html template; all loading and lifecycle come from WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /channel.html template. */
public class GameChannelPage extends WebPage {

    public GameChannelPage(Activity activity) {
        super(activity, "/channel.html");
    }
}
